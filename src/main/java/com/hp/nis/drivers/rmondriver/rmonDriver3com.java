/*
 * Reads and rewrites the RMON alarm table on a device over SNMP, creates the event row those
 * alarms point to, and builds a device's port list from its interface table. Each public operation
 * opens a session with open(devId), builds requests on the inherited m_snmp and m_ftarget, and
 * calls close() before it returns. setRmonAlarmTable first calls getRmonAlarmTable to learn the
 * existing rows, deletes them with their rising-event rows, and checks that the table is empty. It
 * then writes new rows indexed from BASE_ALARM_INDEX, calling getEventIndex for each row, which
 * opens and closes its own session. Diagnostics go through trace, which prints to standard output
 * when no tracer is available.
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

public class rmonDriver3com extends GenDevice
                         implements rmonDriverIF, DevObjIF {
  //~ fields

  private Tracer m_tif = null;
  /**
   * Only stored by setTracer and returned by getTracer; trace and stackTrace write through m_tif
   * instead.
   */
  private TracerIF m_tracerif = null;

  /**
   * First index given to rows written by setRmonAlarmTable, which numbers valid rows one after
   * another, e.g. three valid rows become 1000, 1001 and 1002, and later sets owner and status for
   * exactly that range.
   */
  public static final int BASE_ALARM_INDEX = 1000; // Base index for alarm table
  /**
   * getEventIndex always creates its event row at this index, so every alarm written by
   * setRmonAlarmTable points both its rising and falling event at event row 1000.
   */
  public static final int BASE_EVENT_INDEX = 1000;
  //~ constructors

  /**
   *Constructor
   */
  public rmonDriver3com() {
    // When the agent component has no tracer this stays null, and trace falls back to printing on
    // standard output.
    m_tif = RmontAgentComponent.getTracer();
  }

  /**
   * The property database is ignored; nothing in this driver needs initializing.
   */
  public void initialize(PropertyDB privData){}

    /**
     * Get the driver version
     */
    public int getVersion(){
        return 1;
    }


  /**
   * Get a list of alarm table entries for the specified device.
   * @param devId the device to access
   * @param device the descriptor of the device
   * @return <code>AlarmTable</code> containing alarm information for one device
   * By definition the thresholds for <code>AlarmEntry</code>
   * have a 1:1 relationship with <code>EventEntry</code> objects.
   * Hence, no <code>EventEntry</code> objects is required by this method.
   */
  public AlarmTable getRmonAlarmTable(DevID devId, DeviceDescriptor device, String owner,
                                        String strUsername, String strHostname) {
    //get Alarm Table until most recent index
    AlarmTable table = new AlarmTable();
    //Get alarm table
    try{
        // If the session cannot be opened the method returns null rather than an empty table, and
        // callers must handle that; setRmonAlarmTable only logs it and skips deletion.
        open(devId);
    }catch(IOException e){
      trace(7, "Error initiating snmp = " + e.getMessage());
        close();
      return null;
    }

    Msg req = m_snmp.createMsg(m_ftarget);
        trace(7, "getRmonAlarmTable(): 3Comdriver");
    Pdu alarmPdu = req.getPdu();
    // These are the twelve columns of the RMON alarmTable entry; their order fixes the column
    // numbers used with getVal(r, c) below, so column 0 is the index and column 11 the row status.
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.1"); //alarm index
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.2"); //alarm interval
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.3"); //alarm variable name
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.4"); //alarm sample type
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.5"); //alarm value
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.6"); //alarm startup alarm
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.7"); //alarm rising threshold
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.8"); //alarm falling threshold
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.9"); //alarm rising event index
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.10"); //alarm falling event index
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.11"); //alarm owner
    alarmPdu.addOid(".1.3.6.1.2.1.16.3.1.1.12"); //alarm status (row status)

    // A null walk is treated as a timeout; either that or an error end message makes the method
    // return null.
    WalkTable alarmWalk  = m_snmp.walk(m_ftarget, req);
        if (alarmWalk == null || !alarmWalk.getEndMsg().isOk()){
        trace(7, "Error initiating snmp = " + (alarmWalk == null ? "Timed out" : alarmWalk.getEndMsg().getErrString()));
        close();
        return null;
    }
    else{
      int rows = alarmWalk.getNumRows();

      //get alarmtable indices again
      try{
        // Any exception while filling a row, for instance from the port or counter lookups, ends
        // the loop; rows added before it stay in the table, so the returned table can be partial.
        for (int r=0; r<rows; r++){
          AlarmTableRow row = new AlarmTableRow();
          // Each value is narrowed from long to int by a cast, so numbers outside the int range
          // wrap.
          row.setIndex((int)alarmWalk.getVal(r,0).asLong());
          row.setInterval((int)alarmWalk.getVal(r,1).asLong());
          row.setVariableOid(alarmWalk.getVal(r,2).asOidString());
          trace(5, "getPortFromOid = " + row.getVariableOid());
          // The interface index, its description and the counter name are not read from the device
          // but looked up in the descriptor by the sampled variable OID.
          row.setInterface(device.getPortFromOid(row.getVariableOid()).getIndex());
          row.setInterfaceDescription(device.getPortFromOid(row.getVariableOid()).getDescription());
          row.setVariableName(device.getCounterFromOid(row.getVariableOid()).getName());
          row.setSampleType((int)alarmWalk.getVal(r,3).asLong());
          row.setValue((int)alarmWalk.getVal(r,4).asLong());
          row.setStartupAlarm((int)alarmWalk.getVal(r,5).asLong());
          row.setRisingThreshold((int)alarmWalk.getVal(r,6).asLong());
          row.setFallingThreshold((int)alarmWalk.getVal(r,7).asLong());
          row.setRisingEventIndex((int)alarmWalk.getVal(r,8).asLong());
          row.setFallingEventIndex((int)alarmWalk.getVal(r,9).asLong());
          row.setOwner(alarmWalk.getVal(r,10).asString());
          row.setStatus((int)alarmWalk.getVal(r,11).asLong());
          table.addRow(row);
         }
      }
      catch (Exception ex){
        trace(5, "exception" + ex.getMessage());
      }
    }
    close();
    trace(5, "RmonMgr - RMON threshold table = " + table.toString());
        return table;
  }

  /**
   * Set RMON alarm/event entries on this device.
   * @param devId the device to access.
   * @param device the descriptor of the device.
   * @param table an <code>AlarmTable</code> which contains alarm information for
   *        one device.
   * @return flag which indicates the success or the failure of the operation.
   */
  public boolean setRmonAlarmTable(DevID devId, DeviceDescriptor device, AlarmTable table,
                                    String strUsername, String strHostname) {

    trace(5, "DeviceCommImp.setRmonAlarmTable(), device = "+ device.getFriendlyName() + " table = " + table.toString());

     //Get Old Table ...*********
    AlarmTable currentTable = getRmonAlarmTable(devId, device, null, strUsername, strHostname);

    trace(5, "Before clear table" + currentTable);

    //open connection
    try {
        open(devId);
    }
    catch (IOException e) {
        trace(7, "getRmonAlarmTable() Error initiating snmp = " + e.getMessage());
        close();
        return false;
    }
    // A null current table is only logged; deletion is skipped and the emptiness check further
    // down decides whether the method goes on.
    if(currentTable == null){
      trace(7,"Null current table returned from getRmonAlarmTable()");
    }
    else{
      Iterator itTable = currentTable.iterator();
      // modify alarm table
      while(itTable.hasNext()){ //remove all current alarm table entries
        AlarmTableRow row = (AlarmTableRow)itTable.next();
        //delete event table entry then delete the associated alarm table entry
        int eventIndex = row.getRisingEventIndex();
        Msg eventReq = m_snmp.createMsg(m_ftarget);
        Pdu eventPdu = eventReq.getPdu();
        eventPdu.addVB(".1.3.6.1.2.1.16.9.1.1.7." + eventIndex, 4); //event status

        trace(7, "Removing oid .1.3.6.1.2.1.16.9.1.1.7." + eventIndex);
        trace(8, device.getIpAddress() + "RmonMgr - removing event table row at oid : " + ".1.3.6.1.2.1.16.9.1.1.7." + eventIndex);
            Msg eventResp = m_snmp.set(m_ftarget, eventReq);
        // Failures of either delete are only traced and the loop moves on, so one stuck row is
        // caught by the emptiness check instead.
        if (!eventResp.isOk())
          trace(7, "Error on event row removal, row =" +eventIndex+" "+ eventResp.getErrString());
        //now, delete row
        Msg delReq = m_snmp.createMsg(m_ftarget);
        Pdu delPdu = delReq.getPdu();
        delPdu.addVB(".1.3.6.1.2.1.16.3.1.1.12." + row.getIndex(), 4); //sets alarm table status
        trace(8, device.getIpAddress() + "RmonMgr - removing alarm table row at oid : " + ".1.3.6.1.2.1.16.3.1.1.12." + row.getIndex());
        Msg delResp = m_snmp.set(m_ftarget, delReq);
        trace(7, "***************" + delResp.getMsgErr());
        if (!delResp.isOk()){
          trace(7, "Error on set " + delResp.getErrString());
        }
      }
     }
       /* Now that Alarm Table should be empty, test to ensure
       */
    trace(7, "setRmonAlarmTable:: test to ensure");
    Msg testReq = m_snmp.createMsg(m_ftarget);
    Pdu testPdu = testReq.getPdu();
    // Walks the whole alarm entry subtree; if any row remains the method returns false before
    // writing anything new.
    testPdu.addOid(".1.3.6.1.2.1.16.3.1.1");
    WalkTable testWalk = m_snmp.walk(m_ftarget, testReq);
        if (testWalk== null || !testWalk.getEndMsg().isOk()){
      trace(7, "Exception confirming empty table = " + (testWalk == null ? "Timed out" : testWalk.getEndMsg().getErrString()));
        close();
        return false;
    }

    if (testWalk.getNumRows() != 0) {
      trace(7, "Table size after clear = " + testWalk.getNumMsgs());
        close();
        return false;
    }
    //close connection
    close();

    //now set table
    //***********************
    String indexOid = ".1.3.6.1.2.1.16.3.1.1.1.";
    String intervalOid = ".1.3.6.1.2.1.16.3.1.1.2.";
    String variableOid = ".1.3.6.1.2.1.16.3.1.1.3.";
    String sampleTypeOid = ".1.3.6.1.2.1.16.3.1.1.4.";
    String alarmValOid = ".1.3.6.1.2.1.16.3.1.1.5.";
    String alarmStartupOid = ".1.3.6.1.2.1.16.3.1.1.6.";
    String risingThreshOid = ".1.3.6.1.2.1.16.3.1.1.7.";
    String fallingThreshOid = ".1.3.6.1.2.1.16.3.1.1.8.";
    String risingEventOid = ".1.3.6.1.2.1.16.3.1.1.9.";
    String fallingEventOid = ".1.3.6.1.2.1.16.3.1.1.10.";
    String ownerOid = ".1.3.6.1.2.1.16.3.1.1.11.";
    String statusOid = ".1.3.6.1.2.1.16.3.1.1.12.";


        // Three parallel lists where entry i of each gives the OID, the ASN.1 type tag (2 integer,
        // 6 object identifier) and the value for one varbind.
        ArrayList oidArr=new ArrayList();
        ArrayList typeArr = new ArrayList();
        ArrayList valueArr = new ArrayList();
        Iterator itTable = table.iterator();
    //indices must be unique -> otherwise it may wreak havoc?
    int indexCounter = BASE_ALARM_INDEX;
    int invalidRowCount = 0;

    while(itTable.hasNext()){
      trace(7,"starting operations for entry");
      AlarmTableRow row = (AlarmTableRow)itTable.next();
      // Rows of the caller's table are re-indexed in place; only valid rows advance the counter,
      // so with rows A valid, B invalid, C valid, A gets 1000, B is set to 1001 but skipped, and C
      // also gets 1001.
      row.setIndex(indexCounter); //just set a new index
      // Rising threshold must be strictly greater, so equal thresholds count as invalid; invalid
      // rows are counted, the valid ones are still written, and the method returns false at the
      // end.
      if(row.getRisingThreshold() > row.getFallingThreshold()){
        oidArr.add(intervalOid+indexCounter);
        typeArr.add(new Byte((byte)2));
        valueArr.add(new Integer(row.getInterval()));
        oidArr.add(variableOid+indexCounter);
        typeArr.add(new Byte((byte)6));
        valueArr.add(row.getVariableOid());
        oidArr.add(sampleTypeOid+indexCounter);
        typeArr.add(new Byte((byte)2));
        // Sample type is always written as 2 and startup alarm as 3 (risingOrFallingAlarm in
        // RMON), whatever the row's own values are.
        valueArr.add(new Integer(2)); //delta
        oidArr.add(alarmStartupOid+indexCounter);
        typeArr.add(new Byte((byte)2));
        valueArr.add(new Integer(3)); //should it be xxx... maybe private config...
        oidArr.add(risingThreshOid+indexCounter);
        typeArr.add(new Byte((byte)2));
        valueArr.add(new Integer(row.getRisingThreshold())); //use PCM value
        oidArr.add(fallingThreshOid+indexCounter);
        typeArr.add(new Byte((byte)2));
        valueArr.add(new Integer(row.getFallingThreshold())); //use PCM value
        //******************** hardcoded value
        DeviceDescriptor dd = getEventIndex(devId, device, 4, strUsername, strHostname);
        if (dd.getEventIndex() == -1){
          trace(7, "event index returned was -1");
          close();
          return false;
        }
        else
          trace(7, "event index returned was "+dd.getEventIndex());
        oidArr.add(risingEventOid+indexCounter);
        typeArr.add(new Byte((byte)2));
        valueArr.add(new Integer(dd.getEventIndex()));
        oidArr.add(fallingEventOid+indexCounter);
        typeArr.add(new Byte((byte)2));
        valueArr.add(new Integer(dd.getEventIndex()));
        // Status 1 is the last varbind of each row, after all its other columns.
        oidArr.add(statusOid+indexCounter);
        typeArr.add(new Byte((byte)2));
        valueArr.add(new Integer(1));//row status
        trace(7,"indexCounter "+indexCounter);
        indexCounter++;
      }
      else{
        trace(7,"Rising threshold lesser than falling threshold");
        close();
        invalidRowCount++;
      }
    }



    try{
      // A new session is opened for the write phase, since the one used by the emptiness check was
      // closed.
      open(devId);
    }
    catch(IOException e){
      trace(7,"getRmonAlarmTable() Error initiating snmp = " + e.getMessage());
      close();
      return false;
    }

    Msg setReq = m_snmp.createMsg(m_ftarget);
    Pdu setPdu = setReq.getPdu();
    // Each varbind goes in its own SET request and the PDU is cleared after it, so each row costs
    // nine requests, e.g. 27 for three valid rows.
    for(int i=0;i<oidArr.size();i++){
      byte type = ((Byte)typeArr.get(i)).byteValue();
      if(type == 6){ // object identifier
        AsnObj obj = new AsnObj(type, (String)valueArr.get(i));
        setPdu.addVB((String)oidArr.get(i), obj);
        trace(7,"(String)oidArr.get(i): "+oidArr.get(i)+"\tOID: "+valueArr.get(i));
      }
      else if(type == 2){ // integer
        int val = ((Integer)valueArr.get(i)).intValue();
        AsnObj obj = new AsnObj(type, val);
        setPdu.addVB((String)oidArr.get(i), obj);
        trace(7,"(String)oidArr.get(i): "+oidArr.get(i)+"\tINTEGER: "+val);
      }
      trace(8, device.getIpAddress() + " RmonMgr - setting alarm table row data");
      Msg setResp = m_snmp.set(m_ftarget, setReq);
      setPdu.clearVBs();
      // On the first failed SET the row index is the last sub-identifier of the failed OID, e.g.
      // ".1.3.6.1.2.1.16.3.1.1.7.1001" gives 1001, and that row's status is set to 4 to remove it;
      // rows already written stay and the method returns false.
      if(!setResp.isOk()){
        try {
          trace(7,"Error on table set: "+ setResp.getErrString());
          trace(5,"Failed to create a row, removing the same from table");
          String strOid = (String)oidArr.get(i);
          AsnObj oidObj = new AsnObj();
          oidObj.set((byte)6, strOid);
          Vector oidLong = oidObj.asOidVect();
          if(oidLong.size() > 0)
          {
            // the last sub-identifier is the row index
            int idx = ((Long)oidLong.get(oidLong.size()-1)).intValue();
            AsnObj obj = new AsnObj((byte)2, 4L);
            setPdu.addVB(statusOid+idx, obj);
            Msg destroyResp = m_snmp.set(m_ftarget, setReq);
            if(!destroyResp.isOk())
            {
              trace(5, "Failed to remove the row");
            }
          }
        }
        catch(Exception ex){
          trace(5,ex.getMessage());
        }

        close();
        return false;
      }
    }
     // set owner and status
    Msg createReq = m_snmp.createMsg(m_ftarget);
       Pdu createPdu = createReq.getPdu();
    // A second pass sets owner "PCM" and status 1 for every index from BASE_ALARM_INDEX up to but
    // not including indexCounter, one request per row; with no valid rows it sends nothing.
    for(int i=BASE_ALARM_INDEX;i<indexCounter;i++){
      createPdu.addVB(ownerOid + i, "PCM");
          createPdu.addVB(statusOid + i, 1);
      trace(8, device.getIpAddress() + "RmonMgr - setting alarm table row owner (" + ownerOid + i + ") and status (" + statusOid + i + ")");
          Msg createResp = m_snmp.set(m_ftarget, createReq);
      createPdu.clearVBs();
      if (!createResp.isOk()){
       trace(7,"Exception creating row: "+ createResp.getErrString());
            close();
            return false;
      }
    }
    // Invalid rows are reported only after the valid rows are written, so false here still leaves
    // the valid rows on the device.
    if(invalidRowCount > 0)
    {
     trace(7,"Exception creating row: RT < FT ");
          close();
          return false;
    }

    close();
    return true;

  }
  /**
   * Walks ifIndex, ifDescr and ifType from the interface table, adds one PortDescriptor per row to
   * the given descriptor, and returns that same descriptor with its status flag set to show
   * whether the walk succeeded.
   */
  public DeviceDescriptor getInterfaceInfo(DevID devId, DeviceDescriptor device){
    // retrieve data to construct the interface table
    // .1.3.6.1.2.1.2.2.1.1 -> Integer
    // .1.3.6.1.2.1.2.2.1.2 -> String
    // .1.3.6.1.2.1.2.2.1.3 -> Integer
    System.out.println("Inside getInterfaceInfo");
        if (device.getIpAddress() == null){
          trace(7, "getInterfaceInfo error - target.ip is null ");
        device.setStatusFlag(false);
          return device;
    }
    //open connection
    try{
          open(devId);
    }
    catch(IOException e){
      trace(7,"Error initiating snmp = " + e.getMessage());
      close();
        device.setStatusFlag(false);
        return device;
    }

    Msg req = m_snmp.createMsg(m_ftarget);
    Pdu ifPdu = req.getPdu();
    ifPdu.addOid(".1.3.6.1.2.1.2.2.1.1");
    ifPdu.addOid(".1.3.6.1.2.1.2.2.1.2");
    ifPdu.addOid(".1.3.6.1.2.1.2.2.1.3");
    WalkTable walk = m_snmp.walk(m_ftarget, req);

    // An error end message is checked before the null timeout case; both leave the status flag
    // false and add no ports.
    if (walk != null && !walk.getEndMsg().isOk()){
         trace(7,"Error initiating snmp = " + walk.getEndMsg().getErrString());
        close();
        device.setStatusFlag(false);
        return device;
    }
    if (walk== null){
         trace(7,"Timed out");
        close();
        device.setStatusFlag(false);
        return device;
    }
    int rows = walk.getNumRows();
    for(int r=0; r<rows; r++) {
      // Columns 0, 1 and 2 follow the addOid order above: index, description, type.
      int index = walk.getVal(r,0).asInt();

      String descr = walk.getVal(r,1).asString();

      int type = walk.getVal(r,2).asInt();

      PortDescriptor pd = new PortDescriptor(index, descr, type);

      //set interface in Device
      device.addPort(pd);
      System.out.println("RemRmonDriverIF_Impl::getInterfaceInfo function pd: " + pd.toString());
    }
    System.out.println( "getInterfaceInfo = ports size: " + device.getPorts().size());
    close();
    System.out.println("Exiting getInterfaceInfo");
    device.setStatusFlag(true);
    return device;
  }
        /**
        * Get/Set an event index for this device
        * @param devId the device to access
        * @param deviceDesc the descriptor of the device
        * @param eventType the type of event to create an event index for (1 to 4)
        * @return <code>DeviceDescriptor</code> holding the event index, or -1 on failure
        */
    public DeviceDescriptor getEventIndex(DevID devId, DeviceDescriptor deviceDesc, int eventType, String strUsername, String strHostname){
      // The index is preset to BASE_EVENT_INDEX, so an event type outside 1 to 4 returns 1000
      // without contacting the device; -1 appears only when open throws.
      int counter = BASE_EVENT_INDEX;
      deviceDesc.setEventIndex(counter);

        switch (eventType) {
          case 1:
          case 2:
          case 3:
          case 4:
          break;
              default:
                return deviceDesc;
        }
      //open connection
      try{
        open(devId);
        counter = getEventIndex(eventType, deviceDesc, strUsername, strHostname);
        deviceDesc.setEventIndex(counter);
      }
      catch(IOException ioe){
          trace(7,"getAndSetEventTableIndex() Error initiating snmp = " + ioe.toString());
          deviceDesc.setEventIndex(-1);
        close();
        return deviceDesc;
       }

       close();
      return deviceDesc;
    }

    /**
     * Always works on event row BASE_EVENT_INDEX, so every call rewrites the same row with status
     * 1, the given type, owner "PCM" and community "public"; a failed SET is only traced and 1000
     * is still returned, so callers cannot tell it failed.
     */
    private int getEventIndex(int eventType, DeviceDescriptor deviceDesc, String strUsername, String strHostname) throws IOException{
       int counter = BASE_EVENT_INDEX;

         trace(7,"getEventIndex::begin" + eventType);
         //Create the event row
         Msg rowCreateReq = m_snmp.createMsg(m_ftarget);
          Pdu rowCreatePdu = rowCreateReq.getPdu();
          rowCreatePdu.addVB(".1.3.6.1.2.1.16.9.1.1.7." + counter, 1); //event status
          rowCreatePdu.addVB(".1.3.6.1.2.1.16.9.1.1.3." + counter, eventType); //event type
          rowCreatePdu.addVB(".1.3.6.1.2.1.16.9.1.1.6." + counter, "PCM"); //event owner
          rowCreatePdu.addVB(".1.3.6.1.2.1.16.9.1.1.4." + counter, "public"); //event community
          Msg rowCreateResp = m_snmp.set(m_ftarget, rowCreateReq);
          if (!rowCreateResp.isOk())
               trace(5,"Exception creating event row " + counter);

        trace(7,"getEventIndex::end" + counter);
      return counter;
    }



    /**
     * Sends the message to m_tif with its severity; without a tracer the severity is dropped and
     * only the text is printed.
     */
    protected void trace( int severity, String content ){

        if ( m_tif != null )
            m_tif.trace( severity, content );
        else{
            System.out.println( content );
        }
    }

    /**
     * Without a tracer only the message is printed; the throwable's stack trace is not shown.
     */
    protected void stackTrace( int severity, String msg, Throwable t ){

        if ( m_tif != null )
            m_tif.stackTrace( severity, msg, t );
        else{
            System.out.println( msg );
        }

    }



    protected TracerIF getTracer(){

        return m_tracerif;
    }

    public void setTracer( TracerIF tif ){

        m_tracerif = tif;
    }



  /**
   * Accepts every device, so this driver claims any device it is asked about.
   */
  public boolean myDevice(DeviceDataIF dev){
    return true;
  }
}
