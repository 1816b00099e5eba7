/*
 * Drives the password-reset, registration-code sign-up and profile-edit screens under Robolectric
 * against the local MobileApi that AppTest starts. Each test checks both what the screen shows and
 * the API's stored state. Steps click buttons, then wait on the main looper for toasts, visible
 * views or started activities. Each next screen is built from the intent the previous one started.
 * Sign-ins go through AppTest's signIn, and saved preferences are read back to confirm who signed
 * in and what was stored.
 */
package cos.easyrecovery.in;

import android.view.View;

import cos.easyrecovery.in.Activity.ForgotPassword;
import cos.easyrecovery.in.Activity.Login;
import cos.easyrecovery.in.Activity.MainActivity;
import cos.easyrecovery.in.Activity.ProfileView;
import cos.easyrecovery.in.Activity.UserProfile;
import cos.easyrecovery.in.Activity.VerifyOTP;
import cos.easyrecovery.mobileapi.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Password reset, sign-up with a registration code and the profile edit, through their screens. */
public class AccountScreensTest extends AppTest {

    @Test
    public void passwordResetThenSignInWithTheNewPassword() throws Exception {
        api.setPaid(1, true);
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.forgot).performClick();
        ForgotPassword forgot = open(ForgotPassword.class, nextStarted(login));
        type(forgot, R.id.email, "nobody@example.com");
        forgot.findViewById(R.id.send).performClick();
        // An unregistered email only raises a toast; the OTP section stays hidden.
        waitForToast("Email is not registered");
        assertEquals(View.GONE, forgot.findViewById(R.id.otpLayout).getVisibility());

        type(forgot, R.id.email, "ravi.sharma@example.com");
        forgot.findViewById(R.id.send).performClick();
        waitFor(visible(forgot, R.id.otpLayout));
        State.User ravi = api.state.user("10");
        assertNotNull(ravi.otp);
        // Clearing the stored OTP lets the check after resend prove that resend issued one again.
        ravi.otp = null;
        // Drops any toast left by the first send, so the wait below matches only the resend's
        // toast.
        ShadowToast.reset();
        forgot.findViewById(R.id.resend).performClick();
        waitForToast("OTP sent to ravi.sharma@example.com");
        String otp = ravi.otp;
        assertNotNull(otp);

        // Picks an OTP that differs from the issued one: if the issued OTP is 123456 the wrong one
        // is 654321, otherwise it is 123456.
        type(forgot, R.id.otp, otp.equals("123456") ? "654321" : "123456");
        type(forgot, R.id.password, "fresh@123");
        forgot.findViewById(R.id.reset).performClick();
        waitForToast("Invalid OTP");
        // A wrong OTP keeps the screen open and leaves the stored password as it was.
        assertFalse(forgot.isFinishing());
        assertEquals("ravi@123", ravi.password);

        type(forgot, R.id.otp, otp);
        forgot.findViewById(R.id.reset).performClick();
        waitForToast("Password changed, please login");
        // A correct OTP finishes the screen, and the new password then signs in as agency 10.
        assertTrue(forgot.isFinishing());
        signIn("ravi.sharma@example.com", "fresh@123");
        assertEquals("10", pref("agencyid"));
    }

    @Test
    public void signUpWithRegistrationCodeThenSignIn() throws Exception {
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.signup).performClick();
        VerifyOTP signUp = open(VerifyOTP.class, nextStarted(login));
        type(signUp, R.id.otp, "111111");
        signUp.findViewById(R.id.verify).performClick();
        // A wrong registration code raises a toast and keeps the sign-up form hidden.
        waitForToast("Invalid registration code");
        assertEquals(View.GONE, signUp.findViewById(R.id.signupLayout).getVisibility());

        type(signUp, R.id.otp, "482913");
        signUp.findViewById(R.id.verify).performClick();
        // A valid code reveals the form, prefilled with the agency name, contact, email and phone
        // that the API holds for that code.
        waitFor(visible(signUp, R.id.signupLayout));
        assertEquals("New Horizon Recovery", text(signUp, R.id.agencyName));
        assertEquals("Vikram Rao", text(signUp, R.id.contactPerson));
        assertEquals("vikram.rao@example.com", text(signUp, R.id.email));
        assertEquals("9876500030", text(signUp, R.id.phone));
        type(signUp, R.id.address, "5 Park Street");
        type(signUp, R.id.state, "West Bengal");
        type(signUp, R.id.city, "Kolkata");
        type(signUp, R.id.zip, "700016");
        type(signUp, R.id.password, "vikram@123");
        signUp.findViewById(R.id.signup).performClick();
        // Finishing registration closes the screen before the new account signs in below.
        waitForToast("Registration successful, please login");
        assertTrue(signUp.isFinishing());

        api.setPaid(3, true);
        signIn("vikram.rao@example.com", "vikram@123");
        // Login stores the agency id, name and user kind for the newly registered account.
        assertEquals("30", pref("agencyid"));
        assertEquals("New Horizon Recovery", pref("AgencyName"));
        assertEquals("agency", pref("whichUser"));
    }

    @Test
    public void profileEditWithAndWithoutImageShowsOnProfileView() throws Exception {
        api.setPaid(1, true);
        MainActivity main = signIn("ravi.sharma@example.com", "ravi@123");
        select(main, R.id.nav_profile);
        // The profile drawer item starts ProfileView, whose update button then starts the edit
        // screen.
        final ProfileView profile = open(ProfileView.class, nextStarted(main));
        profile.findViewById(R.id.update).performClick();
        UserProfile edit = open(UserProfile.class, nextStarted(profile));
        assertEquals("Ravi Sharma", text(edit, R.id.name));
        assertEquals("9876500010", text(edit, R.id.mobile));
        type(edit, R.id.name, "Ravi K Sharma");
        edit.findViewById(R.id.update).performClick();
        // Saving finishes the edit and refreshes the profile screen, the stored contact name and
        // the API's record.
        waitText(profile, R.id.name, "Ravi K Sharma");
        assertEquals("Ravi K Sharma", pref("ContactPerson"));
        assertEquals("Ravi K Sharma", api.state.user("10").name());
        // The state field, which the edit did not touch, keeps its earlier value.
        assertEquals("Delhi", api.state.user("10").state);

        profile.findViewById(R.id.update).performClick();
        edit = open(UserProfile.class, nextStarted(profile));
        // Writes bytes 1, 2, 3 to a media file and feeds the screen that file as a picked
        // document.
        final File face = pickPhoto(edit, R.id.imageView, "face.png", new byte[]{1, 2, 3});
        edit.findViewById(R.id.update).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the stored profile image is the file URI of the picked photo.
                return pref("ProfileImage").equals("file://" + face);
            }
        });
        String served = api.state.user("10").profileImgPath;
        // The API's recorded image path is fetched over HTTP, and its bytes must equal the picked
        // file's. This shows the upload carried the file's content.
        assertArrayEquals(new byte[]{1, 2, 3}, new OkHttpClient().newCall(new Request.Builder().url(served).build()).execute().body().bytes());
        // An image-only edit leaves the shown name as set before.
        assertEquals("Ravi K Sharma", text(profile, R.id.name));
    }
}
