/*
 * Opens a prebuilt SQLite file and reads vehicle rows from its ClientDataDetails table into
 * VehiclesListData objects. onCreate and onUpgrade do nothing, so every query depends on the file
 * already holding that table with the expected columns. One method fetches a single row by
 * ClientDataDetailId. Four list methods match RegistrationNumber or ChasisNumber with LIKE and
 * sort by RegistrationNumber, ignoring case. Each list method opens the database, copies rows,
 * closes the cursor and database, and turns any failure into a NullPointerException carrying a
 * message for the user.
 */
package cos.easyrecovery.in.Utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cos.easyrecovery.in.EasyRecoveryApp;
import cos.easyrecovery.in.database.VehiclesListData;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Kept at 1; raising it would call the empty onUpgrade and leave the schema as it is.
     */
    private static final int DATABASE_VERSION = 1;


    /**
     * The context backs the helper, while the activity only supplies the package name. The
     * database name is the absolute path /data/data/<package>/database/files/EasyRecoveryDbFile.db
     * rather than a bare file name.
     */
    public DatabaseHelper(Context context, Activity activity) {
        super(context, "/data/data/" + activity.getPackageName() + "/" + "database/files/EasyRecoveryDbFile.db", null, DATABASE_VERSION);
    }

    /**
     * Creates nothing. A new empty file would have no ClientDataDetails table, so every query
     * below would then fail.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }


    /**
     * Returns the first row whose ClientDataDetailId equals the argument. Nothing is caught here.
     * With no match the cursor stays before the first row and the reads throw. A non-numeric
     * ClientId, ClientDataId or StatusId throws NumberFormatException straight to the caller.
     */
    public VehiclesListData getclientDetail(String ClientDataDetailId) {
        String selectQuery = "SELECT * FROM ClientDataDetails WHERE ClientDataDetailId=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(ClientDataDetailId)});
        if (c != null)
            c.moveToFirst();

        // Arguments follow the VehiclesListData constructor order, not the table's column order.
        // Each value is looked up by column name, so reordering table columns is harmless.
        // Changing the constructor's parameters needs the same change in all five methods that
        // build these objects.
        VehiclesListData dataPojo = new VehiclesListData(
                c.getString(c.getColumnIndex("Bank")),
                Long.parseLong(c.getString(c.getColumnIndex("ClientId"))),
                Long.parseLong(c.getString(c.getColumnIndex("ClientDataId"))),
                c.getString(c.getColumnIndex("ClientDataDetailId")),
                c.getString(c.getColumnIndex("Location")),
                c.getString(c.getColumnIndex("AgreementNumber")),
                c.getString(c.getColumnIndex("CustomerName")),
                c.getString(c.getColumnIndex("Make")),
                c.getString(c.getColumnIndex("RegistrationNumber")),
                c.getString(c.getColumnIndex("EngineNumber")),
                c.getString(c.getColumnIndex("Allocation")),
                c.getString(c.getColumnIndex("Model")),
                c.getString(c.getColumnIndex("TBR")),
                c.getString(c.getColumnIndex("Seasoning")),
                c.getString(c.getColumnIndex("Sec17")),
                c.getString(c.getColumnIndex("ChasisNumber")),
                c.getString(c.getColumnIndex("EmiAmount")),
                c.getString(c.getColumnIndex("Pos")),
                c.getString(c.getColumnIndex("Bkts")),
                c.getString(c.getColumnIndex("Address")),
                Integer.parseInt(c.getString(c.getColumnIndex("StatusId"))),
                c.getString(c.getColumnIndex("ConfirmBy")),
                c.getString(c.getColumnIndex("ConfirmerPhoneNo")),
                c.getString(c.getColumnIndex("Branch")),
                c.getString(c.getColumnIndex("ConfirmBy2")),
                c.getString(c.getColumnIndex("ConfirmerPhoneNo2")),
                c.getString(c.getColumnIndex("ConfirmBy3")),
                c.getString(c.getColumnIndex("ConfirmerPhoneNo3")),
                c.getString(c.getColumnIndex("StatusName"))
        );
        // Only the cursor is released here; the database handle stays open after this method
        // returns.
        c.close();


        return dataPojo;

    }

    /**
     * Contains-search on ChasisNumber. The term is wrapped in %, lower-cased, and each * becomes
     * %. So "ab*9" is sent as "%ab%9%" and matches any chassis number holding "ab" followed later
     * by "9". SQLite's LIKE already ignores ASCII case by default, so the lower-casing does not
     * narrow the matches.
     */
    public List<VehiclesListData> getAllVehiclesListDatasByChassisNumber(String query) throws NullPointerException {
        List<VehiclesListData> vehiclesListDatasList = new ArrayList<VehiclesListData>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            String loginRole = "", fromTable = "";
            loginRole = Prefs.getKey(EasyRecoveryApp.getContext(), "RoleId");
            fromTable = "ClientDataDetails";

            query = "%" + query + "%";
            // Only the search term is bound through ?. The table and column names are fixed text,
            // so user input never becomes part of the SQL itself.
            String selectQuery = "SELECT * FROM " + fromTable + " WHERE ChasisNumber" + " LIKE ?" + " ORDER BY " + "RegistrationNumber" + " COLLATE NOCASE ASC";

            db = this.getWritableDatabase();
            // Binding replaces only the ?, so a % or _ inside the term also acts as a LIKE
            // wildcard.
            c = db.rawQuery(selectQuery, new String[]{query.toLowerCase().replace("*", "%")});
            // An empty result skips the loop and returns an empty list rather than throwing.
            if (c.moveToFirst()) {
                do {
                    VehiclesListData dataPojo = new VehiclesListData(
                            c.getString(c.getColumnIndex("Bank")),
                            Long.parseLong(c.getString(c.getColumnIndex("ClientId"))),
                            Long.parseLong(c.getString(c.getColumnIndex("ClientDataId"))),
                            c.getString(c.getColumnIndex("ClientDataDetailId")),
                            c.getString(c.getColumnIndex("Location")),
                            c.getString(c.getColumnIndex("AgreementNumber")),
                            c.getString(c.getColumnIndex("CustomerName")),
                            c.getString(c.getColumnIndex("Make")),
                            c.getString(c.getColumnIndex("RegistrationNumber")),
                            c.getString(c.getColumnIndex("EngineNumber")),
                            c.getString(c.getColumnIndex("Allocation")),
                            c.getString(c.getColumnIndex("Model")),
                            c.getString(c.getColumnIndex("TBR")),
                            c.getString(c.getColumnIndex("Seasoning")),
                            c.getString(c.getColumnIndex("Sec17")),
                            c.getString(c.getColumnIndex("ChasisNumber")),
                            c.getString(c.getColumnIndex("EmiAmount")),
                            c.getString(c.getColumnIndex("Pos")),
                            c.getString(c.getColumnIndex("Bkts")),
                            c.getString(c.getColumnIndex("Address")),
                            Integer.parseInt(c.getString(c.getColumnIndex("StatusId"))),
                            c.getString(c.getColumnIndex("ConfirmBy")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo")),
                            c.getString(c.getColumnIndex("Branch")),
                            c.getString(c.getColumnIndex("ConfirmBy2")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo2")),
                            c.getString(c.getColumnIndex("ConfirmBy3")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo3")),
                            c.getString(c.getColumnIndex("StatusName"))
                    );

                    // Rows arrive already sorted by the ORDER BY, so the list keeps
                    // RegistrationNumber order with case ignored, e.g. "ab1" before "AC2".
                    vehiclesListDatasList.add(dataPojo);

                } while (c.moveToNext());
            }
            // Cursor and database are both closed before returning, so each call opens the
            // database again through getWritableDatabase.
            c.close();

            db.close();
            return vehiclesListDatasList;
        } catch (Exception ex) {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
            vehiclesListDatasList.clear();
            throw new NullPointerException("Database is not updated. Please contact your agency.");
        }
    }

    /**
     * Same contains-search as the chassis variant, but on RegistrationNumber and without
     * lower-casing the term: "mh*12" is sent as "%mh%12%". Matching is still case-insensitive for
     * ASCII letters through LIKE's default.
     */
    public List<VehiclesListData> getAllVehiclesListDatas(String query) throws NullPointerException {
        List<VehiclesListData> vehiclesListDatasList = new ArrayList<VehiclesListData>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            String loginRole = "", fromTable = "";
            loginRole = Prefs.getKey(EasyRecoveryApp.getContext(), "RoleId");
            fromTable = "ClientDataDetails";

            query = "%" + query + "%";
            String selectQuery = "SELECT * FROM " + fromTable + " WHERE RegistrationNumber" + " LIKE ?" + " ORDER BY " + "RegistrationNumber" + " COLLATE NOCASE ASC";

            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{query.replace("*", "%")});
            if (c.moveToFirst()) {
                do {
                    VehiclesListData dataPojo = new VehiclesListData(
                            c.getString(c.getColumnIndex("Bank")),
                            Long.parseLong(c.getString(c.getColumnIndex("ClientId"))),
                            Long.parseLong(c.getString(c.getColumnIndex("ClientDataId"))),
                            c.getString(c.getColumnIndex("ClientDataDetailId")),
                            c.getString(c.getColumnIndex("Location")),
                            c.getString(c.getColumnIndex("AgreementNumber")),
                            c.getString(c.getColumnIndex("CustomerName")),
                            c.getString(c.getColumnIndex("Make")),
                            c.getString(c.getColumnIndex("RegistrationNumber")),
                            c.getString(c.getColumnIndex("EngineNumber")),
                            c.getString(c.getColumnIndex("Allocation")),
                            c.getString(c.getColumnIndex("Model")),
                            c.getString(c.getColumnIndex("TBR")),
                            c.getString(c.getColumnIndex("Seasoning")),
                            c.getString(c.getColumnIndex("Sec17")),
                            c.getString(c.getColumnIndex("ChasisNumber")),
                            c.getString(c.getColumnIndex("EmiAmount")),
                            c.getString(c.getColumnIndex("Pos")),
                            c.getString(c.getColumnIndex("Bkts")),
                            c.getString(c.getColumnIndex("Address")),
                            Integer.parseInt(c.getString(c.getColumnIndex("StatusId"))),
                            c.getString(c.getColumnIndex("ConfirmBy")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo")),
                            c.getString(c.getColumnIndex("Branch")),
                            c.getString(c.getColumnIndex("ConfirmBy2")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo2")),
                            c.getString(c.getColumnIndex("ConfirmBy3")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo3")),
                            c.getString(c.getColumnIndex("StatusName"))
                    );

                    vehiclesListDatasList.add(dataPojo);

                } while (c.moveToNext());
            }
            c.close();
            db.close();
            return vehiclesListDatasList;
        } catch (Exception ex) {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
            vehiclesListDatasList.clear();
            // Same exception type and message as the other list methods, whatever the underlying
            // error was.
            throw new NullPointerException("Database is not updated. Please contact your agency.");
        }
    }



    /**
     * Pattern search on ChasisNumber with no added wildcards; the term is matched as given, with *
     * turned into %. So "ab*" finds chassis numbers starting with "ab", and "ab" alone matches
     * only that exact value. Both the column, through LOWER, and the term are lower-cased before
     * comparison.
     */
    public List<VehiclesListData> getAllFilteredVehiclesListDatasByChassisNumber(String query) throws NullPointerException {
        List<VehiclesListData> vehiclesListDatasList = new ArrayList<VehiclesListData>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            String loginRole = "", fromTable = "";
            loginRole = Prefs.getKey(EasyRecoveryApp.getContext(), "RoleId");
            fromTable = "ClientDataDetails";

            // String.valueOf turns a null term into the text "null". The search then looks for
            // that literal instead of throwing on toLowerCase.
            query = String.valueOf(query);
            String selectQuery = "SELECT * FROM " + fromTable + " WHERE LOWER(" + "ChasisNumber" + ")" + " LIKE ?" + " ORDER BY " + "RegistrationNumber" + " COLLATE NOCASE ASC";

            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{query.toLowerCase().replace("*", "%")});
            if (c.moveToFirst()) {
                do {
                    VehiclesListData dataPojo = new VehiclesListData(
                            c.getString(c.getColumnIndex("Bank")),
                            Long.parseLong(c.getString(c.getColumnIndex("ClientId"))),
                            Long.parseLong(c.getString(c.getColumnIndex("ClientDataId"))),
                            c.getString(c.getColumnIndex("ClientDataDetailId")),
                            c.getString(c.getColumnIndex("Location")),
                            c.getString(c.getColumnIndex("AgreementNumber")),
                            c.getString(c.getColumnIndex("CustomerName")),
                            c.getString(c.getColumnIndex("Make")),
                            c.getString(c.getColumnIndex("RegistrationNumber")),
                            c.getString(c.getColumnIndex("EngineNumber")),
                            c.getString(c.getColumnIndex("Allocation")),
                            c.getString(c.getColumnIndex("Model")),
                            c.getString(c.getColumnIndex("TBR")),
                            c.getString(c.getColumnIndex("Seasoning")),
                            c.getString(c.getColumnIndex("Sec17")),
                            c.getString(c.getColumnIndex("ChasisNumber")),
                            c.getString(c.getColumnIndex("EmiAmount")),
                            c.getString(c.getColumnIndex("Pos")),
                            c.getString(c.getColumnIndex("Bkts")),
                            c.getString(c.getColumnIndex("Address")),
                            Integer.parseInt(c.getString(c.getColumnIndex("StatusId"))),
                            c.getString(c.getColumnIndex("ConfirmBy")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo")),
                            c.getString(c.getColumnIndex("Branch")),
                            c.getString(c.getColumnIndex("ConfirmBy2")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo2")),
                            c.getString(c.getColumnIndex("ConfirmBy3")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo3")),
                            c.getString(c.getColumnIndex("StatusName"))
                    );

                    vehiclesListDatasList.add(dataPojo);

                } while (c.moveToNext());
            }
            // Closed only on success; the catch below closes whatever was opened when a step
            // fails.
            c.close();
            db.close();
            return vehiclesListDatasList;
        } catch (Exception ex) {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
            vehiclesListDatasList.clear();
            throw new NullPointerException("Database is not updated. Please contact your agency.");
        }
    }

    /**
     * Same pattern search as the chassis filter, applied to RegistrationNumber. "mh12*" becomes
     * "mh12%" and finds registrations beginning with MH12 in any letter case. Unlike the other
     * list methods, it reads nothing from Prefs.
     */
    public List<VehiclesListData> getAllFilteredVehiclesListDatas(String query) throws NullPointerException {
        List<VehiclesListData> vehiclesListDatasList = new ArrayList<VehiclesListData>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            String fromTable = "";
            fromTable = "ClientDataDetails";

            // Same null handling as the chassis filter: a null term becomes the text "null".
            query = String.valueOf(query);
            String selectQuery = "SELECT * FROM " + fromTable + " WHERE LOWER(" + "RegistrationNumber" + ")" + " LIKE ?" + " ORDER BY " + "RegistrationNumber" + " COLLATE NOCASE ASC";

            db = this.getWritableDatabase();
            c = db.rawQuery(selectQuery, new String[]{query.toLowerCase().replace("*", "%")});
            if (c.moveToFirst()) {
                do {
                    VehiclesListData dataPojo = new VehiclesListData(
                            c.getString(c.getColumnIndex("Bank")),
                            Long.parseLong(c.getString(c.getColumnIndex("ClientId"))),
                            Long.parseLong(c.getString(c.getColumnIndex("ClientDataId"))),
                            c.getString(c.getColumnIndex("ClientDataDetailId")),
                            c.getString(c.getColumnIndex("Location")),
                            c.getString(c.getColumnIndex("AgreementNumber")),
                            c.getString(c.getColumnIndex("CustomerName")),
                            c.getString(c.getColumnIndex("Make")),
                            c.getString(c.getColumnIndex("RegistrationNumber")),
                            c.getString(c.getColumnIndex("EngineNumber")),
                            c.getString(c.getColumnIndex("Allocation")),
                            c.getString(c.getColumnIndex("Model")),
                            c.getString(c.getColumnIndex("TBR")),
                            c.getString(c.getColumnIndex("Seasoning")),
                            c.getString(c.getColumnIndex("Sec17")),
                            c.getString(c.getColumnIndex("ChasisNumber")),
                            c.getString(c.getColumnIndex("EmiAmount")),
                            c.getString(c.getColumnIndex("Pos")),
                            c.getString(c.getColumnIndex("Bkts")),
                            c.getString(c.getColumnIndex("Address")),
                            Integer.parseInt(c.getString(c.getColumnIndex("StatusId"))),
                            c.getString(c.getColumnIndex("ConfirmBy")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo")),
                            c.getString(c.getColumnIndex("Branch")),
                            c.getString(c.getColumnIndex("ConfirmBy2")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo2")),
                            c.getString(c.getColumnIndex("ConfirmBy3")),
                            c.getString(c.getColumnIndex("ConfirmerPhoneNo3")),
                            c.getString(c.getColumnIndex("StatusName"))
                    );

                    vehiclesListDatasList.add(dataPojo);

                } while (c.moveToNext());
            }
            c.close();
            db.close();
            return vehiclesListDatasList;
        } catch (Exception ex) {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
            vehiclesListDatasList.clear();
            // The caller receives only this message; the list is cleared and never returned on
            // this path.
            throw new NullPointerException("Database is not updated. Please contact your agency.");
        }
    }

}
