/*
 * Loads a driver by reflection, checks with myDevice that it serves the host, reads the interfaces
 * through rmonDriverIF, then runs the command named in the fifth argument. The class must
 * implement both DevObjIF and rmonDriverIF, because the same object is cast to each.
 */
package com.hp.nis.rmonmgr.example;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DevObjIF;
import com.hp.nis.rmonmgr.common.AlarmTable;
import com.hp.nis.rmonmgr.common.AlarmTableRow;
import com.hp.nis.rmonmgr.common.DeviceDescriptor;
import com.hp.nis.rmonmgr.common.PortDescriptor;
import com.hp.nis.rmonmgr.server.drivers.rmonDriverIF;

import java.util.Iterator;

/**
 * Does the manager's part for one driver: loads it by class name, hands it the device, reads the
 * device's interfaces and then runs one command against it.
 */
public class RmonDriverExample {
    private static final String USAGE = "usage: RmonDriverExample <driver class> <host> <port> <community> "
        + "interfaces | alarms | set <variableOid>,<interval>,<rising>,<falling> ... | event <type>";

    public static void main(String[] args) throws Exception {
        // Class, host, port, community and command are required; "set" reads its rows from the
        // sixth argument on, and "event" reads its type from the sixth.
        if (args.length < 5) {
            System.err.println(USAGE);
            System.exit(2);
        }
        // The class needs a public no-argument constructor.
        DevObjIF driver = (DevObjIF) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        driver.initialize(new PropertyDB());
        DevID devId = new DevID(args[1], Integer.parseInt(args[2]), args[3]);
        // The host string serves as both the address and the friendly name.
        DeviceDescriptor device = new DeviceDescriptor(args[1], args[1]);
        if (!driver.myDevice(device)) {
            System.out.println("The driver does not serve " + args[1]);
            return;
        }
        System.out.println("Driver version: " + driver.getVersion());
        rmonDriverIF rmon = (rmonDriverIF) driver;
        // The local user name is passed both as the alarm-table owner and as the user name.
        String user = System.getProperty("user.name");
        String host = "localhost";

        // The returned descriptor is discarded, so the ports printed below are only those added to
        // device itself.
        rmon.getInterfaceInfo(devId, device);
        for (PortDescriptor port : device.getPorts()) {
            System.out.println(port);
        }
        System.out.println("Status: " + device.getStatusFlag());

        switch (args[4]) {
            case "interfaces":
                break;
            case "alarms":
                printTable(rmon.getRmonAlarmTable(devId, device, user, user, host));
                break;
            case "set":
                AlarmTable table = new AlarmTable();
                // Each argument is one row written as "oid,interval,rising,falling"; for example
                // ".1.3.6.1.2.1.2.2.1.10.1,30,5000,1000" asks for ifInOctets on port 1, sampled
                // every 30, with thresholds 5000 and 1000.
                for (int i = 5; i < args.length; i++) {
                    String[] fields = args[i].split(",");
                    AlarmTableRow row = new AlarmTableRow();
                    row.setVariableOid(fields[0]);
                    row.setInterval(Integer.parseInt(fields[1]));
                    row.setRisingThreshold(Integer.parseInt(fields[2]));
                    row.setFallingThreshold(Integer.parseInt(fields[3]));
                    table.addRow(row);
                }
                System.out.println("Result: " + rmon.setRmonAlarmTable(devId, device, table, user, host));
                // Reads the table back so the output shows what the device holds after the write.
                printTable(rmon.getRmonAlarmTable(devId, device, user, user, host));
                break;
            case "event":
                int eventType = Integer.parseInt(args[5]);
                System.out.println("Event index: "
                    + rmon.getEventIndex(devId, device, eventType, user, host).getEventIndex());
                break;
            default:
                System.err.println(USAGE);
                System.exit(2);
        }
    }

    private static void printTable(AlarmTable table) {
        if (table == null) {
            System.out.println("No alarm table came back");
            return;
        }
        Iterator<AlarmTableRow> rows = table.iterator();
        // An empty table prints this line, and the loop below then prints nothing.
        if (!rows.hasNext()) {
            System.out.println("The alarm table has no rows");
        }
        while (rows.hasNext()) {
            System.out.println(rows.next());
        }
    }
}
