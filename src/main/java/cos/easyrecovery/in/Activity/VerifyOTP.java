/*
 * Runs a three-step sign-up in one screen. verify sends the registration code; on a 200 reply with
 * a result object it keeps the returned UserId and chains into getUserDetails. That call fills the
 * agency, contact, email and phone fields, locks the code field and reveals the sign-up layout.
 * validate then checks the whole form and sends Signup with the stored UserId and Otp, closing the
 * screen on a 200 reply. One ProgressDialog is shown and dismissed around each call.
 */
package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.GetUserAutoFillData;
import cos.easyrecovery.in.Model.OtpVerifyPojo;
import cos.easyrecovery.in.Model.Reply;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up of an agency user: the registration code that the agency was given names the user,
 * whose details then fill the sign-up form.
 */
public class VerifyOTP extends AppCompatActivity implements View.OnClickListener {

    EditText otp, agencyName, contactPerson, email, phone, address, state, city, zip, password;
    Button verify, signup;
    LinearLayout signupLayout;
    /**
     * Built once in onCreate and reused by all three calls. Each call shows it before enqueueing
     * and dismisses it in both callbacks.
     */
    ProgressDialog dialog;
    /**
     * Otp is set on the verify click and UserId from the verify reply. Signup reads both again, so
     * they must be filled before the sign-up button sends anything.
     */
    String UserId, Otp;
    /**
     * Made once per activity instance and used for VerifyOTP, GetUserDetails and Signup alike.
     */
    ApiInterface apiInterface = Common.getApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);

        otp = findViewById(R.id.otp);
        verify = findViewById(R.id.verify);
        signupLayout = findViewById(R.id.signupLayout);
        agencyName = findViewById(R.id.agencyName);
        contactPerson = findViewById(R.id.contactPerson);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        address = findViewById(R.id.address);
        state = findViewById(R.id.state);
        city = findViewById(R.id.city);
        zip = findViewById(R.id.zip);
        password = findViewById(R.id.password);
        signup = findViewById(R.id.signup);

        verify.setOnClickListener(this);
        signup.setOnClickListener(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage("processing...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify:
                // Trimmed before the empty check, so a code of only spaces is refused without a
                // call.
                Otp = otp.getText().toString().trim();
                if (Otp.isEmpty()) {
                    Toast.makeText(this, "Please enter the registration code", Toast.LENGTH_SHORT).show();
                } else {
                    verify();
                }
                break;
            case R.id.signup:
                validate();
                break;
        }
    }

    private void verify() {
        dialog.show();
        apiInterface.VerifyOTP(Otp).enqueue(new Callback<OtpVerifyPojo>() {
            @Override
            public void onResponse(Call<OtpVerifyPojo> call, Response<OtpVerifyPojo> response) {
                dialog.dismiss();
                // When a body exists, its error code is turned into a string; otherwise the HTTP
                // code is used. For example, a body with error code 200 gives "200".
                String strstatuscode = response.body() != null ? String.valueOf(response.body().getErrorCode()) : Integer.toString(response.code());
                // Both a "200" code and a non-null result object are needed before UserId is
                // taken. The details call starts only after UserId is set.
                if (strstatuscode.equalsIgnoreCase("200") && response.body().getResultObject() != null) {
                    UserId = response.body().getResultObject().getUserId();
                    getUserDetails();
                } else if (response.body() != null) {
                    // A body that fails the check shows its own error message. No body falls back
                    // to the HTTP status message.
                    Toast.makeText(VerifyOTP.this, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VerifyOTP.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OtpVerifyPojo> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(VerifyOTP.this, R.string.try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Fills the sign-up form with what the agency portal holds for the user. */
    private void getUserDetails() {
        dialog.show();
        apiInterface.GetUserDetails(UserId).enqueue(new Callback<GetUserAutoFillData>() {
            @Override
            public void onResponse(Call<GetUserAutoFillData> call, Response<GetUserAutoFillData> response) {
                dialog.dismiss();
                // Boolean.TRUE.equals treats a null success flag the same as false, so only an
                // explicit true fills the form.
                if (response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    agencyName.setText(response.body().getAgencyName());
                    contactPerson.setText(response.body().getContactPerson());
                    email.setText(response.body().getEmail());
                    phone.setText(response.body().getPhoneNumber());
                    // Disabling the code field after the match keeps the stored Otp tied to the
                    // UserId it produced. Address, state, city and zip are left for the user to
                    // type.
                    otp.setEnabled(false);
                    verify.setVisibility(View.GONE);
                    signupLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(VerifyOTP.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetUserAutoFillData> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(VerifyOTP.this, R.string.try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void validate() {
        String mAgencyName = agencyName.getText().toString().trim();
        String mContactPerson = contactPerson.getText().toString().trim();
        String mEmail = email.getText().toString().trim();
        String mPhone = phone.getText().toString().trim();
        String mAddress = address.getText().toString().trim();
        String mState = state.getText().toString().trim();
        String mCity = city.getText().toString().trim();
        String mZip = zip.getText().toString().trim();
        // The password is not trimmed, so leading and trailing spaces count toward
        // Validation.isValidPassword.
        String mPassword = password.getText().toString();
        // Email is left out here because isValidEmail checks it next. The checks run in order and
        // only the first failure is shown.
        if (mAgencyName.isEmpty() || mContactPerson.isEmpty() || mPhone.isEmpty() || mAddress.isEmpty()
                || mState.isEmpty() || mCity.isEmpty() || mZip.isEmpty()) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
        } else if (!Validation.isValidEmail(mEmail)) {
            Toast.makeText(this, R.string.valid_email, Toast.LENGTH_SHORT).show();
        } else if (!Validation.isValidPassword(mPassword)) {
            Toast.makeText(this, "Password must 6 chracters", Toast.LENGTH_SHORT).show();
        } else {
            dialog.show();
            // The registration code goes as the Token; the email is the user name.
            apiInterface.Signup(UserId, Otp, mAgencyName, mContactPerson, mAddress, mState, mCity, mZip, mEmail, mPhone,
                    mEmail, mPassword).enqueue(new Callback<Reply>() {
                @Override
                public void onResponse(Call<Reply> call, Response<Reply> response) {
                    dialog.dismiss();
                    String result = response.message();
                    String strstatuscode = Integer.toString(response.code());
                    if (response.body() != null) {
                        result = response.body().getReplyMessage();
                        strstatuscode = response.body().getReplyCode();
                    }
                    // Every reply's message is shown, but only reply code "200" closes the screen;
                    // otherwise the form stays for another try.
                    Toast.makeText(VerifyOTP.this, result, Toast.LENGTH_SHORT).show();
                    if (strstatuscode.equalsIgnoreCase("200")) {
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<Reply> call, Throwable t) {
                    // On failure nothing changes, and the form can be sent again.
                    dialog.dismiss();
                    Toast.makeText(VerifyOTP.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
