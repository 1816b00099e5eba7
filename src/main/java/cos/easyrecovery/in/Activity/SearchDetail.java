/*
 * Shows one vehicle-loan record and lets the user act on it: change its status, upload photos,
 * delete it, ask for help, share its details by SMS or WhatsApp, or call a listed confirmer.
 * onCreate first binds views, listeners and role-based visibility through findViewById(). It then
 * fills the screen from the local DatabaseHelper record (offline with fullOffline "true") or from
 * the GetClientDataDetail call in getSearchData(). Loaded values are copied into string fields
 * that the two share methods read, and getSearchData() also stores the status and registration
 * number in Prefs for the Status() dialog. Each server reply is reduced to a code string, where
 * "401" logs out and "402" swaps in the subscription-expired layout.
 */
package cos.easyrecovery.in.Activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.Adapter.AttachmentAdapter;
import cos.easyrecovery.in.Adapter.GalleryAdapter;
import cos.easyrecovery.in.Api;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.EasyRecoveryApp;
import cos.easyrecovery.in.Model.AttchmentsPojo;
import cos.easyrecovery.in.Model.ClientDetailData;
import cos.easyrecovery.in.Model.GetClientDataDetailPojo;
import cos.easyrecovery.in.Model.GetNotifications;
import cos.easyrecovery.in.Model.Reply;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.DatabaseHelper;
import cos.easyrecovery.in.Utils.NetworkStateChangeReceiver;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.in.database.VehiclesListData;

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
 * The activity is the single click listener for every view registered in findViewById(), and
 * onClick tells them apart by view id.
 */
public class SearchDetail extends AppCompatActivity implements View.OnClickListener {
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
    TextView Inventory,Help,Update;
    RelativeLayout fragmentSearchDetail,  statusColor, vehicleDetail, customerDetails, loanDetail, confirmByDetail, confirmByDetailForRepo, includeSubscriptionExpired;
    ;
    TextView engineNo, carNumber, Name, Make, seasoning, seasoninglabel, sec17, sec17label, tbr, tbrlabel, model, modellabel, allocation, allocationLabel, chasisNo, Address, Pos, Emi, Status, aggrement, Bank, branch, bkts, confirmName, confirmMobile, secondConfirmName, secondPhone, thirdConfirmName, thirdPhone;
    TextView agencyConfirmerPhone1, agencyConfirmer1, agencyConfirmerPhone2, agencyConfirmer2, agencyConfirmerPhone3, agencyConfirmer3, agencyConfirmerPhone4, agencyConfirmer4, agencyConfirmerPhone5, agencyConfirmer5;
    /**
     * Reassigned just before each request by deleteVehicle, HelpNotification and UpdatePending, so
     * it holds whichever id the last request used.
     */
    String userid;
    DatabaseHelper databaseHelper;
    /**
     * Built when the instance is created and used by the delete, help, status-update and upload
     * calls; getSearchData creates a separate client through Api.getClient() instead.
     */
    ApiInterface apiInterface = Common.getApi_token();
    /**
     * Copy of the Prefs key "status_dilaog"; Status() reads it again before use, because
     * getSearchData writes the key after onCreate has already read it.
     */
    String status = "";
    /**
     * car_number is passed to the Yard, HoldStatus and ReleasedStatus screens; whichUser picks
     * which Prefs key UpdatePending takes its user id from.
     */
    String car_number = "",whichUser;
    RadioButton holdRadio, pending, yardRadio, releaseRedio;
    LinearLayout bottoms;
    /**
     * Progress dialog created in findViewById() and used only by UpdateAttachment; the other
     * requests build their own local dialogs.
     */
    ProgressDialog dialog;
    LinearLayout attachment_button_layout;
    //for attchments working
    AttachmentAdapter mAttachmentAdapter;
    RecyclerView attachment;
    /**
     * Request code for the image picker started in onClick; onActivityResult only processes
     * results that carry this same value.
     */
    int PICK_IMAGE_MULTIPLE = 1;
    /**
     * Record id sent to the server. onCreate reads it from Prefs "clientid", the offline path
     * replaces it with the intent extra "clientDataDetailId", and UpdateAttachment reads it from
     * Prefs again.
     */
    String clientId = "";
    /**
     * Agency id from Prefs "agencyid", sent as the second argument of GetClientDataDetail.
     */
    String id = "";
    String imageEncoded = "";
    LinearLayout smsCircle,whatsappCircle;
    ImageView SendSMS,WhatappSMS;
    Context context;
    List<String> imagesArray = new ArrayList<>();
    /**
     * Backing list of mAttachmentAdapter; getSearchData appends the server's attachments to it and
     * then notifies the adapter.
     */
    List<AttchmentsPojo> attchmentsPojos = new ArrayList<>();
    /**
     * Shared values for the SMS and WhatsApp texts. They stay empty until a load succeeds; the
     * offline path fills them through showNA, while the online path copies the server values as
     * they are.
     */
    String RoleId = "", customerName = "", regNum = "", chesisNum = "", bucketNum = "", make = "", bankName = "", branchName = "", loanNumber = "",engineNumber = "";
    /**
     * Filled only by the offline path from the local record; null means the record had no status
     * id.
     */
    public Integer statusIdNumber;
    LinearLayout deleteLayout;
    /**
     * Read once when the instance is constructed, before onCreate, through the application
     * context; it is appended to both share texts.
     */
    String agencyName= Prefs.getKey(EasyRecoveryApp.getContext(),"AgencyName");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        // The application context serves toasts, Prefs and the content resolver, while dialogs are
        // built with the activity itself because a dialog needs an activity window.
        context = this.getApplicationContext();
        databaseHelper = new DatabaseHelper(getApplicationContext(), SearchDetail.this);
        status = Prefs.getKey(context, "status_dilaog");
        car_number = Prefs.getKey(context, "car_number");
        whichUser =Prefs.getKey(context,"whichUser");
        String connection_status = Prefs.getKey(getApplicationContext(), "Status");
        String fullOffline = Prefs.getKey(getApplicationContext(), "fullOffline");

        // The detail layout starts visible and the expired layout hidden; any request answering
        // "402" reverses the two.
        fragmentSearchDetail = findViewById(R.id.fragmentSearchDetail);
        includeSubscriptionExpired = findViewById(R.id.include_subscription_expired);
        fragmentSearchDetail.setVisibility(View.VISIBLE);
        includeSubscriptionExpired.setVisibility(View.GONE);

