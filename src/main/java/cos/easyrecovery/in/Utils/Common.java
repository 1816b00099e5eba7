/*
 * Static helpers used across screens: turning a picked gallery image into a file path and showing
 * it, building Retrofit service proxies, formatting names and server timestamps, toasts, hiding
 * the keyboard, and two logout paths. The two logout paths work in a different order. logout
 * clears preferences and restarts at Login at once. DoLogout first asks the server and clears only
 * on a reply code of 200, falling back to logout on 401. Both clear the same stored preferences
 * through Prefs.
 */
package cos.easyrecovery.in.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cos.easyrecovery.in.Activity.Login;
import cos.easyrecovery.in.Api;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.ForgotPasswordPojo;
import cos.easyrecovery.in.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Common {

    /**
     * Needs KitKat because DocumentsContract.getDocumentId exists only from that API level. The
     * link must be a document link whose id holds a colon, as in "image:42". The part after the
     * colon is looked up as a MediaStore _ID to read the file path from the DATA column.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getImages(Intent data, ImageView userImage, Context context) {

        Uri uriForImage = data.getData();

        String wholeID = DocumentsContract.getDocumentId(uriForImage);
        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};
        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);
        String filePath = "";
        int columnIndex = cursor.getColumnIndex(column[0]);
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();

        Glide.with(context).load("file://" + filePath).apply(RequestOptions.circleCropTransform()).into(userImage);

        return "file://" + filePath;
    }

    /**
     * The MediaStore _ID of a picked image: the part after ":" of a media document id, as in
     * "image:42", or the last segment of a plain MediaStore link, as gallery apps return.
     */
    public static String mediaStoreId(Uri uri) {
        return MediaStore.AUTHORITY.equals(uri.getAuthority()) ? uri.getLastPathSegment()
                : DocumentsContract.getDocumentId(uri).split(":")[1];
    }

    /**
     * Each getter builds a new ApiInterface proxy with Retrofit. The getters differ only in which
     * Api client supplies the configuration.
     */
    public static ApiInterface getApi() {
        return Api.getClient().create(ApiInterface.class);
    }

    public static ApiInterface getApi_token() {
        return Api.getClient_token().create(ApiInterface.class);
    }
    public static ApiInterface getApi_token2() {
        return Api.getClient_token2().create(ApiInterface.class);
    }
    public static ApiInterface getApi_token3() {
        return Api.getClient_token3().create(ApiInterface.class);
    }

    /**
     * Static, so one value is shared by every user of Common across the process.
     */
    public static int dataSize;

    /**
     * Null or empty input gives "N/A". Otherwise only the first character is upper-cased, so
     * "pending" becomes "Pending" and the rest stays as given.
     */
    public static String singleCapsName(String str) {
        if (str == null || str.equals("")) {
            return "N/A";
        } else
            return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Reformats only the date part before "T", from yyyy-MM-dd to "dd MMM yyyy": day, short month
     * name in the default locale, then year. The time part is ignored. The input must contain a
     * "T", otherwise reading parts[1] throws.
     */
    public static String Date(String str) {
        String[] parts = str.split("T");
        String first = parts[0];
        String second = parts[1];

        System.out.println(first);

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = fmt.parse(first);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat fmtOut = new SimpleDateFormat("dd MMM yyyy");

        return (fmtOut.format(date));
    }


    public static void makeToast(Context context, String msg) {

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Preferences are cleared before Login starts. NEW_TASK together with CLEAR_TASK empties the
     * current task, so Back cannot return to earlier screens. Most callers pass the application
     * context, which has no transition to override.
     */
    public void logout(Context context) {
        Prefs.clearSharedPreferences(context);

        Intent intent = new Intent(context, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Asks the server to end the session for the stored agencyid and authDeviceId. The call is
     * queued, so this method returns before anything is cleared, and the outcome is handled in the
     * callback.
     */
    public void DoLogout(Context context) {

        try {

            getApi_token().Logout(Prefs.getKey(context, "agencyid"),
                    Prefs.getKey(context, "authDeviceId"))
                    .enqueue(new Callback<ForgotPasswordPojo>() {
                        @Override
                        public void onResponse(Call<ForgotPasswordPojo> call, Response<ForgotPasswordPojo> response) {

                            try {


                                String status_message = "";
                                String key_report_value = "";
                                // A parsed body supplies the app's reply code. With no body the
                                // HTTP status code is used instead, so a plain HTTP 401 also
                                // reaches the 401 branch.
                                if (response.body() != null) {

                                    status_message = response.body().getReplyMessage();
                                    key_report_value = Integer.toString(response.body().getReplyCode());

                                } else {
                                    status_message = response.message();
                                    key_report_value = Integer.toString(response.code());
                                }


                                // On 200 the same steps as logout run, but here the transition
                                // cast is unconditional, so context must be an Activity. Otherwise
                                // the cast throws after Login has started, and the catch below
                                // swallows it.
                                if (key_report_value.equalsIgnoreCase("200")) {
                                    Prefs.clearSharedPreferences(context);

                                    Intent intent = new Intent(context, Login.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);

                                } else if (key_report_value.equalsIgnoreCase("401")) {
                                    // Logs out locally without a second server call.
                                    new Common().logout(context);


                                } else if (key_report_value.equalsIgnoreCase("402")) {


                                } else {
                                    // Codes other than 200, 401 and 402 keep the session and only
                                    // show this toast; 402 does nothing at all.
                                    Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();

                                }

                            } catch (Exception e) {

                            }


                        }

                        @Override
                        public void onFailure(Call<ForgotPasswordPojo> call, Throwable t) {
                            // Network or conversion failures leave the stored session unchanged.
                            Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();


                        }
                    });


        } catch (Exception ex) {

        }


    }


}
