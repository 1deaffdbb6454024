/*
 * Groups a named set of DashQty quantity entries as read from JSON. Both annotated keys end in a
 * colon, so the incoming JSON keys must include that colon too.
 */
package com.nortavex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DashQtyInfoModel implements Serializable {
    @SerializedName("towerName:")
    String name;
    @SerializedName("data:")
    List<DashQty> qtyArrayList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DashQty> getQtyArrayList() {
        return qtyArrayList;
    }

    public void setQtyArrayList(List<DashQty> qtyArrayList) {
        this.qtyArrayList = qtyArrayList;
    }
}
