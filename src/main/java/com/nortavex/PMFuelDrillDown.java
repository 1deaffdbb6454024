/*
 * Holds one drill-down row: a name, Float totals for accepted, pending and rejected counts, and a
 * list of items for each of those three groups, all behind plain getters and setters. The totals
 * are boxed, so they stay null until set, and unboxing an unset one throws. The setters store the
 * caller's list reference, so later changes the caller makes to that list show through the
 * getters.
 */
package com.nortavex;

import java.util.ArrayList;

public class PMFuelDrillDown {

    String name;
    Float acceptedCountTotal;
    Float pendingCountTotal;
    Float rejectedCountTotal;

    /**
     * The element type is Object, so callers must cast each item when reading it.
     */
    ArrayList<Object> acceptedObjects;
    ArrayList<Object> pendingObjects;
    ArrayList<Object> rejectedObjects;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getAcceptedCountTotal() {
        return acceptedCountTotal;
    }

    public void setAcceptedCountTotal(Float acceptedCountTotal) {
        this.acceptedCountTotal = acceptedCountTotal;
    }

    public Float getPendingCountTotal() {
        return pendingCountTotal;
    }

    public void setPendingCountTotal(Float pendingCountTotal) {
        this.pendingCountTotal = pendingCountTotal;
    }

    public Float getRejectedCountTotal() {
        return rejectedCountTotal;
    }

    public void setRejectedCountTotal(Float rejectedCountTotal) {
        this.rejectedCountTotal = rejectedCountTotal;
    }

    public ArrayList<Object> getAcceptedObjects() {
        return acceptedObjects;
    }

    public void setAcceptedObjects(ArrayList<Object> acceptedObjects) {
        this.acceptedObjects = acceptedObjects;
    }

    public ArrayList<Object> getPendingObjects() {
        return pendingObjects;
    }

    public void setPendingObjects(ArrayList<Object> pendingObjects) {
        this.pendingObjects = pendingObjects;
    }

    public ArrayList<Object> getRejectedObjects() {
        return rejectedObjects;
    }

    public void setRejectedObjects(ArrayList<Object> rejectedObjects) {
        this.rejectedObjects = rejectedObjects;
    }


}
