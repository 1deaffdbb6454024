/*
 * Keeps one process-wide Room database that owns the tables the app's DAOs read and write, and
 * exposes each DAO through an abstract accessor whose body Room supplies. Callers go through
 * getDatabase, which builds the instance on first use and returns the same object on every later
 * call, so all DAOs share one store. The accessors are grouped by feature area, such as view
 * lookups, edits, daily reports and fuel requisitions, but every one of them works against the
 * same database file.
 */
package com.nortavex.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.nortavex.DatabaseDAO.ActivityDao;
import com.nortavex.DatabaseDAO.BuDao;
import com.nortavex.DatabaseDAO.DailyLogDao;
import com.nortavex.DatabaseDAO.DelayDao;
import com.nortavex.DatabaseDAO.DsrDao;
import com.nortavex.DatabaseDAO.ElementDao;
import com.nortavex.DatabaseDAO.FuelRequisitionDao;
import com.nortavex.DatabaseDAO.HistoryDao;
import com.nortavex.DatabaseDAO.IncidentDAO;
import com.nortavex.DatabaseDAO.InspectionDao;
import com.nortavex.DatabaseDAO.LayoutDao;
import com.nortavex.DatabaseDAO.LocationDao;
import com.nortavex.DatabaseDAO.MaintenanceDao;
import com.nortavex.DatabaseDAO.MsrDao;
import com.nortavex.DatabaseDAO.ObservationDao;
import com.nortavex.DatabaseDAO.ProjectDao;
import com.nortavex.DatabaseDAO.ResourceBudgetDao;
import com.nortavex.DatabaseDAO.ScoutDao;
import com.nortavex.DatabaseDAO.SubconDao;
import com.nortavex.DatabaseDAO.SubdivisionDao;
import com.nortavex.DatabaseDAO.ThreeLayerAuditDao;
import com.nortavex.DatabaseDAO.TrainingDao;
import com.nortavex.DatabaseDAO.TransformationDao;
import com.nortavex.DatabaseDAO.UpdateActivityDao;
import com.nortavex.DatabaseDAO.UpdateSubconDao;
import com.nortavex.DatabaseDAO.UpdateVendorDao;
import com.nortavex.DatabaseDAO.UsersDAO;
import com.nortavex.DatabaseDAO.VendorDao;

public abstract class DataBase extends RoomDatabase
{

    /**
     * Holds 22, the same number passed as the starting schema version of the migration below.
     */
    public static int PLAYSTORE_VERSION = 22;
    /**
     * Singleton slot; it stays null until the first getDatabase call and is written only inside
     * that synchronized method.
     */
    private static DataBase database;
    /**
     * Describes a step from schema version 22 to 73 whose migrate body issues no SQL, so applying
     * it would leave the existing tables as they are.
     */
    static final Migration MIGRATION_1_2 = new Migration(22, 73)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
        }
    };

    /**
     * Synchronized on the class, so two threads calling at the same moment cannot both see null
     * and build two databases. The Context matters only on the first call; later calls ignore it
     * and return the cached instance.
     */
    public static synchronized DataBase getDatabase(Context context)
    {
        if (DataBase.database == null)
        {
            // The file name "nortavex_db" identifies the on-device database, so renaming it
            // starts from an empty store. Main-thread queries are allowed, so every DAO call below
            // may block the UI thread. Destructive fallback drops and recreates all tables when
            // Room finds no migration path for a version change, discarding unsynced local rows.
            DataBase.database = Room.databaseBuilder(context, DataBase.class, "nortavex_db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return DataBase.database;
    }

    /**
     * Callers reach tables only through these accessors, for example
     * getDatabase(ctx).activityDao().getAllActivity(); Room implements each abstract method.
     */
    public abstract ActivityDao activityDao();
    public abstract ProjectDao projectDao();
    public abstract UpdateVendorDao updateVendorDao();
    public abstract UpdateActivityDao updateActivityDao();
    public abstract LayoutDao layoutDao();
    public abstract HistoryDao historyDao();
    public abstract ScoutDao scoutDao();
    public abstract VendorDao vendorDao();
    public abstract DelayDao delayDao();
    public abstract DsrDao dsrDao();
    public abstract ThreeLayerAuditDao threeLayerAuditDao();
    public abstract ElementDao elementDao();

    //view
    public abstract BuDao buDao();
    public abstract LocationDao locationDao();
    public abstract SubdivisionDao subdivisionDao();
    public abstract TransformationDao transformationDao();
    public abstract ObservationDao observationDao();
    public abstract ResourceBudgetDao resourceBudgetDao();
    public abstract MsrDao msrDao();

    //edit
    public abstract UpdateSubconDao updateSubconDao();

    //daily report
    public abstract DailyLogDao dailyLogDao();
    public abstract InspectionDao inspectionDao();
    public abstract SubconDao subconDao();
    public abstract MaintenanceDao maintenanceDao();
    public abstract TrainingDao trainingDao();
    public abstract IncidentDAO incidentDAO();
    /**
     * This accessor is named users() and does not follow the ...Dao() pattern of its neighbours,
     * so callers must use this exact name.
     */
    public abstract UsersDAO users();

    public abstract FuelRequisitionDao fuelRequisitionDao();
}
