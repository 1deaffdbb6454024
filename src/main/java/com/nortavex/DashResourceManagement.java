/*
 * Bundles one project's id and name with its plan and actual totals, held as text, and a list of
 * Resource entries; the setters do no checks, so any field stays null until it is set.
 */
package com.nortavex;

import java.util.List;

public class DashResourceManagement {
    String projectId;
    String projectName;
    String totalPlan;
    String totalActual;
    /**
     * Kept by reference: the list passed to the setter is the very list the getter returns, so a
     * change made through either side shows on both.
     */
    List<Resource> resourceList;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTotalPlan() {
        return totalPlan;
    }

    public void setTotalPlan(String totalPlan) {
        this.totalPlan = totalPlan;
    }

    public String getTotalActual() {
        return totalActual;
    }

    public void setTotalActual(String totalActual) {
        this.totalActual = totalActual;
    }

    public List<Resource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }
}
