/*
 * Serializable division record with an id and a name, carrying two child lists: one of
 * BusinessUnit and one of Projects. The two lists are set and read independently, and toString
 * shows the division name.
 */
package com.nortavex.Models;

import com.nortavex.Projects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DivisionModel implements Serializable {

    public int id;
    String div_id;

    public List<BusinessUnit> getBumodel2() {
        return bumodel2;
    }

    public void setBumodel2(List<BusinessUnit> bumodel2) {
        this.bumodel2 = bumodel2;
    }

    /**
     * Both child lists start null, and the getters return the stored list itself, so changes a
     * caller makes show through here.
     */
    List<BusinessUnit> bumodel2;
    String div_name;
    ArrayList<Projects> buModel;

    public ArrayList<Projects> getBuModel() {
        return buModel;
    }

    public void setBuModel(ArrayList<Projects> buModel) {
        this.buModel = buModel;
    }

    public String getDiv_id() {
        return div_id;
    }

    public void setDiv_id(String div_id) {
        this.div_id = div_id;
    }

    public String getDiv_name() {
        return div_name;
    }

    public void setDiv_name(String div_name) {
        this.div_name = div_name;
    }

    /**
     * Returns div_name for display, or null if no name was set.
     */
    @Override
    public String toString() {
        return div_name;
    }
}
