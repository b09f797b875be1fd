/*
 * Stand-in for the pie chart library (com.github.mikephil.charting), which no registry reached here
 * serves: one value of a data set; entries keep the order of their labels.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;

    public Entry(float val, int xIndex) {
        this.val = val;
    }

    public float getVal() {
        return val;
    }
}
