/*
 * Plain mutable holder that pairs one projectId with two people, each given by employee id, name
 * and username under the EhsIncharge and ProjectMngr field groups, plus a numeric id. It only
 * stores values: getters and setters read and write the fields directly with no checks, so any
 * String field may be null and id stays 0 until set.
 */
package com.nortavex;

public class InspecctionEhsInchargeAndProjectManagerModel {


    /**
     * Fields are package-private, so any class in com.nortavex can read or write them without
     * going through the accessors.
     */
    int id;
    String ehsInchargeEmpId;
    String ehsInchargeName;
    String ehsInchargeUsername;
    String projectMngrEmpId;
    String projectMngrName;
    String projectMngrUsername;
    String projectId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEhsInchargeEmpId() {
        return ehsInchargeEmpId;
    }

    public void setEhsInchargeEmpId(String ehsInchargeEmpId) {
        this.ehsInchargeEmpId = ehsInchargeEmpId;
    }

    public String getEhsInchargeName() {
        return ehsInchargeName;
    }

    public void setEhsInchargeName(String ehsInchargeName) {
        this.ehsInchargeName = ehsInchargeName;
    }

    public String getEhsInchargeUsername() {
        return ehsInchargeUsername;
    }

    public void setEhsInchargeUsername(String ehsInchargeUsername) {
        this.ehsInchargeUsername = ehsInchargeUsername;
    }

    public String getProjectMngrEmpId() {
        return projectMngrEmpId;
    }

    public void setProjectMngrEmpId(String projectMngrEmpId) {
        this.projectMngrEmpId = projectMngrEmpId;
    }

    public String getProjectMngrName() {
        return projectMngrName;
    }

    public void setProjectMngrName(String projectMngrName) {
        this.projectMngrName = projectMngrName;
    }

    public String getProjectMngrUsername() {
        return projectMngrUsername;
    }

    public void setProjectMngrUsername(String projectMngrUsername) {
        this.projectMngrUsername = projectMngrUsername;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
