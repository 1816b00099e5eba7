package cos.easyrecovery.in;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import cos.easyrecovery.in.Activity.HoldStatus;
import cos.easyrecovery.in.Activity.MainActivity;
import cos.easyrecovery.in.Activity.ReleasedStatus;
import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.in.Activity.Yard;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.mobileapi.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StatusChangeTest extends AppTest {

    @Test
    public void pendingMovesTheVehicleBack() throws Exception {
        signInRavi();
        SearchDetail detail = openDetail("1013");
        assertNull(chooseStatus(detail, R.id.pendingRadio));
        final SearchDetail reloaded = open(SearchDetail.class, nextStarted(detail));
        assertEquals(1, vehicle("1013").statusId);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(reloaded, R.id.Status).equals("pending");
            }
        });
        assertCounts(13, 4, 3, 4);
    }

    @Test
    public void yardWithAndWithoutPhotos() throws Exception {
        signInRavi();
        Yard yard = open(Yard.class, chooseStatus(openDetail("1001"), R.id.yardRadio));
        assertEquals("DL01LE7468", text(yard, R.id.yardCarNumber));
        fillYard(yard, "Okhla Yard", "1500", "Towed in");
        ((CheckBox) yard.findViewById(R.id.billsent)).setChecked(true);
        pickPhoto(yard);
        save(yard);
        State.Vehicle v = vehicle("1001");
        assertEquals(2, v.statusId);
        assertEquals(Integer.valueOf(501), v.repoAgentId);
        assertArrayEquals(new String[]{"Okhla Yard", "1500", "Towed in", "1", "0"},
                new String[]{v.yardName, v.amount, v.comment, v.billSent, v.hasRepoKit});
        assertPhotoAttached(v);

        Yard second = open(Yard.class, chooseStatus(openDetail("1002"), R.id.yardRadio));
        fillYard(second, "Rohini Yard", "900", "Driven in");
        save(second);
        assertEquals(2, vehicle("1002").statusId);
        assertEquals("900", vehicle("1002").additionalCharges);
        assertEquals(0, vehicle("1002").attachments.size());
        assertCounts(10, 7, 3, 4);
    }

    @Test
    public void holdWithAndWithoutPhotos() throws Exception {
        signInRavi();
        HoldStatus hold = open(HoldStatus.class, chooseStatus(openDetail("1003"), R.id.holdRadio));
        assertEquals("UP03UE5744", text(hold, R.id.holdCarNumber));
        setText(hold, R.id.charges, "700");
        setText(hold, R.id.comments, "Police station");
        pickAgent(hold, R.id.repoAgentsEdits, "Suresh Kumar");
        pickPhoto(hold);
        save(hold);
        State.Vehicle v = vehicle("1003");
        assertEquals(3, v.statusId);
        assertEquals("700", v.amount);
        assertEquals("Police station", v.comment);
        assertPhotoAttached(v);

        HoldStatus second = open(HoldStatus.class, chooseStatus(openDetail("1004"), R.id.holdRadio));
        setText(second, R.id.charges, "300");
        setText(second, R.id.comments, "Owner dispute");
        setText(second, R.id.repoAgentsEdits, "Suresh Kumar");
        waitForAgents(second, R.id.repoAgentsEdits);
        save(second);
        assertEquals(3, vehicle("1004").statusId);
        assertEquals("300", vehicle("1004").additionalCharges);
        assertCounts(10, 5, 5, 4);
    }

    @Test
    public void releaseTypeDecidesTheStatus() throws Exception {
        signInRavi();
        ReleasedStatus release = open(ReleasedStatus.class, chooseStatus(openDetail("1018"), R.id.releaseRedio));
        ((Spinner) release.findViewById(R.id.releasedType)).setSelection(2);
        idle();
        setText(release, R.id.releasedBy, "Owner");
        setText(release, R.id.comments, "Dues cleared");
        pickAgent(release, R.id.repoAgentName, "Suresh Kumar");
        pickPhoto(release);
        save(release);
        assertEquals(5, vehicle("1018").statusId);
        assertEquals("Dues cleared", vehicle("1018").comment);
        assertPhotoAttached(vehicle("1018"));

        ReleasedStatus second = open(ReleasedStatus.class, chooseStatus(openDetail("1013"), R.id.releaseRedio));
        ((Spinner) second.findViewById(R.id.releasedType)).setSelection(1);
        idle();
        setText(second, R.id.charges, "2500");
        setText(second, R.id.comments, "Handed over");
        pickAgent(second, R.id.repoAgentName, "Suresh Kumar");
        save(second);
        assertEquals(7, vehicle("1013").statusId);
        assertEquals("2500", vehicle("1013").additionalCharges);
        assertCounts(12, 4, 2, 6);
    }

    @Test
    public void yardAndHoldCheckTheirFieldsAndAgent() throws Exception {
        signInRavi();
        Activity[] screens = {
                open(Yard.class, chooseStatus(openDetail("1005"), R.id.yardRadio)),
                open(HoldStatus.class, chooseStatus(openDetail("1005"), R.id.holdRadio))};
        for (Activity screen : screens) {
            waitForAgents(screen, R.id.repoAgentsEdits);
            if (screen instanceof Yard) setText(screen, R.id.yard_name, "Okhla Yard");
            setText(screen, R.id.charges, "100");
            assertToastOnSave(screen, "Please fill all fields");
            setText(screen, R.id.comments, "Parked");
            assertToastOnSave(screen, "Please select Repo Agent");
            setText(screen, R.id.repoAgentsEdits, "Suresh");
            assertToastOnSave(screen, "No such Repo Agent exists.");
            // Only active agents are offered.
            setText(screen, R.id.repoAgentsEdits, "Manoj Verma");
            assertToastOnSave(screen, "No such Repo Agent exists.");
        }
        assertEquals(1, vehicle("1005").statusId);
    }

    @Test
    public void holdOfAnUnpaidAgencyIsRefused() throws Exception {
        signInRavi();
        HoldStatus hold = open(HoldStatus.class, chooseStatus(openDetail("1006"), R.id.holdRadio));
        waitForAgents(hold, R.id.repoAgentsEdits);
        setText(hold, R.id.charges, "100");
        setText(hold, R.id.comments, "Parked");
        setText(hold, R.id.repoAgentsEdits, "Suresh Kumar");
        api.setPaid(1, false);
        hold.findViewById(R.id.updatestatus).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EasyRecoveryApp.getContext().getString(R.string.subscriptionExpired).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, vehicle("1006").statusId);
    }

    @Test
    public void repoAgentSendsItsOwnId() throws Exception {
        api.setPaid(1, true);
        api.state.user("20").fullOffline = true;
        signIn("suresh.kumar@example.com", "suresh@123");
        // What Home's switch stores once the offline database is in place.
        Prefs.putKey(EasyRecoveryApp.getContext(), "Status", "Offline");
        Intent intent = new Intent(EasyRecoveryApp.getContext(), SearchDetail.class).putExtra("clientDataDetailId", "1019");
        SearchDetail detail = Robolectric.buildActivity(SearchDetail.class, intent).setup().get();
        assertNull(chooseStatus(detail, R.id.pendingRadio));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Successfully updated".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, vehicle("1019").statusId);
    }

    private void signInRavi() throws Exception {
        api.setPaid(1, true);
        signIn("ravi.sharma@example.com", "ravi@123");
    }

    private State.Vehicle vehicle(String id) {
        return api.state.vehicle(id);
    }

    /** Opens a vehicle's detail as the result lists do, once it has loaded. */
    private SearchDetail openDetail(String id) throws Exception {
        Prefs.putKey(EasyRecoveryApp.getContext(), "clientid", id);
        final SearchDetail detail = Robolectric.buildActivity(SearchDetail.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(detail, R.id.Status).isEmpty();
            }
        });
        return detail;
    }

    /** Picks a status in the detail's Update dialog; returns the screen it opens, or null (pending). */
    private Intent chooseStatus(SearchDetail detail, int radio) {
        detail.findViewById(R.id.Update).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radio).performClick();
        dialog.findViewById(R.id.update).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    private static void fillYard(Yard yard, String name, String charges, String comments) throws Exception {
        setText(yard, R.id.yard_name, name);
        setText(yard, R.id.charges, charges);
        setText(yard, R.id.comments, comments);
        pickAgent(yard, R.id.repoAgentsEdits, "Suresh Kumar");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void idle() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void waitForAgents(Activity screen, int field) throws Exception {
        final AutoCompleteTextView agents = (AutoCompleteTextView) screen.findViewById(field);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return agents.getAdapter().getCount() > 0;
            }
        });
    }

    /** Types part of a name and picks it from the suggestions. */
    private static void pickAgent(Activity screen, int field, String name) throws Exception {
        waitForAgents(screen, field);
        final AutoCompleteTextView agents = (AutoCompleteTextView) screen.findViewById(field);
        agents.requestFocus();
        agents.setText(name.substring(0, 3));
        agents.showDropDown();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return agents.isPopupShowing() && agents.getAdapter().getCount() == 1;
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        agents.onCommitCompletion(new android.view.inputmethod.CompletionInfo(0, 0, null));
        assertEquals(name, agents.getText().toString());
    }

    /** Picks one photo as the gallery would: a media document whose MediaStore row names a real file. */
    private static void pickPhoto(Activity screen) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "car.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri image = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Cursor cursor = screen.getContentResolver().query(image, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File photo = new File(cursor.getString(0));
        cursor.close();
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        screen.findViewById(R.id.attachment).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        Uri picked = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:" + ContentUris.parseId(image));
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.gvGallery)).getAdapter().getItemCount());
    }

    /** Saves, and checks that the screen returns to the detail. */
    private static void save(Activity screen) throws Exception {
        screen.findViewById(R.id.updatestatus).performClick();
        Intent next = nextStarted(screen);
        assertEquals(SearchDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("saved Successfully", ShadowToast.getTextOfLatestToast());
    }

    private static void assertToastOnSave(Activity screen, String toast) {
        ShadowToast.reset();
        screen.findViewById(R.id.updatestatus).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The photo is served by the stand-in and listed in the vehicle's detail. */
    private void assertPhotoAttached(State.Vehicle vehicle) throws Exception {
        assertEquals(1, vehicle.attachments.size());
        try (InputStream in = new URL(vehicle.attachments.get(0).path).openStream()) {
            assertEquals(5, readAll(in));
        }
        final SearchDetail detail = openDetail(String.valueOf(vehicle.id));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.mAttachment)).getAdapter().getItemCount());
    }

    private static int readAll(InputStream in) throws Exception {
        int count = 0;
        while (in.read() != -1) count++;
        return count;
    }

    /** The dashboard's counts, as a new main screen shows them. */
    private void assertCounts(int pending, int yard, int hold, int released) throws Exception {
        Prefs.putKey(EasyRecoveryApp.getContext(), "holdCount", "");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Prefs.getKey(EasyRecoveryApp.getContext(), "holdCount").isEmpty();
            }
        });
        assertArrayEquals(new String[]{"" + pending, "" + yard, "" + hold, "" + released},
                new String[]{text(main, R.id.pending_count), text(main, R.id.inyard_count), text(main, R.id.holds_count), text(main, R.id.relase_count)});
    }
}
