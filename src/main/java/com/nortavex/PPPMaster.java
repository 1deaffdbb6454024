/*
 * A serializable triple of id, name and value with plain accessors; all three are strings and
 * start as null.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * An item of a PPE issuance (or a training participant): its id, name and count.
 */
public class PPPMaster implements Serializable {

    private String id;
    private String name;
    /**
     * Held as text, so a quantity is never parsed or range-checked here.
     */
    private String value;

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
}
