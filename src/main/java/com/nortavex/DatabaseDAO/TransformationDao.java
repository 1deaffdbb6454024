/*
 * Declares how Transformation records are inserted and deleted, and how their strings are looked
 * up by project, category and group.
 */
package com.nortavex.DatabaseDAO;

import com.nortavex.Transformation;

import java.util.List;

public interface TransformationDao {

    void insertTrans(Transformation trans);

    void insertTrans(List<Transformation> trans);

    List<String> getGroupByProject(String cate, String pid);

    List<String> getTransByGroup(String pid, String group);

    void deleteTrans(Transformation trans);

    void deleteAll();

}
