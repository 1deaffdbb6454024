/*
 * Holds one transformation with its group, project and employee ids and names as strings, plus a
 * public count. toString returns transName, so list widgets that draw items through toString show
 * it.
 */
package com.nortavex;

public class Transformation {
    String transId;
    String transName;
    String groupName;
    String projectName;
    String groupId;
    String empId;
    /**
     * Public with no accessor and separate from the string fields; nothing here sets it, so it
     * starts at 0.
     */
    public int count;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    @Override
    public String toString() {
        return transName;
    }
}
