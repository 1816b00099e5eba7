/*
 * Shows one office staff record, chosen by the "officeId" intent extra, in seven text fields that
 * stay disabled until the user asks to edit them. getOfficeStaff loads the record, and the button
 * cycles from "Update" (enable the fields) to "Submit" (validate, then send). UpdateOfficeStaff
 * sends the edited values, and on success reloads the record, shows a toast and closes the screen.
 * Both callbacks turn the reply into a string code the same way and branch on it: "200" for
 * success, "401" to log out, "402" silently, and any other code as a toast of the message.
 */
package cos.easyrecovery.in.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.GetOfficeStaffDetail;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficeStaffDetails extends AppCompatActivity implements View.OnClickListener {
    String officeId;
    EditText contact,address,state,city,zip,mobile,email;
    ImageView back;
    Button updateData;
    /**
     * Built when the instance is created, before onCreate runs, and shared by the load and edit
     * calls.
     */
    ApiInterface service = Common.getApi_token();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_officestaff);
        try {
            init();
            // The extra is read after the views are bound. The fetch below runs outside the try,
            // so it still starts when this block throws, with officeId possibly null.
            officeId = getIntent().getStringExtra("officeId");
        }catch(Exception e)
        {
            Toast.makeText(this, "Please try again later", Toast.LENGTH_SHORT).show();
        }
        getOfficeStaff();
    }
    private void init() {
        contact =(EditText)findViewById(R.id.contact);
        address =(EditText)findViewById(R.id.address);
        state =(EditText)findViewById(R.id.state);
        city =(EditText)findViewById(R.id.city);
        zip =(EditText)findViewById(R.id.zip);
        email =(EditText)findViewById(R.id.email);
        mobile =(EditText)findViewById(R.id.mobile);
        back = (ImageView) findViewById(R.id.back);
        updateData = (Button) findViewById(R.id.updateData);
        back.setOnClickListener(this);
        updateData.setOnClickListener(this);
        // The fields start read-only. Only seteditable turns them on.
        contact.setEnabled(false);
        address.setEnabled(false);
        state.setEnabled(false);
        city.setEnabled(false);
        zip.setEnabled(false);
        email.setEnabled(false);
        mobile.setEnabled(false);
    }
    private void getOfficeStaff() {
try {
    service.GetOfficeStaff(officeId).enqueue(new Callback<GetOfficeStaffDetail>() {
        @Override
        public void onResponse(Call<GetOfficeStaffDetail> call, Response<GetOfficeStaffDetail> response) {
            try {
                String reply_msg;
                String reply_code;
                boolean status;
                // The reply code is normalised to a string. A body with success true becomes
                // "200", a body with success false takes its errorCode, and no body takes the HTTP
                // status. For example, a body with success false and errorCode 401 leads to logout
                // below.
                if (response.body() != null) {
                    reply_msg = response.body().getSuccessMessage();
                    status = response.body().getSuccess();
                    if (status)
                        reply_code = "200";
                    else
                        reply_code = Integer.toString(response.body().getErrorCode());
                } else {
                    reply_msg = response.message();
                    reply_code = Integer.toString(response.code());
                }
                if (reply_code.equalsIgnoreCase("200")) {
                    // A null result object leaves the fields empty without a message.
                    if (response.body().getResultObject() != null) {
                        contact.setText(response.body().getResultObject().getContactPerson());
                        address.setText(response.body().getResultObject().getAddress());
                        state.setText(response.body().getResultObject().getState());
                        city.setText(response.body().getResultObject().getCity());
                        zip.setText(response.body().getResultObject().getZip());
                        email.setText(response.body().getResultObject().getEmail());
                        mobile.setText(response.body().getResultObject().getPhoneNumber());
                    }
                }
                else if(reply_code.equalsIgnoreCase("401"))
                {
                    new Common().logout(getApplicationContext());
                }
                else if(!reply_code.equalsIgnoreCase("402"))
                {
                    Toast.makeText(OfficeStaffDetails.this, reply_msg, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {

            }
        }

        @Override
        public void onFailure(Call<GetOfficeStaffDetail> call, Throwable e) {
            // A toast needs a text, and an exception may have no message.
            Toast.makeText(OfficeStaffDetails.this, e.getMessage() != null ? e.getMessage() : getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }
    });
}catch (Exception e)
{

}
    }
    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.back:
            {
                finish();
                break;
            }
            case R.id.updateData:
            {
                // The action is chosen by the button's current label, compared case-insensitively.
                // After the first branch relabels the button, text still holds the old label, so
                // one click never runs both branches.
                String text = updateData.getText().toString();
                if(text.equalsIgnoreCase("update"))
                {
                    seteditable();
                    updateData.setText("Submit");
                }
                if(text.equalsIgnoreCase("submit"))
                {
                    validateFields();
                }
                break;
            }
        }
    }

    private void seteditable() {
        contact.setEnabled(true);
        address.setEnabled(true);
        state.setEnabled(true);
        city.setEnabled(true);
        zip.setEnabled(true);
        email.setEnabled(true);
        mobile.setEnabled(true);
    }

    /**
     * Checks run in order. Any empty field stops with a toast, then the email format is checked
     * through Validation.isValidEmail, and only then is the update sent. A field of spaces is not
     * empty, so it passes the first check.
     */
    private void validateFields() {
        String mContact = contact.getText().toString();
        String mAdd = address.getText().toString();
        String mState = state.getText().toString();
        String mCity = city.getText().toString();
        String mZip = zip.getText().toString();
        String mNumber = mobile.getText().toString();
        String mMail = email.getText().toString();
        if(mContact.isEmpty()||mAdd.isEmpty()||mState.isEmpty()||mCity.isEmpty()||mZip.isEmpty()||mNumber.isEmpty()||mMail.isEmpty())
        {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
        }
        else
        if(!Validation.isValidEmail(mMail))
        {
            Toast.makeText(this, "Please fill valid email", Toast.LENGTH_SHORT).show();
        }
        else
        {
            UpdateOfficeStaff(mContact,mAdd,mState,mCity,mZip,mNumber,mMail);
        }
    }

    /**
     * Takes the seven values in the order validateFields reads them and forwards them to the edit
     * call.
     */
    private void UpdateOfficeStaff(String mContact, String mAdd, String mState, String mCity, String mZip, String mNumber, String mMail) {
    try {
        // The API call takes the email before the mobile number, which is the reverse of this
        // method's parameter order.
        service.EditOfficeStaff(officeId, mContact,mAdd,mState,mCity,mZip,mMail,mNumber).enqueue(new Callback<GetOfficeStaffDetail>() {
            @Override
            public void onResponse(Call<GetOfficeStaffDetail> call, Response<GetOfficeStaffDetail> response) {
                try {
                    String reply_msg;
                    String reply_code;
                    boolean status;
                    if (response.body() != null) {
                        reply_msg = response.body().getSuccessMessage();
                        status = response.body().getSuccess();
                        if (status)
                            reply_code = "200";
                        else
                            reply_code = Integer.toString(response.body().getErrorCode());
                    } else {
                        reply_msg = response.message();
                        reply_code = Integer.toString(response.code());
                    }
                    if (reply_code.equalsIgnoreCase("200")) {
                        // On success the record is requested again and the screen is closed
                        // straight away, so the toast is the only visible result.
                        getOfficeStaff();
                        Toast.makeText(OfficeStaffDetails.this, "Sucessfully Updated", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else if(reply_code.equalsIgnoreCase("401"))
                    {
                        new Common().logout(getApplicationContext());
                    }
                    else if(!reply_code.equalsIgnoreCase("402"))
                    {
                        Toast.makeText(OfficeStaffDetails.this, reply_msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<GetOfficeStaffDetail> call, Throwable e) {
                // Network or parse failures only toast. The fields stay editable and the button
                // still reads "Submit", so the user can press it again.
                Toast.makeText(OfficeStaffDetails.this,"Please try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }catch (Exception e)
    {

    }
    }
}
