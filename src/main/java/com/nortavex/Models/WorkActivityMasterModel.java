/*
 * One work activity, with a display name, a work id string and an int id. toString returns the
 * name, so an ArrayAdapter over these lists names.
 */
package com.nortavex.Models;

public class WorkActivityMasterModel {
    String name;
    String work_id;
    int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return name;
    }
}
