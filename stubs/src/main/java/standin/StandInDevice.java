package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Stand-in device: a plain stand-in for a switch with an RMON agent, not a real agent. It answers
 * SNMP v2c GET, GETNEXT and SET on 127.0.0.1, for any community, with SNMP4J's command responder.
 * It serves ifIndex, ifDescr and ifType of the interfaces in a ports file (ifIndex,ifDescr,ifType
 * a line) and holds the RMON alarm and event rows written to it. Its counters never move, so an
 * alarm row's alarmValue stays 0.
 *
 * Usage: java standin.StandInDevice port portsFile
 */
public class StandInDevice implements CommandResponder {
    private static final OID IF_ENTRY = new OID("1.3.6.1.2.1.2.2.1");
    private static final OID ALARM_ENTRY = new OID("1.3.6.1.2.1.16.3.1.1");
    private static final OID EVENT_ENTRY = new OID("1.3.6.1.2.1.16.9.1.1");
    private static final int ALARM_VALUE_COLUMN = 5;
    private static final int ALARM_STATUS_COLUMN = 12;
    private static final int EVENT_STATUS_COLUMN = 7;
    private static final int STATUS_INVALID = 4;

    /** Every value the device holds, ordered by OID. */
    private final TreeMap<OID, Variable> m_values = new TreeMap<>();
    private final DefaultUdpTransportMapping m_transport;
    private final Snmp m_snmp;

    public StandInDevice(int port, String portsFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(portsFile))) {
            if (line.isBlank()) {
                continue;
            }
            String[] fields = line.split(",");
            int ifIndex = Integer.parseInt(fields[0].trim());
            m_values.put(cell(IF_ENTRY, 1, ifIndex), new Integer32(ifIndex));
            m_values.put(cell(IF_ENTRY, 2, ifIndex), new OctetString(fields[1].trim()));
            m_values.put(cell(IF_ENTRY, 3, ifIndex), new Integer32(Integer.parseInt(fields[2].trim())));
        }
        m_transport = new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getLoopbackAddress(), port));
        m_snmp = new Snmp(m_transport);
        m_snmp.addCommandResponder(this);
        m_snmp.listen();
    }

    /**
     * The UDP port it answers on, which the system chose when it was given port 0.
     */
    public int getPort() {
        return m_transport.getListenAddress().getPort();
    }

    public void close() throws IOException {
        m_snmp.close();
    }

    public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
        PDU request = event.getPDU();
        int type = request.getType();
        if (type != PDU.GET && type != PDU.GETNEXT && type != PDU.SET) {
            return;
        }
        List<VariableBinding> answers = new ArrayList<>();
        for (VariableBinding vb : request.getVariableBindings()) {
            answers.add(answer(type, vb));
        }
        PDU response = new PDU(PDU.RESPONSE, answers);
        response.setRequestID(request.getRequestID());
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
                event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            System.err.println("Stand-in device: could not answer: " + e.getMessage());
        }
        event.setProcessed(true);
    }

    private VariableBinding answer(int type, VariableBinding vb) {
        OID oid = vb.getOid();
        if (type == PDU.GETNEXT) {
            Map.Entry<OID, Variable> next = m_values.higherEntry(oid);
            return next == null ? new VariableBinding(oid, Null.endOfMibView)
                                : new VariableBinding(next.getKey(), next.getValue());
        }
        if (type == PDU.SET) {
            set(oid, vb.getVariable());
            return vb;
        }
        Variable value = m_values.get(oid);
        return new VariableBinding(oid, value == null ? Null.noSuchInstance : value);
    }

    /**
     * In an alarm or event row, setting the status column to invalid(4) removes the row; any
     * other value is stored and gives the row its index column and, for an alarm row, its
     * alarmValue. Other OIDs are stored as given.
     */
    private void set(OID oid, Variable value) {
        OID entry = oid.startsWith(ALARM_ENTRY) ? ALARM_ENTRY : oid.startsWith(EVENT_ENTRY) ? EVENT_ENTRY : null;
        if (entry == null || oid.size() != entry.size() + 2) {
            m_values.put(oid, value);
            return;
        }
        int column = oid.get(entry.size());
        int index = oid.last();
        int statusColumn = entry == ALARM_ENTRY ? ALARM_STATUS_COLUMN : EVENT_STATUS_COLUMN;
        if (column == statusColumn && value.toInt() == STATUS_INVALID) {
            for (int c = 1; c <= statusColumn; c++) {
                m_values.remove(cell(entry, c, index));
            }
            return;
        }
        m_values.put(oid, value);
        m_values.put(cell(entry, 1, index), new Integer32(index));
        if (entry == ALARM_ENTRY) {
            m_values.putIfAbsent(cell(entry, ALARM_VALUE_COLUMN, index), new Integer32(0));
        }
    }

    private static OID cell(OID entry, int column, int index) {
        return new OID(entry).append(column).append(index);
    }

    public static void main(String[] args) throws Exception {
        StandInDevice device = new StandInDevice(Integer.parseInt(args[0]), args[1]);
        System.out.println("Stand-in device answering SNMP v2c on 127.0.0.1/" + device.getPort());
        Thread.currentThread().join();
    }
}
