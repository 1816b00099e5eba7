/*
 * Exercises the repo-agent and office-staff screens reached from the drawer: listing, adding, OTP
 * verification, editing, map markers, subscription and offline states, and status and role
 * changes. Helpers sign the agency 1 user in, keep the MainActivity controller in `main` so tests
 * can pause and resume it to reload a list, wait until the list lays out an exact number of rows,
 * and read row views by adapter position. The tall screen qualifier lets every row of the
 * three-row lists be laid out, which the child-count waits depend on. Each test checks the views
 * and also `api.state`, so a screen action must reach the backend user records.
 */
package cos.easyrecovery.in;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cos.easyrecovery.in.Activity.AddOfficeStaff;
import cos.easyrecovery.in.Activity.AddRepoAgent;
import cos.easyrecovery.in.Activity.MainActivity;
import cos.easyrecovery.in.Activity.OfficeStaffDetails;
import cos.easyrecovery.in.Activity.RepoAgentDetail;
import cos.easyrecovery.in.Activity.RepoLocation;
import cos.easyrecovery.in.Activity.RepoVerifyOtp;
import cos.easyrecovery.in.Activity.TrackAllRepoAgent;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.mobileapi.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repo agents and office staff, through the drawer's screens and the stand-in. */
@Config(qualifiers = "w400dp-h1600dp")
public class RepoAgentsAndStaffTest extends AppTest {

    /**
     * Set by signInAndOpen; tests call pause().resume() on it to make the current drawer screen
     * load its list again.
     */
    private ActivityController<MainActivity> main;

