package com.hp.nis.drivers.util;

import com.hp.nis.doloader.DevID;
import com.procurve.netmgmt.core.fsnmp.SnmpSession;
import com.procurve.netmgmt.core.fsnmp.SnmpTarget;

import java.io.IOException;

/**
 * Base class of the SNMP drivers: holds the session and target that open() makes for a device.
 */
public abstract class GenDevice {
    protected SnmpSession m_snmp = null;
    protected SnmpTarget m_ftarget = null;

    protected void open(DevID devId) throws IOException {
        m_ftarget = new SnmpTarget(devId.getIpAddress(), devId.getPort(), devId.getCommunity());
        m_snmp = new SnmpSession();
    }

    /**
     * Closes the session if one is open; with none open it does nothing.
     */
    protected void close() {
        if (m_snmp != null) {
            m_snmp.close();
            m_snmp = null;
        }
    }
}
