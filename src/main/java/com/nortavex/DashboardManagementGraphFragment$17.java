/*
 * Packages the labels, years, ids, plan amounts and actual amounts with their fragment, so that
 * setPVAAmount can be invoked with them once this Runnable runs.
 */
package com.nortavex;

class DashboardManagementGraphFragment$17 implements Runnable {
    final Number[] planArray;
    final Number[] actualArray;
    final String[] labels;
    final String[] yearArr;
    final String[] idArray;
    final DashboardManagementGraphFragment fragment;

    /**
     * Keeps references, not copies, so run passes on the same array objects that were given here.
     */
    DashboardManagementGraphFragment$17(DashboardManagementGraphFragment fragment, String[] labels, String[] yearArr, String[] idArray, Number[] planArray, Number[] actualArray) {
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
