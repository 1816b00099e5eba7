/*
 * Exercises notification paging, push display, remote toggles, adding vehicles and the repo kit
 * under Robolectric. Most tests sign in through AppTest and drive screens with clicks, drags and
 * typed text. They then wait on the main looper for toasts, list sizes or started activities. The
 * push and toggle tests instead build the messaging service or toggle activity directly and
 * inspect the notification manager, preferences and started intents. The API's state is seeded or
 * flipped before an action, so the screen's reaction to it can be checked.
 */
package cos.easyrecovery.in;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import cos.easyrecovery.in.Activity.AddVehicle;
import cos.easyrecovery.in.Activity.DownloadRepoKit;
import cos.easyrecovery.in.Activity.HelpLocation;
import cos.easyrecovery.in.Activity.Login;
import cos.easyrecovery.in.Activity.MainActivity;
import cos.easyrecovery.in.Activity.Notifications;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.mobileapi.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notifications, pushes, remote toggles, adding vehicles and the repo kit, through their screens. */
public class AgencyScreensTest extends AppTest {

    @Test
    public void notificationsPageAndHelpOpensItsMarker() throws Exception {
        api.setPaid(1, true);
        // Twelve extra notifications for agency 1 make the list longer than one page. The first
        // page shows 10 rows, and the second brings the total to 15.
        for (int i = 0; i < 12; i++) {
            State.Notification notification = new State.Notification();
            notification.id = 100 + i;
            notification.agencyId = 1;
            notification.message = "Allocation " + i + " uploaded";
            notification.createdDT = "2026-12-10T10:00:00";
            api.state.notifications.add(notification);
        }
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        select(main, R.id.nav_notifications);
        Notifications screen = open(Notifications.class, nextStarted(main));
        RecyclerView list = screen.findViewById(R.id.notifications);
        waitForItems(list, 10);
        // A page lost on the network is asked for again when the user scrolls back to the end.
        System.setProperty(Api.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        // With the base URL pointing at an unreachable port, the page request fails and shows a
        // toast.
        dragUp(list);
        waitForToast("Please try again later");
        System.setProperty(Api.BASE_URL_PROPERTY, api.baseUrl());
        // Going back to the top first means the next drag reaches the end anew.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        dragUp(list);
        waitForItems(list, 15);
        // One drag asks for one page: the empty page past the end waits for the next drag.
        settle();
        // No toast after settling shows that the drag fetched only one page.
        assertNull(ShadowToast.getTextOfLatestToast());
        dragUp(list);
        // A further drag asks for the page past the end, which brings this toast.
        waitForToast("no more data found");

        list.scrollToPosition(13);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, hence the
        // scroll and idle first.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder help = list.findViewHolderForAdapterPosition(13);
        assertEquals("Suresh Kumar needs help at Karol Bagh", ((TextView) help.itemView.findViewById(R.id.name)).getText().toString());
        help.itemView.findViewById(R.id.help).performClick();
        HelpLocation map = open(HelpLocation.class, nextStarted(screen));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping help opens the map with a marker at the help request's coordinates.
        assertTrue(mapText(map), mapText(map).endsWith("Help: lat/lng: (28.6519,77.1909)"));
        // The same row recycled for a plain notification opens nothing.
        list.getAdapter().bindViewHolder(help, 0);
        // Position 0 holds the last of the twelve added notifications, which has no help location.
        assertEquals("Allocation 11 uploaded", ((TextView) help.itemView.findViewById(R.id.name)).getText().toString());
        help.itemView.findViewById(R.id.help).performClick();
        // No activity starts, so the rebound row's help button is inert.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pushShowsANotificationThatOpensNotifications() throws Exception {
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        // The title carries bold markup that the shown text must lack.
        push.putString("gcm.n.title", "Vehicle <b>DL01VE9791</b> moved to yard");
        push.putString("gcm.n.body", "Okhla Yard");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) service.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // One push posts exactly one notification, on a channel that exists.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("Vehicle DL01VE9791 moved to yard", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap intent must be immutable; sending it starts the Notifications screen.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Notifications.class.getName(), opened.getComponent().getClassName());

        push.remove("gcm.n.title");
        // Without a title, the body becomes the notification's text.
        service.onMessageReceived(new RemoteMessage(push));
        assertEquals("Okhla Yard", shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** A toggle push tapped in the tray: the push's click_action and data, resolved as the tray does. */
    @Test
    public void remoteTogglesFlipOfflineFlagsOrSignOut() throws Exception {
        // Each row gives the push data, the preference it changes, that preference's expected
        // value and the activity that must start.
        String[][] cases = {
                {"AllowOffline", "allowedOffline", "false", MainActivity.class.getName()},
                {"FullOfline", "fullOffline", "true", MainActivity.class.getName()},
                {"InActive", "token", "", Login.class.getName()},
        };
        for (String[] c : cases) {
            // Preferences are reset on each pass, so every case starts with a token, offline
            // allowed and full offline off.
            Prefs.putKey(RuntimeEnvironment.getApplication(), "token", "abc");
            Prefs.putKey(RuntimeEnvironment.getApplication(), "allowedOffline", "true");
            Prefs.putKey(RuntimeEnvironment.getApplication(), "fullOffline", "false");
            // The action names the push's click target; setPackage limits resolution to this app.
            Intent tap = new Intent("cos.easyrecovery.in.UpdateFeatureActivity")
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("mData", c[0]);
            // The manifest must map that action to UpdateFeatureActivity.
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0);
            assertEquals(UpdateFeatureActivity.class.getName(), target.activityInfo.name);
            // create alone is enough, since the toggle runs and finishes during onCreate.
            UpdateFeatureActivity toggle = Robolectric.buildActivity(UpdateFeatureActivity.class, tap).create().get();
            assertEquals(c[2], pref(c[1]));
            // A toggle's branch and the closing fall-through each start MainActivity.
            int starts = c[0].equals("InActive") ? 1 : 2;
            for (int i = 0; i < starts; i++)
                assertEquals(c[3], shadowOf(toggle).getNextStartedActivity().getComponent().getClassName());
            // No start beyond those counted.
            assertNull(shadowOf(toggle).getNextStartedActivity());
            assertTrue(toggle.isFinishing());
        }
    }

    @Test
    public void addedVehicleIsCounted() throws Exception {
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        select(main, R.id.nav_add_vehicle);
        AddVehicle add = open(AddVehicle.class, nextStarted(main));
        final AutoCompleteTextView bank = add.findViewById(R.id.bank_name);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two bank suggestions come from the API once the screen loads.
                return bank.getAdapter().getCount() == 2;
            }
        });
        type(add, R.id.reg_no, "dl03cx4321");
        type(add, R.id.customer_name, "Anil Mehta");
        type(add, R.id.bank_name, "IC");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Typing IC filters the suggestions down to one.
                return bank.getAdapter().getCount() == 1;
            }
        });
        // Picking the one suggestion, as its drop-down row does.
        ListView suggestions = new ListView(add);
        // The ListView exists only as the parent passed to the click listener, sharing the field's
        // adapter.
        suggestions.setAdapter(bank.getAdapter());
        bank.setText(bank.getAdapter().getItem(0).toString());
        bank.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        assertEquals("ICICI Bank", text(add, R.id.bank_name));
        // The bank typed over the picked one is the one that the vehicle goes under.
        type(add, R.id.bank_name, "HDFC Bank");
        add.findViewById(R.id.addVehicle).performClick();
        waitForToast("Vehicle added successfully");
        assertTrue(add.isFinishing());
        // The vehicle just added is the last one in the API's list.
        State.Vehicle added = api.state.vehicles.get(api.state.vehicles.size() - 1);
        // The typed registration dl03cx4321 is stored upper-cased as DL03CX4321.
        assertEquals("DL03CX4321", added.registrationNumber);
        assertEquals(1, added.clientId);
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A freshly built main screen loads a pending count of 13, which includes the new vehicle.
        waitText(home, R.id.pending_count, "13");
    }

    @Test
    public void subscriptionLapsedWhileAddingShowsTheSubscriptionLayout() throws Exception {
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        select(main, R.id.nav_add_vehicle);
        AddVehicle add = open(AddVehicle.class, nextStarted(main));
        AutoCompleteTextView bank = add.findViewById(R.id.bank_name);
        // Waits for the suggestions to load while still paid, so only the add request sees the
        // lapse.
        waitFor(() -> bank.getAdapter().getCount() == 2);
        api.setPaid(1, false);
        type(add, R.id.reg_no, "dl03cx4321");
        type(add, R.id.bank_name, "ICICI Bank");
        add.findViewById(R.id.addVehicle).performClick();
        // The lapsed reply swaps the form for the subscription-expired layout.
        waitFor(visible(add, R.id.include_subscription_expired));
        assertEquals(View.GONE, add.findViewById(R.id.fragmentAddVehicle).getVisibility());
    }

    @Test
    public void repoKitAsksForABankAndTakesOne() throws Exception {
        DownloadRepoKit kit = Robolectric.setupActivity(DownloadRepoKit.class);
        // Idling runs the work the screen posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner banks = kit.findViewById(R.id.repoKitBankList);
        // Eight entries, with the prompt first and selected at start, which raises a toast.
        assertEquals(8, banks.getCount());
        assertEquals("Please select bank", banks.getSelectedItem());
        assertEquals("Please select a bank", ShadowToast.getTextOfLatestToast());
        // Clearing toasts lets the check below see only what a real bank choice shows.
        ShadowToast.reset();
        // Picking HDFC Bank at index 4 shows no toast.
        banks.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HDFC Bank", banks.getSelectedItem());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
