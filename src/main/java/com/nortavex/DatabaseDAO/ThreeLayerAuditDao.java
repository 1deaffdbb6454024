/*
 * Declares a batch insert, a delete, and a full-list read for ThreeLayerAuditorModel records.
 */
package com.nortavex.DatabaseDAO;

import com.nortavex.Models.ThreeLayerAuditorModel;

import java.util.List;

public interface ThreeLayerAuditDao {

    void insertThreeLayerAuditList(List<ThreeLayerAuditorModel> threeLayerAuditorModelList);

    void deleteThreeLayerAudit();

    List<ThreeLayerAuditorModel> getThreeLayerAuditorList();

}
