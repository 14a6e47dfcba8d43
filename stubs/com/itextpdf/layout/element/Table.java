// Stand-in for iText's Table (iText is not used here, its licence): cells fill the columns row by row.
package com.itextpdf.layout.element;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private final int numColumns;
    private final List<Cell> cells = new ArrayList<>();

    public Table(int numColumns) {
        this.numColumns = numColumns;
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    public int getNumberOfColumns() {
        return numColumns;
    }

    public List<Cell> getCells() {
        return cells;
    }
}
