package com.procurve.netmgmt.core.fsnmp;

import java.util.Vector;

import org.snmp4j.smi.AbstractVariable;
import org.snmp4j.smi.AssignableFromString;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

/**
 * Replacement for the SNMP library's ASN.1 value, which can't be had: a tag (2 INTEGER, 4 OCTET
 * STRING, 6 OBJECT IDENTIFIER, and the counter, gauge and timeticks tags) with its value, kept as
 * the SNMP4J variable of that syntax.
 */
public class AsnObj {
    Variable m_var;

    public AsnObj() {
        m_var = new Null();
    }

    AsnObj(Variable var) {
        m_var = var;
    }

    public AsnObj(byte type, String value) {
        set(type, value);
    }

    public AsnObj(byte type, int value) {
        this(type, (long) value);
    }

    public AsnObj(byte type, long value) {
        set(type, Long.toString(value));
    }

    public void set(byte type, String value) {
        m_var = AbstractVariable.createFromSyntax(type & 0xff);
        ((AssignableFromString) m_var).setValue(value);
    }

    public long asLong() {
        return m_var.toLong();
    }

    public int asInt() {
        return m_var.toInt();
    }

    public String asString() {
        return m_var.toString();
    }

    /**
     * The OID in dotted form with a leading dot, as the drivers write OIDs.
     */
    public String asOidString() {
        return "." + ((OID) m_var).toDottedString();
    }

    public Vector<Long> asOidVect() {
        Vector<Long> arcs = new Vector<>();
        for (long arc : ((OID) m_var).toUnsignedLongArray()) {
            arcs.add(arc);
        }
        return arcs;
    }
}
