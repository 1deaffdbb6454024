/*
 * Pairs one header's id, name and tran_r2_id strings with the SystemAuditChildModel items under
 * it. The item list is held by reference, so changes to it are seen through the getter. The list
 * stays null until setSystemAuditChildModelList runs.
 */
package com.nortavex.Models;

import java.util.List;

/**
 * One checklist header of a system audit with its items. expanded is "1" while the header's items are shown
 * and "0" (the start) while they are folded away.
 */
public class SystemAuditGrpModel {
    String id = "";
    String name = "";
    /**
     * Starts as "0" while id and name start empty, so none of the strings is null unless a setter
     * passes null.
     */
    String tran_r2_id = "0";
    String expanded = "0";
    List<SystemAuditChildModel> systemAuditChildModelList;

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

    public String getTran_r2_id() {
        return tran_r2_id;
    }

    public void setTran_r2_id(String tran_r2_id) {
        this.tran_r2_id = tran_r2_id;
    }

    public String getExpanded() {
        return expanded;
    }

    public void setExpanded(String expanded) {
        this.expanded = expanded;
    }

    public List<SystemAuditChildModel> getSystemAuditChildModelList() {
        return systemAuditChildModelList;
    }

    public void setSystemAuditChildModelList(List<SystemAuditChildModel> systemAuditChildModelList) {
        this.systemAuditChildModelList = systemAuditChildModelList;
    }
}
