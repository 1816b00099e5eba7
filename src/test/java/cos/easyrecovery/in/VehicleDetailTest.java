package cos.easyrecovery.in;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.in.Utils.TouchImageView;
import cos.easyrecovery.mobileapi.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static cos.easyrecovery.in.VehicleSearchTest.clickLatestDialog;
import static cos.easyrecovery.in.VehicleSearchTest.text;
import static cos.easyrecovery.in.VehicleSearchTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchDetail online: what each role sees of a vehicle, and what its buttons do through the stand-in. */
public class VehicleDetailTest extends AppTest {

    @Test
    public void detailShowsTheVehicleAndItsAttachmentsAsTheRoleAllows() throws Exception {
        api.setPaid(1, true);
        State.Attachment photo = new State.Attachment();
        photo.id = 1;
        photo.name = "front.jpg";
        photo.path = api.fileUrl("front.jpg");
        api.state.vehicle("1001").attachments.add(photo);

        signIn("ravi.sharma@example.com", "ravi@123");
        SearchDetail detail = detail("1001");
        assertEquals("Amit Joshi", text(detail, R.id.Name));
        assertEquals("MA3DEG0D9PC090122", text(detail, R.id.chasisNo));
        assertEquals("LN40000000", text(detail, R.id.aggrement));
        assertEquals("March", text(detail, R.id.allocation));
        assertEquals("Kavita Singh", text(detail, R.id.confirmName));
        assertEquals("pending", text(detail, R.id.Status));
        for (int id : new int[]{R.id.Address, R.id.loanDetail, R.id.allocation, R.id.confirmByDetail, R.id.delete_layout, R.id.sendSms, R.id.Update}) {
            assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
        }
        RecyclerView attachments = detail.findViewById(R.id.mAttachment);
        assertEquals(1, attachments.getAdapter().getItemCount());
        attachments.getChildAt(0).findViewById(R.id.attachment).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.attachment) instanceof TouchImageView);

        // A repo agent sees the vehicle and the agency's confirmers, and a tap on a number calls it.
        signIn("suresh.kumar@example.com", "suresh@123");
        detail = detail("1001");
        for (int id : new int[]{R.id.Address, R.id.loanDetail, R.id.allocation, R.id.confirmByDetail, R.id.delete_layout, R.id.sendSms, R.id.Update, R.id.agencyConfirmer2}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.confirmByDetailForRepo).getVisibility());
        assertEquals("Kavita Singh: ", text(detail, R.id.agencyConfirmer1));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.mAttachment)).getAdapter().getItemCount());
        detail.findViewById(R.id.agencyConfirmerPhone1).performClick();
        Intent call = nextStarted(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:+9876500013"), call.getData());
    }

    @Test
    public void deleteRemovesTheVehicle() throws Exception {
        api.setPaid(1, true);
        signIn("neha.gupta@example.com", "neha@123");
        SearchDetail detail = detail("1005");
        detail.findViewById(R.id.delete_layout).performClick();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Vehicle deleted successfully.");
        assertTrue(detail.isFinishing());
        assertNull(api.state.vehicle("1005"));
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
        SearchDetail detail = detail("1002");
        detail.findViewById(R.id.Help).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitForToast("Help sent successfully");
        State.Notification help = api.state.notifications.get(api.state.notifications.size() - 1);
        assertTrue(help.help);
        assertEquals(1, help.agencyId);
        assertEquals(Integer.valueOf(20), help.senderId);
        assertEquals(28.6139, help.locX, 0);
        assertEquals(77.209, help.locY, 0);
    }

    @Test
    public void imagePickedFromTheGalleryIsUploadedAndShown() throws Exception {
        api.setPaid(1, true);
        signIn("ravi.sharma@example.com", "ravi@123");
        final File image = File.createTempFile("dent", ".jpg");
        image.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The phone's media store: the picked document "image:42" is that file.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(projection);
                if (args[0].equals("42")) cursor.addRow(new Object[]{image.getPath()});
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });

        SearchDetail detail = detail("1004");
        detail.findViewById(R.id.attachment_button_layout).performClick();
        Intent picker = nextStarted(detail);
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A42")));
        SearchDetail again = Robolectric.buildActivity(SearchDetail.class, nextStarted(detail)).setup().get();
        assertEquals("saved Successfully", ShadowToast.getTextOfLatestToast());
        waitFor(loaded(again));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.mAttachment)).getAdapter().getItemCount());
        State.Attachment stored = api.state.vehicle("1004").attachments.get(0);
        assertEquals(image.getName(), stored.name);
        HttpURLConnection served = (HttpURLConnection) new URL(stored.path).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals(4, served.getContentLength());
    }

    @Test
    public void smsAndWhatsappShareTheRecord() throws Exception {
        api.setPaid(1, true);
        signIn("ravi.sharma@example.com", "ravi@123");
        SearchDetail detail = detail("1001");
        detail.findViewById(R.id.sendSms).performClick();
        Intent sms = nextStarted(detail);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("sms:"), sms.getData());
        assertTrue(sms.getStringExtra("sms_body").contains("Registration No.: DL01LE7468\nChassis Number: MA3DEG0D9PC090122"));
        assertTrue(sms.getStringExtra("sms_body").endsWith("Agency Name: Sharma Recovery Agency"));

        detail.findViewById(R.id.whatsappSms).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(detail.getPackageManager()).installPackage(whatsapp);
        detail.findViewById(R.id.whatsappSms).performClick();
        Intent share = nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("_Registration Number :_ *DL01LE7468*"));
    }

    /** Opens a vehicle's detail as a tap in the search results does (Prefs clientid), and waits for it. */
    private SearchDetail detail(String id) throws Exception {
        Prefs.putKey(RuntimeEnvironment.getApplication(), "clientid", id);
        SearchDetail detail = Robolectric.buildActivity(SearchDetail.class).setup().get();
        waitFor(loaded(detail));
        return detail;
    }

    private static Callable<Boolean> loaded(final SearchDetail detail) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(detail, R.id.carNumber).isEmpty();
            }
        };
    }
}
