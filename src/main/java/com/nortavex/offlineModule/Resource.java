/*
 * Extends the shared Resource with the project and user ids that each offline row is stored and
 * queried by, plus a public idr field.
 */
package com.nortavex.offlineModule;

public class Resource extends com.nortavex.Resource {
    public int idr;
    String projectId;
    String userId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
