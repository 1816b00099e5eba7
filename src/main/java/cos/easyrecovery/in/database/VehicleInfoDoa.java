/*
 * Declares the queries Room runs against vehicleData: bulk insert and update, single-row delete,
 * full read, row count, substring search by registration number, lookup by ClientId, and a full
 * wipe.
 */
package cos.easyrecovery.in.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface VehicleInfoDoa {

    @Insert
    void insertAll(ArrayList<VehiclesList> vehiclesList);

    @Delete
    void delete(VehiclesList vehiclesList);

    @Update
    void update(ArrayList<VehiclesList> vehiclesList);

    @Query("SELECT * FROM vehicleData")
    List<VehiclesList> getAll();

    /**
     * Matches anywhere in the value, not only by prefix. For example, passing 12 builds the
     * pattern %12%, which returns rows such as AB12CD.
     */
    @Query("SELECT * FROM vehicleData WHERE RegistrationNumber LIKE '%' || :RegistrationNumber || '%'")
    List<VehiclesList> loadAllByIds(String RegistrationNumber);

    @Query("SELECT COUNT() FROM vehicleData")
    int getNumberOfRows();

    /**
     * Declared to return one object, so at most one matching row comes back even if several share
     * the ClientId.
     */
    @Query("SELECT * FROM vehicleData WHERE ClientId= :ClientId")
    VehiclesList getclientDetail(String ClientId);

    @Query("DELETE FROM vehicleData")
    void deleteRecords();
}
