package com.procurve.netmgmt.core.fsnmp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Replacement for the SNMP library's session, which can't be had: hands every GET, SET and
 * GETNEXT on to SNMP4J over UDP and gives the response back as a Msg.
 */
public class SnmpSession {
    private final Snmp m_snmp;

    public SnmpSession() throws IOException {
        m_snmp = new Snmp(new DefaultUdpTransportMapping());
        m_snmp.listen();
    }

    public void close() {
        try {
            m_snmp.close();
        } catch (IOException e) {
            System.err.println("Error closing the SNMP session: " + e.getMessage());
        }
    }

    public Msg createMsg(SnmpTarget target) {
        return new Msg(new Pdu());
    }

    public Msg get(SnmpTarget target, Msg req) {
        return send(target, PDU.GET, req.getPdu().m_pdu.getVariableBindings());
    }

    public Msg set(SnmpTarget target, Msg req) {
        return send(target, PDU.SET, req.getPdu().m_pdu.getVariableBindings());
    }

    /**
     * Walks each OID of the request as one column, with GETNEXT requests in lockstep, until every
     * column has left its subtree or met endOfMibView; either ends the walk normally. A timeout,
     * an agent's error-status or a transport failure stops the walk and is its end message.
     */
    public WalkTable walk(SnmpTarget target, Msg req) {
        List<? extends VariableBinding> roots = req.getPdu().m_pdu.getVariableBindings();
        List<List<AsnObj>> columns = new ArrayList<>();
        List<Integer> active = new ArrayList<>();
        OID[] next = new OID[roots.size()];
        for (int c = 0; c < roots.size(); c++) {
            columns.add(new ArrayList<>());
            active.add(c);
            next[c] = roots.get(c).getOid();
        }
        Msg resp = new Msg(new Pdu());
        int numMsgs = 0;
        while (!active.isEmpty()) {
            List<VariableBinding> vbs = new ArrayList<>();
            for (int c : active) {
                vbs.add(new VariableBinding(next[c]));
            }
            resp = send(target, PDU.GETNEXT, vbs);
            if (!resp.isOk() && resp.getMsgErr() != Msg.ERR_VARBIND) {
                return new WalkTable(columns, resp, numMsgs);
            }
            numMsgs++;
            // Backwards, so that removing a finished column leaves the earlier positions as they are.
            for (int i = active.size() - 1; i >= 0; i--) {
                int c = active.get(i);
                VariableBinding vb = resp.getPdu().m_pdu.get(i);
                if (vb.getVariable().isException() || !vb.getOid().startsWith(roots.get(c).getOid())) {
                    active.remove(i);
                } else {
                    columns.get(c).add(new AsnObj(vb.getVariable()));
                    next[c] = vb.getOid();
                }
            }
        }
        return new WalkTable(columns, new Msg(resp.getPdu()), numMsgs);
    }

    private Msg send(SnmpTarget target, int type, List<? extends VariableBinding> vbs) {
        ResponseEvent<UdpAddress> event;
        try {
            event = m_snmp.send(new PDU(type, vbs), target.m_target);
        } catch (IOException e) {
            return new Msg(new Pdu(), Msg.ERR_TRANSPORT, 0, e.toString());
        }
        PDU response = event.getResponse();
        if (response == null) {
            return event.getError() != null
                ? new Msg(new Pdu(), Msg.ERR_TRANSPORT, 0, event.getError().toString())
                : new Msg(new Pdu(), Msg.ERR_TIMEOUT, 0, "no response from " + target.m_target.getAddress());
        }
        if (response.getErrorStatus() != PDU.noError) {
            return new Msg(new Pdu(response), Msg.ERR_STATUS, 0,
                           response.getErrorStatusText() + " at varbind " + response.getErrorIndex());
        }
        for (VariableBinding vb : response.getVariableBindings()) {
            if (vb.getVariable().isException()) {
                return new Msg(new Pdu(response), Msg.ERR_VARBIND, vb.getSyntax(), vb.toString());
            }
        }
        return new Msg(new Pdu(response));
    }
}
