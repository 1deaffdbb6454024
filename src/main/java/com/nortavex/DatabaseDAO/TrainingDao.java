/*
 * Declares storage operations for training masters, trainee users, trade name-and-id pairs, and
 * total training data. It covers inserts, reads and deletes for each, plus an int-returning
 * getRowId and a read of total data filtered by device.
 */
package com.nortavex.DatabaseDAO;

import com.nortavex.NameAndIdModel;
import com.nortavex.TotalTrainingData;
import com.nortavex.TrainingMaster;
import com.nortavex.UserModelNew;

import java.util.List;

public interface TrainingDao {

    public void insertTraining(TrainingMaster trainingMaster);

    public void insertTaringMasterList(List<TrainingMaster> trainingMasterOfflineList);

    public List<TrainingMaster> getTrainingMaster();

    void deleteTrainingMaster();

    public void insertUserList(List<UserModelNew> userModelNewList);

    public void insertUserTrainee(UserModelNew userModelNewList);

    public List<UserModelNew> getUserlist();

    void deleteUserList();

    List<NameAndIdModel> gettradeList();

    public void insertTradeList(List<NameAndIdModel> nameAndIdModelList);

    void deleteTradelist();

    public int getRowId();

    List<TotalTrainingData> getTrainingTotalData(String deviceID);

    void insertTotaltrainingDataOnline(List<TotalTrainingData> totalTrainingDataList);


    void deleteTotalData();

    /**
     * This differs from deleteTotalData above only by the case of its name and its int argument,
     * so callers must use the exact spelling of the method they mean.
     */
    public void deletetotalData(int id);
}
