package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * Replacement for the SNMP library's PDU, which can't be had: the varbinds of a request or a
 * response, kept in an SNMP4J PDU.
 */
public class Pdu {
    final PDU m_pdu;

    Pdu() {
        this(new PDU());
    }

    Pdu(PDU pdu) {
        m_pdu = pdu;
    }

    public void addOid(String oid) {
        m_pdu.add(new VariableBinding(new OID(oid)));
    }

    public void addVB(String oid, int value) {
        m_pdu.add(new VariableBinding(new OID(oid), new Integer32(value)));
    }

    public void addVB(String oid, String value) {
        m_pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
    }

    public void addVB(String oid, AsnObj value) {
        m_pdu.add(new VariableBinding(new OID(oid), value.m_var));
    }

    public void clearVBs() {
        m_pdu.clear();
    }

    /**
     * The value of varbind i, or null when it has none or holds an exception.
     */
    public AsnObj getVal(int i) {
        Variable value = m_pdu.get(i).getVariable();
        return value instanceof Null ? null : new AsnObj(value);
    }
}
