/*
 * Drives the signed-in main screen under Robolectric through the sign-in helpers of AppTest,
 * checking the home count cards, the drawer's screens, the card lists and their paging, empty
 * lists, logout, the repo agent's location upload, the profile round trip and the
 * lapsed-subscription layout. Each test first marks an agency paid on `api`, signs in, and usually
 * waits for the pending count before acting, because the counts load asynchronously. Assertions
 * read both the views and `api.state`, so each UI action is checked against the backend state it
 * should change. The private endSaid helper lets the paging loop tell a finished load from the end
 * of a list.
 */
package cos.easyrecovery.in;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cos.easyrecovery.in.Activity.AddVehicle;
import cos.easyrecovery.in.Activity.DownloadRepoKit;
import cos.easyrecovery.in.Activity.FetchHomeDataResult;
import cos.easyrecovery.in.Activity.Login;
import cos.easyrecovery.in.Activity.MainActivity;
import cos.easyrecovery.in.Activity.Notifications;
import cos.easyrecovery.in.Activity.PendingData;
import cos.easyrecovery.in.Activity.ProfileView;
import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.in.Fragment.Home;
import cos.easyrecovery.in.Fragment.OfficeStaff;
import cos.easyrecovery.in.Fragment.RepoAgentManagement;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.mobileapi.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTest {

    @Test
    public void mainScreenShowsCountsAndDrawerOpensEachScreen() throws Exception {
        // The agency must be paid before signing in; the last test in this class shows an unpaid
        // agency getting the subscription layout in place of the counts.
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        // Only the pending count is waited for; the other three counts are read at once, so they
        // must be filled in the same pass that sets pending to 12.
        waitText(main, R.id.pending_count, "12");
        assertEquals("5", text(main, R.id.inyard_count));
        assertEquals("4", text(main, R.id.relase_count));
        assertEquals("3", text(main, R.id.holds_count));
        assertEquals("Home", main.getSupportActionBar().getTitle());
        assertEquals("Sharma Recovery Agency", text(main, R.id.navAgencyName));
        assertEquals("ravi.sharma@example.com", text(main, R.id.navEmail));

        // Offline, a new Home shows the counts cached online; back online, the counts follow the state.
        api.state.vehicle("1001").statusId = 2;
        // The offline check reads the count with no wait, so the cached value has to be in place
        // as soon as Home is created, before any request could return.
        Prefs.putKey(EasyRecoveryApp.getContext(), "Status", "Offline");
        select(main, R.id.nav_home);
        assertEquals("12", text(main, R.id.pending_count));
        // Back online, selecting Home again refetches, and waitText is needed because the new
        // counts arrive asynchronously.
        Prefs.putKey(EasyRecoveryApp.getContext(), "Status", "Online");
        select(main, R.id.nav_home);
        waitText(main, R.id.pending_count, "11");
        assertEquals("6", text(main, R.id.inyard_count));

        // Each drawer item that swaps a fragment is checked by the fragment that now sits in
        // container_body, read right after the selection.
        select(main, R.id.nav_repo_agents);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof RepoAgentManagement);
        select(main, R.id.nav_office_staff);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof OfficeStaff);
        select(main, R.id.nav_home);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof Home);
        // items and screens are parallel arrays: index i pairs a drawer item with the activity
        // class it must start, for example nav_repo_kit with DownloadRepoKit.
        int[] items = {R.id.nav_add_vehicle, R.id.nav_repo_kit, R.id.nav_notifications, R.id.nav_profile};
        Class<?>[] screens = {AddVehicle.class, DownloadRepoKit.class, Notifications.class, ProfileView.class};
        for (int i = 0; i < items.length; i++) {
            select(main, items[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void eachCardListsItsVehiclesAndPagingPastTheEndSaysSo() throws Exception {
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        waitText(main, R.id.pending_count, "12");
        // cards and sizes are parallel: the pending card opens PendingData with pending_recycler,
        // the other three open FetchHomeDataResult with search_recycler, and each list must end
        // with the count shown on its card.
        int[] cards = {R.id.pend, R.id.yards, R.id.rel, R.id.holds};
        int[] sizes = {12, 5, 4, 3};
        for (int i = 0; i < cards.length; i++) {
            // Resetting per card makes the toast count checked below belong to this list alone.
            ShadowToast.reset();
            main.findViewById(cards[i]).performClick();
            Class<? extends Activity> screen = i == 0 ? PendingData.class : FetchHomeDataResult.class;
            Activity list = open(screen, nextStarted(main));
            RecyclerView rows = list.findViewById(i == 0 ? R.id.pending_recycler : R.id.search_recycler);
            int drags = 0;
            // Drags until endSaid sees the end toast; the guard of 20 fails the test instead of
            // looping forever if that toast never comes.
            for (; !endSaid(list); drags++) {
                assertTrue(drags < 20);
                dragUp(rows);
            }
            // The final row count equals the card's count, so no page was loaded twice or dropped
            // on the way to the end.
            assertEquals(sizes[i], rows.getAdapter().getItemCount());
            // One page per drag: Pending's second page, then the one past the end, and no other.
            settle();
            assertEquals(i == 0 ? 2 : 1, drags);
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void aListLeftBeforeItsRowsCameKeepsThemOutOfTheNextOne() throws Exception {
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        // Each case is {first card, second card, recycler id, expected rows}: holds then release
        // must give release's own 4 rows, not 4 plus the 3 holds; pending twice must give its
        // single first page of 10, not 20.
        int[][] cases = {{R.id.holds, R.id.rel, R.id.search_recycler, 4}, {R.id.pend, R.id.pend, R.id.pending_recycler, 10}};
        for (int[] c : cases) {
            // The recycler id picks which activity class the case opens.
            Class<? extends Activity> screen = c[2] == R.id.pending_recycler ? PendingData.class : FetchHomeDataResult.class;
            main.findViewById(c[0]).performClick();
            // Left before its first page comes; that page lands after the next list has opened.
            Robolectric.buildActivity(screen, nextStarted(main)).create().get().onBackPressed();
            main.findViewById(c[1]).performClick();
            Activity next = open(screen, nextStarted(main));
            settle();
            assertEquals(c[3], ((RecyclerView) next.findViewById(c[2])).getAdapter().getItemCount());
        }
    }

    @Test
    public void tappingAVehicleOpensItsDetail() throws Exception {
        // The holds card is used, and the screen's label must read Hold before its rows are
        // inspected.
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        main.findViewById(R.id.holds).performClick();
        Activity list = open(FetchHomeDataResult.class, nextStarted(main));
        assertEquals("Hold", text(list, R.id.label));
        final RecyclerView rows = list.findViewById(R.id.search_recycler);
        // Row 1 is the one tapped, so the wait needs at least two laid-out children.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() > 1;
            }
        });
        // The row's text is read before tapping, so it can be matched with the vehicle the tap
        // picks.
        String registration = ((TextView) rows.getChildAt(1).findViewById(R.id.Reg)).getText().toString();
        rows.getChildAt(1).performClick();
        assertEquals(SearchDetail.class.getName(), nextStarted(list).getComponent().getClassName());
        // The tap stores the chosen vehicle's id under the clientid pref; that vehicle must have
        // statusId 3 and its registration must appear in the tapped row.
        State.Vehicle vehicle = api.state.vehicle(pref("clientid"));
        assertEquals(3, vehicle.statusId);
        assertTrue(registration.contains(vehicle.registrationNumber));
    }

    @Test
    public void listsWithNothingInThemSaySo() throws Exception {
        // Agency 2 is signed in because its yard and release lists are empty, and the two screens
        // show emptiness in different ways: yard with the nodata view and a hidden list, release
        // with a toast and an empty adapter.
        api.setPaid(2, true);
        MainActivity main = signIn("anita.desai@example.com", "anita@123");
        main.findViewById(R.id.yards).performClick();
        Activity yard = open(FetchHomeDataResult.class, nextStarted(main));
        waitFor(visible(yard, R.id.nodata));
        assertEquals(View.GONE, yard.findViewById(R.id.search_recycler).getVisibility());
        // Reset so the wait below cannot be satisfied by a toast from the yard screen.
        ShadowToast.reset();
        main.findViewById(R.id.rel).performClick();
        Activity released = open(FetchHomeDataResult.class, nextStarted(main));
        // Waiting for the Release label first makes sure this screen, not the earlier one, has
        // loaded before its toast is checked.
        waitText(released, R.id.label, "Release");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("no data Found");
            }
        });
        assertEquals(0, ((RecyclerView) released.findViewById(R.id.search_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() throws Exception {
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        assertTrue(api.state.user("10").token != null);
        select(main, R.id.nav_logout);
        assertEquals(Login.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(api.state.user("10").token);
        assertEquals("", pref("token"));
        assertEquals("", pref("agencyid"));
    }

    @Test
    public void repoAgentsLocationIsSavedAndCardsIgnoreTheirTaps() throws Exception {
        api.setPaid(1, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.7041);
        here.setLongitude(77.1025);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Set on the shadow LocationManager, so any later getLastKnownLocation for GPS returns
        // this position.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = signIn("suresh.kumar@example.com", "suresh@123");
        // The prefs are written during sign-in and read with no wait, while the upload to the
        // backend user is asynchronous and is waited for below.
        assertEquals("28.7041", pref("RepoLat"));
        assertEquals("77.1025", pref("RepoLong"));
        final State.User suresh = api.state.user("20");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "28.7041".equals(suresh.locX);
            }
        });
        assertEquals("77.1025", suresh.locY);
        // For this user none of the four cards may start an activity; the null check after all
        // four taps covers every card at once.
        for (int card : new int[]{R.id.pend, R.id.yards, R.id.rel, R.id.holds}) {
            main.findViewById(card).performClick();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backFromProfileRefreshesTheDrawerHeader() throws Exception {
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        select(main, R.id.nav_profile);
        Activity profile = open(ProfileView.class, nextStarted(main));
        Prefs.putKey(EasyRecoveryApp.getContext(), "AgencyName", "Sharma Recovery Agency Pvt Ltd");
        Prefs.putKey(EasyRecoveryApp.getContext(), "Email", "ravi@sharmarecovery.example.com");
        // Back must make the main screen redraw the drawer header from prefs; the header is read
        // right afterwards with no wait.
        profile.findViewById(R.id.back).performClick();
        assertEquals("Sharma Recovery Agency Pvt Ltd", text(main, R.id.navAgencyName));
        assertEquals("ravi@sharmarecovery.example.com", text(main, R.id.navEmail));
    }

    @Test
    public void lapsedSubscriptionShowsTheSubscriptionLayoutOnHome() throws Exception {
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        waitText(main, R.id.pending_count, "12");
        api.setPaid(1, false);
        select(main, R.id.nav_home);
        // On reload the subscription layout must appear and the home fragment's content must be
        // hidden.
        waitFor(visible(main, R.id.include_subscription_expired));
        assertEquals(View.GONE, main.findViewById(R.id.fragmentHome).getVisibility());
    }

    /**
     * Returns false while the latest toast is missing or different, so the caller drags again;
     * with toasts reset before each list, the first drags after a page still report false.
     */
    private static boolean endSaid(final Activity list) throws Exception {
        // Waits until the processing view is gone, so a page request in flight has finished and
        // its toast, if any, has been shown.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewById(R.id.processing).getVisibility() == View.GONE;
            }
        });
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.startsWith("No More Data Fou");
    }
}
