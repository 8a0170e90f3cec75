/*
 * Mutable holder for one alarm row: every field starts at 0 or null until a setter fills it,
 * whether a caller is building a request or a driver is reading the device. Only index, interval,
 * variable OID, the two thresholds and the rising event index have getters; the other fields can
 * be seen only through toString.
 */
package com.hp.nis.rmonmgr.common;

/**
 * One row of an RMON alarm table, with the port and counter that its sampled variable names.
 */
public class AlarmTableRow {
    private int m_index;
    private int m_interval;
    private String m_variableOid;
    private int m_interface;
    private String m_interfaceDescription;
    private String m_variableName;
    private int m_sampleType;
    private int m_value;
    private int m_startupAlarm;
    private int m_risingThreshold;
    private int m_fallingThreshold;
    private int m_risingEventIndex;
    private int m_fallingEventIndex;
    private String m_owner;
    private int m_status;

    public int getIndex() {
        return m_index;
    }

    public void setIndex(int index) {
        m_index = index;
    }

    public int getInterval() {
        return m_interval;
    }

    public void setInterval(int interval) {
        m_interval = interval;
    }

    /**
     * The sampled instance OID is the counter's column OID with the ifIndex as its last arc.
     * DeviceDescriptor.getPortFromOid and getCounterFromOid split it there, so
     * ".1.3.6.1.2.1.2.2.1.14.2" gives port 2 and ifInErrors.
     */
    public String getVariableOid() {
        return m_variableOid;
    }

    public void setVariableOid(String variableOid) {
        m_variableOid = variableOid;
    }

    public void setInterface(int ifIndex) {
        m_interface = ifIndex;
    }

    public void setInterfaceDescription(String interfaceDescription) {
        m_interfaceDescription = interfaceDescription;
    }

    public void setVariableName(String variableName) {
        m_variableName = variableName;
    }

    public void setSampleType(int sampleType) {
        m_sampleType = sampleType;
    }

    public void setValue(int value) {
        m_value = value;
    }

    public void setStartupAlarm(int startupAlarm) {
        m_startupAlarm = startupAlarm;
    }

    public int getRisingThreshold() {
        return m_risingThreshold;
    }

    public void setRisingThreshold(int risingThreshold) {
        m_risingThreshold = risingThreshold;
    }

    public int getFallingThreshold() {
        return m_fallingThreshold;
    }

    public void setFallingThreshold(int fallingThreshold) {
        m_fallingThreshold = fallingThreshold;
    }

    public int getRisingEventIndex() {
        return m_risingEventIndex;
    }

    public void setRisingEventIndex(int risingEventIndex) {
        m_risingEventIndex = risingEventIndex;
    }

    public void setFallingEventIndex(int fallingEventIndex) {
        m_fallingEventIndex = fallingEventIndex;
    }

    public void setOwner(String owner) {
        m_owner = owner;
    }

    public void setStatus(int status) {
        m_status = status;
    }

    /**
     * Prints every field in declaration order, with unset strings as "null". RmonDriverTest
     * compares whole strings of this form, so reordering, renaming or adding a field changes the
     * text those tests expect.
     */
    public String toString() {
        return "AlarmTableRow[index=" + m_index + ", interval=" + m_interval
            + ", variableOid=" + m_variableOid + ", interface=" + m_interface
            + ", interfaceDescription=" + m_interfaceDescription + ", variableName=" + m_variableName
            + ", sampleType=" + m_sampleType + ", value=" + m_value + ", startupAlarm=" + m_startupAlarm
            + ", risingThreshold=" + m_risingThreshold + ", fallingThreshold=" + m_fallingThreshold
            + ", risingEventIndex=" + m_risingEventIndex + ", fallingEventIndex=" + m_fallingEventIndex
            + ", owner=" + m_owner + ", status=" + m_status + "]";
    }
}
