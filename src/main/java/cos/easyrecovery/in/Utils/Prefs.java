/*
 * Wraps one private SharedPreferences file with static string put, get and clear helpers. Each
 * call looks the file up again by name, and writes go through apply, so they are saved
 * asynchronously.
 */
package cos.easyrecovery.in.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store. A key that was never written reads as "".
 */
public class Prefs {

    private static final String PREFS_NAME = "EasyRecoveryPrefs";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putKey(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String getKey(Context context, String key) {
        return get(context).getString(key, "");
    }

    /**
     * Removes every key in the file, so each later getKey returns the default until that key is
     * written again.
     */
    public static void clearSharedPreferences(Context context) {
        get(context).edit().clear().apply();
    }
}
