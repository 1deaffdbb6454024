/*
 * Serializable holder for the person in charge of safety: a display name, a username and a third
 * value named ehs_incharge, plus a numeric id.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class EHSInchargeModel implements Serializable {
    /**
     * Public and also wrapped by getId/setId; 0 until set.
     */
    public int id;
    /**
     * All three strings start null.
     */
    String  ehs_incharge_name,ehs_incharge_user_name,ehs_incharge;

    public String getEhs_incharge_name() {
        return ehs_incharge_name;
    }

    public void setEhs_incharge_name(String ehs_incharge_name) {
        this.ehs_incharge_name = ehs_incharge_name;
    }

    public String getEhs_incharge_user_name() {
        return ehs_incharge_user_name;
    }

    public void setEhs_incharge_user_name(String ehs_incharge_user_name) {
        this.ehs_incharge_user_name = ehs_incharge_user_name;
    }

    public String getEhs_incharge() {
        return ehs_incharge;
    }

    public void setEhs_incharge(String ehs_incharge) {
        this.ehs_incharge = ehs_incharge;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
