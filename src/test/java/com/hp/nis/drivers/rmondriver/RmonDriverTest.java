package com.hp.nis.drivers.rmondriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.hp.nis.doloader.DevID;
import com.hp.nis.rmonmgr.common.AlarmTable;
import com.hp.nis.rmonmgr.common.AlarmTableRow;
import com.hp.nis.rmonmgr.common.DeviceDescriptor;
import com.hp.nis.rmonmgr.server.drivers.rmonDriverIF;
import com.procurve.netmgmt.core.fsnmp.AsnObj;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.SnmpSession;
import com.procurve.netmgmt.core.fsnmp.SnmpTarget;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

import standin.StandInDevice;

/**
 * Runs each driver as the manager does against the stand-in device, over UDP on 127.0.0.1.
 */
@RunWith(Parameterized.class)
public class RmonDriverTest {
    /**
     * Each constant is a counter column from DeviceDescriptor's table with an ifIndex appended, so
     * these resolve to port 1, 2 and 3 of ports.txt.
     */
    private static final String IN_OCTETS_1 = ".1.3.6.1.2.1.2.2.1.10.1";
    private static final String IN_ERRORS_2 = ".1.3.6.1.2.1.2.2.1.14.2";
    private static final String OUT_ERRORS_3 = ".1.3.6.1.2.1.2.2.1.20.3";

    /** The driver, and the event index that its second allocation on a device gives. */
    @Parameters(name = "{0}")
    public static Object[][] drivers() {
        return new Object[][] {{rmonDriver.class, 1001}, {rmonDriver3com.class, 1000}};
    }

    @Parameter(0)
    public Class<? extends rmonDriverIF> driverClass;
    @Parameter(1)
    public int secondEventIndex;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInDevice device;
    private rmonDriverIF driver;
    private DevID devId;
    private DeviceDescriptor descriptor;

    @Before
    public void startDevice() throws Exception {
        File ports = folder.newFile("ports.txt");
        // Each line is "ifIndex,description,ifType"; for example, "3,Loopback,24" becomes
        // PortDescriptor[index=3, description=Loopback, type=24].
        Files.writeString(ports.toPath(), "1,Ethernet 1,6\n2,Ethernet 2,6\n3,Loopback,24\n");
        device = new StandInDevice(0, ports.getPath());
        driver = driverClass.getDeclaredConstructor().newInstance();
        // The port is read back from the device through getPort rather than fixed in the test.
        devId = new DevID("127.0.0.1", device.getPort(), "public");
        // The descriptor that comes back, holding the ports read here, is the one every test
        // passes to later calls.
        descriptor = driver.getInterfaceInfo(devId, new DeviceDescriptor("127.0.0.1", "switch"));
    }

    @After
    public void stopDevice() throws IOException {
        device.close();
    }

    @Test
    public void readsInterfaces() {
        // A true flag means the interface read succeeded.
        assertTrue(descriptor.getStatusFlag());
        assertEquals("[PortDescriptor[index=1, description=Ethernet 1, type=6], "
                     + "PortDescriptor[index=2, description=Ethernet 2, type=6], "
                     + "PortDescriptor[index=3, description=Loopback, type=24]]",
                     descriptor.getPorts().toString());
    }

    @Test
    public void rewritesAndReadsAlarmTable() throws IOException {
        assertTrue(driver.setRmonAlarmTable(devId, descriptor,
            table(row(IN_OCTETS_1, 30, 5000, 1000), row(IN_ERRORS_2, 60, 100, 10)), "user", "host"));
        // Row indexes start at 1000 and rise by one per row; interface, description and variable
        // name are derived from the OID, so IN_ERRORS_2 gives port 2, "Ethernet 2" and ifInErrors.
        // The event index on the second row depends on the driver.
        assertEquals("AlarmTable[AlarmTableRow[index=1000, interval=30, variableOid=" + IN_OCTETS_1
            + ", interface=1, interfaceDescription=Ethernet 1, variableName=ifInOctets, sampleType=2,"
            + " value=0, startupAlarm=3, risingThreshold=5000, fallingThreshold=1000,"
            + " risingEventIndex=1000, fallingEventIndex=1000, owner=PCM, status=1], "
            + "AlarmTableRow[index=1001, interval=60, variableOid=" + IN_ERRORS_2
            + ", interface=2, interfaceDescription=Ethernet 2, variableName=ifInErrors, sampleType=2,"
            + " value=0, startupAlarm=3, risingThreshold=100, fallingThreshold=10, risingEventIndex="
            + secondEventIndex + ", fallingEventIndex=" + secondEventIndex + ", owner=PCM, status=1]]",
            readTable().toString());

        // A second write replaces the whole table, so only one row remains and it takes index 1000
        // again.
        assertTrue(driver.setRmonAlarmTable(devId, descriptor, table(row(OUT_ERRORS_3, 10, 9, 1)), "user", "host"));
        assertEquals("AlarmTable[AlarmTableRow[index=1000, interval=10, variableOid=" + OUT_ERRORS_3
            + ", interface=3, interfaceDescription=Loopback, variableName=ifOutErrors, sampleType=2,"
            + " value=0, startupAlarm=3, risingThreshold=9, fallingThreshold=1,"
            + " risingEventIndex=1000, fallingEventIndex=1000, owner=PCM, status=1]]",
            readTable().toString());
        // After the rewrite the event row at 1000 has type 4, and for rmonDriver the row that the
        // first write took at 1001 is gone.
        assertEquals(Integer.valueOf(4), eventType(1000));
        if (secondEventIndex != 1000) {
            assertNull(eventType(secondEventIndex));
        }
    }

