/*
 * Holds a body part name, its body_id and a public tid; toString returns only the name, so any
 * list that renders items through toString shows the part name.
 */
package com.nortavex.Models;

public class BodyPartInjuryModel {
    String body_part;
    String body_id;
    public int tid;

    public String getBody_part() {
        return body_part;
    }

    public void setBody_part(String body_part) {
        this.body_part = body_part;
    }

    public String getBody_id() {
        return body_id;
    }

    public void setBody_id(String body_id) {
        this.body_id = body_id;
    }

    @Override
    public String toString() {
        return body_part;
    }
}
