/*
 * Holds a type id and name. Callers read the id through its getter, and toString returns the name,
 * or null when none was read.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * An AMR activity type of the "getActivityType" list, as Gson reads it; shown by its name in the
 * activity type dropdowns.
 */
public class ActivityModel implements Serializable {
    String fld_amr_type_id;
    String fld_amr_type_name;

    public String getFld_amr_type_id() {
        return fld_amr_type_id;
    }

    @Override
    public String toString() {
        return fld_amr_type_name;
    }
}
