/*
 * One progress status, with a string id and name. toString returns the name, so an ArrayAdapter
 * over these displays it.
 */
package com.nortavex.Models;

public class PhysicalProgressStatusModel {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
