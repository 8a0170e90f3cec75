/*
 * Reads and rewrites a device's RMON alarm table over SNMP, and creates the RMON event rows that
 * those alarms point to. Each public method brackets its SNMP work with open(devId) and close(),
 * and uses the inherited m_snmp and m_ftarget only between those calls. setRmonAlarmTable drives
 * most of the work: it reads the current table with getRmonAlarmTable and deletes each row and its
 * rising event. It then walks the alarm table to confirm it is empty and asks getEventIndex for a
 * new event row for every alarm row. Finally it creates and fills the alarm rows from index 1000
 * upward. getInterfaceInfo separately fills a DeviceDescriptor with the device's interfaces from
 * the ifTable walk.
 */
package com.hp.nis.drivers.rmondriver;

import com.hp.jcore.logger.Tracer;
import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DevObjIF;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.TracerIF;
import com.hp.nis.drivers.util.GenDevice;
import com.hp.nis.rmonmgr.common.AlarmTable;
import com.hp.nis.rmonmgr.common.AlarmTableRow;
import com.hp.nis.rmonmgr.common.DeviceDescriptor;
import com.hp.nis.rmonmgr.common.PortDescriptor;
import com.hp.nis.rmonmgr.server.drivers.rmonDriverIF;
import com.hp.nis.rmonmgr.tornado.RmontAgentComponent;
import com.procurve.netmgmt.core.fsnmp.AsnObj;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.Pdu;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Driver used through rmonDriverIF and DevObjIF; it claims every device (myDevice) and reports
 * version 1.
 */
public class rmonDriver extends GenDevice implements rmonDriverIF, DevObjIF
{
    /**
     * Tracer fetched from RmontAgentComponent in the constructor; trace and stackTrace fall back
     * to standard output when it is null.
     */
    private Tracer m_tif = null;
 
 
	/**
	 * Set and returned only by setTracer and getTracer; trace and stackTrace do not use this
	 * field.
	 */
	private TracerIF m_tracerif = null;

	/**
	 * First alarm row index that setRmonAlarmTable writes; the rows of the new table get
	 * consecutive indexes from here.
	 */
	public static final int BASE_ALARM_INDEX = 1000;
	/**
	 * First event index that the private getEventIndex probes when it looks for a free event row.
	 */
	public static final int BASE_EVENT_INDEX = 1000;

	public rmonDriver()
	{
		m_tif = RmontAgentComponent.getTracer();
	}

	public void initialize(PropertyDB privData)
	{
	}

	public boolean myDevice(DeviceDataIF dev)
	{
        return true;
	}

