/*
 * Signs in through the login screen and checks what a successful sign-in writes to prefs for an
 * agency user and for a repo agent using a phone number, that each refused sign-in shows its
 * reason, stays on Login and leaves no token, and that a later call with a token the backend no
 * longer holds signs the user out.
 */
package cos.easyrecovery.in;

import android.content.Intent;

import cos.easyrecovery.in.Activity.Login;
import cos.easyrecovery.in.Activity.Notifications;
import cos.easyrecovery.mobileapi.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void agencyUserSignsIn() throws Exception {
        api.setPaid(1, true);
        signIn("ravi.sharma@example.com", "ravi@123");
        // The backend token of user 10 must be stored in both the token and jwtToken prefs.
        State.User ravi = api.state.user("10");
        assertEquals("10", pref("agencyid"));
        assertEquals(ravi.token, pref("token"));
        assertEquals(ravi.token, pref("jwtToken"));
        assertEquals("1", pref("RoleId"));
        assertEquals("agency", pref("whichUser"));
        assertEquals("Sharma Recovery Agency", pref("AgencyName"));
        assertEquals("Ravi Sharma", pref("ContactPerson"));
        assertEquals("true", pref("allowedOffline"));
        assertEquals("Online", pref("Status"));
    }

    @Test
    public void repoAgentSignsInByPhone() throws Exception {
        api.setPaid(1, true);
        signIn("9876500020", "suresh@123");
        assertEquals("repo", pref("whichUser"));
        assertEquals("501", pref("RepoAgentID"));
        assertEquals("20", pref("agencyid"));
    }

    @Test
    public void refusedSignInsSayWhyAndStayOnLogin() throws Exception {
        api.setPaid(1, true);
        // Each case is login, password and toast: a wrong password, an unknown login, and agency
        // 2, not marked paid here, refused with the subscription-expired text.
        String[][] cases = {
                {"ravi.sharma@example.com", "wrong-password", "Please enter the valid Password "},
                {"nobody@example.com", "secret1", "You are not a registered into the system, please contact Easy Recovery support"},
                {"anita.desai@example.com", "anita@123", EasyRecoveryApp.getContext().getString(R.string.subscriptionExpired)},
        };
        for (String[] c : cases) {
            // Reset before each case so the wait below needs a toast from this attempt.
            ShadowToast.reset();
            final Login login = typeLogin(c[0], c[1]);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.getLatestToast() != null;
                }
            });
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(login).getNextStartedActivity();
            assertNull(next);
            assertEquals("", pref("token"));
        }
    }

    @Test
    public void aCallWithAnEndedTokenSignsOut() throws Exception {
        api.setPaid(1, true);
        signIn("ravi.sharma@example.com", "ravi@123");
        // Clearing the backend token makes Notifications' next call fail; the app must then start
        // Login and clear agencyid.
        api.state.user("10").token = null;
        Notifications notifications = Robolectric.setupActivity(Notifications.class);
        assertEquals(Login.class.getName(), nextStarted(notifications).getComponent().getClassName());
        assertEquals("", pref("agencyid"));
    }
}
