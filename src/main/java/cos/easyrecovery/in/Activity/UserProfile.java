/*
 * Lets the user edit the agency profile kept in Prefs and send it to the server. onCreate fills
 * the form from Prefs. A tap on the image opens a picker, and onActivityResult turns its result
 * into imagePath. The update button checks three fields before updateProfile sends the form,
 * choosing the image or no-image endpoint by whether imagePath is empty. Its callback writes the
 * sent values back to Prefs only when the reply code is 200, so the dialog, the captured field
 * values and imagePath are shared between updateProfile and that callback.
 */
package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cos.easyrecovery.in.Model.Reply;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the profile that Prefs hold. A picked image goes up with the form; on success Prefs take
 * the new values and ProfileView shows them.
 */
public class UserProfile extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult, so
     * results of any other request are ignored there.
     */
    private static final int PICK_IMAGE = 1;
    ImageView imageView;
    EditText agencyName, name, email, mobile, address;
    Button update;
    Context context;
    /**
     * Stays empty until an image is picked. updateProfile sends an image part, and the callback
     * saves ProfileImage, only when it is not empty. A cancelled pick keeps the previous value.
     */
    String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        context = getApplicationContext();

        imageView = (ImageView) findViewById(R.id.imageView);
        agencyName = (EditText) findViewById(R.id.agencyName);
        name = (EditText) findViewById(R.id.name);
        email = (EditText) findViewById(R.id.email);
        mobile = (EditText) findViewById(R.id.mobile);
        address = (EditText) findViewById(R.id.address);
        update = (Button) findViewById(R.id.update);
        imageView.setOnClickListener(this);
        update.setOnClickListener(this);

        agencyName.setText(Prefs.getKey(context, "AgencyName"));
        name.setText(Prefs.getKey(context, "ContactPerson"));
        email.setText(Prefs.getKey(context, "Email"));
        mobile.setText(Prefs.getKey(context, "PhoneNumber"));
        address.setText(Prefs.getKey(context, "Address"));
        // An empty stored value skips Glide and leaves the ImageView as the layout set it.
        // Otherwise the stored string is loaded and cropped to a circle.
        String profileImage = Prefs.getKey(context, "ProfileImage");
        if (!profileImage.equalsIgnoreCase("")) {
            Glide.with(context).load(profileImage).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
                break;
            case R.id.update:
                // Only name, email and mobile are required, and they are checked after trimming,
                // so "  " counts as empty. Agency name and address may be sent empty.
                if (name.getText().toString().trim().isEmpty() || email.getText().toString().trim().isEmpty()
                        || mobile.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
                } else {
                    updateProfile();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Needs the PICK_IMAGE request, an OK result and a data Uri. Any exception from
            // Common.getImages shows the toast and keeps the old imagePath.
            if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
                imagePath = Common.getImages(data, imageView, this);
            }
        } catch (Exception e) {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateProfile() {
        // Final so the callback can dismiss it; both onResponse and onFailure do so.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("processing...");
        dialog.show();
        // Captured as final locals so the callback saves to Prefs exactly what was sent, even if
        // the fields change while the call runs.
        final String mAgencyName = agencyName.getText().toString().trim();
        final String mName = name.getText().toString().trim();
        final String mEmail = email.getText().toString().trim();
        final String mMobile = mobile.getText().toString().trim();
        final String mAddress = address.getText().toString().trim();
        // Prefs keep no state, city or zip; empty parts leave the server's values as they are.
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), Prefs.getKey(context, "agencyid"));
        RequestBody AgencyName = RequestBody.create(MediaType.parse("text/plain"), mAgencyName);
        RequestBody ContactPerson = RequestBody.create(MediaType.parse("text/plain"), mName);
        RequestBody Address = RequestBody.create(MediaType.parse("text/plain"), mAddress);
        RequestBody none = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody Email = RequestBody.create(MediaType.parse("text/plain"), mEmail);
        RequestBody PhoneNumber = RequestBody.create(MediaType.parse("text/plain"), mMobile);
        // Status is always sent as the active string resource, whatever the server held before.
        RequestBody Status = RequestBody.create(MediaType.parse("text/plain"), getString(R.string.active));
        Call<Reply> call;
        if (imagePath.isEmpty()) {
            call = Common.getApi_token().updateProfileWithoutImage(userId, AgencyName, ContactPerson, Address,
                    none, none, none, Email, PhoneNumber, Status);
        } else {
            // imagePath is read as a Uri and only its path part names the file. The part is called
            // ProfileImg and carries the file's own name.
            File file = new File(Uri.parse(imagePath).getPath());
            MultipartBody.Part image = MultipartBody.Part.createFormData("ProfileImg", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            call = Common.getApi_token().updateProfileWithImage(userId, AgencyName, ContactPerson, Address,
                    none, none, none, Email, PhoneNumber, Status, image);
        }
        call.enqueue(new Callback<Reply>() {
            @Override
            public void onResponse(Call<Reply> call, Response<Reply> response) {
                dialog.dismiss();
                // Starts from the HTTP message and code, then switches to the reply's own message
                // and code when a body was parsed. A 500 with no body gives "500" and shows the
                // HTTP message. A body with reply code "401" logs out even though HTTP said 200.
                String result = response.message();
                String strstatuscode = Integer.toString(response.code());
                if (response.body() != null) {
                    result = response.body().getReplyMessage();
                    strstatuscode = response.body().getReplyCode();
                }
                if (strstatuscode.equalsIgnoreCase("200")) {
                    Prefs.putKey(context, "AgencyName", mAgencyName);
                    Prefs.putKey(context, "ContactPerson", mName);
                    Prefs.putKey(context, "Email", mEmail);
                    Prefs.putKey(context, "PhoneNumber", mMobile);
                    Prefs.putKey(context, "Address", mAddress);
                    // Stores the picked path string, which onCreate later hands to Glide. Without
                    // a new image the old ProfileImage stays.
                    if (!imagePath.isEmpty()) {
                        Prefs.putKey(context, "ProfileImage", imagePath);
                    }
                    // Runs after the Prefs writes so the values read there are the new ones, and
                    // before finish closes this screen.
                    ProfileView.setData();
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                    finish();
                } else if (strstatuscode.equalsIgnoreCase("401")) {
                    // A 401 logs the user out through Common. A 402 only shows the
                    // expired-subscription message and keeps the form open.
                    new Common().logout(UserProfile.this);
                } else if (strstatuscode.equalsIgnoreCase("402")) {
                    Toast.makeText(context, R.string.subscriptionExpired, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Reply> call, Throwable t) {
                // On a network or conversion failure nothing is saved and the form stays as typed.
                dialog.dismiss();
                Toast.makeText(context, R.string.try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
