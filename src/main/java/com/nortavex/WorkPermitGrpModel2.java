/*
 * Serializable group record with a heading, id, permit id, row id and a list of
 * WorkPermitChildModel children, paired with a MyAdapter562 instead of a MyAdapter56.
 * WorkPermitGrpAdapter2 in this code takes WorkPermitGrpModel lists, not this class. Every field
 * except row_id is reached through plain getters and setters that store and return references
 * unchanged.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Counterpart of WorkPermitGrpModel that holds WorkPermitChildModel children. Any MyAdapter562
 * stored in it is serialized along with the rest.
 */
public class WorkPermitGrpModel2 implements Serializable {
    /**
     * heading and id share one declaration and both start null.
     */
    String heading,id;
    ArrayList<WorkPermitChildModel> arrayList;
    MyAdapter562 myAdapter562;
    /**
     * The only public field; it has no getter or setter.
     */
    public int row_id;

    public String getPermit_id() {
        return permit_id;
    }

    public void setPermit_id(String permit_id) {
        this.permit_id = permit_id;
    }

    /**
     * Declared below its accessors, which makes no difference in Java.
     */
    String permit_id;



    public ArrayList<WorkPermitChildModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<WorkPermitChildModel> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Returns whatever adapter was last set, or null if none was.
     */
    public MyAdapter562 getMyAdapter562() {
        return myAdapter562;
    }

    public void setMyAdapter562(MyAdapter562 myAdapter562) {
        this.myAdapter562 = myAdapter562;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }
}
