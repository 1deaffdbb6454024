/*
 * Pairs a group id with its display name as two plain strings with getters and setters, and does
 * nothing else.
 */
package com.nortavex;

/**
 * A group of projects, as the DPR dashboards list them.
 */
public class ProgramGroup {

    private String groupID;
    private String groupName;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