	public int getVersion()
	{
        return 1;
	}
    /**
     * Reads the rmon alarm table of a device and returns it
     */    
    public AlarmTable getRmonAlarmTable(DevID devId, DeviceDescriptor device, String owner, 
										String strUsername, String strHostname) 
	{
		// An empty table is returned, rather than null, when the walk succeeds but finds no rows.
		AlarmTable table = new AlarmTable();
		try {
			open(devId);
		}
		catch (IOException e) {
			trace(7,"Error initiating snmp = " + e.getMessage());
			close();
			return null;
		}

		// One GETNEXT walk is built with all twelve RMON alarmEntry columns, so getVal(r, c) reads
		// column c+1 of row r.
		Msg req = m_snmp.createMsg(m_ftarget);
		Pdu alarmPdu = req.getPdu();

		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.1");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.2");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.3");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.4");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.5");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.6");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.7");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.8");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.9");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.10");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.11");
		alarmPdu.addOid (".1.3.6.1.2.1.16.3.1.1.12");

		WalkTable alarmWalk = m_snmp.walk (m_ftarget, req);

		// A null walk means a timeout; both a timeout and an error in the final message give null,
		// and the session is closed first.
		if (alarmWalk == null || !alarmWalk.getEndMsg().isOk()) {
			trace(7,"Error initiating snmp = " + (alarmWalk == null ? "Timed out" : alarmWalk.getEndMsg().getErrString()));
			close();
			return null;
		}

		int rows = alarmWalk.getNumRows();

		try {

			// An exception in any row, for example when getPortFromOid or getCounterFromOid yields
			// null, stops the loop; rows already added stay in the returned table.
			for (int r = 0; r < rows; ++r) {
			
				AlarmTableRow row = new AlarmTableRow();
                                
				// The long values are cast to int, and each column index here matches the order of
				// the OIDs added above.
				row.setIndex((int)alarmWalk.getVal(r, 0).asLong());
                row.setInterval((int)alarmWalk.getVal(r, 1).asLong());                
                // alarmVariable comes back as an OID string, which the DeviceDescriptor maps to a
                // port (index and description) and a counter name.
                row.setVariableOid(alarmWalk.getVal(r, 2).asOidString());
                trace(5,"getPortFromOid = " + row.getVariableOid());
                row.setInterface(device.getPortFromOid(row.getVariableOid()).getIndex());
                row.setInterfaceDescription(device.getPortFromOid(row.getVariableOid()).getDescription());
                row.setVariableName(device.getCounterFromOid(row.getVariableOid()).getName());
                row.setSampleType((int)alarmWalk.getVal(r, 3).asLong());
                row.setValue((int)alarmWalk.getVal(r, 4).asLong());
                row.setStartupAlarm((int)alarmWalk.getVal(r, 5).asLong());
                row.setRisingThreshold((int)alarmWalk.getVal(r, 6).asLong());
                row.setFallingThreshold((int)alarmWalk.getVal(r, 7).asLong());
                row.setRisingEventIndex((int)alarmWalk.getVal(r, 8).asLong());
                row.setFallingEventIndex((int)alarmWalk.getVal(r, 9).asLong());
                row.setOwner(alarmWalk.getVal(r, 10).asString());
                row.setStatus((int)alarmWalk.getVal(r, 11).asLong());

                table.addRow(row);
			}
		} catch (Exception ex) {
			trace(5,"exception" + ex.getMessage());
		}

		// The session is closed on the success path too, so every caller can open again
		// afterwards.
		close();
		trace(5,"RmonMgr - RMON threshold table = " + table.toString());
		return table;
	}



    /**
     * Clears and then creates a rmon alarm table for a device
     */    
	public boolean setRmonAlarmTable(DevID devId, DeviceDescriptor device, AlarmTable table, 
										String strUsername, String strHostname) 
	{
		// The caller's rows are changed in place, because each row's index is overwritten with its
		// new position from BASE_ALARM_INDEX. A failure at any stage returns false and can leave
		// the device partly cleared or partly written.
		trace(5,"DeviceCommImp.setRmonAlarmTable(), device = " + device.getFriendlyName() + " table = " + table.toString());

		// This read opens and closes its own session, so open is called again below before any
		// set.
		AlarmTable currentTable = getRmonAlarmTable (devId, device, null, strUsername,strHostname);
		trace(5,"Before clear table" + currentTable);
		try {
			open(devId);
		}
		catch (IOException e) {
			trace(7,"getRmonAlarmTable() Error initiating snmp = " + e.getMessage());
			close();
			return false;
		}

		// A null current table is only logged, and the code goes on to the emptiness check, which
		// then decides the outcome.
		if (currentTable == null) {
			trace(7,"Null current table returned from getRmonAlarmTable()");
		} else {
			Iterator itTable = currentTable.iterator();
	        
			while (itTable.hasNext()) {
	        	
				AlarmTableRow row = (AlarmTableRow)itTable.next();
	        	
				int eventIndex = row.getRisingEventIndex();

				Msg eventReq = m_snmp.createMsg(m_ftarget);
				Pdu eventPdu = eventReq.getPdu();

				// Setting eventStatus (column 7) to 4 asks the agent to delete the event row that
				// this alarm used as its rising event. A failure is logged but does not stop the
				// clearing.
				eventPdu.addVB (".1.3.6.1.2.1.16.9.1.1.7." + eventIndex, 4);
				trace(7,"Removing oid .1.3.6.1.2.1.16.9.1.1.7." + eventIndex);
                trace(8,device.getIpAddress() + "RmonMgr - removing event table row at oid : .1.3.6.1.2.1.16.9.1.1.7." + eventIndex);
				Msg eventResp = m_snmp.set(m_ftarget, eventReq);
				if (!eventResp.isOk()) {
					trace(7,"Error on event row removal, row =" + eventIndex + " " + eventResp.getErrString());
				}

	        	
				Msg delReq = m_snmp.createMsg(m_ftarget);
				Pdu delPdu = delReq.getPdu();

				// alarmStatus is set to 4 in the same way to delete the alarm row itself; errors
				// here are also only logged.
				delPdu.addVB (".1.3.6.1.2.1.16.3.1.1.12." + row.getIndex(), 4);
                trace(8,device.getIpAddress() + "RmonMgr - removing alarm table row at oid : .1.3.6.1.2.1.16.3.1.1.12." + row.getIndex());
				Msg delResp = m_snmp.set(m_ftarget,delReq);
                
                trace(7,"***************"+delResp.getMsgErr());
				if (!delResp.isOk()) {
					trace(7,"Error on set " + delResp.getErrString());
				}
			}
		}
        trace(7,"setRmonAlarmTable:: test to ensure");
        // test to ensure
        
		Msg testReq = m_snmp.createMsg(m_ftarget);
		Pdu testPdu = testReq.getPdu();
		testPdu.addOid (".1.3.6.1.2.1.16.3.1.1");
			
		WalkTable testWalk = m_snmp.walk (m_ftarget, testReq);                    
		if (testWalk == null || !testWalk.getEndMsg().isOk()) {
			trace(7,"Exception confirming empty table = " + (testWalk == null ? "Timed out" : testWalk.getEndMsg().getErrString()));
			close();
			return false;
		}
		
		if (testWalk.getNumRows() != 0) {
			trace(7,"Table size after clear = " + testWalk.getNumMsgs());
			close();
			return false;
		}
		
		// now create the rows with the desired info
        
		close();

        // Column prefixes are completed with the row index; for example intervalOid + 1000 gives
        // the alarmInterval instance of row 1000. indexOid is not written.
        String indexOid      = ".1.3.6.1.2.1.16.3.1.1.1.";
        String intervalOid   = ".1.3.6.1.2.1.16.3.1.1.2.";
        String variableOid   = ".1.3.6.1.2.1.16.3.1.1.3.";
        String sampleTypeOid = ".1.3.6.1.2.1.16.3.1.1.4.";
        String alarmValOid   = ".1.3.6.1.2.1.16.3.1.1.5.";
        String alarmStartupOid = ".1.3.6.1.2.1.16.3.1.1.6.";
        String risingThreshOid = ".1.3.6.1.2.1.16.3.1.1.7.";
        String fallingThreshOid = ".1.3.6.1.2.1.16.3.1.1.8.";
        String risingEventOid = ".1.3.6.1.2.1.16.3.1.1.9.";
        String fallingEventOid = ".1.3.6.1.2.1.16.3.1.1.10.";
        String ownerOid = ".1.3.6.1.2.1.16.3.1.1.11.";
        		String   statusOid      = ".1.3.6.1.2.1.16.3.1.1.12.";

        
		// collect oids, types and values for every row, creating an event row for each alarm row
		int eventTableIndex = 0;

        // Three parallel lists hold the OID, ASN.1 tag and value of every pending set, so entry i
        // of each list describes one varbind.
        ArrayList oidArr = new ArrayList();
        ArrayList typeArr = new ArrayList();
        ArrayList valueArr = new ArrayList();

		Iterator itTable = table.iterator();
        int indexCounter = BASE_ALARM_INDEX;

		while (itTable.hasNext()) {
        	trace (7,"starting operations for entry");
			AlarmTableRow row = (AlarmTableRow)itTable.next();


			
			// For a table of three rows this gives the indexes 1000, 1001 and 1002, and
			// indexCounter ends at 1003.
			row.setIndex (indexCounter);

			// main alarm table 		
     		        

			// ASN.1 tags: 2 = INTEGER, 6 = OBJECT IDENTIFIER
			int type = 2;

			oidArr.add(intervalOid + indexCounter);
            typeArr.add(new Byte( (byte)type));
            valueArr.add(new Integer(row.getInterval()));
			
			type = 6;
			oidArr.add(variableOid + indexCounter);
            typeArr.add(new Byte( (byte)type));
            valueArr.add(row.getVariableOid());
			type = 2;
			oidArr.add(sampleTypeOid + indexCounter);
            typeArr.add(new Byte( (byte)type));
            // sampleType is always sent as 2 and startupAlarm as 3, whatever the caller's row
            // held.
            valueArr.add(new Integer(2));

			oidArr.add(alarmStartupOid + indexCounter);
            typeArr.add(new Byte( (byte)type));
            valueArr.add(new Integer(3));

			oidArr.add(risingThreshOid + indexCounter);
            typeArr.add(new Byte( (byte)type));
            valueArr.add(new Integer(row.getRisingThreshold()));

			oidArr.add(fallingThreshOid + indexCounter);
            typeArr.add(new Byte( (byte)type));
            valueArr.add(new Integer(row.getFallingThreshold()));

				// Event type 4 is requested, and a fresh event row is created for each alarm row.
				// The same index serves as both its rising and falling event.
				DeviceDescriptor dd = getEventIndex(devId,device,4,strUsername, strHostname);
				eventTableIndex = dd.getEventIndex();
                if (eventTableIndex ==-1)
                {
                    trace(7,"event index returned was -1");
                    close();
                    return false;
                }
				else 
					trace(7,"event index returned was "+eventTableIndex);
                	
			// Each row adds nine entries (interval, variable, sample type, startup, two
			// thresholds, two events and status), so three rows queue 27 sets.
			oidArr.add(risingEventOid + indexCounter);
            typeArr.add(new Byte( (byte)type));
            valueArr.add(new Integer(eventTableIndex));


			oidArr.add(fallingEventOid + indexCounter);
            typeArr.add(new Byte( (byte)type));
            valueArr.add(new Integer(eventTableIndex));
			
			oidArr.add(statusOid + indexCounter);
            typeArr.add(new Byte( (byte)type));
            // A status of 1 is queued last for each row, so the row is marked valid only after its
            // other columns have been set.
            valueArr.add(new Integer(1));


			trace(7,"indexCounter " + indexCounter);
            indexCounter++;
		}

        
		try {
			open(devId);
		}
		catch (IOException e) {
			trace(7,"getRmonAlarmTable() Error initiating snmp = " + e.getMessage());
			close();
			return false;
		}
            
		Msg createReq = m_snmp.createMsg(m_ftarget);
		Pdu createPdu = createReq.getPdu();
        
        // Each new row is first put into creation by setting its owner to "PCM" and its status to
        // 2 in a single set per row. The first failure returns false.
        for (int i=BASE_ALARM_INDEX;i<indexCounter;i++)
        {
			createPdu.addVB (ownerOid + i,"PCM");
			createPdu.addVB (statusOid + i,2);
            trace(8,device.getIpAddress() + "RmonMgr - setting alarm table row owner ("+ ownerOid + i+") and status (" + ownerOid + i +")");
			Msg createResp = m_snmp.set(m_ftarget,createReq);
			// The varbinds are cleared so the same request can be reused for the next row index.
			createPdu.clearVBs();
            
			if (!createResp.isOk())
            {                    
				trace(7,"Exception creating row: " + createResp.getErrString());
                close();
                return false;
            }
		}
        
		Msg setReq = m_snmp.createMsg(m_ftarget);
		Pdu setPdu = setReq.getPdu();
        
        
        // The queued columns are sent one varbind per SET request, in queue order. A failed set
        // stops the loop, so the later columns and rows are never written.
        for (int i=0;i<oidArr.size();i++)
            {
                byte type = ((Byte) typeArr.get(i)).byteValue();
                // Tag 6 values are OID strings and tag 2 values are Integer objects; an entry with
                // any other tag would be sent with no varbind.
                if (type == 6)
                {
                    AsnObj obj = new AsnObj (type,(String) valueArr.get(i));
                    setPdu.addVB ( (String)oidArr.get(i), obj);
                    trace(7,"(String)oidArr.get(i): "+ oidArr.get(i)+"\tOID: "+valueArr.get(i));
                }
                else if (type == 2)
                {
                    int val = ((Integer) valueArr.get(i)).intValue();
                    AsnObj obj = new AsnObj (type,val);                    
                    setPdu.addVB ( (String)oidArr.get(i), obj);
                    
                    trace(7,"(String)oidArr.get(i): "+ oidArr.get(i)+"\tINTEGER: "+val);
                }
                
                
                trace(8,device.getIpAddress() + " RmonMgr - setting alarm table row data");                
                Msg setResp = m_snmp.set (m_ftarget, setReq);
			// The request's varbinds are cleared before the error check, so the cleanup below
			// reuses an empty request.
			setPdu.clearVBs();
			if (!setResp.isOk()) {
                try{
				trace(7,"Error on table set: " + setResp.getErrString());
                trace (5,"Failed to create a row, removing the same from table");
                
                // On failure the row index is recovered as the last sub-identifier of the failed
                // OID; for example an OID ending in .1001 sets alarmStatus.1001 to 4.
                String strOid = (String) oidArr.get (i);
                AsnObj oidObj = new AsnObj();                
                oidObj.set((byte) 6,strOid);
                Vector oidLong = oidObj.asOidVect();

                if(oidLong.size()>0)
                {                    
                    int idx = ((Long) oidLong.get(oidLong.size()-1)).intValue();
                    AsnObj obj = new AsnObj((byte) 2,4L);
                    setPdu.addVB (statusOid + idx, obj);
                    
                    Msg destroyResp = m_snmp.set (m_ftarget,setReq);                    
                    if (!destroyResp.isOk())
                        trace (5,"Failed to remove the row");
                    
                }
                }
                catch (Exception ex)
                    {
                        trace (5,ex.getMessage());
                    }
				// The method returns false whether or not the cleanup set succeeded, and any
				// exception during cleanup is only traced.
				close();
				return false;
			}
            }

		close();
		return true;
	}


    
    /**
     * Walks ifIndex, ifDescr and ifType and adds one PortDescriptor per interface row to the given
     * descriptor. The status flag is true only when the walk completes.
     */
    public DeviceDescriptor getInterfaceInfo(DevID devId, DeviceDescriptor device) 
	{
		
		System.out.println("Inside getInterfaceInfo");

		// Without an IP address no session is opened, and the descriptor comes back flagged false
		// with its ports unchanged.
		if(device.getIpAddress() == null) {
			trace(7,"getInterfaceInfo error - target.ip is null ");
			device.setStatusFlag(false);
			return device;
		}
        
		try {
			open(devId);
		}
		catch (IOException e) {
			trace(7,"Error initiating snmp = " + e.getMessage());
			close();
			device.setStatusFlag(false);
			return device;
		}

		Msg req = m_snmp.createMsg(m_ftarget);
		Pdu ifPdu = req.getPdu();

		ifPdu.addOid (".1.3.6.1.2.1.2.2.1.1");
		ifPdu.addOid (".1.3.6.1.2.1.2.2.1.2");
		ifPdu.addOid (".1.3.6.1.2.1.2.2.1.3");

		WalkTable walk = m_snmp.walk (m_ftarget, req);

	    // The error in the final message is checked before the null check, and both paths close
	    // and flag the descriptor false.
	    if (walk != null && !walk.getEndMsg().isOk()) {
			trace(7,"Error initiating snmp = " + walk.getEndMsg().getErrString());
			close();
			device.setStatusFlag(false);
			return device;
		}

		if (walk == null) {
			trace(7,"Timed out");
			close();
			device.setStatusFlag(false);
			return device;
		}

		int rows = walk.getNumRows();
		
		// Ports are appended to those the descriptor already holds, so calling this twice on one
		// descriptor adds the interfaces again.
		for (int r = 0; r < rows; ++r) {
		
			int index = walk.getVal (r, 0).asInt();
		
			String descr = walk.getVal (r, 1).asString();
                
			int type = walk.getVal (r, 2).asInt();
			
			PortDescriptor pd = new PortDescriptor( index, descr, type);
			device.addPort(pd);
			System.out.println("RemRmonDriverIF_Impl::getInterfaceInfo function pd: " + pd.toString());
		}
		System.out.println("getInterfaceInfo = ports size: " + device.getPorts().size());

		close();
		System.out.println("Exiting getInterfaceInfo");
		device.setStatusFlag(true);
		return device;
	}

 
	/**
	 * Public wrapper that opens a session, creates an event row of the given type and records its
	 * index in the descriptor. Types 1 to 4 are accepted; any other type returns at once with the
	 * index left at BASE_EVENT_INDEX and no SNMP traffic.
	 */
	public DeviceDescriptor getEventIndex (DevID devId, DeviceDescriptor deviceDesc, int eventType,String strUsername, String strHostname) {

		int counter = BASE_EVENT_INDEX;
		// The descriptor is preset to BASE_EVENT_INDEX so that every return path leaves a defined
		// value.
		deviceDesc.setEventIndex(counter);
        // called by outside, must open/get eventindex/close
		switch (eventType) {

			// rmon event types 1..4
			case 1:
			case 2:
			case 3:
			case 4:
				try {
					open(devId);
					// An IOException from open or from the private probe and create steps is
					// turned into an index of -1, which setRmonAlarmTable treats as failure.
					counter = getEventIndex( eventType, deviceDesc,strUsername, strHostname);
                    deviceDesc.setEventIndex(counter);
				} catch (IOException ioe) {
					trace(7,"getAndSetEventTableIndex() Error initiating snmp = " + ioe.toString());
					deviceDesc.setEventIndex(-1);
                    close();
                    return deviceDesc;
				}
				break;
			default:
				return deviceDesc;
		}
    
		close();
		return deviceDesc;
	}



	/**
	 * Probes the event index column upward from BASE_EVENT_INDEX until an index has no row, then
	 * creates an event row there. The caller must already have the session open.
	 */
	private int getEventIndex (int eventType, DeviceDescriptor deviceDesc,String strUsername, String strHostname) throws IOException {    
		// Prefix of the eventIndex column; a GET on it plus a candidate index tests whether that
		// event row exists.
		String eventIndexOid = ".1.3.6.1.2.1.16.9.1.1.1.";
		int counter = BASE_EVENT_INDEX;
		trace (7,"getEventIndex::begin" + eventType);
		// The index moves up by one while rows exist; for example, with rows 1000 and 1001 present
		// and no row at 1002, the loop stops at 1002.
		while (true) {
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu eventRowPdu = req.getPdu();
                	eventRowPdu.addOid (eventIndexOid + counter);

			Msg resp = m_snmp.get (m_ftarget, req);
			trace(7,"Trying with....................." + counter);
			// Only this exact pair of message and varbind error codes counts as no row here. Any
			// other failed response aborts with an IOException.
			if (8 == resp.getMsgErr()) {
				if (-127 == resp.getVarBindErr()) {
            			trace (7,"no row at " + counter + " = " + resp.getErrString());
			break;
				}
			}
			
			else if (!resp.isOk()) {
				trace(7,"Unknown exception in getEventIndex = " + resp.getErrString());
				throw new IOException(resp.getErrString());
			}
                
			Pdu respPdu = resp.getPdu();
			// A successful response with no value in its first varbind also ends the probe at the
			// current index.
			if (null == respPdu.getVal(0)) 
				break;
			else
				counter++;
		}
		// The event row is created with owner "PCM", community "public" and eventStatus 2 in one
		// set. A failure throws, leaving the index unused.
		Msg rowCreateReq = m_snmp.createMsg(m_ftarget);
		Pdu rowCreatePdu = rowCreateReq.getPdu();

		rowCreatePdu.addVB (".1.3.6.1.2.1.16.9.1.1.6." + counter,"PCM");
		rowCreatePdu.addVB (".1.3.6.1.2.1.16.9.1.1.4." + counter,"public");
		rowCreatePdu.addVB (".1.3.6.1.2.1.16.9.1.1.7." + counter,2);
		Msg rowCreateResp = m_snmp.set (m_ftarget, rowCreateReq);

		if (!rowCreateResp.isOk()) {
			trace(5,"Exception creating event row " + counter);
			throw new IOException (rowCreateResp.getErrString());																
		}

		Msg rowStatusReq = m_snmp.createMsg(m_ftarget);
		Pdu rowStatusPdu = rowStatusReq.getPdu();

		// A second set gives the event its type and eventStatus 1, making the row valid after
		// creation.
		rowStatusPdu.addVB (".1.3.6.1.2.1.16.9.1.1.3." + counter, eventType);
		rowStatusPdu.addVB (".1.3.6.1.2.1.16.9.1.1.7." + counter,1);
		Msg rowStatusResp = m_snmp.set (m_ftarget, rowStatusReq);
    
		if (!rowStatusResp.isOk()) {
			trace(7,"Exception setting row to valid " + counter);
			throw new IOException (rowStatusResp.getErrString());
		}

		trace (7,"getEventIndex::end" + counter);
		return counter;
	}
    
	/**
	 * Logs through the component tracer when one was found at construction, and otherwise prints
	 * the message alone, without the severity.
	 */
	protected void trace(int severity, String content) {
        if (m_tif != null)
        	m_tif.trace(severity, content);
        else
        	System.out.println(content);
	}

	/**
	 * Without a tracer only the message is printed; the throwable's stack trace is not.
	 */
	protected void stackTrace(int severity, String msg, Throwable t) {
        if (m_tif != null)
        	m_tif.stackTrace(severity, msg, t);
        else
        	System.out.println(msg);
	}
        
	protected TracerIF getTracer() {
		return m_tracerif;
	}
                
	/**
	 * Stores the tracer for getTracer only; logging in this class still goes through m_tif.
	 */
	public void setTracer(TracerIF tif) {
        m_tracerif = tif;
	}
}
