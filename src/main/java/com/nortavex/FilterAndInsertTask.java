/*
 * Runnable that calls the activity's filterData and then inserts its activityDataList through the
 * activity DAO, in that order.
 */
package com.nortavex;

class FilterAndInsertTask implements Runnable {
    final BaseActivity activity;

    FilterAndInsertTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.filterData();
        activity.dataBase.activityDao().insertAllActivities(activity.activityDataList);
    }
}
