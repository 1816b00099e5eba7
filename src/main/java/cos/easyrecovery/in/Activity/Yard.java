/*
 * Records a vehicle being placed in a yard, and posts the yard name, charges, comments, two
 * checkbox flags, a repo agent and optional images as a status update. On creation it binds views,
 * reads agency, role and agent ids from Prefs, and fetches the agency's agents into two parallel
 * lists of names and ids that feed the autocomplete field. Picking images fills imagesArray with
 * file paths and sets the "YardAttach" pref to "true". Tapping the update button validates the
 * form and resolves the agent id, and UpdateYard then reads that pref to choose the upload with or
 * without images. A "200" reply returns to SearchDetail and a "401" logs out.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cos.easyrecovery.in.Adapter.GalleryAdapter;
import cos.easyrecovery.in.Api;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.EasyRecoveryApp;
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
 * Serves as its own click listener, so onClick dispatches the back, update and attachment views by
 * id.
 */
public class Yard extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from the launching Intent and only shown; it is not part of the request sent.
     */
    String carNumber = "";
    /**
     * Agency id from Prefs, used as the argument of the agent list request.
     */
    String id = "";
    String selected = "";
    /**
     * The logged-in user's own agent id, used as the agent when the role is "6".
     */
    String repoAgentId = "";
    /**
     * Agent id that is sent; set by a suggestion pick, by Validate from the typed name, or from
     * repoAgentId for role "6".
     */
    String selectedId = "";
    LinearLayout spinner;

    AutoCompleteTextView repoAgentsEdits;

    public ApiInterface apiInterface;
    /**
     * Agent names, kept index-aligned with idlist: entry i of each comes from the same JSON object
     * of the agent list reply.
     */
    ArrayList list = new ArrayList();
    ArrayList idlist = new ArrayList();

    CheckBox billsent, repokit;
    TextView yard_name, charges, comments;
    ImageView attachment;
    String imageEncoded;
    Context context;
    Button updatestatus;
    private RecyclerView gvGallery;
    private GalleryAdapter galleryAdapter;
    /**
     * Request code that onActivityResult checks to tell this image pick from other results.
     */
    int PICK_IMAGE_MULTIPLE = 1;
    /**
     * Role id from Prefs; the value "6" hides the agent field and skips the agent checks in
     * Validate.
     */
    String RoleId = "";
    /**
     * One dialog shared by every request; each callback dismisses it whether the call succeeds or
     * fails.
     */
    ProgressDialog dialog;
    List<String> imagesArray  = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FindViewById must run before getRepoList, because getRepoList shows the dialog and uses
        // the apiInterface that FindViewById creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yard);
        FindViewById();
        getRepoList();
        // The adapter gets the same list object that getRepoList fills later, so the names added
        // when the reply arrives are the ones it suggests from.
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.select_dialog_item, list);
        // A threshold of 1 makes suggestions appear after the first typed character.
        repoAgentsEdits.setThreshold(1);
        repoAgentsEdits.setAdapter(adapter);
        repoAgentsEdits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position is the index inside the filtered suggestions, not inside list, so
                    // it has to be mapped back to find the matching id.
                    String selection = (String) parent.getItemAtPosition(position);
                    int pos = 0;
                    int check = 0;

                    // Map the picked suggestion back to its index in the full agent list
                    for (int i = 1; i < list.size(); i++) {
                        // The loop starts at 1, so entry 0 is never matched here, and pos stays 0
                        // when nothing matches. The first match sets pos to i, and a later match
                        // sets it to i plus position; a first match at i = 3 gives pos = 3, and a
                        // second at i = 5 with position 1 gives pos = 6.
                        if (selection == list.get(i)) {

                            if (check != 0)
                                pos = i + position;
                            else
                                pos = i;
                            check++;
                        }
                    }
                    // pos indexes both lists, so the chosen name and id come from the same agent
                    // record.
                    selected = list.get(pos).toString();
                    if (selected.equalsIgnoreCase("Select Repo Agent")) {

                        selectedId = "";
                        Toast.makeText(context, "Please select Repo Agents", Toast.LENGTH_SHORT).show();
                    } else {
                        // Stores the id for UpdateYard; Validate may overwrite it from the typed
                        // text when the button is tapped.
                        selectedId = idlist.get(pos).toString();
                        selected = list.get(pos).toString();
                    }


                } catch (Exception e) {
                    // Any exception while mapping the pick, such as an index outside the lists, is
                    // shown as a toast instead of ending the activity.
                    Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Besides finding views, this loads the ids from Prefs, sets the image flag to "false",
     * creates the API client and the dialog, and reads the car number.
     */
    private void FindViewById() {
        context = getApplicationContext();
        id = Prefs.getKey(context, "agencyid");
        repoAgentId = Prefs.getKey(context, "RepoAgentID");
        ImageView back = (ImageView) findViewById(R.id.back);
        comments = (TextView) findViewById(R.id.comments);
        spinner = (LinearLayout) findViewById(R.id.spinner);
        // RoleId is read through the application-wide context, the other keys through this
        // activity's application context.
        RoleId = Prefs.getKey(EasyRecoveryApp.getContext(), "RoleId");
        // Resetting the flag on each open stops an image choice from an earlier visit from
        // selecting the upload with images.
        Prefs.putKey(context, "YardAttach", "false");
        if (RoleId.equalsIgnoreCase("6")) {

            spinner.setVisibility(View.GONE);
            // With role "6" the agent field is hidden, so the user's own agent id is used and
            // Validate never looks at the empty field.
            selectedId = repoAgentId;
        }

        gvGallery = (RecyclerView) findViewById(R.id.gvGallery);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(Yard.this, LinearLayoutManager.HORIZONTAL, false);
        gvGallery.setLayoutManager(horizontalLayoutManager);
        billsent = (CheckBox) findViewById(R.id.billsent);
        repokit = (CheckBox) findViewById(R.id.repokit);
        charges = (TextView) findViewById(R.id.charges);
        yard_name = (TextView) findViewById(R.id.yard_name);
        attachment = (ImageView) findViewById(R.id.attachment);
        updatestatus = (Button) findViewById(R.id.updatestatus);
        repoAgentsEdits = (AutoCompleteTextView) findViewById(R.id.repoAgentsEdits);
        back.setOnClickListener(this);
        attachment.setOnClickListener(this);
        updatestatus.setOnClickListener(this);
        apiInterface = Api.getClient().create(ApiInterface.class);
        // The gallery stays hidden until onActivityResult shows it.
        gvGallery.setVisibility(View.GONE);
        TextView carNumberTextView = (TextView) findViewById(R.id.yardCarNumber);
        try {
            // An Intent without the extra yields null here, which leaves the car number view
            // empty.
            carNumber = getIntent().getStringExtra("car_number");
            carNumberTextView.setText(carNumber);
        } catch (Exception e) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
        // Created here, after the views are bound, so that getRepoList in onCreate can show it.
        dialog = new ProgressDialog(Yard.this);
        dialog.setMessage("processing...");
    }

    /**
     * Fetches the agents of the agency id taken from Prefs. The call runs asynchronously and fills
     * list and idlist on success.
     */
    private void getRepoList() {
        try {
            // Shown before enqueue and dismissed in both callbacks, so the dialog closes whatever
            // the outcome.
            dialog.show();
            apiInterface.GetRepoAgentsList(id).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    dialog.dismiss();
                    // replycode is set to "200" only when the reply has a body and a successful
                    // status; otherwise it holds the numeric HTTP status as text, so "200" is
                    // never reached with a null body.
                    String replycode = "";
                    if (response.body() != null) {
                        replycode = response.message();
                        if (response.isSuccessful()) {
                            replycode = "200";
                        } else {
                            replycode = Integer.toString(response.code());
                        }
                    } else {
                        replycode = response.message();
                        replycode = Integer.toString(response.code());
                    }
                    // Each element must be a JSON object with "RepoAgentId" and "AgentName"; a
                    // missing key makes get return null and getAsString throw inside the callback.
                    if (replycode.equalsIgnoreCase("200")) {
                        for (int i = 0; i < response.body().size(); i++) {
                            JsonObject jobj = (JsonObject) response.body().get(i);
                            String id = jobj.get("RepoAgentId").getAsString();
                            String name = jobj.get("AgentName").getAsString();
                            // add(i, …) inserts at index i in both lists, keeping name i and id i
                            // from the same object.
                            list.add(i, name);
                            idlist.add(i, id);
                        }
                    } else if (replycode.equalsIgnoreCase("401")) {
                        // A "401" status ends the session through Common instead of showing the
                        // list.
                        new Common().logout(getApplicationContext());
                    } else if (replycode.equalsIgnoreCase("402")) {
                    } else {
                        // A "402" falls through silently above; any other status lands here with a
                        // generic toast.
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
    public void onClick(View v) {
        // Dispatches on view id; only the three views registered in FindViewById reach this
        // method.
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
                // EXTRA_ALLOW_MULTIPLE lets the picker return several images, which
                // onActivityResult reads from getClipData instead of getData.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                break;
        }
    }

    /**
     * Reads the three text fields and the agent text, resolves the agent id by name, and calls
     * UpdateYard only when every check passes.
     */
    private void Validate() {
        boolean exist = false;
        String YardName = yard_name.getText().toString();
        String Charges = charges.getText().toString();
        String Comments = comments.getText().toString();

        String spinnerText = repoAgentsEdits.getText().toString();
        // Exact, case-sensitive match against every name; with duplicate names the id of the last
        // match wins, e.g. "Ravi" at indexes 1 and 4 gives idlist entry 4.
        for (int i = 0; i < list.size(); i++) {
            if (spinnerText.equals(list.get(i))) {
                exist = true;
                selectedId = idlist.get(i).toString();
            }
        }
        // Checks run in order: all three fields, then non-empty agent text, then a known agent
        // name; role "6" has no agent field and skips both agent checks. Only the first failure is
        // shown.
        if (!YardName.isEmpty() && !Charges.isEmpty() && !Comments.isEmpty()) {
            if (RoleId.equalsIgnoreCase("6") || !spinnerText.equalsIgnoreCase("")) {
                if (RoleId.equalsIgnoreCase("6") || exist == true) {
                    String Bill, Repo;
                    // The checkboxes become "1" or "0", the form in which they are sent.
                    if (billsent.isChecked() == true)
                        Bill = "1";
                    else
                        Bill = "0";
                    if (repokit.isChecked() == true)
                        Repo = "1";
                    else
                        Repo = "0";

                    // selectedId comes from the agent name typed or picked, or from Prefs for role
                    // "6".
                    UpdateYard(YardName, Charges, Comments, Bill, Repo, selectedId);
                } else
                    Toast.makeText(context, "No such Repo Agent exists.", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, "Please select Repo Agent", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(context, "Please fill all fields", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a text part for each form field, then uses the "YardAttach" pref to choose between
     * the upload with images and the one without.
     */
    private void UpdateYard(String YardName, String Charges, String comments, String Bill, String Repo, String selectedId) {
        try {

            String agencyid = Prefs.getKey(context, "agencyid");
            // The flag takes three values. "false" is set when the screen opens, "true" once
            // images are picked, and "" after a send without images succeeds. Only "true" and
            // "false" reach a request below, so any other value makes a tap send nothing.
            final String YardAttach = Prefs.getKey(context, "YardAttach");
            // The car record id comes from Prefs key "ClientDataDetailId", not from the car number
            // shown on screen.
            RequestBody CarID = RequestBody.create(MediaType.parse("text/plain"), Prefs.getKey(context, "ClientDataDetailId"));
            // The status value sent is always "2", whatever the user enters.
            RequestBody StatusId = RequestBody.create(MediaType.parse("text/plain"), "2");
            // empty and location both hold an empty string; the image request uses empty only, the
            // other request uses both.
            RequestBody empty = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody AgentId = RequestBody.create(MediaType.parse("text/plain"), selectedId);
            RequestBody Comment = RequestBody.create(MediaType.parse("text/plain"), comments);
            RequestBody location = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody YardLocation = RequestBody.create(MediaType.parse("text/plain"), YardName);
            RequestBody BillSubmit = RequestBody.create(MediaType.parse("text/plain"), Bill);
            RequestBody HasRepoKit = RequestBody.create(MediaType.parse("text/plain"), Repo);
            RequestBody createdBy = RequestBody.create(MediaType.parse("text/plain"), agencyid);
            RequestBody TotalCharges = RequestBody.create(MediaType.parse("text/plain"), Charges);


            if (YardAttach.equalsIgnoreCase("true")) {

                // One part per stored path; if the pick found no paths the array is empty while
                // the flag is still "true".
                MultipartBody.Part[] multipartTypedOutput = new MultipartBody.Part[imagesArray.size()];

                for (int index = 0; index < imagesArray.size(); index++) {
                    Uri galleryUri = Uri.parse(imagesArray.get(index));
                    File file = new File(galleryUri.getPath());
                    RequestBody surveyBody = RequestBody.create(MediaType.parse("image/*"), file);
                    // Every image goes under the same form field name, "Attachments", with its own
                    // file name.
                    MultipartBody.Part vFile = MultipartBody.Part.createFormData("Attachments", file.getName(), surveyBody);
                    multipartTypedOutput[index] = vFile;
                }
                dialog.show();
                // The argument order must match the interface method; one slot gets null, and the
                // image array goes last.
                apiInterface.UpdateClientDataDetailStatus(
                        CarID,
                        StatusId,
                        AgentId,
                        Comment,
                        empty,
                        YardLocation,
                        BillSubmit,
                        HasRepoKit,
                        TotalCharges,
                        createdBy,
                        null,
                        multipartTypedOutput).enqueue(new Callback<Reply>() {
                    @Override
                    public void onResponse(Call<Reply> call, Response<Reply> response) {

                        // A body carries the server's own reply code and message; without a body
                        // the HTTP status is used as the code.
                        dialog.dismiss();
                        String replyMessage = "";
                        String replycode = "";
                        if (response.body() != null) {
                            replyMessage = response.body().getReplyMessage();
                            replycode = response.body().getReplycode();

                        } else {
                            replyMessage = response.message();
                            replycode = Integer.toString(response.code());

                        }

                        if (replycode.equalsIgnoreCase("200")) {

                            // Reset once sent, so a retry after a failure still sends the images.
                            Prefs.putKey(context, "YardAttach", "false");
                            Intent intent = new Intent(Yard.this, SearchDetail.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            Toast.makeText(Yard.this, "saved Successfully", Toast.LENGTH_SHORT).show();
                        } else if (replycode.equalsIgnoreCase("401")) {

                            new Common().logout(getApplicationContext());
                        } else if (replycode.equalsIgnoreCase("402")) {

                        } else if (replycode.equalsIgnoreCase("300")) {

                            // For "300" the server's message is shown; this branch needs a
                            // non-null body, since the code then came from getReplycode.
                            Toast.makeText(Yard.this, response.body().getReplyMessage(), Toast.LENGTH_SHORT).show();
                        } else {


                            Toast.makeText(Yard.this, "try again later", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<Reply> call, Throwable t) {
                        dialog.dismiss();
                        Toast.makeText(Yard.this, "please try again later", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (YardAttach.equalsIgnoreCase("false")) {
                dialog.show();
                try {

                    // The argument order differs from the image request: location comes before
                    // Comment, and no image parts are passed.
                    apiInterface.UpdateClientDataDetailStatusWithoutImage(
                            CarID,
                            StatusId,
                            AgentId,
                            location,
                            Comment,
                            empty,
                            YardLocation,
                            BillSubmit,
                            HasRepoKit,
                            TotalCharges,
                            createdBy,
                            null
                    ).enqueue(new Callback<Reply>() {
                        @Override
                        public void onResponse(Call<Reply> call, Response<Reply> response) {

                            dialog.dismiss();
                            String replyMessage = "";
                            String replycode = "";
                            if (response.body() != null) {
                                replyMessage = response.body().getReplyMessage();
                                replycode = response.body().getReplycode();

                            } else {
                                replyMessage = response.message();
                                replycode = Integer.toString(response.code());

                            }

                            if (replycode.equalsIgnoreCase("200")) {

                                // Clearing the flag once sent means a further tap matches neither
                                // branch until images are picked again or the screen is recreated.
                                Prefs.putKey(context, "YardAttach", "");
                                Intent intent = new Intent(Yard.this, SearchDetail.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                Toast.makeText(Yard.this, "saved Successfully", Toast.LENGTH_SHORT).show();
                            } else if (replycode.equalsIgnoreCase("401")) {

                                new Common().logout(getApplicationContext());
                            } else if (replycode.equalsIgnoreCase("402")) {

                            } else if (replycode.equalsIgnoreCase("300")) {

                                Toast.makeText(Yard.this, response.body().getReplyMessage(), Toast.LENGTH_SHORT).show();
                            } else {


                                Toast.makeText(Yard.this, "try again later", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<Reply> call, Throwable t) {
                            dialog.dismiss();
                            Toast.makeText(Yard.this, "please try again later", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // An exception while enqueuing is shown as a toast; the dialog shown just
                    // above stays open in that case.
                    Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            // Catches exceptions from building the parts, such as a null value read from Prefs.
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These two views change before the result is checked, so a cancelled pick also hides the
        // placeholder and shows the gallery.
        findViewById(R.id.hide).setVisibility(View.GONE);
        gvGallery.setVisibility(View.VISIBLE);
        try {
            // When an Image is picked
            if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK
                    && null != data) {
                // A new pick replaces the paths of an earlier one, as the preview does.
                imagesArray.clear();
                // Get the Image from data
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Get the cursor
                if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    // Media document ids have the form "type:number". For example, "image:42"
                    // yields the MediaStore _ID "42". A plain MediaStore link, as gallery apps
                    // return, ends in the _ID itself.
                    String id = Common.mediaStoreId(imageUri);
                    String[] column = {MediaStore.Images.Media.DATA};
                    // where id is equal to
                    String sel = MediaStore.Images.Media._ID + "=?";
                    Cursor cursor = context.getContentResolver().
                            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    column, sel, new String[]{id}, null);
                    // The preview is fed the content Uri, while the upload needs the file path
                    // from the DATA column.
                    int columnIndex = cursor.getColumnIndex(column[0]);
                    ArrayList<Uri> imagesEncodeList = new ArrayList<Uri>();
                    imagesEncodeList.add(imageUri);
                    galleryAdapter = new GalleryAdapter(getApplicationContext(), imagesEncodeList);
                    gvGallery.setAdapter(galleryAdapter);
                    // Adds a path only when a MediaStore row matches; the flag below is set to
                    // "true" either way.
                    if (cursor.moveToFirst()) {
                        String imageEncoded = cursor.getString(columnIndex);
                        imagesArray.add("file://"+imageEncoded);
                    }
                    // Tells UpdateYard to take the image upload path.
                    Prefs.putKey(context, "YardAttach", "true");
                    cursor.close();
                } else {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> imagesEncodeList = new ArrayList<Uri>();
                        // Each clip item gets its own MediaStore query, so n picked images lead to
                        // n queries and at most n paths.
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri imageUri = item.getUri();
                            // Get the cursor
                            imagesEncodeList.add(imageUri);
                            // A media document id, or the _ID that ends a plain MediaStore link
                            String id = Common.mediaStoreId(imageUri);
                            String[] column = {MediaStore.Images.Media.DATA};
                            // where id is equal to
                            String sel = MediaStore.Images.Media._ID + "=?";
                            Cursor cursor = context.getContentResolver().
                                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            column, sel, new String[]{id}, null);
                            // The first row is read into the imageEncoded field only when getCount
                            // is above zero; the path that is sent comes from the second
                            // moveToFirst.
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.getCount() > 0) imageEncoded = cursor.getString(columnIndex);
                            // The adapter is rebuilt on every pass with the growing Uri list, so
                            // after the loop the preview shows all picked images.
                            galleryAdapter = new GalleryAdapter(getApplicationContext(), imagesEncodeList);
                            gvGallery.setAdapter(galleryAdapter);
                            if (cursor.moveToFirst()) {
                                String imageEncoded = cursor.getString(columnIndex);
                                imagesArray.add("file://"+imageEncoded);
                            }
                            cursor.close();
                        }
                        Prefs.putKey(context, "YardAttach", "true");
                        // The count logged is of picked Uris, which can exceed the number of paths
                        // found.
                        Log.v("LOG_TAG", "Selected Images" + imagesEncodeList.size());
                    }
                }

            } else {
                Toast.makeText(this, "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
        }

        // Called after this activity's own handling, and for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
