/*
 * Declares single and list inserts, a delete by project, and a read by project for Subdivision
 * records.
 */
package com.nortavex.DatabaseDAO;

import com.nortavex.Subdivision;

import java.util.List;

public interface SubdivisionDao {

    void insertSubdivision(Subdivision subdivision);

    void insertSubdivision(List<Subdivision> subdivisions);

    void deleteAll(String projectID);


    List<Subdivision> getSubdivisionByProject(String projectID);
}
