/*
 * Keeps an id and a name and shows the name through toString.
 */
package com.nortavex.Models;

/**
 * One entry of the image master list of three-layer audits (what a photo shows), picked by name for each
 * image.
 */
public class MasterImgModel {
    /**
     * Both fields start as empty strings, so toString returns a non-null value until a setter
     * stores null.
     */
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
        return name;
    }
}