    @Test
    public void allocatesEventRows() throws IOException {
        // The first allocation, with type 3, takes index 1000, and the device then holds type 3
        // there.
        assertEquals(1000, driver.getEventIndex(devId, descriptor, 3, "user", "host").getEventIndex());
        assertEquals(Integer.valueOf(3), eventType(1000));
        // rmonDriver probes past the taken index; rmonDriver3com always writes the same row.
        assertEquals(secondEventIndex, driver.getEventIndex(devId, descriptor, 3, "user", "host").getEventIndex());
    }

    @Test
    public void rmonDriver3comSkipsRowsWhoseRisingThresholdIsNotAboveFalling() {
        // Runs only for rmonDriver3com and is skipped for the other driver.
        assumeTrue(driverClass == rmonDriver3com.class);
        // The middle row has rising equal to falling (10 and 10), so the write reports false; even
        // so, the other two rows are written at 1000 and 1001.
        assertFalse(driver.setRmonAlarmTable(devId, descriptor,
            table(row(IN_OCTETS_1, 30, 5000, 1000), row(IN_ERRORS_2, 60, 10, 10), row(OUT_ERRORS_3, 60, 50, 5)),
            "user", "host"));
        String rows = readTable().toString();
        assertTrue(rows, rows.matches("AlarmTable\\[AlarmTableRow\\[index=1000, interval=30, variableOid="
            + IN_OCTETS_1 + ",.*\\], AlarmTableRow\\[index=1001, interval=60, variableOid=" + OUT_ERRORS_3 + ",.*\\]\\]"));
    }

    @Test
    public void failsWithoutAnAddressOrAnAnsweringDevice() throws IOException {
        // A null address in the descriptor gives a false status even though the device is
        // answering.
        assertFalse(driver.getInterfaceInfo(devId, new DeviceDescriptor(null, "no address")).getStatusFlag());

        // With the device closed, no call gets an answer: the interface read fails, the alarm read
        // gives null and the write gives false.
        device.close();
        DeviceDescriptor silent = new DeviceDescriptor("127.0.0.1", "silent");
        assertFalse(driver.getInterfaceInfo(devId, silent).getStatusFlag());
        assertNull(driver.getRmonAlarmTable(devId, silent, null, "user", "host"));
        assertFalse(driver.setRmonAlarmTable(devId, silent, table(row(IN_OCTETS_1, 30, 5000, 1000)), "user", "host"));
        // An event type outside 1 to 4 gives the base index without contacting the device.
        assertEquals(1000, driver.getEventIndex(devId, silent, 9, "user", "host").getEventIndex());
    }

    /**
     * Reads with a null owner.
     */
    private AlarmTable readTable() {
        return driver.getRmonAlarmTable(devId, descriptor, null, "user", "host");
    }

    /**
     * Only four fields are set here; the driver fills the rest, as the expected strings show.
     */
    private static AlarmTableRow row(String variableOid, int interval, int rising, int falling) {
        AlarmTableRow row = new AlarmTableRow();
        row.setVariableOid(variableOid);
        row.setInterval(interval);
        row.setRisingThreshold(rising);
        row.setFallingThreshold(falling);
        return row;
    }

    private static AlarmTable table(AlarmTableRow... rows) {
        AlarmTable table = new AlarmTable();
        for (AlarmTableRow row : rows) {
            table.addRow(row);
        }
        return table;
    }

    /** The type of the device's event row at that index, or null when there is no such row. */
    private Integer eventType(int index) throws IOException {
        // A session of its own, apart from the driver, reads the event table on the device
        // directly.
        SnmpSession session = new SnmpSession();
        SnmpTarget target = new SnmpTarget("127.0.0.1", device.getPort(), "public");
        Msg req = session.createMsg(target);
        // The event table's type column with the row index appended.
        req.getPdu().addOid(".1.3.6.1.2.1.16.9.1.1.3." + index);
        // Pdu.getVal gives null when the varbind holds noSuchInstance, which is how a missing row
        // comes back as null.
        AsnObj type = session.get(target, req).getPdu().getVal(0);
        session.close();
        return type == null ? null : type.asInt();
    }
}
