/*
 * A one-method interface that hands over three counts as strings.
 */
package com.nortavex;

public interface InspectionCountListener {
    void count(String confirmsafety,String createcount,String approvecount);
}
