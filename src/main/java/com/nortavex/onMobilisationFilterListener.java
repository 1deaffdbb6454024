/*
 * Callback for passing a chosen filter type and its value.
 */
package com.nortavex;

public interface onMobilisationFilterListener {
    public void getList(String  filtertype,String filtervalue);
}
