/*
 * Declares the Room database that holds the vehicleData table at schema version 1 and exposes its
 * one DAO.
 */
package cos.easyrecovery.in.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {VehiclesList.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract VehicleInfoDoa vehicleDao();
}
