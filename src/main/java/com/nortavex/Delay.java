/*
 * Holds one delay reason by name and id, with its hours as text; count is a public field without
 * accessors.
 */
package com.nortavex;

public class Delay {
    String name;
    String id;
    String hours;
    public int count;

    public Delay() {
    }

    public Delay(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    @Override
    public String toString() {
        // ArrayAdapter shows items through toString, so a list of Delay displays each name.
        return name;
    }
}
