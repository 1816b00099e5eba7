/*
 * Records how a case was released and sends that status to the server, for the car number passed
 * in the intent extra "car_number". On creation it binds the views, sets up the release-type
 * spinner, loads the agency's repo agents into parallel name and id lists, and attaches
 * autocomplete to the agent field. The chosen release type sets ClientDetailStatusId and decides
 * which inputs show. On submit, a validator chosen by that id copies the field text into instance
 * fields and calls UpdateReleasedStatus. The shared pref "ReleaseAttach" ("images" or "notImages")
 * decides whether the update goes out as a multipart upload of the picked images or without files.
 */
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on the back, submit and attachment views itself through onClick.
 */
public class ReleasedStatus extends AppCompatActivity implements View.OnClickListener {
    /**
     * Retrofit service built in FindViewById; both the agent list load and the status update go
     * through it.
     */
    public ApiInterface apiInterface;
    LinearLayout agentX;
    /**
     * Application context set in FindViewById; used for toasts, prefs and the content resolver, so
     * it must be set before any of those run.
     */
    Context context;
    ProgressDialog dialog;
    ImageView attachment;
    /**
     * Label last picked in the release-type spinner.
     */
    String selected;
    NiceSpinner spinner;
    AutoCompleteTextView repoAgentName;
    /**
     * ClientDetailStatusId stays "" until a real release type is picked, and onClick uses it to
     * choose a validator. id holds the agency id read from prefs. Charges is filled by the
     * validators that read the charges field.
     */
    String carNumber = "", SelectedRepoAgentName = "", SelectedRepoAgentNameId = "", id = "", ClientDetailStatusId = "", Charges = "";
    EditText releasedBy, comments, charges;
    Button updatestatus;
    /**
     * Ids of the repo agents; entry i belongs to the name at index i of list.
     */
    ArrayList idlist = new ArrayList();
    /**
     * Agent names shown by the autocomplete; filled by getRepoList in step with idlist.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Comment and ReleasedBy are written by the validators and read by UpdateReleasedStatus. A
     * validator that does not read a field leaves its earlier value, which starts as "".
     */
    String Comment = "";
    String ReleasedBy = "";
    /**
     * Index 0 is a placeholder. Spinner1 matches the labels by text, so renaming one here means
     * changing its test there too.
     */
    List<String> releasetype = new ArrayList<String>(Arrays.asList("Please select release type", "Release by Repo Agent", "Release -Payment Done", "Release -Payment not Done", "Release -Dispute", "Release -Out of System"));
    String imageEncoded;
    private RecyclerView gvGallery;
    private GalleryAdapter galleryAdapter;
    /**
     * Request code sent with the picker intent and checked again in onActivityResult.
     */
    int PICK_IMAGE_MULTIPLE = 1;
    List<String> imagesArray = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FindViewById must run first, because the later calls use the views, context, dialog,
        // service and agency id it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_released_status);
        FindViewById();
        Spinner1();
        // The load is asynchronous, so list may still be empty when Spinner2 builds its adapter on
        // it.
        getRepoList();
        Spinner2();
    }

    /**
     * Autocomplete for repo agent names. A picked name is stored in SelectedRepoAgentName, and the
     * id at the same index of idlist goes into SelectedRepoAgentNameId; the validators set it again
     * from the name in the field, and UpdateReleasedStatus sends it.
     */
    private void Spinner2() {
        // The adapter is given the same list object that getRepoList fills later.
        ArrayAdapter<String> autocompleteadapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, list);
        // Suggestions start after one typed character.
        repoAgentName.setThreshold(1);
        repoAgentName.setAdapter(autocompleteadapter);
        repoAgentName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // flag becomes true only if the field's text exactly (case-sensitive) equals some
                // loaded name.
                String selection = repoAgentName.getText().toString();
                boolean flag = false;
                for (int i = 0; i < list.size(); i++) {
                    if (selection.equals(list.get(i))) {
                        flag = true;
                    }
                }
                try {
                    String itemValue = (String) parent.getItemAtPosition(position);
                    // Locate the picked item in the full list (the adapter returns the same String instances)
                    int apostion = 0;
                    int k = 0;
                    int j = 0;
                    // The scan starts at index 1 and compares references. Example: with list
                    // ["A","B","C"], picking "C" at filtered position 0 matches j=2 with k still
                    // 0, so apostion is 2 and idlist[2] is chosen.
                    for (j = 1; j < list.size(); j++) {

                        if (itemValue == (list.get(j))) {
                            if (k != 0) {
                                apostion = position + j;
                            } else {
                                apostion = j;
                            }
                            k++;
                        }

                    }
                    // If no entry from index 1 on matched, apostion is still 0 and the name at
                    // index 0 is used.
                    SelectedRepoAgentName = list.get(apostion);
                    if (SelectedRepoAgentName.equalsIgnoreCase("")) {
                        SelectedRepoAgentNameId = "";
                        Toast.makeText(context, "Please select Repo Agents", Toast.LENGTH_SHORT).show();
                    } else if (flag == false) {
                        Toast.makeText(context, "No such Repo Agents exists.", Toast.LENGTH_SHORT).show();
                    } else {
                        SelectedRepoAgentNameId = (String) idlist.get(apostion);
                        SelectedRepoAgentName = list.get(apostion);
                    }
                } catch (Exception e) {
                    // Any failure in the lookup, such as an index past the end of idlist, is
                    // reported as a toast.
                    Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void Spinner1() {
        // Spinner positions line up with releasetype indexes, so position 0 is the placeholder.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, releasetype);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected = releasetype.get(position);
                // Clearing the id here makes a later submit show "Please select Release type"
                // rather than send.
                if (selected.equalsIgnoreCase("Please select release type")) {
                    ClientDetailStatusId = "";
                    Toast.makeText(context, "Please select release type", Toast.LENGTH_SHORT).show();
                } else {
                    selected = releasetype.get(position);
                    // Status codes: "7" and "6" show charges and hide released-by; "5", "8" and
                    // "4" do the reverse. Every real choice shows comments and the agent row. The
                    // validator onClick picks for each code checks the matching fields.
                    if (selected.equalsIgnoreCase("Release by Repo Agent")) {
                        comments.setVisibility(View.VISIBLE);
                        charges.setVisibility(View.VISIBLE);
                        releasedBy.setVisibility(View.GONE);
                        agentX.setVisibility(View.VISIBLE);
                        ClientDetailStatusId = "7";
                    }
                    if (selected.equalsIgnoreCase("Release -Payment Done")) {
                        comments.setVisibility(View.VISIBLE);
                        charges.setVisibility(View.GONE);
                        releasedBy.setVisibility(View.VISIBLE);
                        agentX.setVisibility(View.VISIBLE);
                        ClientDetailStatusId = "5";
                    }
                    if (selected.equalsIgnoreCase("Release -Payment not Done")) {
                        comments.setVisibility(View.VISIBLE);
                        charges.setVisibility(View.GONE);
                        releasedBy.setVisibility(View.VISIBLE);
                        agentX.setVisibility(View.VISIBLE);
                        ClientDetailStatusId = "8";
                    }
                    if (selected.equalsIgnoreCase("Release -Dispute")) {
                        comments.setVisibility(View.VISIBLE);
                        charges.setVisibility(View.GONE);
                        releasedBy.setVisibility(View.VISIBLE);
                        agentX.setVisibility(View.VISIBLE);
                        ClientDetailStatusId = "4";
                    }
                    if (selected.equalsIgnoreCase("Release -Out of System")) {
                        comments.setVisibility(View.VISIBLE);
                        charges.setVisibility(View.VISIBLE);
                        releasedBy.setVisibility(View.GONE);
                        agentX.setVisibility(View.VISIBLE);
                        ClientDetailStatusId = "6";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void FindViewById() {
        context = getApplicationContext();
        // Reset each time the screen is created, so a submit sends without images unless a pick on
        // this screen sets "images".
        Prefs.putKey(context, "ReleaseAttach", "notImages");
        releasedBy = findViewById(R.id.releasedBy);
        charges = findViewById(R.id.charges);
        comments = findViewById(R.id.comments);
        gvGallery = findViewById(R.id.gvGallery);

        // Horizontal strip for picked-image previews, hidden until onActivityResult shows it.
        LinearLayoutManager layoutManagerItem2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        gvGallery.setLayoutManager(layoutManagerItem2);
        gvGallery.setVisibility(View.GONE);


        updatestatus = findViewById(R.id.updatestatus);
        agentX = findViewById(R.id.agentX);
        attachment = findViewById(R.id.attachment);
        attachment.setOnClickListener(this);
        updatestatus.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        apiInterface = Api.getClient().create(ApiInterface.class);
        // Agency id sent with the agent list request; UpdateReleasedStatus reads the same pref
        // again.
        id = Prefs.getKey(context, "agencyid");
        TextView carNumbe = findViewById(R.id.releasedcarNumber);
        try {
            // Shows the car number passed by the caller; a failure shows an empty toast.
            carNumber = getIntent().getStringExtra("car_number");
            carNumbe.setText(carNumber);
        } catch (Exception e) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
        spinner = findViewById(R.id.releasedType);
        repoAgentName = findViewById(R.id.repoAgentName);
        // One dialog is shared by the agent load and the status submit.
        dialog = new ProgressDialog(this);
        dialog.setMessage("processing...");

    }

    /**
     * Fills list and idlist in step from the server reply. The progress dialog is dismissed in
     * both callbacks. A 401 logs the user out, and a network failure says to try again.
     */
    private void getRepoList() {
        try {


            // Shown before the request is queued; each callback dismisses it.
            dialog.show();
            apiInterface.GetRepoAgentsList(id).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    dialog.dismiss();

                    if (response.isSuccessful()) {

                        // Each array element must be an object with "RepoAgentId" and "AgentName"
                        // values.
                        for (int i = 0; i < response.body().size(); i++) {

                            JsonObject jsonObject = response.body().get(i).getAsJsonObject();
                            String idd = jsonObject.get("RepoAgentId").getAsString();
                            String name = jsonObject.get("AgentName").getAsString();
                            // Both lists start empty and are filled at the same index i, so a name
                            // and its id stay at matching positions.
                            list.add(i, name);
                            idlist.add(i, idd);
                        }


                    } else if (response.code() == 401) {
                        new Common().logout(getApplicationContext());

                    } else if (response.code() == 402) {
                        // 402 responses are ignored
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
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.updatestatus:
                // Submit picks a validator by the status code Spinner1 set: "7" uses
                // ValidateRepoData; "4", "5" and "8" use ValidateElse; "6" uses ValidateSystem.
                // Any other value, including "", only shows a toast.
                if (ClientDetailStatusId.equalsIgnoreCase("7")) {
                    ValidateRepoData();
                } else if (ClientDetailStatusId.equalsIgnoreCase("4") || ClientDetailStatusId.equalsIgnoreCase("5") || ClientDetailStatusId.equalsIgnoreCase("8"))
                    ValidateElse();
                else if (ClientDetailStatusId.equalsIgnoreCase("6")) {
                    ValidateSystem();
                } else
                    Toast.makeText(context, "Please select Release type", Toast.LENGTH_SHORT).show();
                break;
            case R.id.attachment:
                // Asks for images through a chooser and allows several to be picked. The result
                // comes back to onActivityResult under PICK_IMAGE_MULTIPLE.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                break;
        }

    }

    /**
     * For status "7". Charges and comments must be non-empty, the agent field non-empty, and the
     * agent name in it must be in the loaded list (case-insensitive), checked in that order.
     */
    private void ValidateRepoData() {
        Charges = charges.getText().toString();
        Comment = comments.getText().toString();
        String repoAgentName1 = repoAgentName.getText().toString();
        boolean flag = false;
        // Matching ignores case, and the last match wins the id. This resets the id that Spinner2
        // stored from the click.
        for (int i = 0; i < list.size(); i++) {
            if (repoAgentName1.equalsIgnoreCase(list.get(i))) {
                flag = true;
                SelectedRepoAgentNameId = (String) idlist.get(i);
            }
        }
        if (!Charges.isEmpty() && !Comment.isEmpty()) {

            if (repoAgentName1.equalsIgnoreCase("")) {
                Toast.makeText(context, "Please select Repo Agents", Toast.LENGTH_SHORT).show();
            } else if (flag == false) {
                Toast.makeText(context, "No such Repo Agent exists.", Toast.LENGTH_SHORT).show();
            } else {
                UpdateReleasedStatus();
            }
        } else {
            Toast.makeText(context, "Please select All fields", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For codes "4", "5" and "8": released-by and comments must be non-empty, then the agent name
     * is checked as in ValidateRepoData. Charges is not read here, so it keeps any earlier value.
     */
    private void ValidateElse() {
        ReleasedBy = releasedBy.getText().toString();
        Comment = comments.getText().toString();
        String repoAgentName1 = repoAgentName.getText().toString();
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            if (repoAgentName1.equalsIgnoreCase(list.get(i))) {
                flag = true;
                SelectedRepoAgentNameId = (String) idlist.get(i);
            }
        }
        if (!ReleasedBy.isEmpty() && !Comment.isEmpty()) {

            if (repoAgentName1.equalsIgnoreCase("")) {
                Toast.makeText(context, "Please select Repo Agents", Toast.LENGTH_SHORT).show();
            } else if (flag == false) {
                Toast.makeText(context, "No such Repo Agent exists.", Toast.LENGTH_SHORT).show();
            } else {
                UpdateReleasedStatus();
            }
        } else {
            Toast.makeText(context, "Please select All fields", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For code "6": the same checks as ValidateRepoData, charges and comments first, then the
     * agent name against the loaded list.
     */
    private void ValidateSystem() {
        Charges = charges.getText().toString();
        Comment = comments.getText().toString();
        String repoAgentName1 = repoAgentName.getText().toString();
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            if (repoAgentName1.equalsIgnoreCase(list.get(i))) {
                flag = true;
                SelectedRepoAgentNameId = (String) idlist.get(i);
            }
        }
        if (!Charges.isEmpty() && !Comment.isEmpty()) {

            if (repoAgentName1.equalsIgnoreCase("")) {
                Toast.makeText(context, "Please select Repo Agents", Toast.LENGTH_SHORT).show();
            } else if (flag == false) {
                Toast.makeText(context, "No such Repo Agent exists.", Toast.LENGTH_SHORT).show();
            } else {
                UpdateReleasedStatus();
            }
        } else {
            Toast.makeText(context, "Please select All fields", Toast.LENGTH_SHORT).show();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, including a cancelled pick, before the result is checked.
        findViewById(R.id.hide).setVisibility(View.GONE);
        gvGallery.setVisibility(View.VISIBLE);
        try {

            // A single pick arrives in getData(); a multiple pick arrives in getClipData().
            if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != data) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                if (data.getData() != null) {
                    Uri mImageUri = data.getData();

                    // Resolve the document id, or the _ID that ends a plain MediaStore link as
                    // gallery apps return, to a file path through the MediaStore
                    String id = Common.mediaStoreId(mImageUri);

                    String[] column = {MediaStore.Images.Media.DATA};
                    String sel = MediaStore.Images.Media._ID + "=?";
                    // Looks up the file path (DATA column) of the image whose _ID equals the
                    // resolved id.
                    Cursor cursor = context.getContentResolver().
                            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    column, sel, new String[]{id}, null);
                    int columnIndex = cursor.getColumnIndex(column[0]);
                    ArrayList<Uri> Uritmp = new ArrayList<Uri>();
                    Uritmp.add(mImageUri);
                    // The preview shows only the Uri from this pick.
                    galleryAdapter = new GalleryAdapter(getApplicationContext(), Uritmp);
                    gvGallery.setAdapter(galleryAdapter);

                    // With no matching row, no path is added and the pref keeps its value, so the
                    // submit sends without images.
                    if (cursor.moveToFirst()) {
                        String imgDecodableString = cursor.getString(columnIndex);
                        imagesArray.add("file://" + imgDecodableString);
                        // Switches UpdateReleasedStatus to the multipart request; the flag is set,
                        // and the attach button hidden, only when a path was found.
                        Prefs.putKey(context, "ReleaseAttach", "images");
                        attachment.setVisibility(View.GONE);

                    }
                    cursor.close();

                } else {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                        // Each picked item is resolved on its own, and its path is added only when
                        // the MediaStore returns a row.
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            mArrayUri.add(uri);
                            // Resolve the document id, or the _ID that ends a plain MediaStore link,
                            // to a file path through the MediaStore
                            String id = Common.mediaStoreId(uri);

                            String[] column = {MediaStore.Images.Media.DATA};
                            String sel = MediaStore.Images.Media._ID + "=?";
                            Cursor cursor = context.getContentResolver().
                                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            column, sel, new String[]{id}, null);
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.getCount() > 0) imageEncoded = cursor.getString(columnIndex);
                            // The adapter is rebuilt on each pass with the Uris collected so far,
                            // so after the loop the strip shows every picked item.
                            galleryAdapter = new GalleryAdapter(getApplicationContext(), mArrayUri);
                            gvGallery.setAdapter(galleryAdapter);

                            if (cursor.moveToFirst()) {
                                String imgDecodableString = cursor.getString(columnIndex);
                                imagesArray.add("file://" + imgDecodableString);
                            }
                            cursor.close();
                            // Set on each pass whether or not a row was found for that item.
                            Prefs.putKey(context, "ReleaseAttach", "images");
                            attachment.setVisibility(View.GONE);
                        }

                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                    }
                }
            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void UpdateReleasedStatus() {
          try {
        String agen = Prefs.getKey(context, "agencyid");
        // Read once here; the two branches below test this value.
        String imgAtt = Prefs.getKey(context, "ReleaseAttach");
        // The case id comes from the "ClientDataDetailId" pref, which this screen does not set.
        RequestBody clientDataDetailId = RequestBody.create(MediaType.parse("text/plain"), Prefs.getKey(context, "ClientDataDetailId"));
        RequestBody clientDetailStatusId = RequestBody.create(MediaType.parse("text/plain"), ClientDetailStatusId);
        // Next action and the date parts are sent as empty text.
        RequestBody NextActionID = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody repoAgentId = RequestBody.create(MediaType.parse("text/plain"), SelectedRepoAgentNameId);
        RequestBody repoComments = RequestBody.create(MediaType.parse("text/plain"), Comment);
        RequestBody caseReceivedOn = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody aFEDate = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody eMIDueDate = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody paymnetresponsedate = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody agencyId = RequestBody.create(MediaType.parse("text/plain"), agen);
        RequestBody repoCharges = RequestBody.create(MediaType.parse("text/plain"), Charges);
        RequestBody releasedByName = RequestBody.create(MediaType.parse("text/plain"), ReleasedBy);
        // Only one request goes out per submit. Both branches test the local imgAtt read above,
        // not the pref that a successful image send resets, and only "images" and "notImages" are
        // ever stored under that key here.
        if (imgAtt.equals("images")) {
            MultipartBody.Part[] image = new MultipartBody.Part[imagesArray.size()];
            for (int index = 0; index < imagesArray.size(); index++) {
                Uri imageUri = Uri.parse(imagesArray.get(index));
                final File Attachment = new File(imageUri.getPath());
                String mimeType = "image/*";
                RequestBody fbody = RequestBody.create(MediaType.parse(mimeType), Attachment);
                image[index] = MultipartBody.Part.createFormData("Attachments", Attachment.getName(), fbody);
            }
            dialog.show();
            // The image call takes no caseReceivedOn part, unlike the call without images.
            apiInterface.UpdateClientDataDetailStatus(clientDataDetailId, clientDetailStatusId, repoAgentId, repoComments, NextActionID, aFEDate, eMIDueDate, paymnetresponsedate, repoCharges, agencyId, releasedByName, image).enqueue(new Callback<Reply>() {
                @Override
                public void onResponse(Call<Reply> call, Response<Reply> response) {
                    dialog.dismiss();
                    String msg = "", replycode = "";
                    // The code comes from the reply body when there is one, else from HTTP.
                    // Example: an HTTP 500 with no body gives replycode "500" and falls through to
                    // the last branch, which toasts the HTTP message.
                    if (response.body() != null) {
                        msg = response.body().getReplyMessage();
                        replycode = response.body().getReplycode();
                    } else {
                        msg = response.message();
                        replycode = Integer.toString(response.code());
                    }
                    if (replycode.equalsIgnoreCase("200")) {
                        // Reset once sent, so a retry after a failure still sends the images.
                        Prefs.putKey(context, "ReleaseAttach", "notImages");
                        Toast.makeText(ReleasedStatus.this, "saved Successfully", Toast.LENGTH_SHORT).show();
                        // On success it returns to SearchDetail with CLEAR_TOP and finishes this
                        // screen.
                        Intent intent = new Intent(ReleasedStatus.this, SearchDetail.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (replycode.equalsIgnoreCase("401")) {
                        new Common().logout(getApplicationContext());

                    } else if (replycode.equalsIgnoreCase("402")) {
                        // 402 responses are ignored
                    } else if (replycode.equalsIgnoreCase("300")) {
                        // Code "300" shows the server's reply message.
                        Toast.makeText(ReleasedStatus.this, response.body().getReplyMessage(), Toast.LENGTH_SHORT).show();
                    } else Toast.makeText(ReleasedStatus.this, msg, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFailure(Call<Reply> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(ReleasedStatus.this, "please try again later", Toast.LENGTH_SHORT).show();

                }
            });
        }
        // Runs when no image path was stored, or after the reset in FindViewById.
        if(imgAtt.equalsIgnoreCase("notImages")){

            dialog.show();

            // Stores "notImages" again before the request is queued.
            Prefs.putKey(context, "ReleaseAttach", "notImages");
            apiInterface.UpdateClientDataDetailStatusWithoutImage(clientDataDetailId, clientDetailStatusId, repoAgentId, caseReceivedOn, repoComments, NextActionID, aFEDate, eMIDueDate, paymnetresponsedate, repoCharges, agencyId, releasedByName).enqueue(new Callback<Reply>() {
                @Override
                public void onResponse(Call<Reply> call, Response<Reply> response) {
                    dialog.dismiss();
                    String msg = "", replycode = "";
                    if (response.body() != null) {
                        msg = response.body().getReplyMessage();
                        replycode = response.body().getReplycode();
                    } else {
                        msg = response.message();
                        replycode = Integer.toString(response.code());
                    }
                    // Same success path as the image branch, but the toast is shown after
                    // finish().
                    if (replycode.equalsIgnoreCase("200")) {
                        Intent intent = new Intent(ReleasedStatus.this, SearchDetail.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        Toast.makeText(ReleasedStatus.this, "saved Successfully", Toast.LENGTH_SHORT).show();
                    } else if (replycode.equalsIgnoreCase("401")) {
                        new Common().logout(getApplicationContext());

                    } else if (replycode.equalsIgnoreCase("402")) {
                        // 402 responses are ignored
                    } else if (replycode.equalsIgnoreCase("300")) {
                        Toast.makeText(ReleasedStatus.this, response.body().getReplyMessage(), Toast.LENGTH_SHORT).show();
                    } else Toast.makeText(ReleasedStatus.this, "try again later", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFailure(Call<Reply> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(ReleasedStatus.this, "please try again later", Toast.LENGTH_SHORT).show();

                }
            });
        }
          }
          catch (Exception e) {
          }
    }

}