    /** Signs Ravi (agency 1, paid) in and opens a drawer item of the main screen. */
    private MainActivity signInAndOpen(int navItem) throws Exception {
        api.setPaid(1, true);
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(typeLogin("ravi.sharma@example.com", "ravi@123"))).setup();
        select(main.get(), navItem);
        return main.get();
    }

    /** Waits until the screen's list shows that many rows. */
    private static RecyclerView rows(final Activity activity, final int count) throws Exception {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler);
            return list != null && list.getChildCount() == count;
        });
        return activity.findViewById(R.id.recycler);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row not laid out, so callers wait with
     * rows first.
     */
    private static View cell(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) cell(list, row, id)).getText().toString();
    }

    /** Opens a drawer list, waits for its three rows and presses one of its buttons. */
    private <T extends Activity> T press(int navItem, int button, Class<T> screen) throws Exception {
        MainActivity home = signInAndOpen(navItem);
        rows(home, 3);
        home.findViewById(button).performClick();
        return open(screen, nextStarted(home));
    }

    /** Opens the second row of a drawer list and waits until its detail shows that contact. */
    private <T extends Activity> T openSecondRow(int navItem, Class<T> screen, String contact) throws Exception {
        MainActivity home = signInAndOpen(navItem);
        cell(rows(home, 3), 1, R.id.cardView).performClick();
        final T detail = open(screen, nextStarted(home));
        waitText(detail, R.id.contact, contact);
        return detail;
    }

    @Test
    public void agentListShowsTheAgencysAgentsWithTheirStatus() throws Exception {
        RecyclerView list = rows(signInAndOpen(R.id.nav_repo_agents), 3);
        assertEquals("Suresh Kumar", text(list, 0, R.id.name));
        assertEquals("Active", text(list, 0, R.id.active));
        assertEquals(View.VISIBLE, cell(list, 0, R.id.location).getVisibility());
        assertEquals("Manoj Verma", text(list, 1, R.id.name));
        TextView label = (TextView) cell(list, 1, R.id.active);
        assertEquals("Inactive", label.getText().toString());
        assertEquals(ContextCompat.getColor(list.getContext(), R.color.pending_color), label.getCurrentTextColor());
        assertEquals(View.GONE, cell(list, 1, R.id.location).getVisibility());
        // Manoj's row, recycled for Suresh, takes the Active look back.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(1), 0);
        assertEquals("Active", label.getText().toString());
        // Rebinding must reset the background and colour as well as the text, or a recycled
        // inactive row would keep its inactive look.
        assertNull(label.getBackground());
        assertEquals(ContextCompat.getColor(list.getContext(), R.color.inyard_color), label.getCurrentTextColor());
        assertEquals("deepak.chauhan@example.com", text(list, 2, R.id.email));
        assertEquals(View.GONE, cell(list, 2, R.id.active).getVisibility());
        assertEquals(View.VISIBLE, cell(list, 2, R.id.verifyOtpOption).getVisibility());

        // More agents than the screen holds, dragged while the list reloads.
        for (int i = 0; i < 20; i++) {
            State.User agent = new State.User();
            agent.id = 700 + i;
            agent.agencyId = 1;
            agent.roleId = 6;
            agent.repoAgentId = 800 + i;
            agent.firstName = "Agent " + i;
            api.state.users.add(agent);
        }
        // waitForItems checks adapter items, since 23 rows no longer fit on screen; the second
        // reload with a drag must still end at 23, not a doubled list.
        main.pause().resume();
        waitForItems(list, 23);
        main.pause().resume();
        dragUp(list);
        waitForItems(list, 23);
        // The network drops, and its failure comes after the screen is gone.
        api.stop();
        main.pause().resume();
        main.pause().stop().destroy();
        waitForToast("Please try again later");
    }

    @Test
    public void addedAgentIsActiveAfterAWrongOtpAResendAndTheRightOtp() throws Exception {
        AddRepoAgent add = press(R.id.nav_repo_agents, R.id.addagent, AddRepoAgent.class);
        fillAgent(add, "Pooja Mehra", "9876500099", "pooja.mehra@example.com", "pooja@123", "pooja@123");
        add.findViewById(R.id.addRepoAgent).performClick();

        // Adding starts the OTP screen with the new email and creates a backend user in agency 1
        // with status 3.
        Intent next = nextStarted(add);
        assertEquals("pooja.mehra@example.com", next.getStringExtra("repoAgentEmail"));
        State.User pooja = api.state.userByLogin("pooja.mehra@example.com");
        assertEquals(3, pooja.status);
        assertEquals(1, pooja.agencyId);
        RepoVerifyOtp verify = open(RepoVerifyOtp.class, next);

        String first = pooja.otp;
        // Types an OTP that cannot match the real one: 111111 if the real one is 000000, otherwise
        // 000000.
        type(verify, R.id.mOtp, first.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.verifyOtp).performClick();
        waitForToast("Invalid OTP");
        assertEquals(3, pooja.status);

        // Resend replaces the stored OTP, so the code typed next is read from the state after the
        // resend.
        verify.findViewById(R.id.resendOtp).performClick();
        waitForToast("OTP sent to pooja.mehra@example.com");
        type(verify, R.id.mOtp, pooja.otp);
        verify.findViewById(R.id.verifyOtp).performClick();
        // A correct OTP closes the screen and moves the user's status from 3 to 1.
        waitFor(verify::isFinishing);
        assertEquals(1, pooja.status);

        // After a reload the new agent is the fourth row and shows as Active.
        main.pause().resume();
        RecyclerView list = rows(main.get(), 4);
        assertEquals("Pooja Mehra", text(list, 3, R.id.name));
        assertEquals("Active", text(list, 3, R.id.active));
    }

    /**
     * The city is always Noida, and the confirm password is passed separately so a mismatch can be
     * tested.
     */
    private static void fillAgent(AddRepoAgent add, String name, String mobile, String email, String password, String confirm) {
        type(add, R.id.mContactPerson, name);
        type(add, R.id.mMobile, mobile);
        type(add, R.id.mEmail, email);
        type(add, R.id.mCity, "Noida");
        type(add, R.id.mPassword, password);
        type(add, R.id.mConfirmPassword, confirm);
    }

    @Test
    public void addAgentChecksItsFieldsAndRefusesAKnownEmail() throws Exception {
        AddRepoAgent add = press(R.id.nav_repo_agents, R.id.addagent, AddRepoAgent.class);
        // Every field is overwritten on each pass, so each case fails only on its own wrong value;
        // the last case is a valid form whose email already belongs to an agent and is refused by
        // the backend.
        String[][] cases = {
                {"", "9876500099", "p@example.com", "pooja@123", "pooja@123", "Please fill all fields"},
                {"Pooja", "98765", "p@example.com", "pooja@123", "pooja@123", "Invalid Mobile number"},
                {"Pooja", "9876500099", "pooja", "pooja@123", "pooja@123", "Please enter a valid email"},
                {"Pooja", "9876500099", "p@example.com", "abc", "abc", "Password too short, minimum 6 character required."},
                {"Pooja", "9876500099", "p@example.com", "pooja@123", "pooja@124", "Confirm Password not match."},
                {"Pooja", "9876500099", "suresh.kumar@example.com", "pooja@123", "pooja@123", "Email or phone number already registered"},
        };
        for (String[] c : cases) {
            fillAgent(add, c[0], c[1], c[2], c[3], c[4]);
            add.findViewById(R.id.addRepoAgent).performClick();
            waitForToast(c[5]);
        }
        // None of the cases may reach the OTP screen, and agency 1 still has its 3 role-6 users.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(3, api.state.usersOf(1, 6).size());
    }

    @Test
    public void agentDetailIsEditedAndSaved() throws Exception {
        RepoAgentDetail detail = openSecondRow(R.id.nav_repo_agents, RepoAgentDetail.class, "Manoj Verma");
        assertEquals("7 Rohini Sector 9", text(detail, R.id.address));
        assertFalse(detail.findViewById(R.id.contact).isEnabled());

        detail.findViewById(R.id.update).performClick();
        type(detail, R.id.contact, "Manoj K Verma");
        type(detail, R.id.cit, "Gurugram");
        type(detail, R.id.state, "Haryana");
        detail.findViewById(R.id.update).performClick();
        waitFor(detail::isFinishing);
        State.User manoj = api.state.repoAgent("502");
        assertEquals("Manoj K Verma", manoj.name());
        assertEquals("Gurugram", manoj.city);
        assertEquals("Haryana", manoj.state);
        // The phone was not touched in the form, so it keeps its loaded value after the save.
        assertEquals("9876500021", manoj.phone);
    }

    @Test
    public void agentsAreMarkedOnTheMap() throws Exception {
        // Coordinates are seeded for two agents before sign-in so the all-agents map has them to
        // mark.
        api.state.repoAgent("503").locX = "28.5921";
        api.state.repoAgent("503").locY = "77.0460";
        api.state.repoAgent("601").locX = "18.5204";
        api.state.repoAgent("601").locY = "73.8567";
        MainActivity home = signInAndOpen(R.id.nav_repo_agents);
        // The position comes while the location question is still open; the map marks it once allowed.
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Denying first means the location arrives while the permission request is still open;
        // granting then replays the result with the request code the activity last asked for.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        cell(rows(home, 3), 0, R.id.location).performClick();
        final RepoLocation one = open(RepoLocation.class, nextStarted(home));
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        one.onRequestPermissionsResult(shadowOf(one).getLastRequestedPermission().requestCode, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The single-agent map marks and centres on row 0's location.
        waitFor(() -> mapText(one).contains("Location: lat/lng: (28.6519,77.1909)"));
        assertTrue(mapText(one).startsWith("Map at lat/lng: (28.6519,77.1909)"));

        home.findViewById(R.id.trackall).performClick();
        final TrackAllRepoAgent all = open(TrackAllRepoAgent.class, nextStarted(home));
        // The seeded 77.0460 shows as 77.046, so the coordinates are parsed as numbers before
        // display; the named agents asserted absent are never marked.
        waitFor(() -> mapText(all).contains("Deepak Chauhan: lat/lng: (28.5921,77.046)"));
        String map = mapText(all);
        assertTrue(map, map.contains("Suresh Kumar: lat/lng: (28.6519,77.1909)"));
        assertFalse(map, map.contains("Manoj"));
        assertFalse(map, map.contains("Rahul"));
    }

    @Test
    public void unpaidAgencySeesTheSubscriptionTextAndOfflineSeesNoLists() throws Exception {
        MainActivity home = signInAndOpen(R.id.nav_repo_agents);
        rows(home, 3);
        // The list first loads while paid; after the agency becomes unpaid, each drawer screen
        // must show the subscription layout and hide both its content and its add button.
        api.setPaid(1, false);
        int[][] screens = {{R.id.nav_repo_agents, R.id.fragmentRepoAgent, R.id.addagent},
                {R.id.nav_office_staff, R.id.fragmentOfficeStaff, R.id.addstaff}};
        for (int[] screen : screens) {
            select(home, screen[0]);
            waitFor(visible(home, R.id.include_subscription_expired));
            assertEquals(View.GONE, home.findViewById(screen[1]).getVisibility());
            assertEquals(View.GONE, home.findViewById(screen[2]).getVisibility());
        }

        // Offline, the staff screen shows the not_include text and hides its add button, checked
        // with no wait.
        Prefs.putKey(home, "Status", "Offline");
        select(home, R.id.nav_office_staff);
        assertEquals(home.getString(R.string.not_include), text(home, R.id.nodata));
        assertEquals(View.GONE, home.findViewById(R.id.addstaff).getVisibility());

        api.setPaid(1, true);
        Prefs.putKey(home, "Status", "Online");
        // Removing the agency's role-6 users leaves the agent list empty, which must show its own
        // nodata text.
        api.state.users.removeAll(api.state.usersOf(1, 6));
        select(home, R.id.nav_repo_agents);
        waitFor(visible(home, R.id.nodata));
        assertEquals("No repo agents found", text(home, R.id.nodata));

        // The first agent added shows once the list is back.
        home.findViewById(R.id.addagent).performClick();
        AddRepoAgent add = open(AddRepoAgent.class, nextStarted(home));
        fillAgent(add, "Pooja Mehra", "9876500099", "pooja.mehra@example.com", "pooja@123", "pooja@123");
        add.findViewById(R.id.addRepoAgent).performClick();
        // The OTP screen is left unverified; the reload still shows the new agent and hides the
        // nodata view.
        nextStarted(add);
        main.pause().resume();
        assertEquals("Pooja Mehra", text(rows(home, 1), 0, R.id.name));
        assertEquals(View.GONE, home.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void staffListShowsNamesRolesAndStatus() throws Exception {
        RecyclerView list = rows(signInAndOpen(R.id.nav_office_staff), 3);
        assertEquals("Neha Gupta", text(list, 0, R.id.name));
        assertEquals("Sub admin", text(list, 0, R.id.role));
        assertEquals("arun.yadav@example.com", text(list, 1, R.id.email));
        assertEquals("In Yard", text(list, 1, R.id.role));
        assertEquals("Vehicle Confirmer", text(list, 2, R.id.role));
        assertTrue(hasIcon(list, 2, R.drawable.ic_online));
        assertFalse(hasIcon(list, 2, R.drawable.ic_offline));
    }

    /** Whether the row's status icon is shown with that drawable. */
    private static boolean hasIcon(RecyclerView list, int row, int drawable) {
        ImageView status = (ImageView) cell(list, row, R.id.status);
        return status.getVisibility() == View.VISIBLE
                && ContextCompat.getDrawable(list.getContext(), drawable).getConstantState().equals(status.getDrawable().getConstantState());
    }

    @Test
    public void staffMemberIsAdded() throws Exception {
        AddOfficeStaff add = press(R.id.nav_office_staff, R.id.addstaff, AddOfficeStaff.class);
        type(add, R.id.contact, "Rohit Jain");
        type(add, R.id.email, "rohit.jain@example.com");
        type(add, R.id.mobile, "9876500098");
        ((Spinner) add.findViewById(R.id.mRole)).setSelection(3);
        // Idling the main looper lets the spinner's selection reach the screen before Add is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.addData).performClick();
        waitFor(add::isFinishing);
        State.User rohit = api.state.userByLogin("rohit.jain@example.com");
        assertEquals(5, rohit.roleId);
        assertEquals(1, rohit.agencyId);

        main.pause().resume();
        RecyclerView list = rows(main.get(), 4);
        assertEquals("Rohit Jain", text(list, 3, R.id.name));
        assertEquals("Vehicle Confirmer", text(list, 3, R.id.role));
    }

    @Test
    public void staffMemberIsEdited() throws Exception {
        OfficeStaffDetails detail = openSecondRow(R.id.nav_office_staff, OfficeStaffDetails.class, "Arun Yadav");
        assertEquals("3 Okhla Phase 2", text(detail, R.id.address));

        detail.findViewById(R.id.updateData).performClick();
        type(detail, R.id.contact, "Arun Kumar Yadav");
        type(detail, R.id.zip, "110021");
        detail.findViewById(R.id.updateData).performClick();
        waitFor(detail::isFinishing);
        State.User arun = api.state.user("12");
        assertEquals("110021", arun.zip);

        main.pause().resume();
        waitFor(() -> "Arun Kumar Yadav".equals(text(rows(main.get(), 3), 1, R.id.name)));
    }

    @Test
    public void staffStatusAndRoleAreChanged() throws Exception {
        final MainActivity home = signInAndOpen(R.id.nav_office_staff);
        cell(rows(home, 3), 0, R.id.changeStatus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming the status dialog moves user 11 to status 2 and row 0 to the offline icon.
        waitFor(() -> api.state.user("11").status == 2);
        waitForToast("Status Updated Successfully");
        waitFor(() -> hasIcon(rows(home, 3), 0, R.drawable.ic_offline));

        cell(rows(home, 3), 0, R.id.changeRole).performClick();
        Dialog roles = ShadowDialog.getLatestDialog();
        ((RadioGroup) roles.findViewById(R.id.radio)).getChildAt(2).performClick();
        roles.findViewById(R.id.ok).performClick();
        waitForToast("Role Status Updated Successfully");
        assertEquals(5, api.state.user("11").roleId);
        waitFor(() -> "Vehicle Confirmer".equals(text(rows(home, 3), 0, R.id.role)));
    }
}
