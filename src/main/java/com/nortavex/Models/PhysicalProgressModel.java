/*
 * Holds four text values of one progress entry, can be serialized, and exposes each value through
 * a plain getter and setter.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class PhysicalProgressModel implements Serializable {
    /**
     * All four fields start as empty strings, so a fresh object returns a non-null value from
     * every getter; a setter can still store null.
     */
    String wbs_name="";
    String wbs_element="";
    String wbs_type="";
    String dpr_progress_id = "";
    public String getWbs_name() {
        return wbs_name;
    }

    public void setWbs_name(String wbs_name) {
        this.wbs_name = wbs_name;
    }

    public String getWbs_element() {
        return wbs_element;
    }

    public void setWbs_element(String wbs_element) {
        this.wbs_element = wbs_element;
    }

    public String getWbs_type() {
        return wbs_type;
    }

    public void setWbs_type(String wbs_type) {
        this.wbs_type = wbs_type;
    }

    public String getDpr_progress_id () {
        return dpr_progress_id;
    }

    public void setDpr_progress_id (String dpr_progress_id ) {
        this.dpr_progress_id = dpr_progress_id ;
    }
}
