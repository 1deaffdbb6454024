/*
 * Holds one direction of a project: its id_direction, direction_name and project_id, plus an int
 * row_id; toString gives the name, so a list or spinner shows it.
 */
package com.nortavex.Models;

public class DirectionData {
    /**
     * row_id is a primitive, so it reads 0 until setRow_id is called, unlike the string fields,
     * which start as null.
     */
    int row_id;
    String id_direction;
    String direction_name;
    String project_id;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getId_direction() {
        return id_direction;
    }

    public void setId_direction(String id_direction) {
        this.id_direction = id_direction;
    }

    public String getDirection_name() {
        return direction_name;
    }

    public void setDirection_name(String direction_name) {
        this.direction_name = direction_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    @Override
    public String toString() {
        return direction_name;
    }
}
