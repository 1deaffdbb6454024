/*
 * Extends Equipment with an end time string and a list of DailyLogActivityModel entries; the
 * setter keeps the very list passed in, so later changes to that list show here.
 */
package com.nortavex.Models;

import com.nortavex.Equipment;

import java.util.ArrayList;

public class DailyLogEquipmentModel extends Equipment {
    String endTime;
    ArrayList<DailyLogActivityModel> dailyLogActivityModelList;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDailyLogActivityModelList(ArrayList<DailyLogActivityModel> dailyLogActivityModelList) {
        this.dailyLogActivityModelList = dailyLogActivityModelList;
    }
}
