/*
 * Immutable record of one interface, fixed in the constructor; the type has no getter and shows
 * only in toString, whose form RmonDriverTest compares against the ports read from a device.
 */
package com.hp.nis.rmonmgr.common;

/**
 * One interface of a device: its ifIndex, ifDescr and ifType.
 */
public class PortDescriptor {
    private final int m_index;
    private final String m_description;
    private final int m_type;

    public PortDescriptor(int index, String description, int type) {
        m_index = index;
        m_description = description;
        m_type = type;
    }

    public int getIndex() {
        return m_index;
    }

    public String getDescription() {
        return m_description;
    }

    public String toString() {
        return "PortDescriptor[index=" + m_index + ", description=" + m_description + ", type=" + m_type + "]";
    }
}
