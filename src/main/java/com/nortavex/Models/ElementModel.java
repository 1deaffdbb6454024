/*
 * Holds a named element with its id and the project, tower and layout ids it belongs to, plus a
 * public count; toString returns the name, and LocationModel reuses all of it.
 */
package com.nortavex.Models;

public class ElementModel {
    String name;
    String id;
    String projectId;
    String towerId;
    String layoutId;
    /**
     * Public counter with no accessors; it is 0 on construction and callers set it directly.
     */
    public int count;

    public ElementModel() {
    }

    /**
     * Takes the name first and then the id, the reverse of LayoutModel's constructor; the project,
     * tower and layout ids stay null.
     */
    public ElementModel(String name, String id) {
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

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public String toString() {
        return name;
    }
}
