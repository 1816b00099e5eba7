/*
 * Runs the dashboard screen: it shows four case counts, sends card taps and searches to other
 * activities, and switches the app between online and offline data. In onCreateView the layout is
 * inflated, preferences are read and FindViewById wires every listener. onResume then either loads
 * the counts from the server through getCount or shows the copies cached in preferences, depending
 * on the "Status" preference. Going offline asks the server for a file URL, saves it under
 * "downloadZip" and hands it to DownloadTask. DownloadTask saves the archive under the app's data
 * folder, checks its entry paths and unzips it. The fields progressDialog, availableSpace,
 * responseLength and context are shared between the fragment and that task.
 */
package cos.easyrecovery.in.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.Activity.FetchHomeDataResult;
import cos.easyrecovery.in.Activity.PendingData;
import cos.easyrecovery.in.Activity.SearchResult;
import cos.easyrecovery.in.Api;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.EasyRecoveryApp;
import cos.easyrecovery.in.Model.AgencyUserViewModel;
import cos.easyrecovery.in.Model.DashboardCount;
import cos.easyrecovery.in.Model.ResponseDownload;
import cos.easyrecovery.in.Model.VehicleSearchResponsePojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.in.database.AppDatabase;
import cos.easyrecovery.in.database.DbClient;
import cos.easyrecovery.in.database.VehiclesList;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Home class is used as a dashboard of the App.*/
public class Home extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; FindViewById looks up every other view from it, so it
     * must be set before that call.
     */
    View mview;
    TextView name;
    Switch dataSwitch;
    /**
     * Static, so one value is shared by every instance and any other class reading it.
     * onCreateView writes "Online"/"Offline" but the switch dialogs write lowercase
     * "online"/"offline", so readers must compare ignoring case.
     */
    public static String dataValue = "";
    CardView pending, release, yard, holds;
    /**
     * Both location permissions are requested together in one array with request code 100 in
     * FindViewById.
     */
    private final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    FragmentManager fragmentManager;
    ApiInterface apiInterface;
    /**
     * Agency id read from the "agencyid" preference; it is the only identifier passed to every
     * server call made here.
     */
    String userid = "";
    Button updateButton;
    EditText search_one, search_second;
    TextView pending_count, inyard_count, relase_count, holds_count;
    ProgressDialog progressDialog;
    /**
     * Latest DownloadTask started by the switch or the update button; each new start overwrites
     * the reference.
     */
    private DownloadTask mTask;
    /**
     * Value of the "allowedOffline" preference, compared with "true" ignoring case.
     */
    String allowedOffine = "";
    Context context;
    /**
     * Refreshed from the "Status" preference in onCreateView and again in onResume, which uses it
     * to pick between cached and live counts.
     */
    String status;
    /**
     * availableSpace is measured once in onCreateView and compared with download sizes.
     * responseLength is written by DownloadTask from the Content-Length header and is -1 when the
     * server sends none.
     */
    long availableSpace, responseLength;
    /**
     * Spinner shown while getAllVehicleINfo waits for a page and hidden again on every reply or
     * failure.
     */
    ProgressBar progressBar;
    AgencyUserViewModel agencyUserViewModel;
    private AppDatabase db = null;
    /**
     * Buffer for one page of vehicles from getAllVehicleINfo; it is created in onCreateView and
     * emptied before each new page is copied in, so it never mixes pages.
     */
    private ArrayList<VehiclesList> list_old;
    /**
     * Incremented after each saved page and set to 0 in onDestroy.
     */
    private int counter = 1;
    /**
     * Role id from preferences. onClick opens the four cards only for "1", "2", "4" or "5", and
     * onCreateView checks it for "6" to choose the first field's hint.
     */
    String RoleId;
    /**
     * Set true by a search from the first field and false by one from the second; searchData adds
     * the "isOneSearched" extra only when it is true.
     */
    boolean isOneSearched = false;
    private ProgressBar processing;
    private RelativeLayout mRootLayout;
    /**
     * These three layouts are always toggled together: a 402 reply hides the dashboard and the
     * offline bar and shows the included subscription layout, and every other path restores the
     * opposite.
     */
    RelativeLayout fragmentHome,includeSubscriptionLayout;
    LinearLayout offlineDbLayout;
    /** This method is used to provide available space in the data directory.*/
    public static long remainingLocalStorage() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // restat makes the block counts current. Both factors are cast to long before multiplying,
        // because e.g. 4096 bytes × 1,000,000 blocks = 4,096,000,000, which exceeds int's
        // 2,147,483,647 and would wrap around.
        stat.restat(Environment.getDataDirectory().getPath());

        // available blocks * size of blocks = available memory
        return (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
    }

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment
     * after a configuration change or process restart.
     */
    public Home() {
    }

    /**
     * Builds the view and sets the switch from saved state. Any exception in the body is caught,
     * shown as a toast with its message and printed, and whatever mview holds is still returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Created here so the buffer exists before any page download callback runs.
            list_old = new ArrayList<>();

            // Kept for the network callbacks and DownloadTask, which run later and use this
            // reference instead of asking the fragment again.
            context = getContext();
            mview = inflater.inflate(R.layout.fragment_home, container, false);
            // Status is read when the view is created, and again in onResume, so the switch's
            // latest choice decides the onResume branch.
            status = Prefs.getKey(getContext(), "Status");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Home");
            //Connection to internet using retrofit
            apiInterface = Api.getClient().create(ApiInterface.class);
            // Read before FindViewById, because the dialogs it wires pass userid to GetOfflineDB.
            userid = Prefs.getKey(getContext(), "agencyid");
            // Must be read before FindViewById, which compares it to "true".
            allowedOffine = Prefs.getKey(getContext(), "allowedOffline");
            progressBar = mview.findViewById(R.id.progressIcon);
            // Runs after mview, apiInterface, userid and allowedOffine are set, since the views
            // and listeners it wires depend on all four.
            FindViewById();
            // Read through the application context, unlike the other preferences, which use the
            // fragment's context.
            RoleId = Prefs.getKey(EasyRecoveryApp.getContext(), "RoleId");

            // Any role other than "6" gets the "Chassis Number" hint; role "6" keeps whatever hint
            // the layout defines.
            if (!RoleId.equals("6")) {
                search_one.setHint("Chassis Number");
            }
            // Only "Offline" in any letter case counts as offline; every other value, including an
            // unset one, shows the switch checked and labelled Online.
            if (Prefs.getKey(getContext(), "Status").equalsIgnoreCase("Offline")) {
                dataSwitch.setChecked(false);
                dataSwitch.setText("Offline");
                dataValue = "Offline";
            } else {
                dataSwitch.setChecked(true);
                dataSwitch.setText("Online");
                dataValue = "Online";
            }
            // Both search fields start empty each time the view is created, so text from a
            // previous view is not kept.
            search_one.setText("");
            search_second.setText("");
            // A snapshot taken once per view creation; DownloadTask and getAllVehicleINfo compare
            // sizes against it and do not measure again.
            availableSpace = remainingLocalStorage();
            Log.e("space in sd card is", "---" + availableSpace);
            Log.e("allowed offineline", "--------" + allowedOffine);
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return mview;
    }

    /** This method is used for find all views in layout.*/
    private void FindViewById() {
        // The three layouts are reset to the normal dashboard state before any server reply can
        // change them.
        fragmentHome = mview.findViewById(R.id.fragmentHome);
        offlineDbLayout = mview.findViewById(R.id.offlineDbLayout);
        includeSubscriptionLayout = mview.findViewById(R.id.include_subscription_expired);
        fragmentHome.setVisibility(View.VISIBLE);
        offlineDbLayout.setVisibility(View.VISIBLE);
        includeSubscriptionLayout.setVisibility(View.GONE);
        updateButton = mview.findViewById(R.id.updateDb);
        offlineDbLayout = mview.findViewById(R.id.offlineDbLayout);
        dataSwitch = mview.findViewById(R.id.dataSwitch);
        mRootLayout = mview.findViewById(R.id.view);
        // Kept in the fragmentManager field; no other code shown here uses it.
        fragmentManager = getFragmentManager();
        search_one = mview.findViewById(R.id.search_one);
        search_second = mview.findViewById(R.id.search_second);
        name = mview.findViewById(R.id.name);
        pending = mview.findViewById(R.id.pend);
        release = mview.findViewById(R.id.rel);
        yard = mview.findViewById(R.id.yards);
        holds = mview.findViewById(R.id.holds);
        pending_count = mview.findViewById(R.id.pending_count);
        inyard_count = mview.findViewById(R.id.inyard_count);
        relase_count = mview.findViewById(R.id.relase_count);
        holds_count = mview.findViewById(R.id.holds_count);
        pending.setOnClickListener(this);
        release.setOnClickListener(this);
        yard.setOnClickListener(this);
        holds.setOnClickListener(this);
        // Taps on the fields go to this fragment's onClick, which attaches each field's search
        // action.
        search_one.setOnClickListener(this);
        search_second.setOnClickListener(this);
        // A first tap on an unfocused field only focuses it and does not reach onClick, so the
        // fields' search actions are attached here already.
        onClick(search_one);
        onClick(search_second);
        // The update button goes through onClick's updateDb case, which asks for confirmation
        // before downloading.
        updateButton.setOnClickListener(this);
        if (allowedOffine.equalsIgnoreCase("true")) {
            offlineDbLayout.setVisibility(View.VISIBLE);
        }
        // Both location permissions are requested in one call, so a single system prompt covers
        // fine and coarse location.
        String[] permissions = {FINE_LOCATION, COURSE_LOCATION};

        // Asks when fine location is missing and storage reading is granted, or when coarse
        // location is missing. For example, if fine location and storage reading are both denied
        // but coarse location is granted, no request is made.
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Request code 100 goes to the host activity's permission callback, not to this
            // fragment's.
            ActivityCompat.requestPermissions(getActivity(), permissions, 100);
        } else if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(), permissions, 100);
        }
        // Shows the agency name saved in preferences in the header text view.
        String agencyname = Prefs.getKey(getContext(), "AgencyName");
        name.setText(agencyname);
        fragmentHome.setVisibility(View.VISIBLE);
        offlineDbLayout.setVisibility(View.VISIBLE);
        includeSubscriptionLayout.setVisibility(View.GONE);
        // A Switch flips its checked state before its click listener runs, so isChecked here is
        // the state the user just chose. The three branches cover: no database folder yet (always
        // offers to go offline and download), folder present and now checked (offline to online),
        // and folder present and now unchecked (online to offline, with no download).
        dataSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database folder lives inside the app's private data directory. If it does
                // not exist, no offline copy has been downloaded yet.
                File directory = new File("/data/data/" + getActivity().getPackageName() + "/database");
                if (!directory.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to switch offline?");
                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // The server answers with the URL of the offline data file for
                                    // this agency.
                                    apiInterface.GetOfflineDB(userid).enqueue(new Callback<ResponseDownload>() {
                                        @Override
                                        public void onResponse(Call<ResponseDownload> call, Response<ResponseDownload> response) {
                                            try {
                                                String replycode = "";
                                                // The code comes from the body's reply object when
                                                // there is a body, otherwise from the HTTP status.
                                                // For example, an HTTP 500 with no body gives "500",
                                                // which matches none of the branches below, so
                                                // nothing visible happens.
                                                if (response.body() != null) {
                                                    String replymessage = response.body().getReply().getReplyMessage();
                                                    replycode = Integer.toString(response.body().getReply().getReplyCode());
                                                } else {
                                                    String replymessage = response.message();
                                                    replycode = Integer.toString(response.code());
                                                }
                                                if (replycode.equalsIgnoreCase("200")) {
                                                    // Saved so the update button can download again from
                                                    // the same URL without asking the server.
                                                    Prefs.putKey(context, "downloadZip", response.body().getFileUrl());
                                                    Log.i("Switch", "OFF");
                                                    dataSwitch.setText("Offline");
                                                    dataValue = "offline";
                                                    // Status becomes Offline only on a 200 reply, so
                                                    // onResume switches to cached counts only after a
                                                    // download has actually started.
                                                    Prefs.putKey(getContext(), "Status", "Offline");
                                                    // Creating the folder here means later taps on the
                                                    // switch take the other two branches instead of
                                                    // downloading again.
                                                    directory.mkdirs();
                                                    // The dialog must exist before execute, because
                                                    // DownloadTask's onPreExecute shows it and
                                                    // onPostExecute dismisses it. The task is given the
                                                    // URL and a fixed zip path inside the folder created
                                                    // above.
                                                    progressDialog = new ProgressDialog(getContext());
                                                    progressDialog.setMessage("Please wait downloading...");
                                                    progressDialog.setCancelable(false);
                                                    // DownloadTask is an inner class that uses the
                                                    // context kept from onCreateView, so it still ends
                                                    // after the fragment is detached.
                                                    mTask = new DownloadTask();

                                                    //Execute task
                                                    mTask.execute(response.body().getFileUrl(), "/data/data/" + getActivity().getPackageName() + "/database/20190509-1.zip");
                                                } else if (replycode.equalsIgnoreCase("401")) {
                                                    // A 401 ends the session through Common.logout.
                                                    new Common().logout(getContext());
                                                } else if (replycode.equalsIgnoreCase("402")) {
                                                    // A 402 swaps the dashboard for the subscription
                                                    // layout, the same as getCount does.
                                                    fragmentHome.setVisibility(View.GONE);
                                                    offlineDbLayout.setVisibility(View.GONE);
                                                    includeSubscriptionLayout.setVisibility(View.VISIBLE);
                                                } else if (replycode.equalsIgnoreCase("400")) {
                                                    Toast.makeText(getContext(), "session expires", Toast.LENGTH_SHORT).show();
                                                } else if (replycode.equalsIgnoreCase("404")) {
                                                    Toast.makeText(getContext(), "No Url Found", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {

                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<ResponseDownload> call, Throwable t) {
                                            // The switch goes back to the Online that Status still holds.
                                            dataSwitch.setChecked(true);
                                            // Status was not changed on this path, so nothing
                                            // besides the switch needs to be undone.
                                            Toast.makeText(context, t.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            });

                    // Declining keeps the app online and restores the checked state the tap had
                    // cleared.
                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Log.i("Switch", "ON");
                                    dataSwitch.setText("Online");
                                    Prefs.putKey(getContext(), "Status", "Online");
                                    dataValue = "Online";
                                    dataSwitch.setChecked(true);
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                } else if (dataSwitch.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to switch offline to online ?");
                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Log.i("Switch", "ON");
                                    dataSwitch.setText("Online");
                                    dataValue = "online";
                                    // Going online needs no download; only the label, dataValue
                                    // and the Status preference change.
                                    Prefs.putKey(getContext(), "Status", "Online");

                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    // Declining restores the unchecked state and keeps Status at
                                    // Offline.
                                    dataSwitch.setChecked(false);
                                    Log.i("Switch", "OFF");
                                    dataSwitch.setText("Offline");
                                    dataValue = "offline";
                                    Prefs.putKey(getContext(), "Status", "Offline");
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                } else {
                    // The folder exists and the switch is now off, so going offline reuses the
                    // files already on the device without downloading.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to switch online to offline ?");
                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Log.i("Switch", "ON");
                                    dataSwitch.setText("Offline");
                                    dataValue = "offline";
                                    Prefs.putKey(getContext(), "Status", "Offline");
                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // Declining restores the checked state and writes Online back
                                    // to Status.
                                    dataSwitch.setChecked(true);
                                    Log.i("Switch", "OFF");
                                    dataSwitch.setText("Online");
                                    Prefs.putKey(getContext(), "Status", "Online");
                                    dataValue = "online";
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }
            }
        });

        /*second search view code starts here*/

        search_second.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Search starts automatically once the second field holds exactly four characters. For
            // example, typing "AB12" searches on the fourth key, while pasting five characters at
            // once skips the search.
            @Override
            public void afterTextChanged(Editable s) {

                // Read before clearing, because clearing both fields fires this watcher again with
                // empty text, and that empty pass falls into the branch that does nothing.
                String typedText = search_second.getText().toString();
                if (typedText.isEmpty()) {

                } else if (typedText.length() == 4) {
                    // Both fields are emptied before the search activity opens, so the field is
                    // blank when the user comes back.
                    search_one.getEditableText().clear();
                    search_second.getEditableText().clear();
                    // A four-character search counts as a second-field search, so no
                    // "isOneSearched" extra is sent.
                    isOneSearched = false;

                    searchData(typedText);
                }

            }
        });
        /*second search view code ends here*/
    }

    /** This method is used to get the counts of all pending, in-yard, release and holds data.*/

    void getCount() {
        // Resets the layouts, shows a blocking dialog and asks the server for the four counts. On
        // success the counts are shown and cached in preferences for offline use, and the dialog
        // is dismissed on every reply or failure.
        fragmentHome.setVisibility(View.VISIBLE);
        offlineDbLayout.setVisibility(View.VISIBLE);
        includeSubscriptionLayout.setVisibility(View.GONE);
        try {
            final ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setMessage("Processing...");
            dialog.setCancelable(false);
            dialog.show();
            // The same agency id as the other calls selects whose counts are returned.
            apiInterface.getCount(userid).enqueue(new Callback<DashboardCount>() {
                @Override
                public void onResponse(Call<DashboardCount> call, Response<DashboardCount> response) {
                    dialog.dismiss();
                    try {
                        String replyCode = "";
                        // Unlike the other calls, any successful HTTP status is treated as "200"
                        // and the body's own reply code is not read. A failed status uses its HTTP
                        // code, e.g. 402 leads to the subscription layout.
                        if (response.isSuccessful()) {
                            String replyMessage = response.message();
                            replyCode = "200";
                        } else {
                            String replyMessage = response.message();
                            replyCode = Integer.toString(response.code());
                        }
                        if (replyCode.equalsIgnoreCase("200")) {

                            // The body is read only in the success branch; an exception here is
                            // caught below and shown as a toast.
                            pending_count.setText(String.valueOf(response.body().getPending()));
                            inyard_count.setText(String.valueOf(response.body().getInYard()));
                            relase_count.setText(String.valueOf(response.body().getReleased()));
                            holds_count.setText(String.valueOf(response.body().getHold()));
                            // These four preferences are what onResume shows while Status is
                            // Offline, so they keep the last counts received online.
                            Prefs.putKey(EasyRecoveryApp.getContext(), "pendingCount", String.valueOf(response.body().getPending()));
                            Prefs.putKey(EasyRecoveryApp.getContext(), "inyardCount", String.valueOf(response.body().getInYard()));
                            Prefs.putKey(EasyRecoveryApp.getContext(), "releaseCount", String.valueOf(response.body().getReleased()));
                            Prefs.putKey(EasyRecoveryApp.getContext(), "holdCount", String.valueOf(response.body().getHold()));
                        } else if (replyCode.equalsIgnoreCase("401")) {
                            new Common().logout(getContext());
                        } else if (replyCode.equalsIgnoreCase("402")) {
                            fragmentHome.setVisibility(View.GONE);
                            offlineDbLayout.setVisibility(View.GONE);
                            includeSubscriptionLayout.setVisibility(View.VISIBLE);

                        } else {
                            // Any other code, for example 500, only shows a retry message and
                            // leaves the previous counts on screen.
                            Toast.makeText(getContext(), "Please try again later", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DashboardCount> call, Throwable t) {
                    // A network failure only closes the dialog; no message is shown and the counts
                    // stay as they were.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }

    }

    /** This method is used to get In yard data.*/

    private void yardData() {
        // In Yard, Release and Hold all open the same FetchHomeDataResult activity, which tells
        // them apart by the "labelname" extra.
        Intent intent = new Intent(getContext(), FetchHomeDataResult.class);
        Bundle bundle = new Bundle();
        bundle.putString("labelname", "In Yard");
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /** This method is used to get release data.*/

    private void releaseData() {
        Intent intent = new Intent(getContext(), FetchHomeDataResult.class);
        Bundle bundle = new Bundle();
        bundle.putString("labelname", "Release");
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /** This method is used to get pending data.*/

    private void pendingData() {
        // Pending uses its own activity and passes no extras.
        Intent intent = new Intent(getContext(), PendingData.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /** This method is used to get hold data.*/

    private void Holdsdata() {
        Intent intent = new Intent(getContext(), FetchHomeDataResult.class);
        Bundle bundle = new Bundle();
        bundle.putString("labelname", "Hold");
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /* This method is used to search data on the basis on key */
    private void searchData(String searchItem) {
        // Hides the keyboard, then opens SearchResult with the typed text under "searchitem". The
        // "isOneSearched" extra is present only for first-field searches, so the receiver sees it
        // missing otherwise.
        Common.hideKeyboard(getActivity());
        Intent intent = new Intent(getContext(), SearchResult.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchitem", searchItem);
        if (isOneSearched) {
            bundle.putString("isOneSearched", "yes");
        }
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onClick(View v) {
        // The four card cases share the same role gate: roles "1", "2", "4" and "5" open the list,
        // and taps from any other role are ignored. The search cases attach action listeners, and
        // updateDb asks before downloading.
        switch (v.getId()) {
            case R.id.pend:
                if (RoleId.equalsIgnoreCase("2") || RoleId.equalsIgnoreCase("4") || RoleId.equalsIgnoreCase("5") || RoleId.equalsIgnoreCase("1")) {
                    pendingData();
                }
                break;
            case R.id.rel:
                if (RoleId.equalsIgnoreCase("2") || RoleId.equalsIgnoreCase("4") || RoleId.equalsIgnoreCase("5") || RoleId.equalsIgnoreCase("1")) {
                    releaseData();
                }
                break;
            case R.id.yards:
                if (RoleId.equalsIgnoreCase("2") || RoleId.equalsIgnoreCase("4") || RoleId.equalsIgnoreCase("5") || RoleId.equalsIgnoreCase("1")) {
                    yardData();
                }
                break;
            case R.id.holds:
                if (RoleId.equalsIgnoreCase("2") || RoleId.equalsIgnoreCase("4") || RoleId.equalsIgnoreCase("5") || RoleId.equalsIgnoreCase("1")) {
                    Holdsdata();
                }
                break;
            case R.id.search_one:
                // The search action listener is attached when the view is set up, and each click
                // replaces it with a new one.
                search_one.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action is handled and consumed; any other
                        // action returns false so the default handling still runs.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // The text is read before both fields are cleared, so the typed value
                            // survives the clear.
                            search_second.setText("");
                            String typedText = search_one.getText().toString();
                            isOneSearched = true;
                            search_one.getEditableText().clear();
                            search_second.getEditableText().clear();
                            int tableSize = Common.dataSize;
                            // An empty search shows a hint and still returns true, so the keyboard
                            // action is treated as handled.
                            if (typedText.isEmpty()) {
                                Toast.makeText(getContext(), "please type something", Toast.LENGTH_SHORT).show();

                            } else {
                                searchData(typedText);

                            }

                            return true;
                        }
                        return false;
                    }
                });

                break;
            case R.id.search_second:
                search_second.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // Mirrors the first field but marks the search as coming from the
                            // second field, the same as the four-character watcher does.
                            search_one.setText("");
                            String typedText = search_second.getText().toString();
                            isOneSearched = false;
                            search_one.getEditableText().clear();
                            search_second.getEditableText().clear();
                            if (typedText.isEmpty()) {
                                Toast.makeText(getContext(), "please type something", Toast.LENGTH_SHORT).show();

                            } else {
                                searchData(typedText);
                            }
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case R.id.updateDb:
                // Cancelable, unlike the switch dialogs, so tapping outside dismisses it without
                // downloading.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to update database?");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The folder used by the switch; it is created again below if a
                                // new URL has to be fetched.
                                File directory = new File("/data/data/" + getActivity().getPackageName() + "/database");
                                Log.d("ADebugTag", "Value: " + Prefs.getKey(context, "downloadZip"));
                                String downloadurl = Prefs.getKey(context, "downloadZip");
                                // A saved URL from an earlier 200 reply decides whether the server
                                // is asked again for one.
                                if (!Prefs.getKey(context, "downloadZip").equals("")) {
                                    if (!directory.exists() && Prefs.getKey(context, "downloadZip").equals("")) {
                                        apiInterface.GetOfflineDB(userid).enqueue(new Callback<ResponseDownload>() {
                                            @Override
                                            public void onResponse(Call<ResponseDownload> call, Response<ResponseDownload> response) {
                                                try {
                                                    String replycode = "";
                                                    if (response.body() != null) {
                                                        String replymessage = response.body().getReply().getReplyMessage();
                                                        replycode = Integer.toString(response.body().getReply().getReplyCode());
                                                    } else {
                                                        String replymessage = response.message();
                                                        replycode = Integer.toString(response.code());
                                                    }
                                                    if (replycode.equalsIgnoreCase("200")) {
                                                        Prefs.putKey(context, "downloadZip", response.body().getFileUrl());

                                                        directory.mkdirs();
                                                        progressDialog = new ProgressDialog(getContext());
                                                        progressDialog.setMessage("Please wait downloading...");
                                                        progressDialog.setCancelable(false);
                                                        mTask = new DownloadTask();

                                                        //Execute task
                                                        mTask.execute(response.body().getFileUrl(), "/data/data/" + getActivity().getPackageName() + "/database/20190509-1.zip");
                                                    } else if (replycode.equalsIgnoreCase("401")) {
                                                        new Common().logout(getContext());
                                                    } else if (replycode.equalsIgnoreCase("402")) {
                                                        fragmentHome.setVisibility(View.GONE);
                                                        offlineDbLayout.setVisibility(View.GONE);
                                                        includeSubscriptionLayout.setVisibility(View.VISIBLE);
                                                    } else if (replycode.equalsIgnoreCase("400")) {
                                                        Toast.makeText(getContext(), "session expires", Toast.LENGTH_SHORT).show();
                                                    } else if (replycode.equalsIgnoreCase("404")) {
                                                        Toast.makeText(getContext(), "No Url Found", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception e) {

                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<ResponseDownload> call, Throwable t) {
                                                Toast.makeText(context, t.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        // Runs when a URL is already saved, so the file is
                                        // downloaded again from that URL without a server call and
                                        // without changing Status.
                                        progressDialog = new ProgressDialog(getContext());
                                        progressDialog.setMessage("Please wait downloading...");
                                        progressDialog.setCancelable(false);
                                        mTask = new DownloadTask();

                                        //Execute task
                                        mTask.execute(Prefs.getKey(context, "downloadZip"), "/data/data/" + getActivity().getPackageName() + "/database/20190509-1.zip");
                                    }
                                } else {
                                    // With no saved URL, the server is asked as in the switch
                                    // flow, but Status and the switch are left unchanged.
                                    apiInterface.GetOfflineDB(userid).enqueue(new Callback<ResponseDownload>() {
                                        @Override
                                        public void onResponse(Call<ResponseDownload> call, Response<ResponseDownload> response) {
                                            try {
                                                String replycode = "";
                                                if (response.body() != null) {
                                                    String replymessage = response.body().getReply().getReplyMessage();
                                                    replycode = Integer.toString(response.body().getReply().getReplyCode());
                                                } else {
                                                    String replymessage = response.message();
                                                    replycode = Integer.toString(response.code());
                                                }
                                                if (replycode.equalsIgnoreCase("200")) {
                                                    Prefs.putKey(context, "downloadZip", response.body().getFileUrl());
                                                    Log.i("Switch", "OFF");

                                                    directory.mkdirs();
                                                    progressDialog = new ProgressDialog(getContext());
                                                    progressDialog.setMessage("Please wait downloading...");
                                                    progressDialog.setCancelable(false);
                                                    mTask = new DownloadTask();

                                                    //Execute task
                                                    mTask.execute(response.body().getFileUrl(), "/data/data/" + getActivity().getPackageName() + "/database/20190509-1.zip");
                                                } else if (replycode.equalsIgnoreCase("401")) {
                                                    new Common().logout(getContext());
                                                } else if (replycode.equalsIgnoreCase("402")) {
                                                    fragmentHome.setVisibility(View.GONE);
                                                    offlineDbLayout.setVisibility(View.GONE);
                                                    includeSubscriptionLayout.setVisibility(View.VISIBLE);
                                                } else if (replycode.equalsIgnoreCase("400")) {
                                                    Toast.makeText(getContext(), "session expires", Toast.LENGTH_SHORT).show();
                                                } else if (replycode.equalsIgnoreCase("404")) {
                                                    Toast.makeText(getContext(), "No Url Found", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {

                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<ResponseDownload> call, Throwable t) {
                                            Toast.makeText(context, t.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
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
                // The dialog is only shown here; all the work runs in its Yes handler.
                break;
        }
    }

    /***
     *Method to get all vehicle info and store it in the local database
     */
    private void getAllVehicleINfo(final int pageNumber) {
//Display proggress bar
        progressBar.setVisibility(View.VISIBLE);
        // Both search fields are emptied before the page request starts.
        search_one.getEditableText().clear();
        search_second.getEditableText().clear();
        // Requests page pageNumber with a page size of 10000, both sent as strings; for example
        // page 2 is sent as "2".
        apiInterface.getAllVehicle_Info(userid, pageNumber + "", "10000").enqueue(new Callback<VehicleSearchResponsePojo>() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onResponse(Call<VehicleSearchResponsePojo> call, Response<VehicleSearchResponsePojo> response) {
                //Remove progressbar
                progressBar.setVisibility(View.GONE);
                // The raw response's length is compared with the free space measured in
                // onCreateView. An unknown length of -1 always passes, while a page larger than
                // the free space is dropped with a message.
                ResponseBody mResponseBody = response.raw().body();
                long contentLength = mResponseBody.contentLength();
                Log.e("SERVICE GENERATOR", " RESPONSE LENGTH" + contentLength);
                if (contentLength > availableSpace) {
                    Toast.makeText(context, "Please make space to save data in your device", Toast.LENGTH_LONG).show();
                } else {
                    // Here the reply code is used as a string from the body, while the
                    // offline-file calls convert an int. Without a body it falls back to the HTTP
                    // status.
                    String replyCode = "0";
                    if (response.body() != null) {

                        String replyMessage = response.body().getReply().getReplyMessage();
                        replyCode = response.body().getReply().getReplyCode();
                    } else {
                        String replyMessage = response.message();
                        replyCode = Integer.toString(response.code());
                    }
                    if (replyCode.equalsIgnoreCase("200")) {
                        // The buffer holds only the current page, so earlier pages are never
                        // inserted twice from it.
                        if (list_old.size() != 0) {
                            list_old.clear();
                        }
                        list_old.addAll(response.body().getVehicles());
                        Log.e("list size is", "" + list_old.size());
                        // An empty page writes nothing and shows no toast.
                        if (list_old.size() != 0) {
                            new AsyncTask<Void, Void, Integer>() {
                                @Override
                                protected Integer doInBackground(Void... voids) {
                                    // Both branches insert the page; afterwards the total row
                                    // count is read and returned on the background thread.
                                    if (DbClient.getInstance(context).getAppDatabase().vehicleDao().getNumberOfRows() == 0) {
                                        DbClient.getInstance(context).getAppDatabase().vehicleDao().insertAll(list_old);
                                    } else {
                                        DbClient.getInstance(context).getAppDatabase().vehicleDao().insertAll(list_old);
                                    }
                                    return DbClient.getInstance(context).getAppDatabase().vehicleDao().getNumberOfRows();
                                }

                                @Override
                                protected void onPostExecute(Integer rowCount) {
                                    super.onPostExecute(rowCount);
                                    // The new total is saved in Common.dataSize and shown, and
                                    // counter moves on by one for each saved page.
                                    Common.dataSize = rowCount;
                                    Toast.makeText(context, "Download database : " + rowCount, Toast.LENGTH_LONG).show();
                                    counter = counter + 1;
                                }
                            }.execute();
                        }
                    } else if (replyCode.equalsIgnoreCase("401")) {
                        // Logs out through the application context, since context may outlive the
                        // fragment.
                        new Common().logout(context.getApplicationContext());
                    } else if (replyCode.equalsIgnoreCase("402")) {
                        fragmentHome.setVisibility(View.GONE);
                        offlineDbLayout.setVisibility(View.GONE);
                        includeSubscriptionLayout.setVisibility(View.VISIBLE);
                    } else if (replyCode.equalsIgnoreCase("302")) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context.getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
                    } else if (replyCode.equalsIgnoreCase("204")) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context.getApplicationContext(), "No More Data Found", Toast.LENGTH_SHORT).show();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context.getApplicationContext(), "Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }


            @Override
            public void onFailure(Call<VehicleSearchResponsePojo> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context.getApplicationContext(), "Please try again later", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Counts the saved vehicle rows off the main thread, then stores the count in Common.dataSize
     * on the main thread. Only when the count is zero does it show a dialog, and both of that
     * dialog's buttons just close it.
     */
    public class getDBDataCount extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            // The log line prints Common.dataSize before onPostExecute updates it, so it shows the
            // previous count, not rowCount.
            int rowCount = DbClient.getInstance(getContext()).getAppDatabase().vehicleDao().getNumberOfRows();
            Log.e("table size is", "---" + Common.dataSize);
            return rowCount;
        }


        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            // The stored count is shared, and other code such as the first search action reads
            // Common.dataSize.
            Common.dataSize = integer;

            if (Common.dataSize == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to download all database?");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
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
    }

    /**
     * Deletes every saved vehicle record on a background thread; onPostExecute adds nothing after
     * the deletion.
     */
    public class clearDatabase extends AsyncTask<Void, Void, Void> {

        /**
         * This method is used to run the task in the background
         */
        @Override
        protected Void doInBackground(Void... voids) {
            DbClient.getInstance(getContext()).getAppDatabase().vehicleDao().deleteRecords();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts counter back to 0 when the fragment is destroyed, and closes the download's dialog
        // while its window still stands; the dismiss in onPostExecute then does nothing.
        counter = 0;
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status is re-read on every resume, because the switch dialogs may have changed it while
        // the fragment was visible or paused.
        status = Prefs.getKey(getContext(), "Status");
        // In offline mode no network call is made; the counts cached by the last successful
        // getCount are shown, and any exception here is swallowed.
        if (status.equalsIgnoreCase("Offline")) {
            try {
                pending_count.setText(Prefs.getKey(getContext(), "pendingCount"));
                inyard_count.setText(Prefs.getKey(getContext(), "inyardCount"));
                relase_count.setText(Prefs.getKey(getContext(), "releaseCount"));
                holds_count.setText(Prefs.getKey(getContext(), "holdCount"));
                fragmentHome.setVisibility(View.VISIBLE);
                offlineDbLayout.setVisibility(View.VISIBLE);
                includeSubscriptionLayout.setVisibility(View.GONE);
            } catch (Exception e) {

            }

        } else {
            // Online, the counts are fetched again on each resume, for example when returning from
            // a list or search activity.
            getCount();
        }

    }

    /**
     * Expects two parameters, the file URL and the local zip path, and returns a message string.
     * onPostExecute shows that string as a toast, whether it reports success or an error.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            String destinationFilePath = "";
            try {
                // A malformed URL throws here and is returned as its exception text by the catch
                // below.
                URL url = new URL(params[0]);
                destinationFilePath = params[1];
                connection = (HttpURLConnection) url.openConnection();
                // Connecting first makes the length and the response code readable before any
                // bytes are copied.
                connection.connect();

                responseLength = connection.getContentLength();
                Log.e("SERVICE GENERATOR", " RESPONSE LENGTH" + responseLength);
                // For example, with 500,000,000 bytes free and a Content-Length of 600,000,000,
                // nothing is written and the space message is returned.
                if (responseLength > availableSpace) {
                    return "Please make space to save data in your device";
                }

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // For a non-200 reply, the status code and message are returned instead of
                    // saving the error page as the archive.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // download the file
                input = connection.getInputStream();

                Log.d("DownloadFragment ", "destinationFilePath=" + (destinationFilePath));
                // FileOutputStream truncates the file if it already exists, so a new download
                // replaces the old archive at the same path.
                File newFile_ = new File(destinationFilePath);
                newFile_.createNewFile();
                output = new FileOutputStream(destinationFilePath);

                // read returns how many bytes it actually filled, and only that many are written.
                // For example, a final chunk of 1,000 bytes writes 1,000, not 4,096.
                byte data[] = new byte[4096];
                int count;

                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            } finally {
                // Runs on every path, including the early returns. The output is closed first,
                // close errors are ignored, and the connection is released last.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {

                }
                if (connection != null)
                    connection.disconnect();

            }
            // Reached only after the copy loop finished, because every failure above returns
            // early. responseLength is -1 when the server sends no length, so an unknown size
            // always passes this comparison and the space check before the copy.
            if (availableSpace > responseLength) {
                // The File object is only used for the log lines below.
                File f = new File(destinationFilePath);
                Log.d("DownloadFragment ", "f.getParentFile().getPath()=" + f.getParentFile().getPath());
                Log.d("DownloadFragment ", "f.getName()=" + f.getName().replace(".zip", ""));
                try {
                    // Every entry path is checked before anything is extracted. The hard-coded
                    // path is the same zip path each caller passes as the second parameter, so the
                    // file just written is the one checked.
                    if (!entriesStayInside(new File("/data/data/" + context.getPackageName() + "/database/20190509-1.zip"),
                            new File("/data/data/" + context.getPackageName() + "/database/"))) {
                        // If any entry would land outside the database folder, nothing is
                        // extracted and this message is shown as the toast.
                        return "Archive entry outside of target folder";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return e.toString();
                }
                // Extracts into the database folder that holds the zip, using the ZipArchive
                // library's unzip.
                ZipArchive zipArchive = new ZipArchive();
                zipArchive.unzip("/data/data/" + context.getPackageName() + "/database/20190509-1.zip",
                        "/data/data/" + context.getPackageName() + "/database/",
                        "");
            }

            // Also returned when the unzip was skipped. For example, if responseLength exactly
            // equals availableSpace, the early check passes (it is not greater) but this
            // comparison fails, so the message appears without extraction.
            return "Download Completed!";
        }

        /**
         * Resolves each entry name against targetDir with getCanonicalPath, which removes ".." and
         * symbolic links. An entry is accepted only if it resolves to the folder itself or to a
         * path under it. For example, "a/b.db" passes and "../x" fails. The prefix gets a trailing
         * separator so a sibling folder such as "database2" does not match "database". An archive
         * with no entries returns true.
         */
        private boolean entriesStayInside(File archive, File targetDir) throws IOException {
            String basePath = targetDir.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            ZipFile zip = new ZipFile(archive);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String entryPath = new File(targetDir, entries.nextElement().getName()).getCanonicalPath();
                    if (!entryPath.equals(basePath) && !entryPath.startsWith(prefix)) {
                        return false;
                    }
                }
            } finally {
                // Closed in finally, so the archive is released even when the loop returns false
                // early or throws.
                zip.close();
            }
            return true;
        }



        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the same dialog that onPreExecute showed; progressDialog is always set
            // before execute is called.
            progressDialog.dismiss();
            Log.d("DownloadFragment ", result);
            // The counts are refreshed after every outcome, including errors, using the fragment's
            // views and API client.
            getCount();
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the non-cancelable dialog covers
            // the whole download and unzip.
            progressDialog.show();
        }
    }

}
