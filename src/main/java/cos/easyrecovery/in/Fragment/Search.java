/*
 * Shows a client's vehicle screen and lets the user set the vehicle's status with four buttons.
 * onCreateView reads the saved "whichUser" role and shows or hides the release button and the
 * repoHide layout to match it, then reads "clientid" from the fragment arguments. onClick maps
 * each button to a status code from "1" to "4". updateVechicles picks the user id for the role and
 * sends user id, client id and status through Retrofit, with a progress dialog shown until the
 * request ends.
 */
package cos.easyrecovery.in.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.Api;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.Reply;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is the click listener for all four buttons, and onClick tells them apart by view
 * id.
 */
public class Search extends Fragment implements View.OnClickListener {

    View v;
    String whichUser;
    Context context;
    RelativeLayout repoHide;
    Button pending, yard, repo, release;
    String location = "N/A";
    String name = "N/A";
    String make = "N/A";
    String regno = "N/A";
    String chasisno = "N/A";
    String pos = "N/A";
    String address = "N/A";
    String emi = "N/A";
    /**
     * clientid starts as "N/A" and keeps that value when reading the arguments throws, because
     * "N/A" is only replaced on success.
     */
    String clientid = "N/A";
    String statusid = "N/A";
    String token = "N/A";
    String engine = "N/A";
    String aggrement = "N/A";
    String bkts = "N/A";
    TextView tvlocation, tvname, tvmake, tvbkts, tvchasis, tvemi, tvcarno, tvaddress, tvpos, tvengine, tvaggrement;
    /**
     * userid starts empty and is set from preferences by role on each updateVechicles call.
     */
    String userid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_search, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Search");
        whichUser = Prefs.getKey(getContext(), "whichUser");
        context = getContext();


        repoHide = (RelativeLayout) v.findViewById(R.id.repoHide);

        release = (Button) v.findViewById(R.id.release);
        release.setOnClickListener(this);

        yard = (Button) v.findViewById(R.id.yard);
        yard.setOnClickListener(this);

        pending = (Button) v.findViewById(R.id.pendingbtn);
        pending.setOnClickListener(this);

        repo = (Button) v.findViewById(R.id.repo);
        repo.setOnClickListener(this);


        // "repo" users lose the release button and the repoHide layout, while "agency" users see
        // both. Any other role leaves them as the layout sets them.
        if (whichUser.equalsIgnoreCase("repo")) {
            repoHide.setVisibility(View.GONE);
            release.setVisibility(View.GONE);
        } else if (whichUser.equalsIgnoreCase("agency")) {
            repoHide.setVisibility(View.VISIBLE);
            release.setVisibility(View.VISIBLE);

        }

        try {
            clientid = getArguments().getString("clientid");
        } catch (Exception e) {
            // Reading the arguments throws when the fragment was created without a bundle. The
            // error message and a retry prompt are then shown as two toasts.
            Toast.makeText(context, "" + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
            Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();

        }
        FindViewByID(v);
        getSearchData();
        return v;
    }

    private void FindViewByID(View view) {
        tvlocation = (TextView) view.findViewById(R.id.tvlocation);
        tvname = (TextView) view.findViewById(R.id.tvname);
        tvmake = (TextView) view.findViewById(R.id.tvmake);
        tvbkts = (TextView) view.findViewById(R.id.tvbkts);
        tvchasis = (TextView) view.findViewById(R.id.tvchasisno);
        tvpos = (TextView) view.findViewById(R.id.tvpos);
        tvaddress = (TextView) view.findViewById(R.id.tvaddress);
        tvemi = (TextView) view.findViewById(R.id.tvemi);
        tvcarno = (TextView) view.findViewById(R.id.tvcarno);
        tvengine = (TextView) view.findViewById(R.id.tvengine);
        tvaggrement = (TextView) view.findViewById(R.id.tvaggrement);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides any soft keyboard still open for this window. getView() is non-null here because
        // onCreateView has already returned.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Each button sends a fixed code: pendingbtn "1", yard "2", repo "3" and release "4". For
        // example, tapping yard calls updateVechicles("2").
        switch (v.getId()) {
            case R.id.pendingbtn:
                String Status = "1";
                updateVechicles(Status);
                break;
            case R.id.yard:
                String Status1 = "2";
                updateVechicles(Status1);
                break;
            case R.id.repo:
                String Status2 = "3";
                updateVechicles(Status2);
                break;
            case R.id.release:
                String Status3 = "4";
                updateVechicles(Status3);
                break;

        }
    }

    private void updateVechicles(final String status) {
        // The dialog is shown before the empty check, so each outcome dismisses it: the skip
        // branch, onResponse and onFailure.
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Processing...");
        dialog.show();
        // Agency users send agencyid and repo users send RepoAgentID. Other roles leave userid at
        // its previous value, which starts empty.
        if (whichUser.equalsIgnoreCase("agency")) {
            userid = Prefs.getKey(context, "agencyid");
        } else if (whichUser.equalsIgnoreCase("repo")) {
            userid = Prefs.getKey(context, "RepoAgentID");
        }
        // This client is built with Api.getClient rather than Common.getApi.
        ApiInterface api = Api.getClient().create(ApiInterface.class);
        // The request is skipped when any of the three values is empty.
        if (userid.isEmpty() || status.isEmpty() || clientid.isEmpty()) {
            dialog.dismiss();
            Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
        } else {
            Call<Reply> call = api.UpdateVehicle(userid, clientid, status);
            call.enqueue(new Callback<Reply>() {
                @Override
                public void onResponse(Call<Reply> call, Response<Reply> response) {
                    dialog.dismiss();
                    String replyMessage;
                    String statuscode;

                    // With no body, the HTTP message and numeric code stand in, so HTTP codes such
                    // as 401 go through the same branches as reply codes.
                    if (response.body() != null) {
                        replyMessage = response.body().getReplyMessage();
                        statuscode = response.body().getReplyCode();
                    } else {
                        replyMessage = response.message();
                        statuscode = Integer.toString(response.code());
                    }

                    // statuscode alone picks the branch. "200" confirms the update, "401" logs
                    // out, "306" reports an invalid request, 402 does nothing, and any other code
                    // asks the user to try again.
                    if (statuscode.equalsIgnoreCase("200")) {
                        Toast.makeText(context, "Successfully updated", Toast.LENGTH_SHORT).show();

                    } else if (statuscode.equalsIgnoreCase("401")) {
                        Common common = new Common();
                        common.logout(getContext());
                    } else if (statuscode.equalsIgnoreCase("402")) {

                    } else if (statuscode.equalsIgnoreCase("306")) {
                        Toast.makeText(context, "Request is not valid", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Reply> call, Throwable t) {
                    // A failed request closes the dialog and asks the user to try again.
                    dialog.dismiss();
                    Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void getSearchData() {

    }
}
