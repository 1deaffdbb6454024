/*
 * A BusinessUnit built from a name and an id. It adds a division id string that stays null until
 * setDiv_id is called.
 */
package com.nortavex.Models;

public class ScoutBu extends BusinessUnit {
    String div_id;

    public ScoutBu() {
    }

    public ScoutBu(String name, String id) {
        super(name, id);
    }

    public String getDiv_id() {
        return div_id;
    }

    public void setDiv_id(String div_id) {
        this.div_id = div_id;
    }
}
