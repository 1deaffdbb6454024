/*
 * Holds one status choice as an id and a display name, both starting as empty strings so the
 * getters return null only if a setter was given null.
 */
package com.nortavex;

/**
 * One choice of the awareness programme approval status, shown by name in the status picker.
 */
public class EHSStatusModel {
    String id = "";
    String name = "";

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
        // Gives null if setName was passed null, so an adapter that renders items by toString
        // would show that.
        return name;
    }
}
