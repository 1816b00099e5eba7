/*
 * Verifies the agent's email with the agency id from Prefs and the typed OTP, or asks for a new
 * OTP for the same email. Both requests use the API from getApi_token2 and are given a callback
 * from onReply. onReply opens a non-cancellable progress dialog, reduces the reply to a message
 * and a status string, and handles 200, 401 and 402. Only verification closes the screen on
 * success.
 */
package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.OtpVerifyPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies a new repo agent with the OTP sent to the email in the "repoAgentEmail" extra, or sends
 * the OTP again. A verified agent becomes active and the screen closes.
 */
public class RepoVerifyOtp extends AppCompatActivity implements View.OnClickListener {

    Context context;
    EditText mOtp;
    Button verifyOtp, resendOtp;
    /**
     * Comes from the launching intent and is sent with both the verify and the resend requests.
     */
    String repoAgentEmail;
    ApiInterface service = Common.getApi_token2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repo_verify_otp);
        context = getApplicationContext();
        repoAgentEmail = getIntent().getStringExtra("repoAgentEmail");

        mOtp = (EditText) findViewById(R.id.mOtp);
        verifyOtp = (Button) findViewById(R.id.verifyOtp);
        resendOtp = (Button) findViewById(R.id.resendOtp);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        verifyOtp.setOnClickListener(this);
        resendOtp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.verifyOtp: {
                String otp = mOtp.getText().toString();
                // Only an empty OTP is refused here; its format is left to the server.
                if (otp.isEmpty()) {
                    Toast.makeText(RepoVerifyOtp.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    service.VerifyRepoOTP(Prefs.getKey(context, "agencyid"), otp, repoAgentEmail).enqueue(onReply("Verifying....", true));
                }
                break;
            }
            case R.id.resendOtp: {
                // Resend has no input to check, and closeOnSuccess is false, so the screen stays
                // open for the new OTP.
                service.ResendOTP(repoAgentEmail).enqueue(onReply("Sending....", false));
                break;
            }
        }
    }

    /**
     * Shows a dialog while the call runs, then the reply's message; a verified OTP closes the
     * screen.
     */
    private Callback<OtpVerifyPojo> onReply(String progress, final boolean closeOnSuccess) {
        // The dialog shows as soon as the callback is built, which happens in the same statement
        // as enqueue, so it covers the whole request; being non-cancellable, it closes only from a
        // callback.
        final ProgressDialog dialog = new ProgressDialog(RepoVerifyOtp.this);
        dialog.setCancelable(false);
        dialog.setMessage(progress);
        dialog.show();
        return new Callback<OtpVerifyPojo>() {
            @Override
            public void onResponse(Call<OtpVerifyPojo> call, Response<OtpVerifyPojo> response) {
                dialog.dismiss();
                String mMessage;
                String mStatus;
                if (response.body() != null) {
                    // A successful body is mapped to "200" whatever its error code, so that it
                    // takes the same branch as an HTTP 200 without a body.
                    if (response.body().getSuccess()) {
                        mMessage = response.body().getSuccessMessage();
                        mStatus = "200";
                    } else {
                        mMessage = response.body().getErrorMessage();
                        mStatus = Integer.toString(response.body().getErrorCode());
                    }
                } else {
                    mMessage = response.message();
                    mStatus = Integer.toString(response.code());
                }

                if (mStatus.equalsIgnoreCase("200")) {
                    Toast.makeText(RepoVerifyOtp.this, mMessage, Toast.LENGTH_SHORT).show();
                    // Verify passes true, so a verified agent closes the screen; resend passes
                    // false and only shows the message.
                    if (closeOnSuccess) {
                        finish();
                    }
                } else if (mStatus.equalsIgnoreCase("401")) {
                    new Common().logout(RepoVerifyOtp.this);
                } else if (mStatus.equalsIgnoreCase("402")) {
                    Toast.makeText(RepoVerifyOtp.this, R.string.subscriptionExpired, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RepoVerifyOtp.this, mMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OtpVerifyPojo> call, Throwable t) {
                // A failed request, such as with no network, shows a generic retry message and
                // leaves the screen open.
                dialog.dismiss();
                Toast.makeText(RepoVerifyOtp.this, R.string.try_again, Toast.LENGTH_SHORT).show();
            }
        };
    }
}
