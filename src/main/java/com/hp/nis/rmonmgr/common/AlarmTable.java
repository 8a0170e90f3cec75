/*
 * Keeps alarm rows in a list in the order they were added; iterator walks that order and toString
 * prints them as "AlarmTable[row, row]".
 */
package com.hp.nis.rmonmgr.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of a device's RMON alarm table.
 */
public class AlarmTable {
    private final List<AlarmTableRow> m_rows = new ArrayList<>();

    public void addRow(AlarmTableRow row) {
        m_rows.add(row);
    }

    public Iterator<AlarmTableRow> iterator() {
        return m_rows.iterator();
    }

    public String toString() {
        return "AlarmTable" + m_rows;
    }
}
