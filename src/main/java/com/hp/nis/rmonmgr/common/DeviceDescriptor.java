package com.hp.nis.rmonmgr.common;

import com.hp.nis.doloader.DeviceDataIF;

import java.util.ArrayList;
import java.util.List;

/**
 * A managed device: its address and name, the ports read from it, whether the last call to it
 * succeeded, and the last event index allocated on it.
 */
public class DeviceDescriptor implements DeviceDataIF {

    /**
     * The MIB-II ifTable counter columns that an alarm can sample.
     */
    private static final CounterDescriptor[] COUNTERS = {
        new CounterDescriptor("ifInOctets", ".1.3.6.1.2.1.2.2.1.10"),
        new CounterDescriptor("ifInUcastPkts", ".1.3.6.1.2.1.2.2.1.11"),
        new CounterDescriptor("ifInNUcastPkts", ".1.3.6.1.2.1.2.2.1.12"),
        new CounterDescriptor("ifInDiscards", ".1.3.6.1.2.1.2.2.1.13"),
        new CounterDescriptor("ifInErrors", ".1.3.6.1.2.1.2.2.1.14"),
        new CounterDescriptor("ifInUnknownProtos", ".1.3.6.1.2.1.2.2.1.15"),
        new CounterDescriptor("ifOutOctets", ".1.3.6.1.2.1.2.2.1.16"),
        new CounterDescriptor("ifOutUcastPkts", ".1.3.6.1.2.1.2.2.1.17"),
        new CounterDescriptor("ifOutNUcastPkts", ".1.3.6.1.2.1.2.2.1.18"),
        new CounterDescriptor("ifOutDiscards", ".1.3.6.1.2.1.2.2.1.19"),
        new CounterDescriptor("ifOutErrors", ".1.3.6.1.2.1.2.2.1.20"),
    };

    private final String m_ipAddress;
    private final String m_friendlyName;
    private final List<PortDescriptor> m_ports = new ArrayList<>();
    private boolean m_statusFlag = false;
    private int m_eventIndex = 0;

    public DeviceDescriptor(String ipAddress, String friendlyName) {
        m_ipAddress = ipAddress;
        m_friendlyName = friendlyName;
    }

    public String getIpAddress() {
        return m_ipAddress;
    }

    public String getFriendlyName() {
        return m_friendlyName;
    }

    public void setStatusFlag(boolean statusFlag) {
        m_statusFlag = statusFlag;
    }

    public boolean getStatusFlag() {
        return m_statusFlag;
    }

    public void addPort(PortDescriptor port) {
        m_ports.add(port);
    }

    public List<PortDescriptor> getPorts() {
        return m_ports;
    }

    public void setEventIndex(int eventIndex) {
        m_eventIndex = eventIndex;
    }

    public int getEventIndex() {
        return m_eventIndex;
    }

    /**
     * The port whose index is the last arc of the variable OID, or null.
     */
    public PortDescriptor getPortFromOid(String variableOid) {
        int index = Integer.parseInt(variableOid.substring(variableOid.lastIndexOf('.') + 1));
        for (PortDescriptor port : m_ports) {
            if (port.getIndex() == index) {
                return port;
            }
        }
        return null;
    }

    /**
     * The counter whose OID is the variable OID less its last arc, or null.
     */
    public CounterDescriptor getCounterFromOid(String variableOid) {
        String column = variableOid.substring(0, variableOid.lastIndexOf('.'));
        for (CounterDescriptor counter : COUNTERS) {
            if (counter.getOid().equals(column)) {
                return counter;
            }
        }
        return null;
    }
}
