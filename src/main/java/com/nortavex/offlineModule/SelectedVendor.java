/*
 * Adds a public last_update_res string, with a getter and setter, to SelectedVendor2 and changes
 * nothing else.
 */
package com.nortavex.offlineModule;

import com.nortavex.SelectedVendor2;

public class SelectedVendor extends SelectedVendor2 {
    public String last_update_res;

    public String getLast_update_res() {
        return last_update_res;
    }

    public void setLast_update_res(String last_update_res) {
        this.last_update_res = last_update_res;
    }
}
