/*
 * A FloorIncidentModel that adds only a public project_Id string.
 */
package com.nortavex.Models;

public class FloorList extends FloorIncidentModel {
    public String project_Id;
}
