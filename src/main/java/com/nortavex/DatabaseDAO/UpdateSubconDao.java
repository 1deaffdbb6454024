/*
 * Declares the storage operations for subcontractor update records: inserting one record or a
 * list, finding records by activity, project and employee or by one id, and deleting them by id,
 * by model, or all at once.
 */
package com.nortavex.DatabaseDAO;

import com.nortavex.Models.UpdateSubConModel;

import java.util.List;

public interface UpdateSubconDao {
    void insertSubcon(List<UpdateSubConModel> list);

    void insertSubcon(UpdateSubConModel updateSubConModel);

    List<UpdateSubConModel> getSubConByActivity(String activity, String project, String emp);

    List<UpdateSubConModel> getSubConByActivityId(String id);

    void deleteFromDb(int id);

    void deleteFromDbsub(UpdateSubConModel updateSubConModel);

    void deleteAll();
}
