/*
 * Holds one top-level entry, with a row_id, id and name, and the list of MsrParentModel entries
 * under it.
 */
package com.nortavex.Models;

import java.util.List;

public class MsrGrandParentModel {
    int row_id;
    String id;
    String name;
    List<MsrParentModel> msrParentModels;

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

    public List<MsrParentModel> getMsrParentModels() {
        return msrParentModels;
    }

    /**
     * The setter keeps the list passed in and the getter returns that same list, so both holders
     * see any change; it stays null until set.
     */
    public void setMsrParentModels(List<MsrParentModel> msrParentModels) {
        this.msrParentModels = msrParentModels;
    }
}
