/*
 * Groups a vendor name with its ResVendorTrade entries. The setter stores the caller's list and
 * the getter returns that same list, so edits are shared.
 */
package com.nortavex;

import java.util.List;

public class ResourceVendor {
    String vendorName;
    List<ResVendorTrade> resourceList;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public List<ResVendorTrade> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResVendorTrade> resourceList) {
        this.resourceList = resourceList;
    }
}
