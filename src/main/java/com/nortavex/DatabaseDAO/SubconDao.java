/*
 * Declares Subcontractor storage: insert one or a list, read by project and user, and delete by
 * object, by id, or all rows.
 */
package com.nortavex.DatabaseDAO;

import com.nortavex.Subcontractor;

import java.util.List;

public interface SubconDao {
    void insertSubcon(Subcontractor subcon);

    void insertSubcon(List<Subcontractor> scon);

    List<Subcontractor> getSubcontractors(String project_id, String user_id);

    void deleteAll();

    void deleteSubcon(Subcontractor subcon);

    void deletesubconwithId(int id);
}
