package com.hp.nis.doloader;

/**
 * Which device a driver talks to: its address, SNMP port and community.
 */
public class DevID {
    private final String m_ipAddress;
    private final int m_port;
    private final String m_community;

    public DevID(String ipAddress, int port, String community) {
        m_ipAddress = ipAddress;
        m_port = port;
        m_community = community;
    }

    public String getIpAddress() {
        return m_ipAddress;
    }

    public int getPort() {
        return m_port;
    }

    public String getCommunity() {
        return m_community;
    }
}
