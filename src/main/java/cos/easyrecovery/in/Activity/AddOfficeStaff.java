/*
 * Form screen that adds an office staff member to the agency saved in Prefs. The user picks a role
 * from a spinner, enters contact name, mobile and email, and a tap on the add button validates the
 * input and sends it through the token-bearing API client. The spinner listener turns the chosen
 * label into a numeric role id kept in selectedId, which validateFields checks and addOfficeStaff
 * sends, so a role must be picked before a request can go out. The asynchronous reply is reduced
 * to a status string that decides whether to close the screen, log out or show a message.
 */
package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.AddOfficeStaffPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.in.Utils.Validation;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOfficeStaff extends AppCompatActivity implements View.OnClickListener
{
    NiceSpinner mRole;
    LinearLayout outside;
    ImageView back;
    Button addData;
    EditText contact, email, mobile;
    Context mContext;
    /**
     * Built when the activity object is constructed, before onCreate, and reused for every submit.
     */
    ApiInterface service = Common.getApi_token2();
    String selected;
    ArrayList<String> list = new ArrayList<>();
    /**
     * Empty means no role is chosen; validateFields refuses to submit while it stays empty.
     */
    String selectedId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_office_staff);
        try
        {
            // Labels sit at fixed indices so a spinner position can be read straight back from
            // this list; index 0 is a placeholder, not a role.
            list.add(0,"Select Role");
            list.add(1,"In Yard");
            list.add(2,"Sub Admin");
            list.add(3,"Vehicle Confirmer");
            // The application context is kept for toasts, including those shown from the network
            // callback.
            mContext = getApplicationContext();
            // init must run before the adapter is set, since init is what assigns mRole.
            init();

            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
            mRole.setAdapter(arrayAdapter);

            mRole.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    selected  = list.get(position);
                    // Each label maps to the id sent to the server, for example picking Sub Admin
                    // sets selectedId to 2; choosing the placeholder again clears any earlier
                    // choice so it cannot be submitted.
                    if (selected.equalsIgnoreCase("Select Role"))
                    {
                        selectedId= "";
                        Common.makeToast(mContext, "Please Select Role");
                    }
                    else if(selected.equalsIgnoreCase("In Yard")){
                        selectedId= "4";
                    }
                    else if(selected.equalsIgnoreCase("Sub Admin")){
                        selectedId= "2";
                    }
                    else if(selected.equalsIgnoreCase("Vehicle Confirmer")){
                        selectedId= "5";
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        catch (Exception e)
        {}
    }


    private void init()
    {
        outside = (LinearLayout) findViewById(R.id.outside);
        mRole = (NiceSpinner) findViewById(R.id.mRole);
        contact = (EditText) findViewById(R.id.contact);
        email = (EditText) findViewById(R.id.email);
        mobile = (EditText) findViewById(R.id.mobile);
        back = (ImageView) findViewById(R.id.back);
        addData = (Button) findViewById(R.id.addData);

        back.setOnClickListener(this);
        addData.setOnClickListener(this);
        outside.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.addData: {
                validateFields();
                break;
            }
            case R.id.outside: {
                Common.hideKeyboard(AddOfficeStaff.this);
                break;
            }
        }

    }


    private void validateFields() {

        String mContact = contact.getText().toString();
        String mMobile = mobile.getText().toString();
        String mEmail = email.getText().toString();

        // Checks run in order and stop at the first failure: all three fields filled, mobile
        // exactly 10 characters, a valid email, then a chosen role; for example a 9-digit mobile
        // shows the mobile message even if the email is also bad.
        if (mContact.isEmpty() || mMobile.isEmpty() || mEmail.isEmpty()) {
            Common.makeToast(mContext, "Please fill all fields");
        } else {

            if (mMobile.length() > 10 || mMobile.length() < 10) {
                Common.makeToast(mContext, "Please fill valid mobile number");
            } else {
                if (!Validation.isValidEmail(mEmail)) {
                    Common.makeToast(mContext, "Please fill valid email");
                }else {

                    if (!selectedId.isEmpty()) {
                        addOfficeStaff(mContact, mMobile, mEmail, selectedId);

                    } else {
                        Common.makeToast(mContext, "Please Select Role");
                    }
                }
            }
        }

    }

    /**
     * Shows a modal progress dialog, then enqueues the add request with the agency id from Prefs;
     * the dialog is not cancelable, so the form cannot be resubmitted while the call is pending.
     */
    private void addOfficeStaff(String contact, String mobile, String email, String selectedId)
    {
        final ProgressDialog dialog = new ProgressDialog(AddOfficeStaff.this);
        dialog.setCancelable(false);
        dialog.setMessage("Adding....");
        dialog.show();
        try
        {
            String agencyID= Prefs.getKey(mContext, "agencyid");

            Common.hideKeyboard(AddOfficeStaff.this);
            // Arguments go in the order contact, email, mobile, role id, agency id, so email comes
            // before mobile here, unlike in this method's own parameters.
            service.AddOfficeStaff(contact,email,mobile,selectedId,agencyID).enqueue(new Callback<AddOfficeStaffPojo>() {
                @Override
                public void onResponse(Call<AddOfficeStaffPojo> call, Response<AddOfficeStaffPojo> response)
                {
                    try {
                    String mMessage = "";
                    String mStatus = "";
                    // A successful body gives status 200, a failed body gives its own error code,
                    // and with no body the HTTP code and message are used; for example an HTTP 500
                    // reply, whose body Retrofit leaves null, yields status 500 and the HTTP
                    // reason text.
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            mMessage = response.body().getSuccessMessage();
                        } else {
                            mMessage = response.body().getErrorMessage();
                        }

                        if (response.body().getSuccess()) {
                            mStatus = "200";
                        } else {
                            mStatus = Integer.toString(response.body().getErrorCode());
                        }
                    } else {
                        mMessage = response.message();
                        mStatus = Integer.toString(response.code());
                    }

                        dialog.dismiss();

                        // On 200 the form and role are cleared and the screen closes; 401 logs the
                        // user out, 402 shows nothing, and any other status shows the message.
                        if (mStatus.equalsIgnoreCase("200"))
                        {
                            AddOfficeStaff.this.selectedId= "";
                            AddOfficeStaff.this.contact.setText("");
                            AddOfficeStaff.this.mobile.setText("");
                            AddOfficeStaff.this.email.setText("");
                            Common.makeToast(mContext, mMessage);
                            finish();
                        } else if (mStatus.equalsIgnoreCase("401"))
                        {
                            Common common = new Common();
                            common.logout(getApplicationContext());
                        }
                        else if (mStatus.equalsIgnoreCase("402"))
                        {}
                        else {

                            Common.makeToast(mContext, mMessage);
                        }
                    }
                    catch (Exception ex){

                    }
                }

                @Override
                public void onFailure(Call<AddOfficeStaffPojo> call, Throwable t) {
                    // Network and request failures arrive here instead of onResponse, so the
                    // dialog has to be dismissed here as well.
                    dialog.dismiss();
                    Common.makeToast(mContext,getString(R.string.try_again));
                }
            });
        }
        catch (Exception e){}
    }
}
