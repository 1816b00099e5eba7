package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cos.easyrecovery.in.Adapter.GalleryAdapter;
import cos.easyrecovery.in.Api;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.Reply;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the vehicle of "car_number" on hold (status 3) with charges, comments, a repo agent and
 * any picked images, as Yard does for the yard.
 */
public class HoldStatus extends AppCompatActivity implements View.OnClickListener {

    /**
     * The agency id from Prefs, set in FindViewById, which the agent list request is made for.
     */
    String id = "";
    AutoCompleteTextView repoAgentsEdits;
    public ApiInterface apiInterface;
    /**
     * list and idlist are filled side by side, so the name at index i belongs to the id at index
     * i, and Validate depends on that pairing.
     */
    ArrayList<String> list = new ArrayList<>();
    ArrayList<String> idlist = new ArrayList<>();
    TextView charges, comments;
    Context context;
    private RecyclerView gvGallery;
    /**
     * Request code that onActivityResult compares against to tell the image pick apart from other
     * results.
     */
    int PICK_IMAGE_MULTIPLE = 1;
    ProgressDialog dialog;
    List<String> imagesArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hold_status);
        // FindViewById must run first, because getRepoList uses the dialog, API and agency id that
        // it sets up.
        FindViewById();
        getRepoList();
        // The adapter wraps the same list that getRepoList fills asynchronously; a threshold of 1
        // makes suggestions appear after one typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, list);
        repoAgentsEdits.setThreshold(1);
        repoAgentsEdits.setAdapter(adapter);
    }

    private void FindViewById() {
        context = getApplicationContext();
        id = Prefs.getKey(context, "agencyid");
        charges = (TextView) findViewById(R.id.charges);
        comments = (TextView) findViewById(R.id.comments);
        repoAgentsEdits = (AutoCompleteTextView) findViewById(R.id.repoAgentsEdits);
        gvGallery = (RecyclerView) findViewById(R.id.gvGallery);
        gvGallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.attachment).setOnClickListener(this);
        findViewById(R.id.updatestatus).setOnClickListener(this);
        // Unlike the other screens, this one builds its client directly from Api.getClient().
        apiInterface = Api.getClient().create(ApiInterface.class);
        ((TextView) findViewById(R.id.holdCarNumber)).setText(getIntent().getStringExtra("car_number"));
        dialog = new ProgressDialog(HoldStatus.this);
        dialog.setMessage("processing...");
    }

    private void getRepoList() {
        dialog.show();
        apiInterface.GetRepoAgentsList(id).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                dialog.dismiss();
                // Only the HTTP status is read here, since the body is a bare JSON array with no
                // reply code of its own.
                String replycode = Integer.toString(response.code());
                if (replycode.equalsIgnoreCase("200")) {
                    // Each element must hold the AgentName and RepoAgentId keys; both go in at the
                    // same step, which keeps the two lists the same length.
                    for (int i = 0; i < response.body().size(); i++) {
                        JsonObject jobj = response.body().get(i).getAsJsonObject();
                        list.add(jobj.get("AgentName").getAsString());
                        idlist.add(jobj.get("RepoAgentId").getAsString());
                    }
                } else if (replycode.equalsIgnoreCase("401")) {
                    // 401 signs the user out through Common.
                    new Common().logout(getApplicationContext());
                } else if (replycode.equalsIgnoreCase("402")) {
                    Toast.makeText(context, R.string.subscriptionExpired, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "No Data Found Please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, "No Data Found Please try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.updatestatus:
                Validate();
                break;
            case R.id.attachment:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                break;
        }
    }

    /** The same checks, in the same order, as Yard's. */
    private void Validate() {
        String Charges = charges.getText().toString();
        String Comments = comments.getText().toString();
        String spinnerText = repoAgentsEdits.getText().toString();
        if (Charges.isEmpty() || Comments.isEmpty()) {
            Toast.makeText(context, "Please fill all fields", Toast.LENGTH_SHORT).show();
        } else if (spinnerText.isEmpty()) {
            Toast.makeText(context, "Please select Repo Agent", Toast.LENGTH_SHORT).show();
        } else if (!list.contains(spinnerText)) {
            Toast.makeText(context, "No such Repo Agent exists.", Toast.LENGTH_SHORT).show();
        } else {
            // indexOf returns the first match, so if two agents share a name, the first one's id
            // is used.
            UpdateHold(Charges, Comments, idlist.get(list.indexOf(spinnerText)));
        }
    }

    private void UpdateHold(String Charges, String Comments, String selectedId) {
        // The vehicle comes from the "ClientDataDetailId" key in Prefs, not from the intent, so
        // that key must already hold the chosen vehicle.
        RequestBody CarID = RequestBody.create(MediaType.parse("text/plain"), Prefs.getKey(context, "ClientDataDetailId"));
        // Status 3 is the hold status this screen sends.
        RequestBody StatusId = RequestBody.create(MediaType.parse("text/plain"), "3");
        RequestBody AgentId = RequestBody.create(MediaType.parse("text/plain"), selectedId);
        RequestBody Comment = RequestBody.create(MediaType.parse("text/plain"), Comments);
        RequestBody Amount = RequestBody.create(MediaType.parse("text/plain"), Charges);
        // A single empty text part fills every field that does not apply to a hold.
        RequestBody empty = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody createdBy = RequestBody.create(MediaType.parse("text/plain"), Prefs.getKey(context, "agencyid"));
        Callback<Reply> callback = new Callback<Reply>() {
            @Override
            public void onResponse(Call<Reply> call, Response<Reply> response) {
                dialog.dismiss();
                String replycode;
                if (response.body() != null) {
                    // The body's reply code wins over the HTTP status, so a 200 response can still
                    // carry 300, 401 or 402.
                    replycode = response.body().getReplycode();
                } else {
                    replycode = Integer.toString(response.code());
                }
                if (replycode.equalsIgnoreCase("200")) {
                    // CLEAR_TOP brings an existing SearchDetail back to the top and removes the
                    // screens above it, so pressing back does not return to this form.
                    Intent intent = new Intent(HoldStatus.this, SearchDetail.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    Toast.makeText(HoldStatus.this, "saved Successfully", Toast.LENGTH_SHORT).show();
                } else if (replycode.equalsIgnoreCase("401")) {
                    new Common().logout(getApplicationContext());
                } else if (replycode.equalsIgnoreCase("402")) {
                    Toast.makeText(HoldStatus.this, R.string.subscriptionExpired, Toast.LENGTH_SHORT).show();
                } else if (replycode.equalsIgnoreCase("300")) {
                    // 300 only comes from a body, since HTTP statuses reaching this point are not
                    // 300, so the server's message can be shown.
                    Toast.makeText(HoldStatus.this, response.body().getReplyMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HoldStatus.this, "try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Reply> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(HoldStatus.this, "please try again later", Toast.LENGTH_SHORT).show();
            }
        };
        dialog.show();
        // Like the siblings, the charges go as Amount with images and as AdditionalCharges without.
        if (!imagesArray.isEmpty()) {
            MultipartBody.Part[] images = new MultipartBody.Part[imagesArray.size()];
            for (int index = 0; index < imagesArray.size(); index++) {
                File file = new File(Uri.parse(imagesArray.get(index)).getPath());
                // Every image goes under the same "Attachments" part name, so the server gets them
                // as one repeated field.
                images[index] = MultipartBody.Part.createFormData("Attachments", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }
            apiInterface.UpdateClientDataDetailStatus(CarID, StatusId, AgentId, Comment, empty, empty, empty, empty,
                    Amount, createdBy, null, images).enqueue(callback);
        } else {
            apiInterface.UpdateClientDataDetailStatusWithoutImage(CarID, StatusId, AgentId, empty, Comment, empty,
                    empty, empty, empty, Amount, createdBy, null).enqueue(callback);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The placeholder is hidden and the gallery shown on any result, even a cancelled pick.
        findViewById(R.id.hide).setVisibility(View.GONE);
        gvGallery.setVisibility(View.VISIBLE);
        try {
            if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != data) {
                ArrayList<Uri> picked = new ArrayList<>();
                // A new pick replaces the paths of an earlier one, as the preview does.
                imagesArray.clear();
                // A single pick comes back in getData and a multiple pick in ClipData, so only one
                // of the two branches fills picked.
                if (data.getData() != null) {
                    picked.add(data.getData());
                } else if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        picked.add(mClipData.getItemAt(i).getUri());
                    }
                }
                // Media document ids have the form "image:42", where 42 is the MediaStore _ID; a plain
                // MediaStore link, as gallery apps return, ends in the _ID itself.
                for (Uri uri : picked) {
                    String imageId = Common.mediaStoreId(uri);
                    String[] column = {MediaStore.Images.Media.DATA};
                    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, MediaStore.Images.Media._ID + "=?", new String[]{imageId}, null);
                    // A URI with no matching MediaStore row adds no path, so imagesArray can be
                    // shorter than picked, while the preview still shows every picked URI.
                    if (cursor.moveToFirst()) {
                        imagesArray.add("file://" + cursor.getString(cursor.getColumnIndex(column[0])));
                    }
                    cursor.close();
                }
                gvGallery.setAdapter(new GalleryAdapter(getApplicationContext(), picked));
            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any failure during the lookup, such as a null cursor, ends in a toast with the
            // exception message instead of a crash.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
