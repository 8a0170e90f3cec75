package com.procurve.netmgmt.core.fsnmp;

/**
 * Replacement for the SNMP library's message, which can't be had: a PDU with the library's own
 * error code for the exchange that gave it.
 */
public class Msg {
    public static final int ERR_NONE = 0;
    public static final int ERR_TIMEOUT = 1;
    /** The agent answered with a non-zero error-status. */
    public static final int ERR_STATUS = 2;
    public static final int ERR_TRANSPORT = 3;
    /** A varbind of the response holds noSuchObject, noSuchInstance or endOfMibView. */
    public static final int ERR_VARBIND = 8;

    private final Pdu m_pdu;
    private final int m_msgErr;
    private final byte m_varBindErr;
    private final String m_errString;

    Msg(Pdu pdu) {
        this(pdu, ERR_NONE, 0, "no error");
    }

    Msg(Pdu pdu, int msgErr, int varBindErr, String errString) {
        m_pdu = pdu;
        m_msgErr = msgErr;
        m_varBindErr = (byte) varBindErr;
        m_errString = errString;
    }

    public Pdu getPdu() {
        return m_pdu;
    }

    public boolean isOk() {
        return m_msgErr == ERR_NONE;
    }

    public String getErrString() {
        return m_errString;
    }

    public int getMsgErr() {
        return m_msgErr;
    }

    /**
     * The exception's tag as a signed byte, so noSuchInstance (0x81) is -127; 0 when there is none.
     */
    public byte getVarBindErr() {
        return m_varBindErr;
    }
}
