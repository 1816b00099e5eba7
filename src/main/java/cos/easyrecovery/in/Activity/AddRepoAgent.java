/*
 * Form screen that registers a repo agent under the agency id saved in Prefs. A tap on the add
 * button runs Validate, which reads all nine fields and, once the required ones pass, hands them
 * to CreateRepoAgents. That method sends them with a fixed user type id through the API client and
 * handles the asynchronous reply. A successful reply means a one-time code was sent, so the screen
 * clears its fields, opens RepoVerifyOtp with the agent's email and closes itself; other replies
 * show a message or log the user out.
 */
package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.AddOfficeStaffPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.in.Utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRepoAgent extends AppCompatActivity implements
        View.OnClickListener
{

    /**
     * Application context, used only to read the agency id from Prefs; toasts use the activity
     * itself.
     */
    Context context;
    Button addRepoAgent;
    LinearLayout outside;
    EditText mContactPerson,mMobile,mEmail,mAddress,mCity,mState,mZip,mPassword,mConfirmPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addrepoagent);
        context=getApplicationContext();

        FindViewByID();

    }

    /**
     * Must run in onCreate after setContentView, since every later step reads the fields it
     * assigns.
     */
    private void FindViewByID() {
        mContactPerson=(EditText)findViewById(R.id.mContactPerson);
        mMobile=(EditText)findViewById(R.id.mMobile);
        mEmail=(EditText)findViewById(R.id.mEmail);
        mAddress=(EditText)findViewById(R.id.mAddress);
        mCity=(EditText)findViewById(R.id.mCity);
        mState=(EditText)findViewById(R.id.mState);
        mZip=(EditText)findViewById(R.id.mZip);
        mPassword=(EditText)findViewById(R.id.mPassword);
        mConfirmPassword=(EditText)findViewById(R.id.mConfirmPassword);
        addRepoAgent=(Button)findViewById(R.id.addRepoAgent);
        // The back arrow uses the _back id, which onClick matches to close the screen.
        ImageView back=(ImageView)findViewById(R.id._back);
        outside = (LinearLayout) findViewById(R.id.outside);
        back.setOnClickListener(this);
        addRepoAgent.setOnClickListener(this);
        outside.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id._back: {
                finish();
                break;
            }
            case R.id.addRepoAgent: {
                Validate();
                break;
            }
            case R.id.outside: {
                Common.hideKeyboard(AddRepoAgent.this);
                break;
            }

        }


    }

    private void Validate() {

        String mContactPerson_=mContactPerson.getText().toString();
        String mMobile_=mMobile.getText().toString();
        String mEmail_=mEmail.getText().toString();
        String mAddress_=mAddress.getText().toString();
        String mCity_=mCity.getText().toString();
        String mState_=mState.getText().toString();
        String mZip_=mZip.getText().toString();
        String mPassword_=mPassword.getText().toString();
        String mConfirmPassword_=mConfirmPassword.getText().toString();
        // Address, city, state and zip are optional: only the other five fields must be non-empty,
        // and the optional ones are sent as typed, possibly empty.
        if (mContactPerson_.isEmpty()||mMobile_.isEmpty()||mEmail_.isEmpty()||mPassword_.isEmpty()||mConfirmPassword_.isEmpty())
        {
            Toast.makeText(AddRepoAgent.this,R.string.fill_all_fields,Toast.LENGTH_SHORT).show();

        }
        else
        {
            // After the empty check the first failing rule wins: mobile must be exactly 10
            // characters, then the email must pass Validation, then the password, then the
            // confirmation must equal the password exactly, case included, so Secret1 and secret1
            // do not match.
            if(mMobile_.length()!=10)
            {
                Toast.makeText(AddRepoAgent.this,"Invalid Mobile number",Toast.LENGTH_SHORT).show();
            }
            else if (!Validation.isValidEmail(mEmail_))
            {
                Toast.makeText(AddRepoAgent.this,R.string.valid_email,Toast.LENGTH_SHORT).show();
            }
            else if (!Validation.isValidPassword(mPassword_))
            {
                Toast.makeText(AddRepoAgent.this,"Password too short, minimum 6 character required.",Toast.LENGTH_SHORT).show();
            }
            else if (!mConfirmPassword_.equals(mPassword_))
            {
                Toast.makeText(AddRepoAgent.this,"Confirm Password not match.",Toast.LENGTH_SHORT).show();
            }
            else
            {
                CreateRepoAgents(mContactPerson_,mMobile_,mEmail_,mAddress_,mCity_,mState_,mZip_,mPassword_,mConfirmPassword_);
            }

        }
    }

    /**
     * mEmail_ is read inside the callback after this method has returned, so it has to be final.
     */
    private void CreateRepoAgents(final String mContactPerson_, final String mMobile_, final String mEmail_, final String mAddress_, String mCity_, String mState_, final String mZip_, String mPassword_, String mConfirmPassword_) {

        final ProgressDialog dialog=new ProgressDialog(AddRepoAgent.this);
        dialog.setCancelable(false);
        dialog.setMessage("Adding....");
        dialog.show();
        try
        {
            String agencyID= Prefs.getKey(context, "agencyid");

            // Fixed user type id sent for every agent created from this screen.
            String mUserTypeID="6";

            ApiInterface service_ = Common.getApi_token2();


            Call<AddOfficeStaffPojo> callresult=service_.addRepoAgent(agencyID,mUserTypeID,mContactPerson_,mMobile_,mEmail_,mAddress_,mCity_,mState_,mZip_,mPassword_,mConfirmPassword_);
            callresult.enqueue(new Callback<AddOfficeStaffPojo>() {
                @Override
                public void onResponse(Call<AddOfficeStaffPojo> call, Response<AddOfficeStaffPojo> response) {
                    // The dialog is dismissed before the reply is examined, so every outcome below
                    // unblocks the screen.
                    dialog.dismiss();
                    String mMessage = "";
                    String mStatus = "";

                    // A successful body maps to status 200 with its success message, a failed body
                    // to its own error code and error message; with no body the HTTP code and
                    // message are used, so a 404 with no body gives status 404.
                    if (response.body() != null)
                    {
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
                    try {
                        // On 200 the agent still has to confirm the code, so the email travels to
                        // RepoVerifyOtp under the repoAgentEmail key before this screen closes.
                        if (mStatus.equalsIgnoreCase("200"))
                        {
                            Toast.makeText(AddRepoAgent.this,"OTP sent please verify.",Toast.LENGTH_SHORT).show();

                            Intent i=new Intent(AddRepoAgent.this,RepoVerifyOtp.class);
                            i.putExtra("repoAgentEmail",mEmail_);
                            startActivity(i);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            Clear();
                            finish();
                        }
                        else if(mStatus.equalsIgnoreCase("300"))
                        {
                            Toast.makeText(AddRepoAgent.this,mMessage,Toast.LENGTH_SHORT).show();

                        }
                        else if (mStatus.equalsIgnoreCase("401")) {
                            Common common = new Common();
                            common.logout(getApplicationContext());
                        }
                        else if (mStatus.equalsIgnoreCase("402")) {
                        }
                        else {
                            // For any remaining status, the message is shown when there is no body
                            // (the HTTP message) or when the body reports failure.
                            if (response.body() == null || !response.body().getSuccess()) {
                                Toast.makeText(AddRepoAgent.this, mMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // An exception while handling the reply is shown as its message and the
                        // screen stays open.
                        Toast.makeText(AddRepoAgent.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<AddOfficeStaffPojo> call, Throwable t) {
                    // Reached when the request could not complete at all, as opposed to a reply
                    // carrying an error status.
                    dialog.dismiss();
                    Toast.makeText(AddRepoAgent.this,R.string.try_again,Toast.LENGTH_SHORT).show();
                }
            });

        }
        catch (Exception e)
        {}

    }

    /**
     * Empties all nine input fields and hides the keyboard; it runs after the verification screen
     * is started and before finish.
     */
    private void Clear() {
        mContactPerson.setText("");
        mMobile.setText("");
        mEmail.setText("");
        mZip.setText("");
        mState.setText("");
        mCity.setText("");
        mAddress.setText("");
        mPassword.setText("");
        mConfirmPassword.setText("");
        Common.hideKeyboard(AddRepoAgent.this);

    }
}
