/*
 * Plain holder of an id, a display name and a checked flag. The two-argument constructor takes the
 * name before the id.
 */
package com.nortavex;

/**
 * A name with its id, as the spinners and chips show it (shifts, time ranges, yes/no, operators, statuses); checked in multi-select lists.
 */
public class DPRSubconMaster {

    private String id;
    private String name;
    /**
     * Starts false. Only setChecked changes it, and nothing here ties it to the id or the name.
     */
    private boolean checked;

    public DPRSubconMaster() {
    }

    public DPRSubconMaster(String name, String id) {
        this.name = name;
        this.id = id;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** What a spinner shows. */
    @Override
    public String toString() {
        // Returns null for an object made with the no-argument constructor until setName is
        // called.
        return name;
    }
}
