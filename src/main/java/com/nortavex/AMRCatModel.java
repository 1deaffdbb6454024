/*
 * Serializable holder for an AMR category's name and id; toString returns just the name, or null
 * if it was never set.
 */
package com.nortavex;

import java.io.Serializable;

public class AMRCatModel implements Serializable {
    String fld_amr_category_name;
    String fld_amr_category_id;

    public String getFld_amr_category_name() {
        return fld_amr_category_name;
    }

    public void setFld_amr_category_name(String fld_amr_category_name) {
        this.fld_amr_category_name = fld_amr_category_name;
    }

    public String getFld_amr_category_id() {
        return fld_amr_category_id;
    }

    public void setFld_amr_category_id(String fld_amr_category_id) {
        this.fld_amr_category_id = fld_amr_category_id;
    }

    @Override
    public String toString() {
        return fld_amr_category_name;
    }
}
