package cos.easyrecovery.in;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cos.easyrecovery.in.Activity.Login;
import cos.easyrecovery.in.Activity.MainActivity;
import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.mobileapi.MobileApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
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
    protected static Intent nextStarted(final Activity activity) throws Exception {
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
        type(login, R.id.username, user);
        type(login, R.id.password, password);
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

    /** Creates the screen that the intent starts, checking that it is that screen. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a vehicle's detail as a tap in the result lists does (Prefs clientid), once it has loaded. */
    protected static SearchDetail openDetail(String id) throws Exception {
        Prefs.putKey(EasyRecoveryApp.getContext(), "clientid", id);
        SearchDetail detail = Robolectric.buildActivity(SearchDetail.class).setup().get();
        waitFor(() -> !text(detail, R.id.carNumber).isEmpty());
        return detail;
    }

    /** Picks a drawer item of the main screen. */
    protected static void select(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void waitText(Activity screen, int id, String expected) throws Exception {
        waitFor(() -> expected.equals(text(screen, id)));
    }

    /** What the map stand-in of a map screen shows. */
    protected static String mapText(FragmentActivity screen) {
        return ((TextView) screen.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static Callable<Boolean> visible(Activity screen, int id) {
        return () -> screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static void clickLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** Waits until a list holds that many items. */
    protected static void waitForItems(RecyclerView list, int count) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** Waits for that toast, then clears the toasts so that the next wait sees only a new one. */
    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** A slow finger drag, bottom to top of a list, that lets go without a fling. */
    protected static void dragUp(View list) {
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_MOVE, x, y - 2000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1010, MotionEvent.ACTION_UP, x, y - 2000, 0));
    }

    /**
     * Picks a photo with the screen's gallery button as the phone's picker answers: a media
     * document whose MediaStore row names a file that holds those bytes. Returns that file.
     */
    protected static File pickPhoto(Activity screen, int button, String name, byte[] bytes) throws Exception {
        return pick(screen, button, name, bytes, true);
    }

    /** As pickPhoto, but as a gallery app answers: with the plain MediaStore link of that photo's row. */
    protected static void pickPhotoLink(Activity screen, int button, String name, byte[] bytes) throws Exception {
        pick(screen, button, name, bytes, false);
    }

    private static File pick(Activity screen, int button, String name, byte[] bytes, boolean asDocument) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri image = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File photo;
        try (Cursor cursor = screen.getContentResolver().query(image, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            photo = new File(cursor.getString(0));
        }
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), bytes);
        screen.findViewById(button).performClick();
        Uri picked = asDocument ? DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:" + ContentUris.parseId(image)) : image;
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().setData(picked));
        return photo;
    }

    /** Runs the main looper for half a second, so that the answers still on their way land. */
    protected static void settle() throws Exception {
        final long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }
}
