/*
 * Holds an approver image's id, file path, remarks, creator and creation date. Every field starts
 * as "", so getters return "" rather than null for a value that was never set. A null passed to a
 * setter is stored as given.
 */
package com.nortavex.Models;

/**
 * One image an approver added to a three-layer audit, with its remarks and who added it when.
 */
public class ApproverImgModel {
    String approver_img_id = "";
    String file_path = "";
    String remarks = "";
    String created_by = "";
    String created_date = "";

    public String getApprover_img_id() {
        return approver_img_id;
    }

    public void setApprover_img_id(String approver_img_id) {
        this.approver_img_id = approver_img_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
