/*
 * Holds one set of chart arrays together with their fragment, so that running it later calls the
 * fragment's setPVAAmount with exactly those arrays.
 */
package com.nortavex;

class DashboardManagementGraphFragment$16 implements Runnable {
    final Number[] planArray;
    final Number[] actualArray;
    final String[] labels;
    final String[] yearArr;
    final String[] idArray;
    final DashboardManagementGraphFragment fragment;

    /**
     * Stores references, not copies, so changes made to these arrays before run executes show up
     * in the chart.
     */
    DashboardManagementGraphFragment$16(DashboardManagementGraphFragment fragment, String[] labels, String[] yearArr, String[] idArray, Number[] planArray, Number[] actualArray) {
        this.fragment = fragment;
        this.labels = labels;
        this.yearArr = yearArr;
        this.idArray = idArray;
        this.planArray = planArray;
        this.actualArray = actualArray;
    }

    @Override
    public void run() {
        this.fragment.setPVAAmount(this.labels,
                this.yearArr,
                this.idArray, this.planArray, this.actualArray);
    }
}