        // Must run before the loading branches below: it assigns RoleId and every view field that
        // the offline block and getSearchData write into.
        findViewById();
        id = Prefs.getKey(context, "agencyid");
        // This pref value is what the online path sends; the offline branch overwrites it from the
        // intent.
        clientId = Prefs.getKey(context, "clientid");

        //for attachment
        attachment = findViewById(R.id.mAttachment);
        // Attachments scroll in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        attachment.setLayoutManager(layoutManager);
        // The adapter keeps a reference to attchmentsPojos, so getSearchData can add items to that
        // list and notify without creating a new adapter.
        mAttachmentAdapter = new AttachmentAdapter(attchmentsPojos, context, SearchDetail.this);
        attachment.setAdapter(mAttachmentAdapter);
        //search by offline
        if (connection_status.equalsIgnoreCase("Offline"))
        {
            // Offline, the id comes from the launching intent; UpdatePending passes the same extra
            // when it restarts this screen.
            clientId = getIntent().getStringExtra("clientDataDetailId");
            if (fullOffline.equalsIgnoreCase("true"))
            {
                try {

                    // Any exception inside this block, including a null record, ends in the toast
                    // below and leaves the remaining fields unfilled.
                    VehiclesListData clientDetail = databaseHelper.getclientDetail(clientId);
                    carNumber.setText(showNA(clientDetail.getRegistrationNumber()));
                    Name.setText(showNA(clientDetail.getCustomerName()));
                    Make.setText(showNA(clientDetail.getMake()));
                    Pos.setText(showNA(clientDetail.getPos()));
                    Address.setText(showNA(clientDetail.getAddress()));
                    Emi.setText(showNA(clientDetail.getEmiAmount()));
                    aggrement.setText(showNA(clientDetail.getAgreementNumber()));
                    Bank.setText(showNA(clientDetail.getBank()));
                    branch.setText(showNA(clientDetail.getBranch()));
                    bkts.setText(showNA(clientDetail.getBkts()));
                    engineNo.setText(showNA(clientDetail.getEngineNumber()));
                    allocation.setText(showNA(clientDetail.getAllocation()));
                    model.setText(showNA(clientDetail.getModel()));
                    tbr.setText(showNA(clientDetail.getTBR()));
                    seasoning.setText(showNA(clientDetail.getSeasoning()));
                    sec17.setText(showNA(clientDetail.getSec17()));
                    // RoleId was already set by findViewById(), so the role check here works on
                    // the stored role.
                    if (RoleId.equalsIgnoreCase("1") || RoleId.equalsIgnoreCase("2")) {
                        allocation.setVisibility(View.VISIBLE);
                        allocationLabel.setVisibility(View.VISIBLE);
                        modellabel.setVisibility(View.VISIBLE);
                        model.setVisibility(View.VISIBLE);
                        tbrlabel.setVisibility(View.VISIBLE);
                        tbr.setVisibility(View.VISIBLE);
                        seasoninglabel.setVisibility(View.VISIBLE);
                        seasoning.setVisibility(View.VISIBLE);
                        sec17label.setVisibility(View.VISIBLE);
                        sec17.setVisibility(View.VISIBLE);
                    } else {
                        allocation.setVisibility(View.GONE);
                        allocationLabel.setVisibility(View.GONE);
                        modellabel.setVisibility(View.GONE);
                        model.setVisibility(View.GONE);
                        tbrlabel.setVisibility(View.GONE);
                        tbr.setVisibility(View.GONE);
                        seasoninglabel.setVisibility(View.GONE);
                        seasoning.setVisibility(View.GONE);
                        sec17label.setVisibility(View.GONE);
                        sec17.setVisibility(View.GONE);
                    }
                    chasisNo.setText(showNA(clientDetail.getChasisNumber()));
                    confirmName.setText(showNA(clientDetail.getConfirmBy()));
                    confirmMobile.setText(showNA(clientDetail.getConfirmerPhoneNo()));
                    secondConfirmName.setText(showNA(clientDetail.getConfirmBy2()));
                    secondPhone.setText(showNA(clientDetail.getConfirmerPhoneNo2()));
                    thirdConfirmName.setText(showNA(clientDetail.getConfirmBy3()));
                    thirdPhone.setText(showNA(clientDetail.getConfirmerPhoneNo3()));
                    // The share fields receive the showNA values, so a blank field reads "N/A" in
                    // the SMS and WhatsApp texts.
                    branchName = showNA(clientDetail.getBranch());
                    engineNumber = showNA(clientDetail.getEngineNumber());
                    chesisNum = showNA(clientDetail.getChasisNumber());
                    bucketNum = showNA(clientDetail.getBkts());
                    make = showNA(clientDetail.getMake());
                    customerName = showNA(clientDetail.getCustomerName());
                    regNum = showNA(clientDetail.getRegistrationNumber());
                    bankName = showNA(clientDetail.getBank());
                    loanNumber = showNA(clientDetail.getAgreementNumber());

                    // Mapping used on both paths: 1 shows "pending", 3 "hold", 2 "inyard", and 4
                    // to 8 "release". For example 6 gives "release" with the release colour; null
                    // or any other id leaves the status text and colour as the layout defines
                    // them.
                    statusIdNumber = clientDetail.getStatusId();
                    if (statusIdNumber != null) {
                        if (statusIdNumber == 1) {
                            Status.setText("pending");
                            statusColor.setBackgroundResource(R.color.pending_color);
                        } else if (statusIdNumber == 3) {
                            Status.setText("hold");
                            statusColor.setBackgroundResource(R.color.hold_color);
                        } else if (statusIdNumber == 2) {
                            Status.setText("inyard");
                            statusColor.setBackgroundResource(R.color.inyard_color);
                        } else if (statusIdNumber == 4 || statusIdNumber == 5 || statusIdNumber == 7 || statusIdNumber == 6 || statusIdNumber == 8) {
                            // Offline, role 6 loses the Update button only on released records;
                            // the online path hides it for role 6 whatever the status.
                            if (RoleId.equalsIgnoreCase("6")) {
                                Update.setVisibility(View.GONE);
                                // The height matches the parent and the weight is 2, so Help
                                // takes the space left when Update is hidden.
                                Help.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                            }
                            Status.setText("release");
                            statusColor.setBackgroundResource(R.color.release_color);
                        }
                    }


                }catch (Exception ex)
                {
                    Toast.makeText(context, ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
            else if (fullOffline.equalsIgnoreCase("false"))
            {
                // Only this branch checks connectivity before fetching.
                if (NetworkStateChangeReceiver.isConnectedToInternet(getApplicationContext())) {
                    getSearchData();
                } else {
                    Toast.makeText(context, "Internet is not connected", Toast.LENGTH_LONG).show();
                }
            }

        }else {
            // Online, the record is always fetched from the server.
            getSearchData();
        }


    }

    /**
     * Empty input maps to the same placeholder as null: null gives "N/A", "" gives "N/A", "KA01"
     * stays "KA01". There is no trim, so a single space stays a space.
     */
    private String showNA(String value) {
       return value == null || value.equals("") ? "N/A" : value;
    }

    /**
     * Has no parameters, so it overloads rather than overrides Activity.findViewById(int); the id
     * lookups inside still reach the framework method.
     */
    private void findViewById() {
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // Every role-based choice in this class reads RoleId, so all of them depend on this call
        // having run.
        RoleId = Prefs.getKey(EasyRecoveryApp.getContext(), "RoleId");
        statusColor = findViewById(R.id.statusColor);
        carNumber = findViewById(R.id.carNumber);
        Address = findViewById(R.id.Address);
        Pos = findViewById(R.id.Pos);
        Emi = findViewById(R.id.Emi);
        Status = findViewById(R.id.Status);
        Name = findViewById(R.id.Name);
        Make = findViewById(R.id.Make);
        chasisNo = findViewById(R.id.chasisNo);
        engineNo = findViewById(R.id.engineNo);
        allocation = findViewById(R.id.allocation);
        allocationLabel = findViewById(R.id.allocationlabel);
        modellabel = findViewById(R.id.modellabel);
        model = findViewById(R.id.model);
        tbrlabel = findViewById(R.id.tbrlabel);
        tbr = findViewById(R.id.tbr);
        seasoninglabel = findViewById(R.id.seasoninglabel);
        seasoning = findViewById(R.id.seasoning);
        sec17label = findViewById(R.id.sec17label);
        sec17 = findViewById(R.id.sec17);
        aggrement = findViewById(R.id.aggrement);
        Bank = findViewById(R.id.Bank);
        bkts = findViewById(R.id.bkts);
        branch = findViewById(R.id.branch);
        confirmName = findViewById(R.id.confirmName);
        confirmMobile = findViewById(R.id.confirmMobile);
        secondConfirmName = findViewById(R.id.secondConfirmName);
        secondPhone = findViewById(R.id.secondPhone);
        thirdConfirmName = findViewById(R.id.thirdConfirmName);
        thirdPhone = findViewById(R.id.thirdPhone);
        Inventory = findViewById(R.id.Inventory);
        Help = findViewById(R.id.Help);
        Update = findViewById(R.id.Update);
        bottoms = findViewById(R.id.bottoms);
        vehicleDetail = findViewById(R.id.vehicleDetail);
        customerDetails = findViewById(R.id.customerDetails);
        loanDetail = findViewById(R.id.loanDetail);
        confirmByDetail = findViewById(R.id.confirmByDetail);
        confirmByDetailForRepo = findViewById(R.id.confirmByDetailForRepo);
        Inventory.setOnClickListener(this);
        Help.setOnClickListener(this);
        Update.setOnClickListener(this);
        //for attachment
        attachment_button_layout = findViewById(R.id.attachment_button_layout);
        attachment_button_layout.setOnClickListener(this);

        // The shared progress dialog that UpdateAttachment shows while uploading.
        dialog = new ProgressDialog(this);
        dialog.setMessage("processing...");
        SendSMS = findViewById(R.id.sendSms);
        WhatappSMS = findViewById(R.id.whatsappSms);
        smsCircle = findViewById(R.id.smsCircle);
        whatsappCircle =findViewById(R.id.whatsappCircle);
        deleteLayout=findViewById(R.id.delete_layout);
        //Agency confirmers
        agencyConfirmer1 = findViewById(R.id.agencyConfirmer1);
        agencyConfirmer2 = findViewById(R.id.agencyConfirmer2);
        agencyConfirmer3 = findViewById(R.id.agencyConfirmer3);
        agencyConfirmer4 = findViewById(R.id.agencyConfirmer4);
        agencyConfirmer5 = findViewById(R.id.agencyConfirmer5);
        agencyConfirmerPhone1 = findViewById(R.id.agencyConfirmerPhone1);
        agencyConfirmerPhone2 = findViewById(R.id.agencyConfirmerPhone2);
        agencyConfirmerPhone3 = findViewById(R.id.agencyConfirmerPhone3);
        agencyConfirmerPhone4 = findViewById(R.id.agencyConfirmerPhone4);
        agencyConfirmerPhone5 = findViewById(R.id.agencyConfirmerPhone5);

        // Both share buttons are registered for every role; the visibility block below decides
        // whether they can be tapped.
        SendSMS.setOnClickListener(this);
        WhatappSMS.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        //agency confirmer layouts
        agencyConfirmerPhone1.setOnClickListener(this);
        agencyConfirmerPhone2.setOnClickListener(this);
        agencyConfirmerPhone3.setOnClickListener(this);
        agencyConfirmerPhone4.setOnClickListener(this);
        agencyConfirmerPhone5.setOnClickListener(this);

        /*SMS and WhatsApp buttons are shown only for roles 1 and 2*/
        if (RoleId.equalsIgnoreCase("1") || RoleId.equalsIgnoreCase("2")) {
            SendSMS.setVisibility(View.VISIBLE);
            WhatappSMS.setVisibility(View.VISIBLE);
            smsCircle.setVisibility(View.VISIBLE);
            whatsappCircle.setVisibility(View.VISIBLE);
        } else {
            SendSMS.setVisibility(View.GONE);
            WhatappSMS.setVisibility(View.GONE);
            smsCircle.setVisibility(View.GONE);
            whatsappCircle.setVisibility(View.GONE);
        }
        // Offline, the delete and attachment controls are hidden, and both of those actions are
        // server calls.
        String connection_status = Prefs.getKey(getApplicationContext(),"Status");
       // Delete is visible only online and only for roles 1 or 2; both conditions must hold.
       if (connection_status.equalsIgnoreCase("Offline") || !(RoleId.equalsIgnoreCase("1") || RoleId.equalsIgnoreCase("2")) ){
           deleteLayout.setVisibility(View.GONE);
        }else {
            deleteLayout.setVisibility(View.VISIBLE);
        }

       if(connection_status.equalsIgnoreCase("Offline"))
       {
           attachment_button_layout.setVisibility(View.GONE);
       }else {
           attachment_button_layout.setVisibility(View.VISIBLE);
       }

        // Role 6 and roles 1, 5 and 2 are separate sets, so at most one of these two blocks runs;
        // any other role keeps the layout's own visibility.
        if (RoleId.equalsIgnoreCase("6")) {
            Address.setVisibility(View.GONE);
            loanDetail.setVisibility(View.GONE);
            confirmByDetail.setVisibility(View.GONE);
            confirmByDetailForRepo.setVisibility(View.VISIBLE);
        }
        if (RoleId.equalsIgnoreCase("1") || RoleId.equalsIgnoreCase("5") ||RoleId.equalsIgnoreCase("2")) {
            confirmByDetail.setVisibility(View.VISIBLE);
            confirmByDetailForRepo.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {
        // There is no default branch, so a click on an unlisted view does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Inventory:
                Toast.makeText(context, "comming soon", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Help:
                HelpDialog();
                break;
            case R.id.Update:
                Status();
                break;
            case R.id.agencyConfirmerPhone1:
                makeCallToConfirmer(agencyConfirmerPhone1);
                break;

            case R.id.agencyConfirmerPhone2:
                makeCallToConfirmer(agencyConfirmerPhone2);
                break;

            case R.id.agencyConfirmerPhone3:
                makeCallToConfirmer(agencyConfirmerPhone3);
                break;

            case R.id.agencyConfirmerPhone4:
                makeCallToConfirmer(agencyConfirmerPhone4);
                break;

            case R.id.agencyConfirmerPhone5:
                makeCallToConfirmer(agencyConfirmerPhone5);
                break;

            case R.id.attachment_button_layout:
                // ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE returns one image as getData() or
                // several as ClipData, and onActivityResult handles both shapes.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                break;
            case R.id.sendSms:
                sendSMSMessage();
                break;
            case R.id.whatsappSms:
                sendWhatsappMessage();
                break;

            case R.id.delete_layout:
                // Deletion runs only after the user confirms; the dialog is cancelable, so back or
                // an outside tap closes it without deleting.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setMessage("Are you sure you want to delete this vehicle?");
                builder.setCancelable(true);

                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                deleteVehicle();

                            }
                        });

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder.create();
                alert11.show();
        }
    }

    /**
     * Builds "tel:+" followed by the trimmed text of the tapped view, so "919876543210" becomes
     * "tel:+919876543210". A number that already starts with "+" ends up with two. ACTION_CALL
     * places the call directly, and on API 23 and above it needs the CALL_PHONE permission granted
     * at run time; without it the permission is asked for and the call waits for the next tap.
     * Both branches build the same intent.
     */
    public void makeCallToConfirmer(TextView  view) {

        if (Build.VERSION.SDK_INT > 22) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "+"+view.getText().toString().trim()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "+" + view.getText().toString().trim()));
            startActivity(intent);
        }

    }

    protected void sendSMSMessage() {
        // setData clears any type set before it, so the intent resolves on the "sms:" scheme
        // alone.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setType("vnd.android-dir/mms-sms");
        // No recipient follows "sms:", so the user picks one in the messaging app.
        smsIntent.setData(Uri.parse("sms:" + ""));
        // Each line is "label: value". Online-loaded values are not passed through showNA, so a
        // null field is written as the text "null" by string concatenation.
        smsIntent.putExtra("sms_body",  "Bank: " + bankName +
                "\n" + "Branch: " + branchName +
                "\n" + "Loan No.: " + loanNumber +
                "\n" + "Customer Name: " + customerName +
                "\n" + "Registration No.: " + regNum +
                "\n" + "Chassis Number: " + chesisNum +
                "\n" + "Engine No.: " + engineNumber +
                "\n" + "Bucket: " + bucketNum +
                "\n" + "Make: " + make +
                "\n" + "Agency Name: " + agencyName);
        startActivity(smsIntent);
    }


    protected void sendWhatsappMessage() {
        PackageManager pm = getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // Each label sits between underscores and each value between asterisks, which the
            // WhatsApp app renders as italic and bold, for example "_Bank :_ *X*".
            String text = "_Bank :_ *" + bankName + "*" +
                    "\n" + "_Branch :_ *" + branchName + "*" +
                    "\n" + "_Loan No. :_ *" + loanNumber + "*" +
                    "\n" + "_Customer Name :_ *" + customerName + "*" +
                    "\n" + "_Registration Number :_ *" + regNum + "*" +
                    "\n" + "_Chassis Number :_ *" + chesisNum + "*" +
                    "\n" + "_Engine No. :_ *" + engineNumber + "*" +
                    "\n" + "_Bucket :_ *" + bucketNum + "*" +
                    "\n" + "_Make :_ *" + make + "*" +
                    "\n" + "_Agency Name:_ *" + agencyName + "*";

            // Throws NameNotFoundException when the package is absent, which lands in the first
            // catch and shows the toast; it runs before the intent is started.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            // setPackage limits the chooser to that single app.
            startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void deleteVehicle() {
        try {

            // Sends the agencyid pref with the record id; this local dialog hides the shared field
            // of the same name.
            userid = Prefs.getKey(context, "agencyid");
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Processing...");
            dialog.show();
            Call<Reply> call = apiInterface.DeleteVehicle(clientId, userid);
            call.enqueue(new Callback<Reply>() {
                @Override
                public void onResponse(Call<Reply> call, Response<Reply> response) {
                    dialog.dismiss();
                    String message, code;
                    // With a body, the code is the server's replycode; without one it is the HTTP
                    // status. For example a bodyless 500 gives "500" and the retry toast, while a
                    // bodyless HTTP 401 gives "401" and logs out.
                    if (response.body() != null) {
                        message = response.body().getReplyMessage();
                        code = response.body().getReplycode();
                    } else {
                        message = response.message();
                        code = Integer.toString(response.code());
                    }
                    if (code.equalsIgnoreCase("200")) {
                        // The toast uses the application context, so it still appears after the
                        // activity has finished.
                        finish();
                        Toast.makeText(context, "Vehicle deleted successfully.", Toast.LENGTH_SHORT).show();
                    } else if (code.equalsIgnoreCase("401")) {
                        Common logout = new Common();
                        logout.logout(getApplicationContext());
                    } else if (code.equalsIgnoreCase("402")) {
                        fragmentSearchDetail.setVisibility(View.GONE);
                        includeSubscriptionExpired.setVisibility(View.VISIBLE);
                    } else if (code.equalsIgnoreCase("306")) {
                        Toast.makeText(context, "Request is not valid", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Reply> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {

        }
    }

    private void HelpNotification() {
        try {
            // Sends the agencyid pref together with the stored "RepoLat" and "RepoLong" prefs; no
            // progress dialog is shown.
            userid = Prefs.getKey(context, "agencyid");
            String lat = Prefs.getKey(context, "RepoLat");
            String lng = Prefs.getKey(context, "RepoLong");

            Call<GetNotifications> call = apiInterface.HelpNotification(userid,lat,lng);
            call.enqueue(new Callback<GetNotifications>() {
                @Override
                public void onResponse(Call<GetNotifications> call, Response<GetNotifications> response) {
                    try {
                        String message, code;
                        if (response.body() != null) {
                            message = response.body().getSuccessMessage();
                            // A true success flag becomes "200"; otherwise the server's error code
                            // is used. For example success false with error code 402 shows the
                            // subscription-expired layout.
                            if (response.body().getSuccess()) {
                                code = "200";
                            } else {
                                code = Integer.toString(response.body().getErrorCode());
                            }
                        } else {
                            message = response.message();
                            code = Integer.toString(response.code());
                        }
                        if (code.equalsIgnoreCase("200")) {
                            Toast.makeText(context, "Help sent successfully", Toast.LENGTH_SHORT).show();
                        } else if (code.equalsIgnoreCase("401")) {
                            Common logout = new Common();
                            logout.logout(getApplicationContext());
                        } else if (code.equalsIgnoreCase("402")) {
                            fragmentSearchDetail.setVisibility(View.GONE);
                            includeSubscriptionExpired.setVisibility(View.VISIBLE);
                        } else {
                            // Shows the server message, or the HTTP reason phrase when there was
                            // no body.
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<GetNotifications> call, Throwable t) {
                    Toast.makeText(context, "please try again later", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception ex) {

        }
    }


    private void HelpDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the OK and Cancel buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.help_d);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button ok = dialog.findViewById(R.id.ok);
        Button cancel = dialog.findViewById(R.id.cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the request is sent, and the result is reported
                // only by toast.
                HelpNotification();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void Status() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.status_d);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button update = dialog.findViewById(R.id.update);

        // Read again because getSearchData writes these keys after onCreate read them. In this
        // class only getSearchData writes them, so an offline load keeps the values from the last
        // online load.
        status = Prefs.getKey(context, "status_dilaog");
        car_number = Prefs.getKey(context, "car_number");
        pending = dialog.findViewById(R.id.pendingRadio);
        yardRadio = dialog.findViewById(R.id.yardRadio);
        holdRadio = dialog.findViewById(R.id.holdRadio);
        releaseRedio = dialog.findViewById(R.id.releaseRedio);


        // Role 6 can never choose release.
        if (RoleId.equalsIgnoreCase("6")) {
            releaseRedio.setVisibility(View.GONE);
        }

        // The option for the current status is hidden. For example "2" hides the yard choice and
        // "6" hides release; "null", stored when the server sent no status, matches none, so every
        // option stays visible.
        if (status.equalsIgnoreCase("1")) {
            pending.setVisibility(View.GONE);
        }
        if (status.equalsIgnoreCase("2")) {
            yardRadio.setVisibility(View.GONE);

        }
        if (status.equalsIgnoreCase("3")) {
            holdRadio.setVisibility(View.GONE);
        }
        if (status.equalsIgnoreCase("4") || status.equalsIgnoreCase("5") || status.equalsIgnoreCase("7") || status.equalsIgnoreCase("6") || status.equalsIgnoreCase("8")) {
            releaseRedio.setVisibility(View.GONE);
        }

        // Pending is updated in place by UpdatePending; the other choices open their own screens
        // with car_number. If no option is checked, tapping only closes the dialog.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (pending.isChecked()) {
                    UpdatePending();

                } else if (yardRadio.isChecked()) {
                    Intent intent = new Intent(SearchDetail.this, Yard.class);
                    intent.putExtra("car_number", car_number);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);

                } else if (holdRadio.isChecked()) {
                    Intent intent = new Intent(SearchDetail.this, HoldStatus.class);
                    intent.putExtra("car_number", car_number);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (releaseRedio.isChecked()) {
                    Intent intent = new Intent(SearchDetail.this, ReleasedStatus.class);
                    intent.putExtra("car_number", car_number);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);

                }

            }
        });
        dialog.show();
    }

    /**
     * Sets the posting id from whichUser: "agency" and "office" both use agencyid, and "repo" uses
     * RepoAgentID. For any other value userid keeps its previous value.
     */
    private void UpdatePending() {
        final ProgressDialog dialog = new ProgressDialog(SearchDetail.this);
        dialog.setMessage("Processing...");
        dialog.show();

        // "agency" and "office" read the same key.
        if(whichUser.equalsIgnoreCase("agency"))
        {
            userid = Prefs.getKey(context, "agencyid");
        }else if (whichUser.equalsIgnoreCase("office"))
        {
            userid = Prefs.getKey(context, "agencyid");
        }else if(whichUser.equalsIgnoreCase("repo"))
        {
            userid = Prefs.getKey(context,"RepoAgentID");
        }
        // The request is skipped only when both ids are empty; a single empty id is still sent.
        if (userid.isEmpty() && clientId.isEmpty()) {
            Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
        } else {
            // "1" is the status id that this screen shows as "pending".
            Call<Reply> call = apiInterface.UpdateVehicle(userid, clientId, "1");
            call.enqueue(new Callback<Reply>() {
                @Override
                public void onResponse(Call<Reply> call, Response<Reply> response) {
                    dialog.dismiss();
                      String message, code;
                    if (response.body() != null) {
                        message = response.body().getReplyMessage();
                        code = response.body().getReplycode();
                    } else {
                        message = response.message();
                        code = Integer.toString(response.code());
                    }
                    if (code.equalsIgnoreCase("200")) {
                         // The screen finishes and starts again with the record id, so the new
                         // instance reloads the record and shows the new status.
                         finish();
                         Intent intent = new Intent(SearchDetail.this, SearchDetail.class);
                         // Offline, the new instance reads the record id from this extra.
                         intent.putExtra("clientDataDetailId", clientId);
                         // With FLAG_ACTIVITY_PREVIOUS_IS_TOP the finishing instance is not
                         // counted as the top activity, so the intent starts a new instance
                         // instead of being delivered to the old one.
                         intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                         startActivity(intent);
                         Toast.makeText(context, "Successfully updated", Toast.LENGTH_SHORT).show();
                    } else if (code.equalsIgnoreCase("401")) {
                        Common logout = new Common();
                        logout.logout(getApplicationContext());
                    } else if (code.equalsIgnoreCase("402")) {
                        fragmentSearchDetail.setVisibility(View.GONE);
                        includeSubscriptionExpired.setVisibility(View.VISIBLE);
                    } else if (code.equalsIgnoreCase("306")) {
                        Toast.makeText(context, "Request is not valid", Toast.LENGTH_SHORT).show();
                    } else {
                            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                        }
                }

                @Override
                public void onFailure(Call<Reply> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    //get detail searchData
    private void getSearchData() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please wait...");
        dialog.show();

        // Uses Api.getClient(), not the apiInterface field built from Common.getApi_token().
        ApiInterface apiInterface = Api.getClient().create(ApiInterface.class);
        // Sends the record id and the agencyid pref.
        Call<GetClientDataDetailPojo> call = apiInterface.GetClientDataDetail(clientId, id);
        call.enqueue(new Callback<GetClientDataDetailPojo>() {
            @Override
            public void onResponse(Call<GetClientDataDetailPojo> call, Response<GetClientDataDetailPojo> response) {

                try {
                    dialog.dismiss();
                    // With a body, the code comes from the nested Reply; without one it is the
                    // HTTP status. A bodyless HTTP 200 still gives "200", the attachment lookup
                    // below then throws, and the catch shows the exception message.
                    String message, code;
                    ClientDetailData clientDetail = null;
                    if (response.body() != null) {
                        message = response.body().getReply().getReplyMessage();
                        code = response.body().getReply().getReplycode();
                        clientDetail = response.body().getClientDetail();

                    } else {
                        message = response.message();
                        code = Integer.toString(response.code());
                    }
                    if (code.equalsIgnoreCase("200")) {
                        // The bottom action bar and Inventory become visible only after a
                        // successful load.
                        bottoms.setVisibility(View.VISIBLE);
                        Inventory.setVisibility(View.VISIBLE);
                        //Attachment
                        if (response.body().getClientDetail().getAttchments() != null) {
                            if (!(response.body().getClientDetail().getAttchments().size() == 0)) {
                                attchmentsPojos.addAll(response.body().getClientDetail().getAttchments());
                                mAttachmentAdapter.notifyDataSetChanged();
                            }
                        }
                        Name.setText(clientDetail.getCustomerName());
                        Make.setText(clientDetail.getMake());
                        carNumber.setText(clientDetail.getRegistrationNumber());
                        chasisNo.setText(clientDetail.getChasisNumber());
                        Pos.setText(clientDetail.getPos());
                        Address.setText(clientDetail.getAddress());
                        Emi.setText(clientDetail.getEmiAmount());
                        aggrement.setText(clientDetail.getAgreementNumber());
                        Bank.setText(clientDetail.getBank());
                        bkts.setText(clientDetail.getBkts());
                        engineNo.setText(clientDetail.getEngineNumber());
                        allocation.setText(clientDetail.getAllocation());
                        model.setText(clientDetail.getModel());
                        // Zone, region and area office go into the tbr, seasoning and sec17 views,
                        // each through showNA, unlike the fields above.
                        tbr.setText(showNA(clientDetail.getZone()));
                        seasoning.setText(showNA(clientDetail.getRegion()));
                        sec17.setText(showNA(clientDetail.getAreaOffice()));

                        if (RoleId.equalsIgnoreCase("6")) {
                            //Agency Confirmers Name and Phone
                            // first confirmer
                            if (!(clientDetail.getConfirmBy().equalsIgnoreCase("n/a")) && !(clientDetail.getConfirmerNo().equalsIgnoreCase("n/a"))) {
                                agencyConfirmer1.setText(clientDetail.getConfirmBy().substring(0, 1).toUpperCase() + clientDetail.getConfirmBy().substring(1) + ": ");
                                agencyConfirmerPhone1.setText(clientDetail.getConfirmerNo());
                                agencyConfirmer1.setVisibility(View.VISIBLE);
                                agencyConfirmerPhone1.setVisibility(View.VISIBLE);
                            } else {
                                agencyConfirmer1.setVisibility(View.GONE);
                                agencyConfirmerPhone1.setVisibility(View.GONE);
                            }
                            //second confirmer
                            if (!(clientDetail.getConfirmBy2().equalsIgnoreCase("n/a")) && !(clientDetail.getConfirmerNo2().equalsIgnoreCase("n/a"))) {
                                agencyConfirmer2.setText(clientDetail.getConfirmBy2().substring(0, 1).toUpperCase() + clientDetail.getConfirmBy2().substring(1) + ": ");
                                agencyConfirmerPhone2.setText(clientDetail.getConfirmerNo2());
                                agencyConfirmer2.setVisibility(View.VISIBLE);
                                agencyConfirmerPhone2.setVisibility(View.VISIBLE);
                            } else {
                                agencyConfirmer2.setVisibility(View.GONE);
                                agencyConfirmerPhone2.setVisibility(View.GONE);
                            }
                            //Third Confirmer
                            if (!(clientDetail.getConfirmBy3().equalsIgnoreCase("n/a")) && !(clientDetail.getConfirmerNo3().equalsIgnoreCase("n/a"))) {
                                agencyConfirmer3.setText(clientDetail.getConfirmBy3().substring(0, 1).toUpperCase() + clientDetail.getConfirmBy3().substring(1) + ": ");
                                agencyConfirmerPhone3.setText(clientDetail.getConfirmerNo3());
                                agencyConfirmer3.setVisibility(View.VISIBLE);
                                agencyConfirmerPhone3.setVisibility(View.VISIBLE);
                            } else {
                                agencyConfirmer3.setVisibility(View.GONE);
                                agencyConfirmerPhone3.setVisibility(View.GONE);
                            }
                            //fourth confirmer
                            if (!(clientDetail.getConfirmBy4().equalsIgnoreCase("n/a")) && !(clientDetail.getConfirmerNo4().equalsIgnoreCase("n/a"))) {
                                agencyConfirmer4.setText(clientDetail.getConfirmBy4().substring(0, 1).toUpperCase() + clientDetail.getConfirmBy4().substring(1) + ": ");
                                agencyConfirmerPhone4.setText(clientDetail.getConfirmerNo4());
                                agencyConfirmer4.setVisibility(View.VISIBLE);
                                agencyConfirmerPhone4.setVisibility(View.VISIBLE);
                            } else {
                                agencyConfirmer4.setVisibility(View.GONE);
                                agencyConfirmerPhone4.setVisibility(View.GONE);
                            }
                            //fifth confirmer
                            if (!(clientDetail.getConfirmBy5().equalsIgnoreCase("n/a")) && !(clientDetail.getConfirmerNo5().equalsIgnoreCase("n/a"))) {
                                agencyConfirmer5.setText(clientDetail.getConfirmBy5().substring(0, 1).toUpperCase() + clientDetail.getConfirmBy5().substring(1) + ": ");
                                agencyConfirmerPhone5.setText(clientDetail.getConfirmerNo5());
                                agencyConfirmer5.setVisibility(View.VISIBLE);
                                agencyConfirmerPhone5.setVisibility(View.VISIBLE);
                            } else {
                                agencyConfirmer5.setVisibility(View.GONE);
                                agencyConfirmerPhone5.setVisibility(View.GONE);
                            }

                        }

                        //allocation, model, zone, region and area office are shown only for roles 1 and 2
                        if (RoleId.equalsIgnoreCase("1") || RoleId.equalsIgnoreCase("2")) {
                            allocation.setVisibility(View.VISIBLE);
                            allocationLabel.setVisibility(View.VISIBLE);
                            modellabel.setVisibility(View.VISIBLE);
                            model.setVisibility(View.VISIBLE);
                            tbrlabel.setVisibility(View.VISIBLE);
                            tbr.setVisibility(View.VISIBLE);
                            seasoninglabel.setVisibility(View.VISIBLE);
                            seasoning.setVisibility(View.VISIBLE);
                            sec17label.setVisibility(View.VISIBLE);
                            sec17.setVisibility(View.VISIBLE);
                        } else {
                            allocation.setVisibility(View.GONE);
                            allocationLabel.setVisibility(View.GONE);
                            modellabel.setVisibility(View.GONE);
                            model.setVisibility(View.GONE);
                            tbrlabel.setVisibility(View.GONE);
                            tbr.setVisibility(View.GONE);
                            seasoninglabel.setVisibility(View.GONE);
                            seasoning.setVisibility(View.GONE);
                            sec17label.setVisibility(View.GONE);
                            sec17.setVisibility(View.GONE);
                        }

                        // Branch is the only field in this group that gets the "N/A" fallback
                        // here.
                        if (clientDetail.getBranch() == null) {
                            branch.setText("N/A");
                        } else {
                            branch.setText(clientDetail.getBranch());
                        }
                        secondConfirmName.setText(clientDetail.getConfirmBy2());
                        secondPhone.setText(clientDetail.getConfirmerNo2());
                        thirdConfirmName.setText(clientDetail.getConfirmBy3());
                        thirdPhone.setText(clientDetail.getConfirmerNo3());


                        // Copied as received for the share texts, so a null value appears there as
                        // "null".
                        branchName = clientDetail.getBranch();
                        engineNumber = clientDetail.getEngineNumber();
                        make = clientDetail.getMake();
                        customerName = clientDetail.getCustomerName();
                        bucketNum = clientDetail.getBkts();
                        regNum = clientDetail.getRegistrationNumber();
                        chesisNum = clientDetail.getChasisNumber();
                        bankName = clientDetail.getBank();
                        loanNumber = clientDetail.getAgreementNumber();

                        // Counts spaces; at the second space every space is replaced by " - ". For
                        // example "A B C" becomes "A - B - C" and "A B C D" becomes "A - B - C -
                        // D", while "A B" is shown unchanged. An empty string skips the loop, so
                        // confirmName keeps its previous text.
                        String str = clientDetail.getConfirmBy();
                        int count = 0;
                        for (int i = 0; i < str.length(); i++) {
                            if (str.charAt(i) == ' ') {
                                count++;
                            }
                            if (count == 2) {
                                String spaceReplacedString = str.replaceAll(" ", " - ");
                                confirmName.setText(spaceReplacedString);
                                break;
                            } else {
                                confirmName.setText(clientDetail.getConfirmBy());
                            }
                        }
                        System.out.println("Number of words=" + count);
                        System.out.println("Number of spaces=" + (count - 1));

                        confirmMobile.setText(clientDetail.getConfirmerNo());
                        //Hide Update button if role_id is 6
                        if (RoleId.equalsIgnoreCase("6")) {
                            Update.setVisibility(View.GONE);
                            Help.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                        }

                        // Same status mapping as the offline path.
                        if (clientDetail.getClientDetailStatusId() != null) {
                            if (clientDetail.getClientDetailStatusId() == 1) {
                                Status.setText("pending");
                                statusColor.setBackgroundResource(R.color.pending_color);
                            } else if (clientDetail.getClientDetailStatusId() == 3) {
                                Status.setText("hold");
                                statusColor.setBackgroundResource(R.color.hold_color);
                            } else if (clientDetail.getClientDetailStatusId() == 2) {
                                Status.setText("inyard");
                                statusColor.setBackgroundResource(R.color.inyard_color);
                            } else if (clientDetail.getClientDetailStatusId() == 4 || clientDetail.getClientDetailStatusId() == 5 || clientDetail.getClientDetailStatusId() == 7 || clientDetail.getClientDetailStatusId() == 6 || clientDetail.getClientDetailStatusId() == 8) {
                                if (RoleId.equalsIgnoreCase("6")) {
                                    Update.setVisibility(View.GONE);
                                    Help.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                                }
                                Status.setText("release");
                                statusColor.setBackgroundResource(R.color.release_color);
                            }
                        }
                        // A null status id is stored as the string "null", which Status() matches
                        // against no option.
                        Prefs.putKey(context, "status_dilaog", String.valueOf(clientDetail.getClientDetailStatusId()));
                        // The key is cleared and then set, so a null registration number is
                        // written as it is and no earlier value remains.
                        Prefs.putKey(context, "car_number", "");
                        Prefs.putKey(context, "car_number", clientDetail.getRegistrationNumber());
                        // Stores the record id returned by the server.
                        Prefs.putKey(context, "ClientDataDetailId", clientDetail.getClientDataDetailId());

                    } else if (code.equalsIgnoreCase("401")) {
                        Common logout = new Common();
                        logout.logout(context);

                    } else if (code.equalsIgnoreCase("204")) {
                        confirmByDetail.setVisibility(View.GONE);
                        confirmByDetailForRepo.setVisibility(View.GONE);
                        Toast.makeText(context, "data not found", Toast.LENGTH_SHORT).show();
                    } else if (code.equalsIgnoreCase("300")) {
                        Toast.makeText(context, "Data not found. Please sync your database.", Toast.LENGTH_SHORT).show();
                    } else if (code.equalsIgnoreCase("402")) {
                        fragmentSearchDetail.setVisibility(View.GONE);
                        includeSubscriptionExpired.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetClientDataDetailPojo> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();

            }
        });
    }


    //for attachment
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The strip becomes visible for any result, even a cancelled pick.
        attachment.setVisibility(View.VISIBLE);
        try {

            // A cancelled pick, a different request code or a null intent all end in the "haven't
            // picked" toast.
            if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && null != data) {
                // A new pick replaces the paths of an earlier one, as the strip does.
                imagesArray.clear();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                if (data.getData() != null) {
                    Uri mImageUri = data.getData();

                    // DocumentsContract.getDocumentId only accepts a document URI, and the part
                    // after ":" is used as the MediaStore _ID. For example "image:42" gives "42".
                    // A plain MediaStore link, as gallery apps return, ends in the _ID itself. Any
                    // other URI that is not a document URI throws here, and the catch at the end
                    // shows the message as a toast.
                    String id = Common.mediaStoreId(mImageUri);

                    String[] column = {MediaStore.Images.Media.DATA};
                    String sel = MediaStore.Images.Media._ID + "=?";

                    // A null cursor makes the next line throw, and the catch at the end shows the
                    // message.
                    Cursor cursor = context.getContentResolver().
                            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    column, sel, new String[]{id}, null);
                    String filePath = "";
                    int columnIndex = cursor.getColumnIndex(column[0]);
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    arrayList.add(mImageUri);
                    // The server attachments adapter is replaced by a GalleryAdapter of the picked
                    // Uris, so the strip now shows only the new picks.
                    GalleryAdapter mGalleryAdapter = new GalleryAdapter(getApplicationContext(), arrayList);
                    attachment.setAdapter(mGalleryAdapter);
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(columnIndex);
                        imagesArray.add("file://" + filePath);
                    }
                    cursor.close();
                    // The upload runs even if no row was found, and then it sends zero image
                    // parts.
                    UpdateAttachment();

                } else {
                    // When neither getData() nor ClipData is present, nothing is uploaded and no
                    // message appears.
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> arrayList = new ArrayList<>();
                        // Each item is queried on its own; the gallery adapter is rebuilt on every
                        // pass with the Uris so far, so the final pass shows them all.
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            arrayList.add(uri);

                            String id = Common.mediaStoreId(uri);

                            String[] column = {MediaStore.Images.Media.DATA};
                            String sel = MediaStore.Images.Media._ID + "=?";

                            Cursor cursor =  context.getContentResolver().
                                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            column, sel, new String[]{id}, null);

                            // Move the cursor to the first row
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.getCount() > 0) imageEncoded = cursor.getString(columnIndex);
                            GalleryAdapter mGalleryAdapter = new GalleryAdapter(getApplicationContext(), arrayList);
                            attachment.setAdapter(mGalleryAdapter);
                            String filePath = "";
                            if (cursor.moveToFirst()) {
                                filePath = cursor.getString(columnIndex);
                                imagesArray.add("file://" + filePath);
                            }
                            cursor.close();
                        }
                        // A single upload follows the loop and carries every collected path.
                        UpdateAttachment();
                        Log.v("LOG_TAG", "Selected Images" + arrayList.size());
                    }

                }
            } else {
                Toast.makeText(this, "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG)
                    .show();
        }
        // The superclass handler runs last, after the upload has been queued.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void UpdateAttachment() {
        try {
            String agencyId =  Prefs.getKey(context, "agencyid");
            // clientId is read from Prefs again here, replacing the offline intent extra; the
            // attachment button is hidden offline, so the picker is not reached from there.
            clientId = Prefs.getKey(context, "clientid");

            // The record id and the agency id travel as plain-text multipart fields.
            RequestBody ClientDetailId =
                    RequestBody.create(
                            MediaType.parse("text/plain"), clientId);

            RequestBody AgencyId =
                    RequestBody.create(
                            MediaType.parse("text/plain"), agencyId);

            MultipartBody.Part[] uploadImagesParts = new MultipartBody.Part[imagesArray.size()];

            for (int index = 0; index < imagesArray.size(); index++) {
                Uri uri = Uri.parse(imagesArray.get(index));
                File f = new File(uri.getPath());
                RequestBody surveyBody = RequestBody.create(MediaType.parse("image/*"), f);
                uploadImagesParts[index] = MultipartBody.Part.createFormData("Attachments", f.getName(), surveyBody);
            }

            // The shared dialog from findViewById() stays up until a callback dismisses it.
            dialog.show();
            Call<Reply> call = apiInterface.UpdateAttachment(ClientDetailId, AgencyId,uploadImagesParts);
            call.enqueue(new Callback<Reply>() {
                @Override
                public void onResponse(Call<Reply> call, Response<Reply> response) {
                    dialog.dismiss();
                    String message, code;
                    if (response.body() != null) {
                        message = response.body().getReplyMessage();
                        code = response.body().getReplycode();
                    } else {
                        message = response.message();
                        code = Integer.toString(response.code());
                    }

                    if (code.equalsIgnoreCase("200")) {
                        // Starting an activity from the application context requires
                        // FLAG_ACTIVITY_NEW_TASK; "clientid" is written back first so the new
                        // instance's onCreate loads the same record.
                        finish();
                        Intent intent = new Intent(context, SearchDetail.class);
                        Prefs.putKey(context, "clientid", clientId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        Toast.makeText(getApplicationContext(), "saved Successfully", Toast.LENGTH_SHORT).show();
                    } else if (code.equalsIgnoreCase("401")) {
                        Common logout = new Common();
                        logout.logout(getApplicationContext());
                    }  else if (code.equalsIgnoreCase("402")) {
                        fragmentSearchDetail.setVisibility(View.GONE);
                        includeSubscriptionExpired.setVisibility(View.VISIBLE);
                    }else if (code.equalsIgnoreCase("300")) {
                        // For "300" the server's own reply message is shown.
                        Toast.makeText(getApplicationContext(), response.body().getReplyMessage(), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getApplicationContext(), "try again later", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<Reply> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "please try again later", Toast.LENGTH_SHORT).show();

                }
            });

        }catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }

    }


}
