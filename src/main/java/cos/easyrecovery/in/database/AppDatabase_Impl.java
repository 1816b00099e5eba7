/*
 * Concrete Room database behind AppDatabase. It builds the SQLite open helper whose callback
 * creates, drops, opens and checks the vehicleData table. It also tracks that table for
 * invalidation and lazily hands out one shared DAO. On first creation, createAllTables writes the
 * table and a master row holding the schema identity hash. On later opens, RoomOpenHelper compares
 * that stored hash with the ones passed here, and after a migration validateMigration compares the
 * live table layout with the expected one. clearAllTables and vehicleDao both work through the
 * helper returned by createOpenHelper.
 */
package cos.easyrecovery.in.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Fills in the abstract hooks of RoomDatabase and the DAO accessor declared by AppDatabase.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, volatile so that the unlocked null check in vehicleDao only sees an instance
   * another thread has fully published.
   */
  private volatile VehicleInfoDoa _vehicleInfoDoa;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must match the @Database version. The two hash strings after the delegate
    // are what RoomOpenHelper checks against the master table row to decide whether the stored
    // schema matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and nullability here must stay in step with the fields of
        // VehiclesList and with the expected map in validateMigration. uid is the only NOT NULL
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicleData` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ClientId` TEXT, `ClientDataDetailId` TEXT, `RegistrationNumber` TEXT, `Make` TEXT, `Status` TEXT, `CustomerName` TEXT, `StatusId` INTEGER, `Location` TEXT, `AgreementNumber` TEXT, `EngineNumber` TEXT, `ChasisNo` TEXT, `EmiAmount` TEXT, `Pos` TEXT, `Bkts` TEXT, `Address` TEXT, `Bank` TEXT, `Branch` TEXT, `ConfirmBy` TEXT, `ConfirmerNo` TEXT, `ConfirmBy2` TEXT, `ConfirmerNo2` TEXT, `ConfirmBy3` TEXT, `ConfirmerNo3` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same identity hash that is passed to RoomOpenHelper below, under the fixed id
        // 42, so the next open recognises the schema. INSERT OR REPLACE keeps it to a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c5057f0ba855938e4d588d65b0d6978f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; the master table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `vehicleData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks registered on the database builder and is null when none were
        // added, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle first, so the invalidation tracker set up next and the user
        // callbacks that follow all work on the same database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected layout of vehicleData, with the map sized for its 24 columns, for
        // comparison with what TableInfo.read finds on disk.
        final HashMap<String, TableInfo.Column> _columnsVehicleData = new HashMap<String, TableInfo.Column>(24);
        // The last argument is the primary-key position: 1 for uid and 0 for every other column,
        // all of which are nullable.
        _columnsVehicleData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsVehicleData.put("ClientId", new TableInfo.Column("ClientId", "TEXT", false, 0));
        _columnsVehicleData.put("ClientDataDetailId", new TableInfo.Column("ClientDataDetailId", "TEXT", false, 0));
        _columnsVehicleData.put("RegistrationNumber", new TableInfo.Column("RegistrationNumber", "TEXT", false, 0));
        _columnsVehicleData.put("Make", new TableInfo.Column("Make", "TEXT", false, 0));
        _columnsVehicleData.put("Status", new TableInfo.Column("Status", "TEXT", false, 0));
        _columnsVehicleData.put("CustomerName", new TableInfo.Column("CustomerName", "TEXT", false, 0));
        _columnsVehicleData.put("StatusId", new TableInfo.Column("StatusId", "INTEGER", false, 0));
        _columnsVehicleData.put("Location", new TableInfo.Column("Location", "TEXT", false, 0));
        _columnsVehicleData.put("AgreementNumber", new TableInfo.Column("AgreementNumber", "TEXT", false, 0));
        _columnsVehicleData.put("EngineNumber", new TableInfo.Column("EngineNumber", "TEXT", false, 0));
        _columnsVehicleData.put("ChasisNo", new TableInfo.Column("ChasisNo", "TEXT", false, 0));
        _columnsVehicleData.put("EmiAmount", new TableInfo.Column("EmiAmount", "TEXT", false, 0));
        _columnsVehicleData.put("Pos", new TableInfo.Column("Pos", "TEXT", false, 0));
        _columnsVehicleData.put("Bkts", new TableInfo.Column("Bkts", "TEXT", false, 0));
        _columnsVehicleData.put("Address", new TableInfo.Column("Address", "TEXT", false, 0));
        _columnsVehicleData.put("Bank", new TableInfo.Column("Bank", "TEXT", false, 0));
        _columnsVehicleData.put("Branch", new TableInfo.Column("Branch", "TEXT", false, 0));
        _columnsVehicleData.put("ConfirmBy", new TableInfo.Column("ConfirmBy", "TEXT", false, 0));
        _columnsVehicleData.put("ConfirmerNo", new TableInfo.Column("ConfirmerNo", "TEXT", false, 0));
        _columnsVehicleData.put("ConfirmBy2", new TableInfo.Column("ConfirmBy2", "TEXT", false, 0));
        _columnsVehicleData.put("ConfirmerNo2", new TableInfo.Column("ConfirmerNo2", "TEXT", false, 0));
        _columnsVehicleData.put("ConfirmBy3", new TableInfo.Column("ConfirmBy3", "TEXT", false, 0));
        _columnsVehicleData.put("ConfirmerNo3", new TableInfo.Column("ConfirmerNo3", "TEXT", false, 0));
        // No foreign keys or indices are expected, so empty sets are used; an index present in the
        // live table would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleData = new TableInfo("vehicleData", _columnsVehicleData, _foreignKeysVehicleData, _indicesVehicleData);
        final TableInfo _existingVehicleData = TableInfo.read(_db, "vehicleData");
        // Any difference in column name, type, nullability or key position throws and stops the
        // open, with both layouts printed in the message.
        if (! _infoVehicleData.equals(_existingVehicleData)) {
          throw new IllegalStateException("Migration didn't properly handle vehicleData(cos.easyrecovery.in.database.VehiclesList).\n"
                  + " Expected:\n" + _infoVehicleData + "\n"
                  + " Found:\n" + _existingVehicleData);
        }
      }
    }, "c5057f0ba855938e4d588d65b0d6978f", "7577cd4066270dd00e32a9d36ed1c366");
    // Combines the builder's context and database name with the callback above; the factory taken
    // from the configuration decides which helper implementation is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only vehicleData is observed, so change notifications cover just that table.
    return new InvalidationTracker(this, "vehicleData");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction. setTransactionSuccessful is reached only if the
      // delete does not throw; otherwise endTransaction rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `vehicleData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is forced. VACUUM runs only when no
      // outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VehicleInfoDoa vehicleDao() {
    // Double-checked locking. The fast path skips the lock once the DAO is built, and the re-check
    // inside the lock stops two threads from each creating a VehicleInfoDoa_Impl.
    if (_vehicleInfoDoa != null) {
      return _vehicleInfoDoa;
    } else {
      synchronized(this) {
        if(_vehicleInfoDoa == null) {
          _vehicleInfoDoa = new VehicleInfoDoa_Impl(this);
        }
        return _vehicleInfoDoa;
      }
    }
  }
}
