/*
 * Runs the activity's filterData step and then bulk-inserts the activity's activityDataList
 * through the database's activity DAO, in that order, on whatever thread runs it.
 */
package com.nortavex;

class FilterAndSaveTask implements Runnable {
    private final MainActivity mainActivity;

    FilterAndSaveTask(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.filterData();
        mainActivity.dataBase.activityDao().insertAllActivities(mainActivity.activityDataList);
    }
}
