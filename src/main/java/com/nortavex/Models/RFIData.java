/*
 * Holds three string values for one RFI entry, given together at construction and changeable later
 * through setters.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class RFIData implements Serializable {
    String rfi_number,inspect_tobe_item,data_and_time;

    /**
     * The only constructor, so every instance is built with all three values; assignment order has
     * no effect, and null arguments are stored as given.
     */
    public RFIData(String rfi_number, String inspect_tobe_item, String data_and_time) {
        this.rfi_number = rfi_number;
        this.data_and_time = data_and_time;
        this.inspect_tobe_item = inspect_tobe_item;
    }

    public String getRfi_number() {
        return rfi_number;
    }

    public void setRfi_number(String rfi_number) {
        this.rfi_number = rfi_number;
    }

    public String getInspect_tobe_item() {
        return inspect_tobe_item;
    }

    public void setInspect_tobe_item(String inspect_tobe_item) {
        this.inspect_tobe_item = inspect_tobe_item;
    }

    public String getData_and_time() {
        return data_and_time;
    }

    public void setData_and_time(String data_and_time) {
        this.data_and_time = data_and_time;
    }
}
