/*
 * Signs an agent in: on start the activity asks for location, storage and call permissions, then
 * checks the typed username and password and posts them with device details to the login endpoint.
 * On success it stores the returned user data in Prefs and opens MainActivity. Clicks on the
 * submit, forgot and signup views all arrive at onClick, which either runs validate, leading to
 * doLogin, or starts another screen. The login reply handler starts getProfile, whose reply
 * rewrites the same profile keys, and schedules the move to MainActivity one second later without
 * waiting for that reply. The progress dialog field is shared by doLogin, its callbacks and
 * RegisterDevice.
 */
package cos.easyrecovery.in.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.GetRegisterDevice;
import cos.easyrecovery.in.Model.ResponseAgentLogin;
import cos.easyrecovery.in.Model.ResponseUserProfile;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.in.Utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that a single onClick handles the three clickable views wired
 * in onCreate.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {

   TextView user,pass,signup,forgot;
   Button login;
    /**
     * Built by Common.getApi when the activity object is created; the profile and device
     * registration calls use it, while login goes through loginInterface.
     */
    ApiInterface apiInterface = Common.getApi();
    ApiInterface loginInterface = Common.getApi_token3();
    /**
     * Login progress dialog, created again by each doLogin call and dismissed by whichever reply
     * branch runs; RegisterDevice's callbacks dismiss this same field, while getProfile uses its
     * own local dialog.
     */
    ProgressDialog dialog;
    /**
     * Application context, set in onCreate; Prefs writes and the profile and registration toasts
     * use it, so they do not depend on this activity still being on screen.
     */
    Context context;
    /**
     * ANDROID_ID of the device, read in onCreate and read again in doLogin; it is sent with the
     * login and registration requests and is stored under authDeviceId after a successful login.
     */
    String  DeviceId;
    String UserName;
    String Password;
    private static final String FINE_LOCATION= Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COURSE_LOCATION= Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final String CALL_PERMISSION= Manifest.permission.CALL_PHONE;
    /**
     * All four permissions are requested together whichever check in onCreate triggers the
     * request, always with request code 100.
     */
    String[] permissions= new String[]{FINE_LOCATION,COURSE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,CALL_PERMISSION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        user=findViewById(R.id.username);
        pass=findViewById(R.id.password);

        // A request is made in three cases: fine location denied while storage read is granted;
        // coarse location granted but call permission denied; or coarse location denied after the
        // first test failed. For example, with fine, coarse and call all granted no request is
        // made, while with everything denied the first test fails on storage and the final else
        // asks.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, permissions,100);

        } else if (ContextCompat.checkSelfPermission(getApplicationContext(),
                COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if ((ContextCompat.checkSelfPermission(getApplicationContext(), CALL_PERMISSION)) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permissions,100);
            }

        }  else {
            ActivityCompat.requestPermissions(this, permissions,100);
        }
        // doLogin reads this again just before sending, so the request carries the value current
        // at that time.
        DeviceId=Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        context=getApplicationContext();

        signup=findViewById(R.id.signup);
        forgot=findViewById(R.id.forgot);
        login=findViewById(R.id.submit);

        login.setOnClickListener(this);
        signup.setOnClickListener(this);
        forgot.setOnClickListener(this);

    }
    /**
     * Has the signature of a view click handler; it shows a short toast and then throws on
     * purpose, so the exception propagates to the caller.
     */
    public void forceCrash(View view) {
        Toast.makeText(context,"hello kabiutar",Toast.LENGTH_SHORT).show();
        throw new ArrayIndexOutOfBoundsException("This is a crash");
    }
    @Override
    public void onClick(View v) {
        // Only the three ids wired in onCreate are handled; any other view id does nothing.
        switch (v.getId())
        {
            case R.id.submit:
                validate();
            break;
            case R.id.forgot:
                // Both navigation cases start the next screen and apply the custom enter and exit
                // animations to that transition.
                Intent intent1=new Intent(this,ForgotPassword.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.enter,R.anim.exit);
                break;
            case R.id.signup:
                Intent intent2=new Intent(this,VerifyOTP.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.enter,R.anim.exit);
                break;
        }
    }

    private void validate() {
        String username=user.getText().toString();
        String password=pass.getText().toString();
        // Checks run in order and stop at the first failure, each showing one toast: empty
        // username, empty password, the rule in Validation.isValidPassword, then the username
        // format. Only input that passes all four reaches doLogin.
        if(username.isEmpty())
        {
            Toast.makeText(this,"Enter the username",Toast.LENGTH_SHORT).show();
        }
        else if(password.isEmpty())
        {
            Toast.makeText(this,"Please enter the  password",Toast.LENGTH_SHORT).show();
        }
        else if(!Validation.isValidPassword(password))
        {
            Toast.makeText(this,"Password must 6 chracters",Toast.LENGTH_SHORT).show();
        }
        else if(!Patterns.EMAIL_ADDRESS.matcher(username).matches() &&(!username.trim().matches("^[0-9]*$") || username.length() != 10)){
            Toast.makeText(this,"Invalid username or mobile number.",Toast.LENGTH_SHORT).show();
        } else {
            doLogin(username, password);
        }
    }

    private void doLogin(String userName, String Password) {
        // Each call creates and shows a new dialog in the shared field; the reply branches and
        // onFailure dismiss whatever dialog the field holds when they run.
        dialog=new ProgressDialog(this);
        dialog.setMessage("processing...");
        dialog.setTitle("Login");
        dialog.show();
        // The OS release string and Wi-Fi MAC address are sent together with the credentials,
        // DeviceId and the fixed platform label android.
        String Version= Build.VERSION.RELEASE;
        WifiManager wimanager= (WifiManager) getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress =wimanager.getConnectionInfo().getMacAddress();
        try {



             UserName=userName;
             // The parameter Password shadows the field of the same name, so the field has to be
             // reached through this.
             this.Password=Password;
             DeviceId=Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            // enqueue sends the request in the background and later delivers onResponse or
            // onFailure; doLogin returns at once with the dialog still showing.
            Call<ResponseAgentLogin> call = loginInterface.login(userName, Password,DeviceId,Version,macAddress,"android");
            call.enqueue(new Callback<ResponseAgentLogin>() {
                @Override
                public void onResponse(Call<ResponseAgentLogin> call, Response<ResponseAgentLogin> response) {
                    try {

                        // When there is no body, the HTTP status code and message stand in for the
                        // reply code and text, so an HTTP 401 reaches the same logout branch as a
                        // reply code of 401. A code that no branch names shows its message.
                        String result = "";
                        String strstatuscode = "0";
                        if (response.body() != null) {
                            result = response.body().getReply().getReplyMessage();
                            strstatuscode=response.body().getReply().getReplycode();
                        } else {
                            result = response.message();
                            strstatuscode = Integer.toString(response.code());
                        }

                        if (strstatuscode.equalsIgnoreCase("200")) {


                            // Success path: every value is read from the agency user view model in
                            // the reply body.
                            String strAgencyId= response.body().getAgencyUserViewModels().getUserID();
                            Integer RepoAgentId = response.body().getAgencyUserViewModels().getRepoAgentID();

                            String token=response.body().getAgencyUserViewModels().getToken();
                            String userName=response.body().getAgencyUserViewModels().getUserName();
                            String agencyName=response.body().getAgencyUserViewModels().getAgencyName();
                            String contactPerson=response.body().getAgencyUserViewModels().getContactPerson();
                            String email=response.body().getAgencyUserViewModels().getEmail();
                            String address=response.body().getAgencyUserViewModels().getAddress();
                            String phoneNumber=response.body().getAgencyUserViewModels().getPhoneNumber();
                            String profileImagePath=response.body().getAgencyUserViewModels().getProfileImgPath();
                            Integer RoleId=response.body().getAgencyUserViewModels().getRoleId();

                            boolean allowedOffline=response.body().getAgencyUserViewModels().getAllowOffline();
                            boolean fullOffline=response.body().getAgencyUserViewModels().getFullOffline();

                            //here we check the role if the role is 1 then the user of AgencyUser
                            if (RoleId==1)
                                Prefs.putKey(getApplicationContext(), "whichUser", "agency");
                            else if (RoleId==2)
                                Prefs.putKey(getApplicationContext(), "whichUser", "office");
                            else if (RoleId==6)
                                Prefs.putKey(getApplicationContext(), "whichUser", "repo");


                            // Role 1, 2 and 6 map to agency, office and repo in whichUser above,
                            // and any other role leaves whichUser as it was. Every value is stored
                            // as a string, so numbers and flags go through String.valueOf; a null
                            // RepoAgentId is stored as the text null.
                            Prefs.putKey(context, "authDeviceId",DeviceId);
                            Prefs.putKey(context, "agencyid", strAgencyId);
                            Prefs.putKey(context, "RepoAgentID", String.valueOf(RepoAgentId));
                            Prefs.putKey(context, "token",token);
                            Prefs.putKey(context, "AgencyName",agencyName);
                            Prefs.putKey(context, "ContactPerson",contactPerson);
                            Prefs.putKey(context, "Email",email);
                            Prefs.putKey(context, "Address",address);
                            Prefs.putKey(context, "PhoneNumber",phoneNumber);
                            Prefs.putKey(context, "ProfileImage",profileImagePath);
                            Prefs.putKey(context, "UserName",userName);
                            Prefs.putKey(context, "RoleId", String.valueOf(RoleId));
                            Prefs.putKey(context, "allowedOffline", String.valueOf(allowedOffline));
                            Prefs.putKey(context, "fullOffline", String.valueOf(fullOffline));
                            Prefs.putKey(context, "Status", "Online");
                            // The same token is saved a second time under the jwtToken key.
                            Prefs.putKey(context, "jwtToken", String.valueOf(token));

                            // The profile fetch runs alongside the one-second delay below; its
                            // reply may arrive before or after MainActivity opens, and it
                            // overwrites the seven profile keys just written.
                            getProfile(strAgencyId);
                            // Handler() binds to the looper of the current thread; Retrofit on
                            // Android delivers callbacks on the main thread, so the Runnable runs
                            // there after 1000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Login.this, MainActivity.class);
                                    // CLEAR_TASK combined with NEW_TASK empties the current task,
                                    // so pressing Back in MainActivity does not return to this
                                    // login screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter,R.anim.exit);

                                }
                            }, 1000);
                        }
                        else if (strstatuscode.equalsIgnoreCase("600")) {
                            Toast.makeText(Login.this,result,Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                        else if(strstatuscode.equalsIgnoreCase("302")){
                            // Code 302 always shows a fixed wrong-password text, whatever message
                            // the reply carried.
                            dialog.dismiss();
                            Toast.makeText(Login.this,"Please enter the valid Password ",Toast.LENGTH_SHORT).show();
                        }
                        else if (strstatuscode.equalsIgnoreCase("401")) {
                            dialog.dismiss();
                            new Common().logout(Login.this);
                        }
                        else if (strstatuscode.equalsIgnoreCase("402")) {
                            // Code 402 uses a string resource and a long toast, unlike the other
                            // branches.
                            dialog.dismiss();
                            Toast.makeText(Login.this,R.string.subscriptionExpired,Toast.LENGTH_LONG).show();
                        }
                        else if(strstatuscode.equalsIgnoreCase("602"))
                        {
                            dialog.dismiss();
                            // This branch reads the message straight from the body rather than
                            // from result, so it needs a body to be present.
                            Toast.makeText(Login.this,response.body().getReply().getReplyMessage(),Toast.LENGTH_SHORT).show();
                        }
                        else if(strstatuscode.equalsIgnoreCase("601"))
                        {
                            dialog.dismiss();
                            Toast.makeText(Login.this,"This device is not authorized to use the system by this repo agent user, please contact your agency Administrator",Toast.LENGTH_SHORT).show();
                        }
                        else if(strstatuscode.equalsIgnoreCase("301"))
                        {
                            dialog.dismiss();
                            Toast.makeText(Login.this,"You are not a registered into the system, please contact Easy Recovery support",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            dialog.dismiss();
                            Toast.makeText(Login.this,result,Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseAgentLogin> call, Throwable t) {
                    // Runs when no HTTP response was received, for example on a network error, or
                    // when the reply could not be converted; the throwable itself is only logged.
                    dialog.dismiss();
                    Toast.makeText(Login.this,"Try again Later",Toast.LENGTH_SHORT).show();
                    Log.d("TAAGGG", "" + t);
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Fetches the profile of the given agency user id through apiInterface and refreshes the seven
     * profile keys in Prefs. It shows its own local dialog, separate from the login dialog field,
     * and closes it as soon as any reply or failure arrives. Reply code 200 stores the data, 306
     * shows Invalid Invoice, and any other code shows the reply or HTTP message.
     */
    private  void getProfile(String AgencyId){                                                      //Api call for getting the profile of user

        final ProgressDialog dialog = new ProgressDialog(Login.this);
        dialog.setMessage("Just a second...");
        dialog.show();

        try {
            Call<ResponseUserProfile> call = apiInterface.getProfile(AgencyId);
            call.enqueue(new Callback<ResponseUserProfile>() {
                @Override
                public void onResponse(Call<ResponseUserProfile> call, Response<ResponseUserProfile> response) {
                    try {
                        dialog.dismiss();
                        String result = "";
                        String strstatuscode = "0";
                        if (response.body() != null) {
                            result = response.body().getReply().getReplyMessage();
                            // The reply code arrives here as an object and is turned into text
                            // with toString, whereas the login reply already gives its code as a
                            // string.
                            strstatuscode=response.body().getReply().getReplyCode().toString();
                        } else {
                            result = response.message();
                            strstatuscode = Integer.toString(response.code());
                        }
                        if (strstatuscode.equalsIgnoreCase("200")) {

                            String userName=response.body().getAppUser().getUserName();
                            String agencyName=response.body().getAppUser().getAgencyName();
                            String contactPerson=response.body().getAppUser().getContactPerson();
                            String email=response.body().getAppUser().getEmail();
                            String address=response.body().getAppUser().getAddress();
                            String phoneNumber=response.body().getAppUser().getPhoneNumber();
                            String profileImagePath=response.body().getAppUser().getProfileImgPath();

                            Prefs.putKey(context, "AgencyName",agencyName);
                            Prefs.putKey(context, "ContactPerson",contactPerson);
                            Prefs.putKey(context, "Email",email);
                            Prefs.putKey(context, "Address",address);
                            Prefs.putKey(context, "PhoneNumber",phoneNumber);
                            Prefs.putKey(context, "ProfileImage",profileImagePath);
                            Prefs.putKey(context, "UserName",userName);
                        }
                        else if (strstatuscode.equalsIgnoreCase("306")) {
                            Toast.makeText(context, "Invalid Invoice", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        // Any exception raised while handling the reply is shown to the user as
                        // its message.
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseUserProfile> call, Throwable t) {
                    // A failed fetch only closes the dialog; the profile values written by the
                    // login step stay in Prefs.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * Registers this device against the given auth token with the platform label, DeviceId, Wi-Fi
     * MAC and OS release. On error code 200 it opens MainActivity after one second, in the same
     * way as a successful login; 601 shows the server's error message and any other code shows a
     * generic retry toast. Its callbacks dismiss the dialog field that doLogin creates.
     */
    private void RegisterDevice(String authToken) {
        try
        {
            String Version = Build.VERSION.RELEASE;
            WifiManager wimanager = (WifiManager) getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String macAddress = wimanager.getConnectionInfo().getMacAddress();
            // The argument order differs from the login call: token, platform label, device id,
            // MAC, then OS version.
            Call<GetRegisterDevice> call = apiInterface.registerdevice(authToken, "android", DeviceId, macAddress, Version);
            call.enqueue(new Callback<GetRegisterDevice>() {
                @Override
                public void onResponse(Call<GetRegisterDevice> call, Response<GetRegisterDevice> response) {
                    try {

                        dialog.dismiss();

                        // The code is compared as a number here, unlike the string codes in the
                        // login and profile replies.
                        if (response.body().getErrorCode() == 200) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Login.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter,R.anim.exit);
                                }
                            }, 1000);
                        } else if (response.body().getErrorCode() == 601) {
                            Toast.makeText(context, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<GetRegisterDevice> call, Throwable t) {
                    // Failure closes the shared dialog and asks the user to retry; nothing is
                    // stored.
                    dialog.dismiss();
                    Toast.makeText(context,"please try again later",Toast.LENGTH_SHORT).show();
                }
            });


        }
        catch (Exception ex)
        {

        }
    }



}
