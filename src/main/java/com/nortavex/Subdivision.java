/*
 * Describes one tower of a project by code, id and name, with a project id set separately and a
 * public count. toString returns the tower name, so list widgets that draw items through toString
 * show that name.
 */
package com.nortavex;

public class Subdivision {
    String towerCode;
    String towerId;
    String towerName;
    String projectId;
    public int count;

    public Subdivision() {
    }

    /**
     * Leaves projectId null and count 0; callers set them afterwards when they need them.
     */
    public Subdivision(String towerCode, String towerId, String towerName) {
        this.towerCode = towerCode;
        this.towerId = towerId;
        this.towerName = towerName;
    }

    public String getTowerCode() {
        return towerCode;
    }

    public void setTowerCode(String towerCode) {
        this.towerCode = towerCode;
    }

    public String getTowerId() {
        return towerId;
    }

    public void setTowerId(String towerId) {
        this.towerId = towerId;
    }

    public String getTowerName() {
        return towerName;
    }

    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String toString() {
        return towerName;
    }
}
