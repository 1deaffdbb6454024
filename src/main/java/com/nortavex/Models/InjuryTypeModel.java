/*
 * Holds one injury type as a name, a String id and a separate int tid; toString returns the name,
 * so code that prints or lists the object shows that name, or null when none is set.
 */
package com.nortavex.Models;

public class InjuryTypeModel {
    String type_of_injury_name,type_of_injury_id;
    public int tid;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getType_of_injury_name() {
        return type_of_injury_name;
    }

    public void setType_of_injury_name(String type_of_injury_name) {
        this.type_of_injury_name = type_of_injury_name;
    }

    public String getType_of_injury_id() {
        return type_of_injury_id;
    }

    public void setType_of_injury_id(String type_of_injury_id) {
        this.type_of_injury_id = type_of_injury_id;
    }

    @Override
    public String toString()
    {
        return type_of_injury_name;
    }
}
