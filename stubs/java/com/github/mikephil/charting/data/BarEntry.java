/*
 * Stand-in for the pie chart library (com.github.mikephil.charting), which no registry reached here
 * serves: an entry as the app makes them.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
