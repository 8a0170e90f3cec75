/*
 * Operations the manager calls on a driver; each one takes the DevID to reach the device and a
 * DeviceDescriptor that holds its ports.
 */
package com.hp.nis.rmonmgr.server.drivers;

import com.hp.nis.doloader.DevID;
import com.hp.nis.rmonmgr.common.AlarmTable;
import com.hp.nis.rmonmgr.common.DeviceDescriptor;

/**
 * What the RMON manager asks of a driver.
 */
public interface rmonDriverIF {

    AlarmTable getRmonAlarmTable(DevID devId, DeviceDescriptor device, String owner,
                                 String strUsername, String strHostname);

    boolean setRmonAlarmTable(DevID devId, DeviceDescriptor device, AlarmTable table,
                              String strUsername, String strHostname);

    DeviceDescriptor getInterfaceInfo(DevID devId, DeviceDescriptor device);

    /**
     * The allocated index comes back through getEventIndex on the returned descriptor.
     */
    DeviceDescriptor getEventIndex(DevID devId, DeviceDescriptor deviceDesc, int eventType,
                                   String strUsername, String strHostname);
}
