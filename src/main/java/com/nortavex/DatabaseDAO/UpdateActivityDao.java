/*
 * Declares storage operations for UpdateActivityModel records: insert, list, fetch one by tag, two
 * int-returning queries, and delete by integer id or entirely, with most reads scoped by employee
 * id and project name.
 */
package com.nortavex.DatabaseDAO;

import com.nortavex.Models.UpdateActivityModel;

import java.util.List;

/**
 * Data access methods for stored activity updates.
 *
 * @see com.nortavex.Models.UpdateActivityModel
 */
public interface UpdateActivityDao {
    void insertUpdate(UpdateActivityModel updateActivityModel);

    List<UpdateActivityModel> getUpdates(String empId, String projectName);

    UpdateActivityModel getUpdateByActivity(String tag, String empId, String projectName);

    void deleteUpdate(int id);

    List<UpdateActivityModel> getCount();

    int getUpdatesNo(String empId, String projectName);

    int getUpdatesNos(String empId, String projectName);

    void deleteAll();

}
