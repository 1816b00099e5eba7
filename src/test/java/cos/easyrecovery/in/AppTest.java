package cos.easyrecovery.in;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cos.easyrecovery.in.Activity.Login;
import cos.easyrecovery.in.Activity.MainActivity;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.mobileapi.MobileApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh MobileAPI stand-in on a free localhost port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MobileApi api;

    @Before
    public void startStandIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE);
        api = MobileApi.start();
        System.setProperty(Api.BASE_URL_PROPERTY, api.baseUrl());
    }

    @After
    public void stopStandIn() {
        api.stop();
    }

    /** Runs the main looper, moving its clock on, until the condition holds (Retrofit's callbacks land there). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Idles until the next started activity, and returns its intent. */
    protected static Intent nextStarted(final android.app.Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    protected static Login typeLogin(String user, String password) {
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.submit).performClick();
        return login;
    }

    /** Signs in through Login's screen and opens the main screen as Login does. */
    protected MainActivity signIn(String user, String password) throws Exception {
        Intent intent = nextStarted(typeLogin(user, password));
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static String pref(String key) {
        return Prefs.getKey(EasyRecoveryApp.getContext(), key);
    }
}
