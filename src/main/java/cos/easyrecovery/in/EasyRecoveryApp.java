/*
 * Sets up the process when the app starts: installs multidex, registers a connectivity receiver on
 * the application context, replaces the VM policy, starts Crashlytics and loads remote config with
 * local defaults. The application context is kept in a static field so code without a Context can
 * reach it through getContext.
 */
package cos.easyrecovery.in;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import cos.easyrecovery.in.Utils.NetworkStateChangeReceiver;

import dmax.dialog.SpotsDialog;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

public class EasyRecoveryApp extends Application {
    private static final String WIFI_STATE_CHANGE_ACTION = "android.net.wifi.WIFI_STATE_CHANGED";
    /**
     * Set in onCreate and null until then, so anything that reads it earlier gets null.
     */
    public static Context context;

    // The secondary dex files must be installed before any class in them loads, so before onCreate.
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        context = getApplicationContext();

        registerForNetworkChangeEvents(context);

        // A builder with no detections enabled yields a VM policy that checks nothing, and it
        // replaces any policy set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Fabric.with(this, new Crashlytics());


        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaultValues = new HashMap<>();
        // These defaults answer lookups until fetched values are activated; for example, isUpdate
        // reads false before the first fetch completes.
        defaultValues.put("isUpdate", false);
        defaultValues.put("version", "2.3");
        defaultValues.put("appUrl", "https://play.google.com/store/apps/details?id=");

        mFirebaseRemoteConfig.setDefaults(defaultValues);
        // The argument is the cache expiry in seconds, so values fetched within the last 5 seconds
        // are reused instead of fetched again.
        mFirebaseRemoteConfig.fetch(5)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        }
                    }
                });
    }

    /**
     * One receiver instance handles both actions. Each call creates a new receiver, so calling
     * this twice delivers every event twice.
     */
    public static void registerForNetworkChangeEvents(Context context) {

        NetworkStateChangeReceiver networkStateChangeReceiver = new NetworkStateChangeReceiver();

        context.registerReceiver(networkStateChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        context.registerReceiver(networkStateChangeReceiver, new IntentFilter(WIFI_STATE_CHANGE_ACTION));

    }


    public static Context getContext() {
        return context;
    }


    /**
     * Shows the dialog at once and returns it, so the caller has to keep the reference in order to
     * dismiss it.
     */
    public static SpotsDialog Dialog(Context context) {
        SpotsDialog spotsDialog = new SpotsDialog(context);
        spotsDialog.show();
        return spotsDialog;
    }

}
