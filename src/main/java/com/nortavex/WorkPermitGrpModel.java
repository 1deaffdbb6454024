/*
 * Serializable record for one work-permit group: heading, id, permit id, row id, its
 * WorkPermitChildModel children and an optional MyAdapter56. WorkPermitGrpAdapter reads the
 * heading and child list when binding a row. Because myAdapter56 is not transient, serializing a
 * group that has an adapter set also tries to serialize that adapter.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkPermitGrpModel implements Serializable {
    String heading,id;
    ArrayList<WorkPermitChildModel> arrayList;
    MyAdapter56 myAdapter56;
    /**
     * Public, with no accessors, so callers read and write it directly.
     */
    public int row_id;

    public String getPermit_id() {
        return permit_id;
    }

    public void setPermit_id(String permit_id) {
        this.permit_id = permit_id;
    }

    /**
     * Declared after its accessors; Java field order does not affect them.
     */
    String permit_id;



    public ArrayList<WorkPermitChildModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<WorkPermitChildModel> arrayList) {
        this.arrayList = arrayList;
    }

    public MyAdapter56 getMyAdapter56() {
        return myAdapter56;
    }

    public void setMyAdapter56(MyAdapter56 myAdapter56) {
        this.myAdapter56 = myAdapter56;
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
