package cos.easyrecovery.in;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import cos.easyrecovery.in.Activity.MainActivity;
import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.in.Activity.SearchResult;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.mobileapi.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vehicle search from Home and SearchResult, online through the stand-in and offline in its database file. */
public class VehicleSearchTest extends AppTest {

    /** Where the app keeps the offline database (Home and DatabaseHelper name it so on the phone). */
    private static final File APP_DATA = new File("/data/data/cos.easyrecovery.in");

    @Before
    public void phoneHasRoomAndNoDatabase() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        delete(APP_DATA);
    }

    @After
    public void removeDatabase() {
        delete(APP_DATA);
        // /data/data and /data too, if the app's mkdirs made them (delete keeps a folder that isn't empty)
        APP_DATA.getParentFile().delete();
        APP_DATA.getParentFile().getParentFile().delete();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onlineSearchPagesThroughResultsAndSaysWhenNoneAreLeft() throws Exception {
        api.setPaid(1, true);
        // 20 more of the agency's vehicles: 44 chassis numbers start with MA3, more than a page of 32.
        for (int i = 0; i < 20; i++) {
            State.Vehicle vehicle = new State.Vehicle();
            vehicle.id = 5000 + i;
            vehicle.agencyId = 1;
            vehicle.registrationNumber = "HR26AB" + (1000 + i);
            vehicle.chasisNumber = "MA3AB" + (100000 + i);
            api.state.vehicles.add(vehicle);
        }
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        SearchResult result = null;
        // A second search from Home pages from its start again.
        for (int search = 0; search < 2; search++) {
            result = searchFromHome(main, R.id.search_one, "ma3");
            RecyclerView list = result.findViewById(R.id.search_recycler);
            assertEquals(32, list.getAdapter().getItemCount());
            // The page size counts on rows of at least 35dp, so that a page overfills the grid.
            assertTrue(list.getChildAt(0).getHeight() >= 35 * list.getResources().getDisplayMetrics().density);
            dragUp(list);
            waitForItems(list, 44);
            dragUp(list);
            waitForToast("No More Data Found");
            assertEquals(44, list.getAdapter().getItemCount());
        }
        final RecyclerView list = result.findViewById(R.id.search_recycler);

        // State code and number in SearchResult's own boxes: "DL*7468*", numbers that start with DL and hold 7468.
        ((EditText) result.findViewById(R.id.search_three)).setText("DL");
        ((EditText) result.findViewById(R.id.search_second)).setText("7468");
        waitForItems(list, 2);
        assertEquals(Arrays.asList("DL01LE7468"), shown(list));
        // The grey cell beside it, in a holder that showed a vehicle before, opens nothing.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(result).getNextStartedActivity());
        list.getChildAt(0).performClick();
        assertEquals(SearchDetail.class.getName(), nextStarted(result).getComponent().getClassName());
        assertEquals("1001", pref("clientid"));

        // The first box's keyboard search works without a tap on it first.
        EditText one = result.findViewById(R.id.search_one);
        one.setText("hr26ab101");
        one.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForItems(list, 10);
        assertEquals(10, list.getAdapter().getItemCount());

        ShadowToast.reset();
        SearchResult none = searchFromHome(main, R.id.search_second, "ZZ99");
        waitForToast("No More Data Found");
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.search_recycler)).getAdapter().getItemCount());

        // With the server out of reach a search says so, and the state code box takes typing again.
        api.stop();
        SearchResult unreached = searchFromHome(main, R.id.search_second, "7468");
        waitForToast("Please try again later");
        assertTrue(unreached.findViewById(R.id.search_three).isEnabled());
    }

    @Test
    public void offlineDatabaseIsDownloadedAndSearchedByRegistrationOrChassis() throws Exception {
        api.setPaid(2, true);
        ActivityController<MainActivity> phone = Robolectric.buildActivity(MainActivity.class,
                nextStarted(typeLogin("anita.desai@example.com", "anita@123"))).setup();
        MainActivity main = phone.get();
        main.findViewById(R.id.dataSwitch).performClick();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Download Completed!");
        assertEquals("Offline", pref("Status"));
        assertTrue(new File(APP_DATA, "database/files/EasyRecoveryDbFile.db").isFile());

        // Update DB fetches the file again, which the portal rebuilds with 25 vehicles added since.
        for (int i = 0; i < 25; i++) {
            State.Vehicle added = new State.Vehicle();
            added.id = 2100 + i;
            added.agencyId = 2;
            added.registrationNumber = i == 0 ? "MH14XY9999" : "MH14XY" + (1000 + i);
            added.chasisNumber = "MA3XY00" + (99999 - i);
            api.state.vehicles.add(added);
        }
        main.findViewById(R.id.updateDb).performClick();
        // The phone turns while the file downloads: the old screen's dialog goes with it, and the
        // download still ends.
        synchronized (api) {
            clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog downloading = ShadowDialog.getLatestDialog();
            phone.recreate();
            assertFalse(downloading.isShowing());
        }
        main = phone.get();
        waitForToast("Download Completed!");
        assertEquals(Arrays.asList("MH14XY9999"), shown(searchFromHome(main, R.id.search_second, "9999")));
        // More results than the screen holds: the grey cell after them, in a holder that showed a
        // vehicle before, opens nothing.
        SearchResult many = searchFromHome(main, R.id.search_second, "MH14");
        RecyclerView grid = many.findViewById(R.id.search_recycler);
        assertEquals(26, grid.getAdapter().getItemCount());
        dragUp(grid);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(25).itemView.performClick();
        assertNull(shadowOf(many).getNextStartedActivity());

        // Home's second box searches registrations, its first (for roles other than 6) chassis numbers.
        assertEquals(Arrays.asList("MH12DE4455"), shown(searchFromHome(main, R.id.search_second, "4455")));
        assertEquals(Collections.emptyList(), shown(searchFromHome(main, R.id.search_one, "4455")));
        SearchResult byChassis = searchFromHome(main, R.id.search_one, "s00654");
        assertEquals(Arrays.asList("MH12DE4455"), shown(byChassis));

        // Anita's agency sees details in full offline: from the file, whatever the stand-in now holds.
        api.state.vehicle("2001").customerName = "Someone Else";
        ((RecyclerView) byChassis.findViewById(R.id.search_recycler)).getChildAt(0).performClick();
        Intent open = nextStarted(byChassis);
        assertEquals("2001", pref("ClientDataDetailId"));
        SearchDetail detail = Robolectric.buildActivity(SearchDetail.class, open).setup().get();
        assertEquals("MH12DE4455", text(detail, R.id.carNumber));
        assertEquals("Sachin Pawar", text(detail, R.id.Name));
        assertEquals("MA3FXKD1S00654321", text(detail, R.id.chasisNo));
    }

    @Test
    public void archiveWithAnEntryOutsideTheFolderIsRefusedAndNothingUnzipped() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("files/EasyRecoveryDbFile.db"));
            zip.putNextEntry(new ZipEntry("../shared_prefs/evil.xml"));
            zip.write("<map/>".getBytes("UTF-8"));
        }
        final byte[] archive = bytes.toByteArray();
        HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, archive.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(archive);
                }
            }
        });
        host.start();
        try {
            api.setPaid(1, true);
            MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
            // As an earlier switch to offline leaves them: the folder, and the file URL, here a hostile one.
            assertTrue(new File(APP_DATA, "database").mkdirs());
            Prefs.putKey(main, "downloadZip", "http://127.0.0.1:" + host.getAddress().getPort() + "/db.zip");
            main.findViewById(R.id.updateDb).performClick();
            clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
            waitForToast("Archive entry outside of target folder");
            assertFalse(new File(APP_DATA, "shared_prefs/evil.xml").exists());
            assertFalse(new File(APP_DATA, "database/files").exists());
        } finally {
            host.stop(0);
        }
    }

    @Test
    public void agencyWhoseSubscriptionLapsedSeesTheSubscriptionMessage() throws Exception {
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        api.setPaid(1, false);
        SearchResult result = searchFromHome(main, R.id.search_second, "7468");
        assertTrue(result.findViewById(R.id.include_subscription_expired).isShown());
        Prefs.putKey(main, "clientid", "1001");
        final SearchDetail detail = Robolectric.buildActivity(SearchDetail.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.include_subscription_expired).isShown();
            }
        });
        main.findViewById(R.id.dataSwitch).performClick();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        final View home = main.findViewById(R.id.fragmentHome);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.getVisibility() == View.GONE;
            }
        });
        assertTrue(main.findViewById(R.id.include_subscription_expired).isShown());
        assertFalse(new File(APP_DATA, "database").exists());
    }

    /** Types into one of Home's boxes as a user does, and opens the SearchResult that Home starts. */
    private SearchResult searchFromHome(MainActivity main, int box, String text) throws Exception {
        EditText field = main.findViewById(box);
        if (box == R.id.search_one) {
            // A first tap on the field only focuses it.
            field.requestFocus();
            field.setText(text);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            field.setText(text);
        }
        final SearchResult result = Robolectric.buildActivity(SearchResult.class, nextStarted(main)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.findViewById(R.id.processing).getVisibility() != View.VISIBLE;
            }
        });
        return result;
    }

    /** The registration numbers that the result grid shows. */
    private static List<String> shown(Activity result) {
        return shown((RecyclerView) result.findViewById(R.id.search_recycler));
    }

    private static List<String> shown(RecyclerView list) {
        List<String> regs = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView reg = list.getChildAt(i).findViewById(R.id.Reg);
            if (reg.getVisibility() == View.VISIBLE) regs.add(reg.getText().toString());
        }
        return regs;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
