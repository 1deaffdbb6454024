/*
 * A DivisionModel that exposes the inherited int id through a getter and a setter.
 */
package com.nortavex.Models;

public class ThreeLayerAuditDivision extends DivisionModel {
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
