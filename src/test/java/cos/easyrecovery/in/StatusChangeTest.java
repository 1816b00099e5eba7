/*
 * Drives each status change a vehicle can take from its detail screen under Robolectric, and
 * checks what the api object's state holds afterwards. Each test signs in, opens a vehicle's
 * SearchDetail and picks a radio in its Update dialog through chooseStatus. It then builds the
 * Yard, HoldStatus or ReleasedStatus screen from the intent that comes back, fills it and saves
 * it. Finally it reads the vehicle's status id, agent id, charges and attachments back from that
 * state. Agency 1's paid flag decides whether a save goes through: signInRavi sets it in every
 * test, and refuse clears it just before one tap.
 */
package cos.easyrecovery.in;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import cos.easyrecovery.in.Activity.HoldStatus;
import cos.easyrecovery.in.Activity.ReleasedStatus;
import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.in.Activity.Yard;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.mobileapi.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on AppTest for signIn, openDetail, open, type, text, waitText, waitFor, nextStarted,
 * pickPhoto, pickPhotoLink and the api field, none of which are defined here.
 */
public class StatusChangeTest extends AppTest {

    /** A photo's bytes: five, the first two a JPEG's. */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};

    @Test
    public void pendingMovesTheVehicleBack() throws Exception {
        signInRavi();
        SearchDetail detail = openDetail("1013");
        // Pending starts no status screen of its own, so chooseStatus returns null here; the
        // detail's reload comes afterwards and is taken by nextStarted below.
        assertNull(chooseStatus(detail, R.id.pendingRadio));
        final SearchDetail reloaded = open(SearchDetail.class, nextStarted(detail));
        // Status id 1 goes with the "pending" label that the reloaded screen is then expected to
        // show.
        assertEquals(1, vehicle("1013").statusId);
        waitText(reloaded, R.id.Status, "pending");

        // Partly offline the record id comes in the intent, for the reloaded detail too.
        Prefs.putKey(detail, "Status", "Offline");
        SearchDetail offline = Robolectric.buildActivity(SearchDetail.class, new Intent().putExtra("clientDataDetailId", "1014")).setup().get();
        // The record starts out in the yard, so the change to pending below is a real move back.
        waitText(offline, R.id.Status, "inyard");
        assertNull(chooseStatus(offline, R.id.pendingRadio));
        // Seeing the car number on the reloaded screen shows that the record id reached it in
        // offline mode as well.
        waitText(open(SearchDetail.class, nextStarted(offline)), R.id.carNumber, "HR08SD2889");
    }

    @Test
    public void yardWithAndWithoutPhotos() throws Exception {
        signInRavi();
        Yard yard = open(Yard.class, chooseStatus(openDetail("1001"), R.id.yardRadio));
        assertEquals("DL01LE7468", text(yard, R.id.yardCarNumber));
        fillYard(yard, "Okhla Yard", "1500", "Towed in");
        ((CheckBox) yard.findViewById(R.id.billsent)).setChecked(true);
        pickPhoto(yard, R.id.attachment, "car.jpg", PHOTO);
        save(yard);
        // Yard stores status id 2, and the agent picked in fillYard is stored as id 501.
        State.Vehicle v = vehicle("1001");
        assertEquals(2, v.statusId);
        assertEquals(Integer.valueOf(501), v.repoAgentId);
        // The checked billsent box is stored as "1", while the repo kit box, never touched, stays
        // "0"; with a photo picked, the charges land in amount.
        assertArrayEquals(new String[]{"Okhla Yard", "1500", "Towed in", "1", "0"},
                new String[]{v.yardName, v.amount, v.comment, v.billSent, v.hasRepoKit});
        assertPhotoAttached(v);

        // An agent's name typed in full, with no suggestion picked, is that agent.
        Yard second = open(Yard.class, chooseStatus(openDetail("1002"), R.id.yardRadio));
        type(second, R.id.yard_name, "Rohini Yard");
        type(second, R.id.charges, "900");
        type(second, R.id.comments, "Driven in");
        // The agent list must have loaded before the full name is typed, or there is nothing to
        // match it against.
        waitForAgents(second, R.id.repoAgentsEdits);
        type(second, R.id.repoAgentsEdits, "Suresh Kumar");
        save(second);
        assertEquals(2, vehicle("1002").statusId);
        assertEquals(Integer.valueOf(501), vehicle("1002").repoAgentId);
        // With no photo picked, the charges are checked in additionalCharges rather than in
        // amount.
        assertEquals("900", vehicle("1002").additionalCharges);
        assertEquals(0, vehicle("1002").attachments.size());

        // A repo agent has no agent field: the vehicle goes in under his own id.
        signIn("suresh.kumar@example.com", "suresh@123");
        Yard own = open(Yard.class, chooseStatus(openDetail("1003"), R.id.yardRadio));
        type(own, R.id.yard_name, "Okhla Yard");
        type(own, R.id.charges, "200");
        type(own, R.id.comments, "Found it");
        save(own);
        assertEquals(2, vehicle("1003").statusId);
        // Id 501 is the one that the earlier picks of this agent's name stored, so the signed-in
        // agent's own id is used.
        assertEquals(Integer.valueOf(501), vehicle("1003").repoAgentId);
    }

    @Test
    public void holdWithAndWithoutPhotos() throws Exception {
        signInRavi();
        // Hold stores status id 3, as the assertion below expects.
        HoldStatus hold = open(HoldStatus.class, chooseStatus(openDetail("1003"), R.id.holdRadio));
        assertEquals("UP03UE5744", text(hold, R.id.holdCarNumber));
        type(hold, R.id.charges, "700");
        type(hold, R.id.comments, "Police station");
        pickAgent(hold, R.id.repoAgentsEdits, "Suresh Kumar");
        // Attaches the photo through the gallery-style link path rather than the file path used in
        // the yard test.
        pickPhotoLink(hold, R.id.attachment, "car.jpg", PHOTO);
        save(hold);
        State.Vehicle v = vehicle("1003");
        assertEquals(3, v.statusId);
        assertEquals("700", v.amount);
        assertEquals("Police station", v.comment);
        assertPhotoAttached(v);

        HoldStatus second = open(HoldStatus.class, chooseStatus(openDetail("1004"), R.id.holdRadio));
        type(second, R.id.charges, "300");
        type(second, R.id.comments, "Owner dispute");
        // The name is typed here before the agent list is waited for, the reverse of the yard
        // test's order, and the save still resolves it.
        type(second, R.id.repoAgentsEdits, "Suresh Kumar");
        waitForAgents(second, R.id.repoAgentsEdits);
        save(second);
        assertEquals(3, vehicle("1004").statusId);
        // As in the yard test, a hold saved without a photo is checked in additionalCharges.
        assertEquals("300", vehicle("1004").additionalCharges);
    }

    @Test
    public void releaseTypeDecidesTheStatus() throws Exception {
        signInRavi();
        ReleasedStatus release = open(ReleasedStatus.class, chooseStatus(openDetail("1018"), R.id.releaseRedio));
        ((Spinner) release.findViewById(R.id.releasedType)).setSelection(2);
        // Runs the main looper so that the spinner's selection is handled before the fields are
        // filled.
        idle();
        type(release, R.id.releasedBy, "Owner");
        type(release, R.id.comments, "Dues cleared");
        pickAgent(release, R.id.repoAgentName, "Suresh Kumar");
        // A cancelled pick leaves the attach button there.
        release.findViewById(R.id.attachment).performClick();
        // Feeds the pick back as RESULT_CANCELED with no data, the answer a picker gives when the
        // user backs out.
        shadowOf(release).receiveResult(nextStarted(release), Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, release.findViewById(R.id.attachment).getVisibility());
        pickPhoto(release, R.id.attachment, "car.jpg", PHOTO);
        save(release);
        // Release type position 2 leads to status id 5; position 1 in the second case below leads
        // to 7.
        assertEquals(5, vehicle("1018").statusId);
        assertEquals("Dues cleared", vehicle("1018").comment);
        assertEquals("Owner", vehicle("1018").releasedBy);
        assertPhotoAttached(vehicle("1018"));

        // The agent sent is the one named in the field, not one picked before it was changed.
        api.state.user("21").status = 1;
        ReleasedStatus second = open(ReleasedStatus.class, chooseStatus(openDetail("1013"), R.id.releaseRedio));
        ((Spinner) second.findViewById(R.id.releasedType)).setSelection(1);
        idle();
        type(second, R.id.charges, "2500");
        type(second, R.id.comments, "Handed over");
        pickAgent(second, R.id.repoAgentName, "Suresh Kumar");
        type(second, R.id.repoAgentName, "Manoj Verma");
        save(second);
        assertEquals(7, vehicle("1013").statusId);
        // 502, not the 501 of the agent picked first, shows that the retyped name wins.
        assertEquals(Integer.valueOf(502), vehicle("1013").repoAgentId);
        assertEquals("2500", vehicle("1013").additionalCharges);
    }

    @Test
    public void yardChecksItsFieldsAndAgent() throws Exception {
        signInRavi();
        Yard yard = open(Yard.class, chooseStatus(openDetail("1005"), R.id.yardRadio));
        waitForAgents(yard, R.id.repoAgentsEdits);
        type(yard, R.id.yard_name, "Okhla Yard");
        type(yard, R.id.charges, "100");
        // The comment field is still empty, so the generic field check fires before the agent
        // check.
        assertToastOnSave(yard, "Please fill all fields");
        type(yard, R.id.comments, "Parked");
        assertToastOnSave(yard, "Please select Repo Agent");
        type(yard, R.id.repoAgentsEdits, "Suresh");
        // A partial name that matches no agent exactly is refused, even though it is a prefix of
        // one.
        assertToastOnSave(yard, "No such Repo Agent exists.");
        // Only active agents are offered.
        type(yard, R.id.repoAgentsEdits, "Manoj Verma");
        assertToastOnSave(yard, "No such Repo Agent exists.");
        // None of the refused taps reached the server, so the vehicle keeps status 1.
        assertEquals(1, vehicle("1005").statusId);
    }

    @Test
    public void yardOfAnUnpaidAgencyIsRefused() throws Exception {
        signInRavi();
        Yard yard = open(Yard.class, chooseStatus(openDetail("1006"), R.id.yardRadio));
        fillYard(yard, "Okhla Yard", "100", "Parked");
        refuse(yard);
        // Yard leaves a refusal unanswered: nothing is saved and the screen stays as it is.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(yard).getNextStartedActivity());
        assertFalse(yard.isFinishing());
        assertEquals(1, vehicle("1006").statusId);
        // Once paid, the same tap saves.
        api.setPaid(1, true);
        // The same screen saves as it stands, with no refill, once agency 1 is paid again.
        save(yard);
        assertEquals(2, vehicle("1006").statusId);
    }

    /** A save refused once keeps its photos, picked here in a gallery app, for the retry. */
    @Test
    public void refusedSaveKeepsItsPhotosForTheRetry() throws Exception {
        signInRavi();
        Yard yard = open(Yard.class, chooseStatus(openDetail("1007"), R.id.yardRadio));
        fillYard(yard, "Okhla Yard", "100", "Parked");
        // The link is picked before the refusal, so the attachment below can only come from state
        // the screen kept across both taps.
        pickPhotoLink(yard, R.id.attachment, "car.jpg", PHOTO);
        refuse(yard);
        api.setPaid(1, true);
        save(yard);
        assertPhotoAttached(vehicle("1007"));

        // Repeats the same check on the release screen, which keeps its picked photo separately
        // from Yard.
        ReleasedStatus release = open(ReleasedStatus.class, chooseStatus(openDetail("1019"), R.id.releaseRedio));
        ((Spinner) release.findViewById(R.id.releasedType)).setSelection(1);
        idle();
        type(release, R.id.charges, "800");
        type(release, R.id.comments, "Handed over");
        pickAgent(release, R.id.repoAgentName, "Suresh Kumar");
        pickPhotoLink(release, R.id.attachment, "car.jpg", PHOTO);
        refuse(release);
        api.setPaid(1, true);
        save(release);
        assertPhotoAttached(vehicle("1019"));
    }

    /** Taps update while the agency is unpaid, and waits for the refusal. */
    private void refuse(Activity screen) throws Exception {
        api.setPaid(1, false);
        // Clears earlier toasts, so the refusal test's check for no toast sees only what this tap
        // produced.
        ShadowToast.reset();
        screen.findViewById(R.id.updatestatus).performClick();
        // The tap shows a progress dialog; once it is hidden, the server has answered.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    private void signInRavi() throws Exception {
        // Agency 1 is marked paid before signing in, so every test starts from an accepted agency.
        api.setPaid(1, true);
        signIn("ravi.sharma@example.com", "ravi@123");
    }

    private State.Vehicle vehicle(String id) {
        // Looks the record up in the api state on every call, so reading it after a save sees the
        // stored values.
        return api.state.vehicle(id);
    }

    /** Picks a status in the detail's Update dialog; returns the screen it opens, or null (pending). */
    private Intent chooseStatus(SearchDetail detail, int radio) {
        detail.findViewById(R.id.Update).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radio).performClick();
        // The lower-case update button confirms the dialog; R.id.Update on the detail screen only
        // opens it.
        dialog.findViewById(R.id.update).performClick();
        // Takes the intent started so far, or null when the chosen status starts nothing yet.
        return shadowOf(detail).getNextStartedActivity();
    }

    private static void fillYard(Yard yard, String name, String charges, String comments) throws Exception {
        type(yard, R.id.yard_name, name);
        type(yard, R.id.charges, charges);
        type(yard, R.id.comments, comments);
        // The agent is picked last, after the three text fields are set.
        pickAgent(yard, R.id.repoAgentsEdits, "Suresh Kumar");
    }

    private static void idle() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the field's adapter holds at least one agent, which means the list has loaded in
     * the background.
     */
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
        // Types only the first three characters, for example "Sur" for "Suresh Kumar"; a name
        // shorter than three characters would throw here.
        agents.setText(name.substring(0, 3));
        agents.showDropDown();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for exactly one suggestion ensures that committing position 0 picks the
                // intended agent.
                return agents.isPopupShowing() && agents.getAdapter().getCount() == 1;
            }
        });
        // Advances the main looper's clock by 500 ms, so tasks posted with a delay up to that
        // length run before the commit.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // A CompletionInfo at position 0 makes the field complete with the first suggestion, as a
        // tap on it would.
        agents.onCommitCompletion(new android.view.inputmethod.CompletionInfo(0, 0, null));
        assertEquals(name, agents.getText().toString());
    }

    /** Saves, and checks that the screen returns to the detail. */
    private static void save(Activity screen) throws Exception {
        screen.findViewById(R.id.updatestatus).performClick();
        Intent next = nextStarted(screen);
        // Every successful save hands back to SearchDetail; a refused save starts nothing, which
        // would fail this check.
        assertEquals(SearchDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("saved Successfully", ShadowToast.getTextOfLatestToast());
    }

    private static void assertToastOnSave(Activity screen, String toast) {
        // Resets toasts, so that an older toast with the same text cannot satisfy the check.
        ShadowToast.reset();
        screen.findViewById(R.id.updatestatus).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // No screen started means the save was blocked on the phone.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The photo is served by the stand-in and listed in the vehicle's detail. */
    private void assertPhotoAttached(State.Vehicle vehicle) throws Exception {
        assertEquals(1, vehicle.attachments.size());
        try (InputStream in = new URL(vehicle.attachments.get(0).path).openStream()) {
            // Five bytes read back is the length of PHOTO, so the stored file holds exactly what
            // was picked.
            assertEquals(5, readAll(in));
        }
        final SearchDetail detail = openDetail(String.valueOf(vehicle.id));
        // Opening the detail again checks that the saved attachment is listed there as a single
        // row.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.mAttachment)).getAdapter().getItemCount());
    }

    private static int readAll(InputStream in) throws Exception {
        int count = 0;
        while (in.read() != -1) count++;
        return count;
    }
}
