package com.hp.nis.rmonmgr.common;

/**
 * An interface counter that an alarm can sample: its name and the OID of its ifTable column.
 */
public class CounterDescriptor {
    private final String m_name;
    private final String m_oid;

    public CounterDescriptor(String name, String oid) {
        m_name = name;
        m_oid = oid;
    }

    public String getName() {
        return m_name;
    }

    public String getOid() {
        return m_oid;
    }
}
