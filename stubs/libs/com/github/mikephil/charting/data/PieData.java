// Stand-in for MPAndroidChart (not served by any registry): only the members the app calls.
package com.github.mikephil.charting.data;

/** The data a pie chart draws: one data set. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Whether the slices' values are written on them. */
    public void setDrawValues(boolean drawValues) {
        dataSet.setDrawValues(drawValues);
    }
}
