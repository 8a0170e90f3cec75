package com.procurve.netmgmt.core.fsnmp;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

/**
 * Replacement for the SNMP library's target, which can't be had: the agent to talk to, as an
 * SNMP4J community target (SNMP v2c over UDP, a one second timeout and one retry).
 */
public class SnmpTarget {
    final CommunityTarget<UdpAddress> m_target;

    public SnmpTarget(String host, int port, String community) throws UnknownHostException {
        m_target = new CommunityTarget<>(new UdpAddress(InetAddress.getByName(host), port),
                                         new OctetString(community));
        m_target.setVersion(SnmpConstants.version2c);
        m_target.setTimeout(1000);
        m_target.setRetries(1);
    }
}
