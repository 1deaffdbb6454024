/*
 * Declares the storage operations for scout data. Scout creation records, employees, EHS
 * incharges, project managers, part B rows and feedback can each be written as a list, while field
 * areas and divisions are read only. Most groups pair a bulk insert with a no-argument read and
 * delete. Part B rows are read and deleted by a String local scout id.
 */
package com.nortavex.DatabaseDAO;

import com.nortavex.EmployeeModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.ScoutCreateModel;
import com.nortavex.Models.ScoutCreationModel;
import com.nortavex.Models.ScoutDivision;
import com.nortavex.Models.ScoutEhsInchargeModel;
import com.nortavex.Models.ScoutPartBModel;
import com.nortavex.Models.ScoutProjectManagerModel;
import com.nortavex.ScoutFeedbackModel;

import java.util.List;

public interface ScoutDao {
    void insertScout(List<ScoutCreationModel> scout);

    /**
     * Two separate delete methods take an int id. Their declarations alone do not show what each
     * one removes.
     */
    void deleteScout(int id);

    void deleteScout2(int id);

    List<ScoutCreationModel> getScoutCreationModel();

    List<ScoutCreateModel> getScoutCreationModel2();

    void deleteScoutMaster();

    void insertScout2(List<ScoutCreateModel> scout);

    void insertEmployee(List<EmployeeModel> projectEmployee);

    List<EmployeeModel> getEmployee();

    void deleteEmployee();

    void insertEhsIncharge(List<ScoutEhsInchargeModel> ehshsIncahrge);

    List<ScoutEhsInchargeModel> getEhsIncharge();

    void deleteEhsIncharge();

    void insertProjectManager(List<ScoutProjectManagerModel> projectManager);

    List<ScoutProjectManagerModel> getProjectManager();

    void deleteProjectManager();

    /**
     * This deletes only the part B rows for the given local scout id, unlike the other deletes,
     * which take no argument.
     */
    void deleteScoutPartB(String local_scout_id);

    List<ScoutPartBModel> getScoutPartB(String local_scout_id);

    void insertScoutPartB(List<ScoutPartBModel> projectEmployee);

    List<FieldArea> getFiledarea();

    List<ScoutDivision> getScoutDivision();

    void insertScoutMaster(List<ScoutFeedbackModel> scoutFeed);

    List<ScoutFeedbackModel> getScoutFeedback();

    /**
     * This returns a single int rather than a list.
     */
    int getScoutRowId();

}
