/*
 * A list or tile entry pairing a name with an int image, optional string and int ids, a project
 * id, and unique-name and flag strings. It can also hold a child list of the same type, so entries
 * can nest into a tree.
 */
package com.nortavex;

import java.util.ArrayList;

public class NameAndImgModel {
    /**
     * Set only by the constructor that takes it, or by setF; it is 0 otherwise.
     */
    int f;
    public String name;
    public int image;
    public String id;
    public int row_id;
    public String project_Id;
    String uniqe_name;
    String flag;
    /**
     * Null until setChildNameAndImgList runs; an entry without children keeps it null rather than
     * empty.
     */
    ArrayList<NameAndImgModel> childNameAndImgList;

    public NameAndImgModel() {
    }

    public NameAndImgModel(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public NameAndImgModel(String name, int image, String id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public NameAndImgModel(String name, int image, int f) {
        this.name = name;
        this.image = image;
        this.f = f;
    }

    public int getF() {
        return f;
    }

    public void setF(int f) {
        this.f = f;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * id has no setter: it comes from the constructor that takes a string id, or from direct
     * writes to the public field.
     */
    public String getId() {
        return id;
    }

    public String getUniqe_name() {
        return uniqe_name;
    }

    public void setUniqe_name(String uniqe_name) {
        this.uniqe_name = uniqe_name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public ArrayList<NameAndImgModel> getChildNameAndImgList() {
        return childNameAndImgList;
    }

    public void setChildNameAndImgList(ArrayList<NameAndImgModel> childNameAndImgList) {
        this.childNameAndImgList = childNameAndImgList;
    }
}
