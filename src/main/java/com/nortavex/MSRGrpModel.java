/*
 * Holds one MSR group: an id and a name, a list of child models and a list of further group
 * models, all set and read through plain getters and setters.
 */
package com.nortavex;

import java.util.List;

public class MSRGrpModel {
    String msr_grp_id,msr_grp_name;
    List<MSRChildModel> msrChildModelList;
    /**
     * Its element type is this class itself, so groups can nest inside groups.
     */
    List<MSRGrpModel> msrGrpModelList;

    public String getMsr_grp_id() {
        return msr_grp_id;
    }

    public void setMsr_grp_id(String msr_grp_id) {
        this.msr_grp_id = msr_grp_id;
    }

    public String getMsr_grp_name() {
        return msr_grp_name;
    }

    public void setMsr_grp_name(String msr_grp_name) {
        this.msr_grp_name = msr_grp_name;
    }

    public List<MSRChildModel> getMsrChildModelList() {
        return msrChildModelList;
    }

    public void setMsrChildModelList(List<MSRChildModel> msrChildModelList) {
        this.msrChildModelList = msrChildModelList;
    }

    public List<MSRGrpModel> getMsrGrpModelList() {
        return msrGrpModelList;
    }

    public void setMsrGrpModelList(List<MSRGrpModel> msrGrpModelList) {
        this.msrGrpModelList = msrGrpModelList;
    }
}
