/*
 * Serializable holder pairing a status id with its label.
 */
package com.nortavex;

import java.io.Serializable;

public class AMRStatus implements Serializable {

    String amrstatus_id,amr_status;

    public String getAmrstatus_id() {
        return amrstatus_id;
    }

    public void setAmrstatus_id(String amrstatus_id) {
        this.amrstatus_id = amrstatus_id;
    }

    public String getAmr_status() {
        return amr_status;
    }

    public void setAmr_status(String amr_status) {
        this.amr_status = amr_status;
    }
    /**
     * Returns the label, so ArrayAdapter-style lists show the status text; null if unset.
     */
    @Override
    public String toString() {
        return amr_status;
    }

}
