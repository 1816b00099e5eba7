/*
 * Lets the user record a vehicle against one of the agency's clients, which the screen shows as
 * banks, and posts it to the server. onCreate reads the agency id and then asynchronously loads
 * the client list into two parallel lists that feed the bank autocomplete: list holds names and
 * idlist holds ids at the same index. Picking a suggestion or pressing the add button resolves the
 * bank text to a client id in selectedId. Validate then checks the form and CreateAddVehicle sends
 * it. In both server calls, a 401 logs the user out and a 402 swaps the form for the
 * subscription-expired layout.
 */
package cos.easyrecovery.in.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cos.easyrecovery.in.Api;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.Reply;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddVehicle extends AppCompatActivity implements View.OnClickListener {

    EditText mRegistrationNumber, mCustomerName, mMake,  mConfirmBy, mPhone;

    AppCompatAutoCompleteTextView mBank;

    /**
     * selectedId is set when a suggestion is picked, and again by Validate to the id of the client
     * named by the bank text. Validate sends it in place of the typed bank text.
     */
    String id = "", vehicleSelected = "", selected = "",selectedId="";

    /**
     * Client names in the order the server returns them. idlist holds the matching ClientID at the
     * same index, so the two lists must be filled and read together.
     */
    ArrayList<String> list = new ArrayList<String>();
    ArrayList<String> idlist = new ArrayList<String>();
    Context context;
    Button addVehicle;
    /**
     * Starts true and is passed as the vehicle-type flag in CreateAddVehicle.
     */
    boolean isTwoWheeler = true;
    LinearLayout outside;
    ProgressDialog dialog;
    public ApiInterface apiInterface;
    /**
     * fragmentAddVehicle starts visible and includeSubscriptionLayout hidden. A 402 from either
     * server call reverses the two.
     */
    RelativeLayout fragmentAddVehicle, includeSubscriptionLayout;

    List<String> vehicleType = new ArrayList<>(Arrays.asList(
            "Please select vehicle type",
            "Two Wheeler",
            "Four wheeler"));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle);
        // context must be set before FindViewByID, which passes it to Prefs to read the agency id.
        context = getApplicationContext();
        FindViewByID();
        // FindViewByID must run first because it creates the dialog and apiInterface used here.
        // This call only enqueues the request, so list is still empty when the adapter below is
        // built.
        getAllClientsList();

        // The adapter is built on the same list object that the load callback fills later.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, list);
        mBank.setThreshold(1);//Suggestions start after the first typed character
        mBank.setAdapter(adapter);
        mBank.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Maps the picked text back to its index in list by object identity,
                            // starting at index 1. A name found once at index i gives i: with
                            // ["A","B","C"], picking "C" yields 2. A repeated name gives its later
                            // index plus the filtered position, and no match leaves the index at
                            // 0.
                            String s = (String) parent.getItemAtPosition(position);
                            int firstRun = 0, currentPosition = 0;
                            for (int i = 1; i < list.size(); i++) {
                                if (s == list.get(i)) {
                                    if (firstRun != 0)
                                        currentPosition = i + position;
                                    else
                                        currentPosition = i;
                                    firstRun++;
                                }
                            }

                            selected = list.get(currentPosition);
                            // An entry reading "Select bank" (case ignored) clears selectedId. Any
                            // other entry takes the id at the same index in idlist.
                            if (selected.equalsIgnoreCase("Select bank")) {
                                selectedId = "";
                                Toast.makeText(context, "Please select bank", Toast.LENGTH_SHORT).show();
                            } else {
                                selectedId = idlist.get(currentPosition);
                                selected = list.get(currentPosition);
                            }

                        } catch (Exception e) {
                            // An index past the end of either list, or any other error, ends here
                            // and its message is toasted.
                            Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }


    @SuppressLint("WrongViewCast")
    private void FindViewByID() {
        // The agency id from preferences is sent with the client request; CreateAddVehicle reads
        // it again.
        id = Prefs.getKey(context, "agencyid");
        apiInterface = Api.getClient().create(ApiInterface.class);
        dialog = new ProgressDialog(this);
        dialog.setMessage("processing...");

        fragmentAddVehicle = findViewById(R.id.fragmentAddVehicle);
        includeSubscriptionLayout = findViewById(R.id.include_subscription_expired);

        // Start with the form shown. The 402 branches below flip these two views.
        fragmentAddVehicle.setVisibility(View.VISIBLE);
        includeSubscriptionLayout.setVisibility(View.GONE);

        ImageView back = (ImageView) findViewById(R.id.back);
        addVehicle = (Button) findViewById(R.id.addVehicle);
        outside = (LinearLayout) findViewById(R.id.outside);

        outside = (LinearLayout) findViewById(R.id.outside);
        mRegistrationNumber = (EditText) findViewById(R.id.reg_no);
        mBank = (AppCompatAutoCompleteTextView) findViewById(R.id.bank_name);
        mCustomerName = (EditText) findViewById(R.id.customer_name);
        mMake = (EditText) findViewById(R.id.make_name);
        mConfirmBy = (EditText) findViewById(R.id.confirm_by);
        mPhone = (EditText) findViewById(R.id.phone);

        back.setOnClickListener(this);
        addVehicle.setOnClickListener(this);
        outside.setOnClickListener(this);
    }

    private void getAllClientsList() {
        try {
            dialog.show();
            Call<JsonObject> call = apiInterface.Getclient(id);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    dialog.dismiss();
                    String statusCode;
                    // Any 2xx response counts as "200", so a 201 takes the success branch. Other
                    // codes are compared as their decimal text, such as "401".
                    if (response.isSuccessful())
                        statusCode = "200";
                    else
                        statusCode = Integer.toString(response.code());

                    if (statusCode.equalsIgnoreCase("200")) {
                        // Each entry's Name and ClientID go into list and idlist at the same index
                        // i, which keeps the pairing that Validate and onItemClick depend on.
                        JsonArray clients = response.body().getAsJsonArray("ClientsList");
                        for (int i = 0; i < clients.size(); i++) {
                            JsonObject jsonObject = (JsonObject) clients.get(i);
                            String ID = jsonObject.get("ClientID").getAsString();
                            String name = jsonObject.get("Name").getAsString();
                            list.add(i, name);
                            idlist.add(i, ID);
                        }
                    } else if (statusCode.equalsIgnoreCase("401")) {
                        // A 401 ends the session through the shared logout helper.
                        new Common().logout(getApplicationContext());
                    } else if (statusCode.equalsIgnoreCase("402")) {
                        fragmentAddVehicle.setVisibility(View.GONE);
                        includeSubscriptionLayout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, "No Data Found Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On failure both lists stay empty, so Validate then rejects every bank with
                    // "No such bank exists."; the toast says why.
                    dialog.dismiss();
                    Toast.makeText(context, "No Data Found Please try again later", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // back closes the screen, addVehicle runs Validate, and a tap on the outer layout hides
        // the keyboard.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addVehicle:
                Validate();
                break;
            case R.id.outside:
                Common.hideKeyboard(this);
                break;
        }
    }



    /**
     * The checks run in a fixed order (registration number, bank, then phone), and only the first
     * failure is toasted. Customer name, make and confirm-by are sent as typed.
     */
    private void Validate() {
        String regNo = mRegistrationNumber.getText().toString();
        String bank = mBank.getText().toString();
        String custName = mCustomerName.getText().toString();
        String make = mMake.getText().toString();
        String confirmby = mConfirmBy.getText().toString();
        String phone = mPhone.getText().toString();
        int check=0;

        // the typed bank must match one of the loaded clients
        for(int i=0;i<list.size();i++){
            // The match is case-sensitive and checks every name, so when a name repeats, the id of
            // the last match wins.
            if(bank.equals(list.get(i)))
            {
                check=1;
                selectedId=idlist.get(i);
            }
        }

        if (regNo.isEmpty()) {
            Toast.makeText(this, "Please enter Registration Number.", Toast.LENGTH_SHORT).show();
        }
        else if(!bank.equalsIgnoreCase("")) {
            if(check==1) {
                    // Phone may be left blank. Otherwise it must be exactly 10 characters, so
                    // "98765" (5) is rejected.
                    if (!phone.isEmpty() && (phone.length() > 10 || phone.length() < 10))
                        Toast.makeText(this, "Invalid Mobile number", Toast.LENGTH_SHORT).show();
                    else
                    {
                        CreateAddVehicle( regNo, selectedId, custName, make, confirmby, phone, isTwoWheeler);

                    }
            } else{
                Toast.makeText(context,"No such bank exists.",Toast.LENGTH_SHORT).show();
            }
            } else {
           Toast.makeText(this, "Please select bank.", Toast.LENGTH_SHORT).show();
        }

    }



    private void CreateAddVehicle(String regNo, String selectedId, String custName, String make, String confirmby, String phone, boolean isTwoWheeler) {
        // A local dialog, separate from the field, that the user cannot cancel. Each outcome path
        // below dismisses it.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Adding....");
        dialog.show();

        final Call<Reply> call;

        try {
            String id = Prefs.getKey(context, "agencyid");
            call = apiInterface.addVehicle(id, isTwoWheeler, regNo, selectedId, custName, make, confirmby, phone);
            call.enqueue(new Callback<Reply>() {
                @Override
                public void onResponse(Call<Reply> call, Response<Reply> response) {
                    dialog.dismiss();
                    try {
                        // On success, the screen finishes first and Clear then resets the inputs.
                        if (response.body() != null && response.body().getReplycode().equalsIgnoreCase("200")) {
                            Toast.makeText(AddVehicle.this, R.string.success_vehicle, Toast.LENGTH_SHORT).show();
                            finish();
                            Clear();
                        } else if (response.code() == 401 || (response.body() != null && response.body().getReplyCode().equalsIgnoreCase("401"))) {
                            new Common().logout(getApplicationContext());
                        } else if (response.code() == 402 || response.body().getReplyCode().equalsIgnoreCase("402")) {
                            fragmentAddVehicle.setVisibility(View.GONE);
                            includeSubscriptionLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Reply code "300" shows the server's own message. Any other code
                            // shows the generic try-again text.
                            if (response.body().getReplyCode().equalsIgnoreCase("300")) {
                                Toast.makeText(AddVehicle.this, response.body().getReplyMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AddVehicle.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(AddVehicle.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Reply> call, Throwable t) {
                    dialog.dismiss();
                    // Network or conversion failures show the generic try-again message.
                    Toast.makeText(AddVehicle.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // If building or enqueuing the call throws, no callback will run, so the dialog is
            // dismissed here.
            dialog.dismiss();
            Toast.makeText(AddVehicle.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties every input and hides the keyboard.
     */
    private void Clear() {
        mRegistrationNumber.setText("");
        mBank.setText("");
        mConfirmBy.setText("");
        mCustomerName.setText("");
        mMake.setText("");
        mPhone.setText("");
        Common.hideKeyboard(this);
    }
}
