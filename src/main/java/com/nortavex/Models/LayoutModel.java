/*
 * Holds a layout's id and name, the project and tower ids it belongs to, and a public count;
 * toString returns layoutName.
 */
package com.nortavex.Models;

public class LayoutModel {
    String id;
    String layoutName;
    String projectId;
    String towerId;
    public int count;

    public LayoutModel() {
    }

    /**
     * Takes the id first and then layoutName, the reverse order of ElementModel's constructor, so
     * swapped arguments still compile but store the name as the id.
     */
    public LayoutModel(String id, String layoutName) {
        this.id = id;
        this.layoutName = layoutName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTowerId() {
        return towerId;
    }

    public void setTowerId(String towerId) {
        this.towerId = towerId;
    }

    @Override
    public String toString() {
        return layoutName;
    }
}
