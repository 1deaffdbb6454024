/*
 * Holds one image record: its path, the creator's remarks, the follow-up remarks, and the id and
 * name of the master entry it belongs to. All five strings start as "", so each getter returns ""
 * until its setter stores a value.
 */
package com.nortavex.Models;

public class CreatorImgModel {
    /**
     * Each field declared on this line has its own "" initializer, so none of them starts as null.
     */
    String creator_img_path="", creator_remarks ="", flup_remarks="";
    String img_master_id="",img_master_name="";

    public String getCreator_img_path() {
        return creator_img_path;
    }

    public void setCreator_img_path(String creator_img_path) {
        this.creator_img_path = creator_img_path;
    }

    public String getCreator_remarks() {
        return creator_remarks;
    }

    public void setCreator_remarks(String creator_remarks) {
        this.creator_remarks = creator_remarks;
    }

    public String getFlup_remarks() {
        return flup_remarks;
    }

    public void setFlup_remarks(String flup_remarks) {
        this.flup_remarks = flup_remarks;
    }

    public String getImg_master_id() {
        return img_master_id;
    }

    public void setImg_master_id(String img_master_id) {
        this.img_master_id = img_master_id;
    }

    public String getImg_master_name() {
        return img_master_name;
    }

    public void setImg_master_name(String img_master_name) {
        this.img_master_name = img_master_name;
    }
}
