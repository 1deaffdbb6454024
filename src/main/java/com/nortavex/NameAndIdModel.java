/*
 * Generic id and name pair with an optional value string, a selected flag and a public int r_id.
 * toString returns the name, so adapters over this type and its empty subclasses show names.
 */
package com.nortavex;

public class NameAndIdModel {
    String id;
    String name;
    String value;
    boolean selected;
    public int r_id;

    /**
     * The empty constructor leaves every string null and selected false until the setters run.
     */
    public NameAndIdModel() {
    }

    public NameAndIdModel(String id, String name) {
        this.id = id;
        this.name = name;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return name;
    }
}
