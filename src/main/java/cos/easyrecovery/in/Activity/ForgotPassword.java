/*
 * Runs a two-step password reset against the API from Common.getApi(). Every button first needs a
 * valid email. Send asks for an OTP, and a 200 reply locks the email field and shows the OTP
 * section. Resend asks the server for a new OTP and only shows its message. Reset sends email, OTP
 * and new password together and closes the screen on 200. The one progress dialog is shown before
 * each request and dismissed in that request's callback, through replied or failed for the
 * ForgotPasswordPojo calls.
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
import cos.easyrecovery.in.Model.ForgotPasswordPojo;
import cos.easyrecovery.in.Model.OtpVerifyPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Resets a forgotten password: the email gets an OTP, then the OTP and a new password are sent
 * together.
 */
public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {

    /**
     * The view fields are bound in onCreate, and onClick reads them on every tap, so none of them
     * is null once the screen is showing.
     */
    EditText email, otp, password;
    Button send, reset, resend;
    LinearLayout otpLayout;
    ProgressDialog dialog;
    /**
     * One API instance, created with the activity, serves all three requests.
     */
    ApiInterface apiInterface = Common.getApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        email = findViewById(R.id.email);
        otp = findViewById(R.id.otp);
        password = findViewById(R.id.password);
        otpLayout = findViewById(R.id.otpLayout);
        send = findViewById(R.id.send);
        reset = findViewById(R.id.reset);
        resend = findViewById(R.id.resend);

        send.setOnClickListener(this);
        reset.setOnClickListener(this);
        resend.setOnClickListener(this);
        // The same dialog is shared by every request, so each enqueue is preceded by show() and
        // each callback path ends by dismissing it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("processing...");
    }

    @Override
    public void onClick(View v) {
        // The email is trimmed and checked before the switch, so Send, Resend and Reset all stop
        // with a toast when the address is invalid.
        String mEmail = email.getText().toString().trim();
        if (!Validation.isValidEmail(mEmail)) {
            Toast.makeText(this, R.string.valid_email, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.send:
                dialog.show();
                apiInterface.RequestOTPPassword(mEmail).enqueue(new Callback<ForgotPasswordPojo>() {
                    @Override
                    public void onResponse(Call<ForgotPasswordPojo> call, Response<ForgotPasswordPojo> response) {
                        // replied has already dismissed the dialog and shown the message; only
                        // code 200 moves on to the OTP step, and disabling the email keeps the
                        // address used by Resend and Reset the same as the one the OTP went to.
                        if (replied(response).equalsIgnoreCase("200")) {
                            email.setEnabled(false);
                            otpLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ForgotPasswordPojo> call, Throwable t) {
                        failed();
                    }
                });
                break;
            case R.id.resend:
                dialog.show();
                // Resend replies with OtpVerifyPojo, which carries errorCode and success or error
                // messages instead of reply fields, so it is handled inline rather than through
                // replied.
                apiInterface.ResendOTP(mEmail).enqueue(new Callback<OtpVerifyPojo>() {
                    @Override
                    public void onResponse(Call<OtpVerifyPojo> call, Response<OtpVerifyPojo> response) {
                        dialog.dismiss();
                        String result = response.message();
                        if (response.body() != null) {
                            // For example, errorCode 200 shows the success message, while any
                            // other code such as 400 shows the error message; without a body, the
                            // HTTP status message stays.
                            result = String.valueOf(response.body().getErrorCode()).equalsIgnoreCase("200")
                                    ? response.body().getSuccessMessage() : response.body().getErrorMessage();
                        }
                        Toast.makeText(ForgotPassword.this, result, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<OtpVerifyPojo> call, Throwable t) {
                        failed();
                    }
                });
                break;
            case R.id.reset:
                String mOtp = otp.getText().toString().trim();
                String mPassword = password.getText().toString();
                // The checks run in this order, so an empty OTP is reported before a bad password,
                // and no request is made until both pass.
                if (mOtp.isEmpty()) {
                    Toast.makeText(this, "Please enter the OTP", Toast.LENGTH_SHORT).show();
                } else if (!Validation.isValidPassword(mPassword)) {
                    Toast.makeText(this, "Password must 6 chracters", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.show();
                    apiInterface.ResetOTPPassword(mEmail, mOtp, mPassword).enqueue(new Callback<ForgotPasswordPojo>() {
                        @Override
                        public void onResponse(Call<ForgotPasswordPojo> call, Response<ForgotPasswordPojo> response) {
                            // Only 200 closes the screen; any other code leaves the form filled
                            // in, with the server's message already shown.
                            if (replied(response).equalsIgnoreCase("200")) {
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<ForgotPasswordPojo> call, Throwable t) {
                            failed();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Dismisses the dialog, shows the reply message (or the HTTP message when there is no body) and
     * returns the reply code as text.
     */
    private String replied(Response<ForgotPasswordPojo> response) {
        // Dismissing first means the dialog closes whatever the outcome, even when there is no
        // body.
        dialog.dismiss();
        String result;
        String strstatuscode;
        if (response.body() != null) {
            result = response.body().getReplyMessage();
            strstatuscode = String.valueOf(response.body().getReplyCode());
        } else {
            result = response.message();
            // Without a body the HTTP status takes the place of the reply code, so a 200 response
            // with an empty body still counts as success.
            strstatuscode = Integer.toString(response.code());
        }
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        return strstatuscode;
    }

    /**
     * Runs when the request itself fails, such as with no network: no reply was read, so only a
     * generic retry message is shown.
     */
    private void failed() {
        dialog.dismiss();
        Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
    }
}
