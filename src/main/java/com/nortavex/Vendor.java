/*
 * Holds a vendor's name, id and project id. toString returns the name, so the object reads as its
 * label wherever text is taken from it.
 */
package com.nortavex;

public class Vendor {
    String vendorName;
    String vendorId;
    String projectId;
    /**
     * Public without accessors and starts at 0.
     */
    public int count;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String toString() {
        return vendorName;
    }
}
