/*
 * Maps VehiclesList objects to and from the vehicleData table through Room's support SQLite layer.
 * The constructor builds three entity adapters and one shared statement that hold the SQL for
 * insert, delete by uid, update by uid and delete of all rows. Each of the four write methods runs
 * its statement inside a transaction on the same database, so a failure part way through a call
 * rolls back the whole call. The read methods acquire a pooled RoomSQLiteQuery, bind at most one
 * argument, look up the 24 column indices by name and copy each row into a new VehiclesList. Every
 * cursor and query object is closed and released in a finally block, so they are handed back even
 * when reading throws.
 */
package cos.easyrecovery.in.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw adapter field types need these suppressions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class VehicleInfoDoa_Impl implements VehicleInfoDoa {
    // Shared by all adapters and queries; its beginTransaction, setTransactionSuccessful and
    // endTransaction calls wrap each write method below, and its query method serves each read.
    private final RoomDatabase __db;
    // Holds the INSERT text and binding for one VehiclesList; insert(list) runs that statement
    // once per element of the list.
    private final EntityInsertionAdapter __insertionAdapterOfVehiclesList;
    // Binds only the key, so a delete removes whatever row has the same uid, whatever the object's
    // other fields hold.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVehiclesList;
    // Writes all 24 columns of the row whose uid matches the object's uid.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfVehiclesList;
    // One cached DELETE statement without arguments; each acquire must be followed by a release so
    // the statement can be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteRecords;

    // No SQL runs here; each adapter only keeps the database and supplies its query text and
    // binding for later calls.
    public VehicleInfoDoa_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfVehiclesList = new EntityInsertionAdapter<VehiclesList>(database) {
            public String createQuery() {
                // nullif(?, 0) turns a uid of 0 into NULL before it reaches the table, so an
                // object whose uid was never set does not insert key 0 and the key is left to the
                // column's own rule. OR ABORT makes a constraint conflict stop the statement with
                // an exception instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `vehicleData`(`uid`,`ClientId`,`ClientDataDetailId`,`RegistrationNumber`,`Make`,`Status`,`CustomerName`,`StatusId`,`Location`,`AgreementNumber`,`EngineNumber`,`ChasisNo`,`EmiAmount`,`Pos`,`Bkts`,`Address`,`Bank`,`Branch`,`ConfirmBy`,`ConfirmerNo`,`ConfirmBy2`,`ConfirmerNo2`,`ConfirmBy3`,`ConfirmerNo3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions follow the INSERT column list: 1 is uid, then 2 to 24 in the listed order
            // from ClientId to ConfirmerNo3. A null field is bound with bindNull so the column
            // stores NULL. Example: an object with only a registration string set binds that
            // string at 4, NULL at 2, 3 and 5 to 24, and uid 0 at 1, which nullif then turns into
            // NULL.
            public void bind(SupportSQLiteStatement stmt, VehiclesList value) {
                // uid is bound without a null check, unlike every other position.
                stmt.bindLong(1, value.uid);
                if (value.cd == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.cd);
                }
                if (value.cdd == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.cdd);
                }
                if (value.rn == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.rn);
                }
                if (value.m == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.m);
                }
                if (value.s == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.s);
                }
                if (value.cn == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.cn);
                }
                // StatusId is the only column bound as an integer; every other non-key position is
                // bound as text, so a number placed in those fields is stored as a string.
                if (value.si == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.si);
                }
                if (value.l == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.l);
                }
                if (value.an == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.an);
                }
                if (value.en == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.en);
                }
                if (value.ch == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.ch);
                }
                if (value.ea == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.ea);
                }
                if (value.p == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.p);
                }
                if (value.bk == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.bk);
                }
                if (value.Address == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.Address);
                }
                if (value.Bank == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.Bank);
                }
                if (value.b == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.b);
                }
                if (value.cb == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.cb);
                }
                if (value.cp == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.cp);
                }
                if (value.cb2 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.cb2);
                }
                if (value.cp2 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.cp2);
                }
                if (value.cb3 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.cb3);
                }
                if (value.cp3 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.cp3);
                }
            }
        };
        // The row to delete is chosen by uid alone; an object whose uid matches no row deletes
        // nothing.
        this.__deletionAdapterOfVehiclesList = new EntityDeletionOrUpdateAdapter<VehiclesList>(database) {
            public String createQuery() {
                return "DELETE FROM `vehicleData` WHERE `uid` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, VehiclesList value) {
                stmt.bindLong(1, value.uid);
            }
        };
        this.__updateAdapterOfVehiclesList = new EntityDeletionOrUpdateAdapter<VehiclesList>(database) {
            public String createQuery() {
                // Twenty-five placeholders: 24 for the SET list in the same order as the INSERT,
                // plus one for the WHERE key. OR ABORT again turns a constraint conflict into an
                // exception.
                return "UPDATE OR ABORT `vehicleData` SET `uid` = ?,`ClientId` = ?,`ClientDataDetailId` = ?,`RegistrationNumber` = ?,`Make` = ?,`Status` = ?,`CustomerName` = ?,`StatusId` = ?,`Location` = ?,`AgreementNumber` = ?,`EngineNumber` = ?,`ChasisNo` = ?,`EmiAmount` = ?,`Pos` = ?,`Bkts` = ?,`Address` = ?,`Bank` = ?,`Branch` = ?,`ConfirmBy` = ?,`ConfirmerNo` = ?,`ConfirmBy2` = ?,`ConfirmerNo2` = ?,`ConfirmBy3` = ?,`ConfirmerNo3` = ? WHERE `uid` = ?";
            }

            // Positions 1 to 24 bind exactly as in the insertion adapter, so a change to the
            // column order has to be made in both bind methods and both query strings.
            public void bind(SupportSQLiteStatement stmt, VehiclesList value) {
                stmt.bindLong(1, value.uid);
                if (value.cd == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.cd);
                }
                if (value.cdd == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.cdd);
                }
                if (value.rn == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.rn);
                }
                if (value.m == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.m);
                }
                if (value.s == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.s);
                }
                if (value.cn == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.cn);
                }
                if (value.si == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.si);
                }
                if (value.l == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.l);
                }
                if (value.an == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.an);
                }
                if (value.en == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.en);
                }
                if (value.ch == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.ch);
                }
                if (value.ea == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.ea);
                }
                if (value.p == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.p);
                }
                if (value.bk == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.bk);
                }
                if (value.Address == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.Address);
                }
                if (value.Bank == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.Bank);
                }
                if (value.b == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.b);
                }
                if (value.cb == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.cb);
                }
                if (value.cp == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.cp);
                }
                if (value.cb2 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.cb2);
                }
                if (value.cp2 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.cp2);
                }
                if (value.cb3 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.cb3);
                }
                if (value.cp3 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.cp3);
                }
                // Position 25 is the WHERE key. It takes the same uid as position 1, so the SET
                // never moves a row to another key. A uid with no row matches nothing and changes
                // nothing, without an error.
                stmt.bindLong(25, value.uid);
            }
        };
        this.__preparedStmtOfDeleteRecords = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Removes every row but keeps the table itself; no argument is bound, which is why
                // the statement can be shared and reused.
                return "DELETE FROM vehicleData";
            }
        };
    }

    // All elements go in one transaction. If any insert aborts, the exception skips
    // setTransactionSuccessful and endTransaction rolls back the rows already written. Example:
    // with three objects where the second conflicts, none of the three remain. An empty list
    // commits an empty transaction.
    public void insertAll(ArrayList<VehiclesList> vehiclesList) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfVehiclesList.insert(vehiclesList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // The transaction has a single statement, so a failure leaves the row in place.
    public void delete(VehiclesList vehiclesList) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfVehiclesList.handle(vehiclesList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // handleMultiple runs the UPDATE once per element and returns the number of rows changed,
    // which is discarded here. Elements whose uid has no row are passed over silently, and a
    // conflict on any element rolls back the changes already made to earlier elements.
    public void update(ArrayList<VehiclesList> listOfVehiclesList) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfVehiclesList.handleMultiple(listOfVehiclesList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // The statement is acquired before the transaction begins and given back only after the
    // transaction ends. The finally block keeps that order even when the delete throws, so the
    // shared statement is released in every case.
    public void deleteRecords() {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteRecords.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction so the statement is not handed to another caller
            // while this transaction is still open.
            this.__preparedStmtOfDeleteRecords.release(_stmt);
        }
    }

    // Returns every row of the table in the order the cursor yields them; an empty table gives an
    // empty list, never null.
    public List<VehiclesList> getAll() {
        List<VehiclesList> _result;
        String _sql = "SELECT * FROM vehicleData";
        // The second argument is the number of bind arguments, zero here; the query object comes
        // from a pool and is handed back by release in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Indices are looked up once, before the loop, and reused for every row.
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a
            // renamed column fails before any row is read.
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfCd = _cursor.getColumnIndexOrThrow("ClientId");
            int _cursorIndexOfCdd = _cursor.getColumnIndexOrThrow("ClientDataDetailId");
            int _cursorIndexOfRn = _cursor.getColumnIndexOrThrow("RegistrationNumber");
            int _cursorIndexOfM = _cursor.getColumnIndexOrThrow("Make");
            int _cursorIndexOfS = _cursor.getColumnIndexOrThrow("Status");
            int _cursorIndexOfCn = _cursor.getColumnIndexOrThrow("CustomerName");
            int _cursorIndexOfSi = _cursor.getColumnIndexOrThrow("StatusId");
            int _cursorIndexOfL = _cursor.getColumnIndexOrThrow("Location");
            int _cursorIndexOfAn = _cursor.getColumnIndexOrThrow("AgreementNumber");
            int _cursorIndexOfEn = _cursor.getColumnIndexOrThrow("EngineNumber");
            int _cursorIndexOfCh = _cursor.getColumnIndexOrThrow("ChasisNo");
            int _cursorIndexOfEa = _cursor.getColumnIndexOrThrow("EmiAmount");
            int _cursorIndexOfP = _cursor.getColumnIndexOrThrow("Pos");
            int _cursorIndexOfBk = _cursor.getColumnIndexOrThrow("Bkts");
            int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("Address");
            int _cursorIndexOfBank = _cursor.getColumnIndexOrThrow("Bank");
            int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("Branch");
            int _cursorIndexOfCb = _cursor.getColumnIndexOrThrow("ConfirmBy");
            int _cursorIndexOfCp = _cursor.getColumnIndexOrThrow("ConfirmerNo");
            int _cursorIndexOfCb2 = _cursor.getColumnIndexOrThrow("ConfirmBy2");
            int _cursorIndexOfCp2 = _cursor.getColumnIndexOrThrow("ConfirmerNo2");
            int _cursorIndexOfCb3 = _cursor.getColumnIndexOrThrow("ConfirmBy3");
            int _cursorIndexOfCp3 = _cursor.getColumnIndexOrThrow("ConfirmerNo3");
            // getCount sizes the list up front; a count of zero gives an empty list that is
            // returned as is.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                VehiclesList _item = new VehiclesList();
                // Text columns are copied with getString, which gives null for a NULL column, so
                // no check is needed for them.
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.cd = _cursor.getString(_cursorIndexOfCd);
                _item.cdd = _cursor.getString(_cursorIndexOfCdd);
                _item.rn = _cursor.getString(_cursorIndexOfRn);
                _item.m = _cursor.getString(_cursorIndexOfM);
                _item.s = _cursor.getString(_cursorIndexOfS);
                _item.cn = _cursor.getString(_cursorIndexOfCn);
                // getInt cannot return null, so StatusId needs this explicit check; without it a
                // NULL in that column would come back as a number instead of null.
                if (_cursor.isNull(_cursorIndexOfSi)) {
                    _item.si = null;
                } else {
                    _item.si = _cursor.getInt(_cursorIndexOfSi);
                }
                _item.l = _cursor.getString(_cursorIndexOfL);
                _item.an = _cursor.getString(_cursorIndexOfAn);
                _item.en = _cursor.getString(_cursorIndexOfEn);
                _item.ch = _cursor.getString(_cursorIndexOfCh);
                _item.ea = _cursor.getString(_cursorIndexOfEa);
                _item.p = _cursor.getString(_cursorIndexOfP);
                _item.bk = _cursor.getString(_cursorIndexOfBk);
                _item.Address = _cursor.getString(_cursorIndexOfAddress);
                _item.Bank = _cursor.getString(_cursorIndexOfBank);
                _item.b = _cursor.getString(_cursorIndexOfB);
                _item.cb = _cursor.getString(_cursorIndexOfCb);
                _item.cp = _cursor.getString(_cursorIndexOfCp);
                _item.cb2 = _cursor.getString(_cursorIndexOfCb2);
                _item.cp2 = _cursor.getString(_cursorIndexOfCp2);
                _item.cb3 = _cursor.getString(_cursorIndexOfCb3);
                _item.cp3 = _cursor.getString(_cursorIndexOfCp3);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to its pool, and both happen
            // even when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row whose ClientId equals the argument, or null when no row matches. A null
    // argument binds NULL, and "ClientId = NULL" is never true in SQL, so a null argument always
    // yields null.
    public VehiclesList getclientDetail(String ClientId) {
        VehiclesList _result;
        // Exact match on ClientId.
        String _sql = "SELECT * FROM vehicleData WHERE ClientId= ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (ClientId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ClientId);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfCd = _cursor.getColumnIndexOrThrow("ClientId");
            int _cursorIndexOfCdd = _cursor.getColumnIndexOrThrow("ClientDataDetailId");
            int _cursorIndexOfRn = _cursor.getColumnIndexOrThrow("RegistrationNumber");
            int _cursorIndexOfM = _cursor.getColumnIndexOrThrow("Make");
            int _cursorIndexOfS = _cursor.getColumnIndexOrThrow("Status");
            int _cursorIndexOfCn = _cursor.getColumnIndexOrThrow("CustomerName");
            int _cursorIndexOfSi = _cursor.getColumnIndexOrThrow("StatusId");
            int _cursorIndexOfL = _cursor.getColumnIndexOrThrow("Location");
            int _cursorIndexOfAn = _cursor.getColumnIndexOrThrow("AgreementNumber");
            int _cursorIndexOfEn = _cursor.getColumnIndexOrThrow("EngineNumber");
            int _cursorIndexOfCh = _cursor.getColumnIndexOrThrow("ChasisNo");
            int _cursorIndexOfEa = _cursor.getColumnIndexOrThrow("EmiAmount");
            int _cursorIndexOfP = _cursor.getColumnIndexOrThrow("Pos");
            int _cursorIndexOfBk = _cursor.getColumnIndexOrThrow("Bkts");
            int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("Address");
            int _cursorIndexOfBank = _cursor.getColumnIndexOrThrow("Bank");
            int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("Branch");
            int _cursorIndexOfCb = _cursor.getColumnIndexOrThrow("ConfirmBy");
            int _cursorIndexOfCp = _cursor.getColumnIndexOrThrow("ConfirmerNo");
            int _cursorIndexOfCb2 = _cursor.getColumnIndexOrThrow("ConfirmBy2");
            int _cursorIndexOfCp2 = _cursor.getColumnIndexOrThrow("ConfirmerNo2");
            int _cursorIndexOfCb3 = _cursor.getColumnIndexOrThrow("ConfirmBy3");
            int _cursorIndexOfCp3 = _cursor.getColumnIndexOrThrow("ConfirmerNo3");
            // Only the cursor's first row is read; any further matches are left unread.
            if (_cursor.moveToFirst()) {
                _result = new VehiclesList();
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                _result.cd = _cursor.getString(_cursorIndexOfCd);
                _result.cdd = _cursor.getString(_cursorIndexOfCdd);
                _result.rn = _cursor.getString(_cursorIndexOfRn);
                _result.m = _cursor.getString(_cursorIndexOfM);
                _result.s = _cursor.getString(_cursorIndexOfS);
                _result.cn = _cursor.getString(_cursorIndexOfCn);
                if (_cursor.isNull(_cursorIndexOfSi)) {
                    _result.si = null;
                } else {
                    _result.si = _cursor.getInt(_cursorIndexOfSi);
                }
                _result.l = _cursor.getString(_cursorIndexOfL);
                _result.an = _cursor.getString(_cursorIndexOfAn);
                _result.en = _cursor.getString(_cursorIndexOfEn);
                _result.ch = _cursor.getString(_cursorIndexOfCh);
                _result.ea = _cursor.getString(_cursorIndexOfEa);
                _result.p = _cursor.getString(_cursorIndexOfP);
                _result.bk = _cursor.getString(_cursorIndexOfBk);
                _result.Address = _cursor.getString(_cursorIndexOfAddress);
                _result.Bank = _cursor.getString(_cursorIndexOfBank);
                _result.b = _cursor.getString(_cursorIndexOfB);
                _result.cb = _cursor.getString(_cursorIndexOfCb);
                _result.cp = _cursor.getString(_cursorIndexOfCp);
                _result.cb2 = _cursor.getString(_cursorIndexOfCb2);
                _result.cp2 = _cursor.getString(_cursorIndexOfCp2);
                _result.cb3 = _cursor.getString(_cursorIndexOfCb3);
                _result.cp3 = _cursor.getString(_cursorIndexOfCp3);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Despite its name, this returns every row whose RegistrationNumber contains the argument
    // anywhere, not a set of rows chosen by id.
    public List<VehiclesList> loadAllByIds(String RegistrationNumber) {
        List<VehiclesList> _result;
        // The argument is wrapped in % on both sides, so it matches as a substring. SQLite's LIKE
        // ignores case for ASCII letters by default. Example: "ab12" becomes "%ab12%" and matches
        // "MH12AB1234". A % or _ inside the argument also acts as a wildcard, and an empty
        // argument gives "%%", which matches every non-NULL RegistrationNumber.
        String _sql = "SELECT * FROM vehicleData WHERE RegistrationNumber LIKE '%' || ? || '%'";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument makes the concatenation NULL, and LIKE against NULL is never true, so
        // the result is an empty list.
        if (RegistrationNumber == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, RegistrationNumber);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfCd = _cursor.getColumnIndexOrThrow("ClientId");
            int _cursorIndexOfCdd = _cursor.getColumnIndexOrThrow("ClientDataDetailId");
            int _cursorIndexOfRn = _cursor.getColumnIndexOrThrow("RegistrationNumber");
            int _cursorIndexOfM = _cursor.getColumnIndexOrThrow("Make");
            int _cursorIndexOfS = _cursor.getColumnIndexOrThrow("Status");
            int _cursorIndexOfCn = _cursor.getColumnIndexOrThrow("CustomerName");
            int _cursorIndexOfSi = _cursor.getColumnIndexOrThrow("StatusId");
            int _cursorIndexOfL = _cursor.getColumnIndexOrThrow("Location");
            int _cursorIndexOfAn = _cursor.getColumnIndexOrThrow("AgreementNumber");
            int _cursorIndexOfEn = _cursor.getColumnIndexOrThrow("EngineNumber");
            int _cursorIndexOfCh = _cursor.getColumnIndexOrThrow("ChasisNo");
            int _cursorIndexOfEa = _cursor.getColumnIndexOrThrow("EmiAmount");
            int _cursorIndexOfP = _cursor.getColumnIndexOrThrow("Pos");
            int _cursorIndexOfBk = _cursor.getColumnIndexOrThrow("Bkts");
            int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("Address");
            int _cursorIndexOfBank = _cursor.getColumnIndexOrThrow("Bank");
            int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("Branch");
            int _cursorIndexOfCb = _cursor.getColumnIndexOrThrow("ConfirmBy");
            int _cursorIndexOfCp = _cursor.getColumnIndexOrThrow("ConfirmerNo");
            int _cursorIndexOfCb2 = _cursor.getColumnIndexOrThrow("ConfirmBy2");
            int _cursorIndexOfCp2 = _cursor.getColumnIndexOrThrow("ConfirmerNo2");
            int _cursorIndexOfCb3 = _cursor.getColumnIndexOrThrow("ConfirmBy3");
            int _cursorIndexOfCp3 = _cursor.getColumnIndexOrThrow("ConfirmerNo3");
            // Rows are copied exactly as in getAll, one new VehiclesList per matching row; no
            // match gives an empty list.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                VehiclesList _item = new VehiclesList();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.cd = _cursor.getString(_cursorIndexOfCd);
                _item.cdd = _cursor.getString(_cursorIndexOfCdd);
                _item.rn = _cursor.getString(_cursorIndexOfRn);
                _item.m = _cursor.getString(_cursorIndexOfM);
                _item.s = _cursor.getString(_cursorIndexOfS);
                _item.cn = _cursor.getString(_cursorIndexOfCn);
                if (_cursor.isNull(_cursorIndexOfSi)) {
                    _item.si = null;
                } else {
                    _item.si = _cursor.getInt(_cursorIndexOfSi);
                }
                _item.l = _cursor.getString(_cursorIndexOfL);
                _item.an = _cursor.getString(_cursorIndexOfAn);
                _item.en = _cursor.getString(_cursorIndexOfEn);
                _item.ch = _cursor.getString(_cursorIndexOfCh);
                _item.ea = _cursor.getString(_cursorIndexOfEa);
                _item.p = _cursor.getString(_cursorIndexOfP);
                _item.bk = _cursor.getString(_cursorIndexOfBk);
                _item.Address = _cursor.getString(_cursorIndexOfAddress);
                _item.Bank = _cursor.getString(_cursorIndexOfBank);
                _item.b = _cursor.getString(_cursorIndexOfB);
                _item.cb = _cursor.getString(_cursorIndexOfCb);
                _item.cp = _cursor.getString(_cursorIndexOfCp);
                _item.cb2 = _cursor.getString(_cursorIndexOfCb2);
                _item.cp2 = _cursor.getString(_cursorIndexOfCp2);
                _item.cb3 = _cursor.getString(_cursorIndexOfCb3);
                _item.cp3 = _cursor.getString(_cursorIndexOfCp3);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Starts at 0 and keeps that value only if the cursor has no first row.
    public int getNumberOfRows() {
        int _result = 0;
        // COUNT() with no argument counts rows, so the query always yields one row with one
        // column, including 0 for an empty table.
        String _sql = "SELECT COUNT() FROM vehicleData";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Column 0 is the only column of the COUNT result, so it is read by position instead
            // of by name.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
