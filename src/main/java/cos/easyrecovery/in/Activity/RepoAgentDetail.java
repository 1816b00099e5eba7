/*
 * Shows one repo agent's contact details read-only, lets the user unlock them for editing, and
 * sends the edited values back to the server. onCreate binds the views, reads the agent id from
 * the launching intent, and calls getdata, whose asynchronous callback fills the disabled fields.
 * The update button works in two steps. The first press enables the fields and relabels the
 * button; the second runs validate, which calls Update only when every field is filled and the
 * email passes the check. Both network callbacks turn the reply into a status string, where 401
 * leads to logout and 402 gets no message.
 */
package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.TrackAllData;
import cos.easyrecovery.in.Model.TrackRepoAgent;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.in.Utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepoAgentDetail extends AppCompatActivity implements View.OnClickListener {
    /**
     * One API client serves both the fetch in getdata and the post in Update.
     */
    ApiInterface apiInterface = Common.getApi();
    Context context;
    EditText contact,addres,city,state1,zip,mobile1,email1;
    Button update;
    ProgressDialog dialog;
    private String token;
    /**
     * Taken from the "repoId" intent extra; it is the key for both the fetch and the update
     * request.
     */
    private String RepoAgentID;
    private String AgencyId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repoagentdetail);
        context = getApplicationContext();
        // The views are bound before getdata starts, because its callback writes into these
        // fields.
        FindViewById();
        try {
            RepoAgentID=getIntent().getStringExtra("repoId");
            AgencyId = Prefs.getKey(context, "agencyid");
        }catch (Exception e){
            Toast.makeText(RepoAgentDetail.this, "Please try again later", Toast.LENGTH_SHORT).show();
        }

        // The fetch only starts here; its result arrives later on the callback, while the fields
        // stay empty and disabled.
        getdata();
    }


    private void getdata() {
        try {
            apiInterface.GetRepoAgent(RepoAgentID).enqueue(new Callback<TrackRepoAgent>() {
                @Override
                public void onResponse(Call<TrackRepoAgent> call, Response<TrackRepoAgent> trackRepoAgentResponse) {
                    try {
                        // A body with success true maps to "200". A body with success false, or no
                        // body, takes the HTTP code instead. For example, an unauthorized reply
                        // with no body gives "401".
                        String statusCode;
                        if (trackRepoAgentResponse.body() != null) {
                            if (trackRepoAgentResponse.body().getSuccess()) {
                                statusCode = "200";
                            } else {
                                statusCode = Integer.toString(trackRepoAgentResponse.code());
                            }
                        } else {
                            statusCode = Integer.toString(trackRepoAgentResponse.code());
                        }

                        if (statusCode.equalsIgnoreCase("200")) {
                            // The fields are filled only when a result object is present;
                            // otherwise they stay empty with no message shown.
                            if (trackRepoAgentResponse.body().getResultObject()!=null) {
                                contact.setText(trackRepoAgentResponse.body().getResultObject().getContactPerson() );
                                addres.setText(trackRepoAgentResponse.body().getResultObject().getAddress());
                                city.setText(trackRepoAgentResponse.body().getResultObject().getCity() );
                                state1.setText(trackRepoAgentResponse.body().getResultObject().getState());
                                zip.setText(trackRepoAgentResponse.body().getResultObject().getZip());
                                mobile1.setText(trackRepoAgentResponse.body().getResultObject().getPhoneNumber());
                                email1.setText(trackRepoAgentResponse.body().getResultObject().getEmail());

                            }
                        } else if (statusCode.equalsIgnoreCase("401")) {
                            new Common().logout(getApplicationContext());
                        } else if (!statusCode.equalsIgnoreCase("402")) {
                            Toast.makeText(context, "please try again later", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<TrackRepoAgent> call, Throwable t) {
                    Toast.makeText(context, "please try again later", Toast.LENGTH_SHORT).show();

                }
            });
        }catch (Exception e){

        }
    }
    /**
     * Binds the seven fields and the two clickable views, then disables every field so the screen
     * opens read-only until the update button is pressed.
     */
    private void FindViewById() {
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        contact = findViewById(R.id.contact);
        addres = findViewById(R.id.address);
        city = findViewById(R.id.cit);
        state1 = findViewById(R.id.state);
        zip = findViewById(R.id.zipcode);
        mobile1 = findViewById(R.id.mob);
        email1 = findViewById(R.id.email);
        update = findViewById(R.id.update);
        contact.setEnabled(false);
        addres.setEnabled(false);
        city.setEnabled(false);
        state1.setEnabled(false);
        zip.setEnabled(false);
        mobile1.setEnabled(false);
        email1.setEnabled(false);
        update.setOnClickListener(this);
    }
    /*
     * validation
     */
    private void validate() {
        // Reads all seven fields at once. Any empty field stops here with the fill-all message
        // before the email check runs, so an empty email gets that message rather than the
        // invalid-email one.
        String mContact = contact.getText().toString();
        String mAdd = addres.getText().toString();
        String mCity = city.getText().toString();
        String mState = state1.getText().toString();
        String mZip = zip.getText().toString();
        String mNumber = mobile1.getText().toString();
        String mMail = email1.getText().toString();
        if (mContact.isEmpty() || mAdd.isEmpty() || mCity.isEmpty() || mState.isEmpty() || mZip.isEmpty() || mNumber.isEmpty() || mMail.isEmpty()) {
            Toast.makeText(RepoAgentDetail.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
        } else if (!Validation.isValidEmail(mMail)) {
            Toast.makeText(RepoAgentDetail.this, "Please fill valid email", Toast.LENGTH_SHORT).show();
        } else {
           Update(mContact,   mAdd,  mCity,  mState,  mZip,  mNumber,  mMail);
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home item closes the activity, the same as the back image.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shows a progress dialog that cannot be cancelled, then posts the values with RepoAgentID;
     * the callback dismisses the dialog on every path except 401 and 402.
     */
    public void Update(final String contact, String addres, String city, String state, String zip, String mobile1, String email1) {
        try {
            dialog = new ProgressDialog(RepoAgentDetail.this);
            dialog.setCancelable(false);
            dialog.setTitle("Updating");
            dialog.setMessage("processing...");
            dialog.show();
            token = Prefs.getKey(context, "token");

            Log.d("hhhh", contact + "");
            // The arguments follow the interface's order, which puts state before city and email
            // before mobile, unlike this method's own parameters. The last argument is the fixed
            // string "1".
            Call<TrackAllData> call =apiInterface.updateRepoAgent(RepoAgentID,contact,addres,state,city,zip,email1,mobile1,"1");
            call.enqueue(new Callback<TrackAllData>() {

                @Override
                public void onResponse(Call<TrackAllData> call, Response<TrackAllData> response) {
                    String statusCode;
                    // Unlike getdata, a body with success false maps to the body's own error code
                    // rather than the HTTP code. Only a missing body falls back to the HTTP code.
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            statusCode = "200";
                        } else {
                            int errorcode = response.body().getErrorCode();
                            statusCode = Integer.toString(errorcode);
                        }

                    } else {
                        statusCode = Integer.toString(response.code());
                    }
                    if (statusCode.equalsIgnoreCase("200")) {

                        // The dialog is dismissed before finish closes the screen; the success
                        // toast still shows after the activity ends because a Toast is not tied to
                        // the window.
                        dialog.dismiss();
                        finish();
                        Toast.makeText(RepoAgentDetail.this, "Repo Agent Updated Successfully", Toast.LENGTH_SHORT).show();
                    } else if (statusCode.equalsIgnoreCase("401")) {
                        new Common().logout(getApplicationContext());

                    } else if (!statusCode.equalsIgnoreCase("402")) {
                        // Codes other than 200, 401 and 402 end the progress and show a retry
                        // toast.
                        dialog.dismiss();
                        Toast.makeText(RepoAgentDetail.this, "Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<TrackAllData> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(RepoAgentDetail.this, "Unsuccess", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e ) {
            // An exception while building or queuing the call dismisses the dialog and prints the
            // message.
            dialog.dismiss();
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.update:
                // The button's label holds the mode. "update" enables editing and relabels the
                // button to "Submit"; "submit" runs validation. The label is read into s before it
                // is changed, so a single press takes only one of the two branches.
                String s = update.getText().toString();
                if (s.equalsIgnoreCase("update")) {
                    seteditable();
                    update.setText("Submit");
                }
                if (s.equalsIgnoreCase("submit")) {
                    validate();
                }
                break;
        }
    }
    /**
     * Unlocks all seven fields that FindViewById disabled, so the user can edit them before
     * pressing Submit.
     */
    private void seteditable() {
        contact.setEnabled(true);
        addres .setEnabled(true);
        city.setEnabled(true);
        state1 .setEnabled(true);
        zip .setEnabled(true);
        mobile1 .setEnabled(true);
        email1 .setEnabled(true);
    }

}
