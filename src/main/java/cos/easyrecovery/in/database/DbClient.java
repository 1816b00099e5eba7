package cos.easyrecovery.in.database;

import android.arch.persistence.room.Room;
import android.content.Context;

public class DbClient {

    private Context context;
    private static DbClient dbClient;

    //our app database object
    private AppDatabase appDatabase;

    /**
     * The builder does not allow main-thread queries, so DAO calls must run on a background
     * thread.
     */
    private DbClient(Context context) {
        this.context = context;

        //creating the app database with Room database builder
        //VehicleData is the name of the database
        appDatabase = Room.databaseBuilder(context, AppDatabase.class, "VehicleData").build();
    }

    //returns the single shared instance, creating it on first use
    public static synchronized DbClient getInstance(Context context) {
        // Only the context from the first call is kept; contexts passed later are ignored.
        if (dbClient == null) {
            dbClient = new DbClient(context);
        }
        return dbClient;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
