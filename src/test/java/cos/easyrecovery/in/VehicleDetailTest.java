/*
 * Exercises SearchDetail online, one vehicle action per test. Each test marks agency 1 paid, signs
 * a user in and opens a vehicle by id. It then checks what the screen shows or starts, reading
 * results back from the api object's state or from the intents the screen fires. The actions
 * covered are: which sections each role sees, deletion, help notifications carrying the last known
 * GPS location, photo uploads, and SMS and WhatsApp sharing.
 */
package cos.easyrecovery.in;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.mobileapi.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchDetail online: what each role sees of a vehicle, and what its buttons do through the stand-in. */
public class VehicleDetailTest extends AppTest {

    @Test
    public void detailShowsTheVehicleAndItsAttachmentsAsTheRoleAllows() throws Exception {
        api.setPaid(1, true);
        // The attachment is added to the vehicle in the api state before sign-in, so the detail
        // loads it with the record.
        State.Attachment photo = new State.Attachment();
        photo.id = 1;
        photo.name = "front.jpg";
        photo.path = api.fileUrl("front.jpg");
        api.state.vehicle("1001").attachments.add(photo);

        signIn("ravi.sharma@example.com", "ravi@123");
        SearchDetail detail = openDetail("1001");
        assertEquals("Amit Joshi", text(detail, R.id.Name));
        assertEquals("MA3DEG0D9PC090122", text(detail, R.id.chasisNo));
        assertEquals("LN40000000", text(detail, R.id.aggrement));
        assertEquals("March", text(detail, R.id.allocation));
        assertEquals("Kavita Singh", text(detail, R.id.confirmName));
        assertEquals("pending", text(detail, R.id.Status));
        // For this agency user, every section and action button listed is shown.
        for (int id : new int[]{R.id.Address, R.id.loanDetail, R.id.allocation, R.id.confirmByDetail, R.id.delete_layout, R.id.sendSms, R.id.Update}) {
            assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
        }
        RecyclerView attachments = detail.findViewById(R.id.mAttachment);
        assertEquals(1, attachments.getAdapter().getItemCount());

        // A repo agent sees the vehicle and the agency's confirmers, and a tap on a number calls it.
        signIn("suresh.kumar@example.com", "suresh@123");
        detail = openDetail("1001");
        // The same sections, plus the second confirmer row, are hidden for the repo agent.
        for (int id : new int[]{R.id.Address, R.id.loanDetail, R.id.allocation, R.id.confirmByDetail, R.id.delete_layout, R.id.sendSms, R.id.Update, R.id.agencyConfirmer2}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.confirmByDetailForRepo).getVisibility());
        // The confirmer's name is shown with a trailing ": " before the phone number.
        assertEquals("Kavita Singh: ", text(detail, R.id.agencyConfirmer1));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.mAttachment)).getAdapter().getItemCount());
        // Without the call permission a tap asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.agencyConfirmerPhone1).performClick();
        // The tap asks only for CALL_PHONE, and starts no call while the permission is denied.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(detail).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.agencyConfirmerPhone1).performClick();
        // After the grant, the same tap starts an ACTION_CALL to the confirmer's tel: URI.
        Intent call = nextStarted(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:+9876500013"), call.getData());
    }

    @Test
    public void deleteRemovesTheVehicle() throws Exception {
        api.setPaid(1, true);
        signIn("neha.gupta@example.com", "neha@123");
        SearchDetail detail = openDetail("1005");
        detail.findViewById(R.id.delete_layout).performClick();
        // The delete tap asks first, and only the dialog's positive button removes the vehicle.
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Vehicle deleted successfully.");
        // The detail closes itself once the record is gone.
        assertTrue(detail.isFinishing());
        assertNull(api.state.vehicle("1005"));
        // Agency 1's list is one shorter after the deletion.
        assertEquals(23, api.state.vehiclesOf(1).size());
    }

    @Test
    public void helpRecordsAHelpNotificationWhereTheAgentIs() throws Exception {
        api.setPaid(1, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.209);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        signIn("suresh.kumar@example.com", "suresh@123");
        SearchDetail detail = openDetail("1002");
        detail.findViewById(R.id.Help).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitForToast("Help sent successfully");
        // The notification just sent is the last one in the list.
        State.Notification help = api.state.notifications.get(api.state.notifications.size() - 1);
        assertTrue(help.help);
        assertEquals(1, help.agencyId);
        assertEquals(Integer.valueOf(20), help.senderId);
        // locX holds the latitude and locY the longitude, compared exactly (delta 0).
        assertEquals(28.6139, help.locX, 0);
        assertEquals(77.209, help.locY, 0);
    }

    @Test
    public void imagePickedFromTheGalleryIsUploadedAndShown() throws Exception {
        api.setPaid(1, true);
        signIn("ravi.sharma@example.com", "ravi@123");
        SearchDetail detail = openDetail("1004");
        File image = pickPhoto(detail, R.id.attachment_button_layout, "dent.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // After an upload the detail restarts itself, and the reloaded screen is built from that
        // intent.
        SearchDetail again = open(SearchDetail.class, nextStarted(detail));
        assertEquals("saved Successfully", ShadowToast.getTextOfLatestToast());
        // The carNumber text filling in shows the reload finished, so the attachment count below
        // is not read too early.
        waitFor(() -> !text(again, R.id.carNumber).isEmpty());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.mAttachment)).getAdapter().getItemCount());
        State.Attachment stored = api.state.vehicle("1004").attachments.get(0);
        // The attachment is stored under the name of the picked file.
        assertEquals(image.getName(), stored.name);
        HttpURLConnection served = (HttpURLConnection) new URL(stored.path).openConnection();
        assertEquals(200, served.getResponseCode());
        // The server returns the stored file with its original four bytes.
        assertEquals(4, served.getContentLength());

        // A gallery app answers with a plain MediaStore link.
        pickPhotoLink(again, R.id.attachment_button_layout, "scratch.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8});
        open(SearchDetail.class, nextStarted(again));
        // The second upload adds to the list instead of replacing the first, leaving two.
        assertEquals(2, api.state.vehicle("1004").attachments.size());
    }

    @Test
    public void smsAndWhatsappShareTheRecord() throws Exception {
        api.setPaid(1, true);
        signIn("ravi.sharma@example.com", "ravi@123");
        SearchDetail detail = openDetail("1001");
        detail.findViewById(R.id.sendSms).performClick();
        Intent sms = nextStarted(detail);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The sms: URI has no recipient, so the user chooses one in the messaging app.
        assertEquals(Uri.parse("sms:"), sms.getData());
        assertTrue(sms.getStringExtra("sms_body").contains("Registration No.: DL01LE7468\nChassis Number: MA3DEG0D9PC090122"));
        assertTrue(sms.getStringExtra("sms_body").endsWith("Agency Name: Sharma Recovery Agency"));

        detail.findViewById(R.id.whatsappSms).performClick();
        // With no package named com.whatsapp installed, the tap only shows a toast.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(detail.getPackageManager()).installPackage(whatsapp);
        detail.findViewById(R.id.whatsappSms).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, so the package and text are
        // read from the inner one.
        Intent share = nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        // The underscores and asterisks are WhatsApp's italic and bold markers around label and
        // value.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("_Registration Number :_ *DL01LE7468*"));
    }
}
