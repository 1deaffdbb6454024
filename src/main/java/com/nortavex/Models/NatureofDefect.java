/*
 * Holds a defect nature's id and name with an int row_id; toString returns the name, so lists that
 * render by toString show it.
 */
package com.nortavex.Models;

public class NatureofDefect {
    int row_id;
    String id;
    String name;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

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
