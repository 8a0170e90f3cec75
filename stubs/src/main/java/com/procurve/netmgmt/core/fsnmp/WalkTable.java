package com.procurve.netmgmt.core.fsnmp;

import java.util.List;

/**
 * Replacement for the SNMP library's walk result, which can't be had: one column for each OID of
 * the walk's request, holding that column's values in order; row r is the r-th value of each.
 */
public class WalkTable {
    private final List<List<AsnObj>> m_columns;
    private final Msg m_endMsg;
    private final int m_numMsgs;

    WalkTable(List<List<AsnObj>> columns, Msg endMsg, int numMsgs) {
        m_columns = columns;
        m_endMsg = endMsg;
        m_numMsgs = numMsgs;
    }

    /**
     * The last response, or the failure that stopped the walk.
     */
    public Msg getEndMsg() {
        return m_endMsg;
    }

    public int getNumRows() {
        int rows = 0;
        for (List<AsnObj> column : m_columns) {
            rows = Math.max(rows, column.size());
        }
        return rows;
    }

    public int getNumMsgs() {
        return m_numMsgs;
    }

    /**
     * The value at that row of that column, or null past the column's end.
     */
    public AsnObj getVal(int row, int col) {
        List<AsnObj> column = m_columns.get(col);
        return row < column.size() ? column.get(row) : null;
    }
}
