/*
 * Checks the login screen on its own, with the plain Robolectric runner and no backend: the app
 * opens on Login with submit visible, and each bad username or password pair is refused on the
 * spot with its own toast and no dialog.
 */
package cos.easyrecovery.in;

import android.widget.EditText;

import cos.easyrecovery.in.Activity.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

    @Test
    public void appStartsOnLogin() {
        Login login = Robolectric.setupActivity(Login.class);
        assertTrue(login.findViewById(R.id.submit).isShown());
    }

    @Test
    public void eachInputCheckShowsItsToast() {
        Login login = Robolectric.setupActivity(Login.class);
        // Each row is username, password and expected toast, ordered so one check fails at a time:
        // empty username, empty password, a 5-character password, then a username that is neither
        // an email nor a valid mobile number.
        String[][] cases = {
                {"", "secret1", "Enter the username"},
                {"a@b.com", "", "Please enter the  password"},
                {"a@b.com", "12345", "Password must 6 chracters"},
                {"12345", "secret1", "Invalid username or mobile number."},
        };
        for (String[] c : cases) {
            ((EditText) login.findViewById(R.id.username)).setText(c[0]);
            ((EditText) login.findViewById(R.id.password)).setText(c[1]);
            login.findViewById(R.id.submit).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // No dialog means the input was rejected before anything that would open one.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
