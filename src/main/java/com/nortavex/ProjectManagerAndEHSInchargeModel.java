/*
 * Plain data holder for the EHS incharge and the project manager. It stores, for each person, a
 * name, a username, an employee id and a combined name-and-username string. The combined strings
 * are fields of their own, and no setter derives them from the parts, so callers must keep them
 * consistent. Unlike the other models, this class is not Serializable and cannot go into a Bundle
 * through putSerializable. Its String fields start as null.
 */
package com.nortavex;

public class ProjectManagerAndEHSInchargeModel {
    String ehsInchargeUserName;
    String ehsInchargeName;
    /**
     * Set only through its own setter; changing the name or the username leaves it unchanged.
     */
    String ehsInchargeNameAndUserName;
    String ehsInchargeEmpId;
    String projectManagerName;
    String projectManagerEmpId;
    String projectManagerUsername;
    /**
     * Like the incharge's combined field, this is not derived from the name or the username.
     */
    String projectManagerNameAndUsername;

    public String getEhsInchargeUserName() {
        return ehsInchargeUserName;
    }

    public void setEhsInchargeUserName(String ehsInchargeUserName) {
        this.ehsInchargeUserName = ehsInchargeUserName;
    }

    public String getEhsInchargeName() {
        return ehsInchargeName;
    }

    public void setEhsInchargeName(String ehsInchargeName) {
        this.ehsInchargeName = ehsInchargeName;
    }

    public String getEhsInchargeNameAndUserName() {
        return ehsInchargeNameAndUserName;
    }

    public void setEhsInchargeNameAndUserName(String ehsInchargeNameAndUserName) {
        this.ehsInchargeNameAndUserName = ehsInchargeNameAndUserName;
    }

    public String getEhsInchargeEmpId() {
        return ehsInchargeEmpId;
    }

    public void setEhsInchargeEmpId(String ehsInchargeEmpId) {
        this.ehsInchargeEmpId = ehsInchargeEmpId;
    }

    public String getProjectManagerName() {
        return projectManagerName;
    }

    public void setProjectManagerName(String projectManagerName) {
        this.projectManagerName = projectManagerName;
    }

    public String getProjectManagerEmpId() {
        return projectManagerEmpId;
    }

    public void setProjectManagerEmpId(String projectManagerEmpId) {
        this.projectManagerEmpId = projectManagerEmpId;
    }

    public String getProjectManagerUsername() {
        return projectManagerUsername;
    }

    public void setProjectManagerUsername(String projectManagerUsername) {
        this.projectManagerUsername = projectManagerUsername;
    }

    public String getProjectManagerNameAndUsername() {
        return projectManagerNameAndUsername;
    }

    public void setProjectManagerNameAndUsername(String projectManagerNameAndUsername) {
        this.projectManagerNameAndUsername = projectManagerNameAndUsername;
    }

     /**
      * Public field with no accessors, read and written directly; it starts at 0.
      */
     public int  tid;
}
