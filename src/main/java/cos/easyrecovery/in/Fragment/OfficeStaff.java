/*
 * Shows the agency's office staff in a RecyclerView and opens AddOfficeStaff from the add button.
 * onCreateView binds the views and hands the adapter the officeStaff list. onResume either shows
 * the offline message or clears that list and calls getOfficeStaff, whose callback fills the same
 * list and notifies the adapter. Replies lead to the list on success, logout on 401, an
 * expired-subscription view on 402 and a retry toast otherwise.
 */
package cos.easyrecovery.in.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.Activity.AddOfficeStaff;
import cos.easyrecovery.in.Adapter.ClientsAdapter;
import cos.easyrecovery.in.Model.GetOfficeStaffPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the agency's office staff and offers the screen to add one. The list is refetched on every
 * resume unless the saved Status is "Offline".
 */
public class OfficeStaff extends Fragment {
    View v;
    FloatingActionButton addstaff;
    RecyclerView Recyler;
    private ClientsAdapter adapter;
    /**
     * Shared by reference with the adapter, so clearing and filling it here is what changes the
     * rows after notifyDataSetChanged.
     */
    private List<GetOfficeStaffPojo> officeStaff = new ArrayList<>();
    Context context;
    RelativeLayout fragmentOfficeStaff, includeSubscriptionExpired;
    ProgressBar pr;
    TextView nodata;
    ImageView not;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_office_staff, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Office Staff");
        context = getContext();

        pr = (ProgressBar) v.findViewById(R.id.pbHeaderProgress);
        not = (ImageView) v.findViewById(R.id.not);
        nodata = (TextView) v.findViewById(R.id.nodata);
        Recyler = (RecyclerView) v.findViewById(R.id.recycler);
        addstaff = (FloatingActionButton) v.findViewById(R.id.addstaff);
        fragmentOfficeStaff = (RelativeLayout) v.findViewById(R.id.fragmentOfficeStaff);
        includeSubscriptionExpired = (RelativeLayout) v.findViewById(R.id.include_subscription_expired);

        Recyler.setLayoutManager(new LinearLayoutManager(getContext()));
        Recyler.setItemAnimator(new DefaultItemAnimator());
        // Cleared before the adapter is made, so a recreated view does not start with rows from
        // the last fetch.
        officeStaff.clear();
        adapter = new ClientsAdapter(officeStaff, getContext(), getFragmentManager());
        Recyler.setAdapter(adapter);

        addstaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit animations apply to this move to AddOfficeStaff. Coming back
                // runs onResume, which fetches the list again unless the status is offline.
                startActivity(new Intent(getActivity(), AddOfficeStaff.class));
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        return v;
    }

    private void getOfficeStaff() {
        // Shows the spinner and the add button before the call. In this method only the 402 branch
        // hides the button again.
        pr.setVisibility(View.VISIBLE);
        addstaff.setVisibility(View.VISIBLE);
        Common.getApi().SearchOfficeStaff(Prefs.getKey(context, "agencyid")).enqueue(new Callback<List<GetOfficeStaffPojo>>() {
            @Override
            public void onResponse(Call<List<GetOfficeStaffPojo>> call, Response<List<GetOfficeStaffPojo>> response) {
                pr.setVisibility(View.GONE);
                // The list comes bare, so only the HTTP code tells the outcome.
                String statuscode = response.body() != null ? "200" : Integer.toString(response.code());
                if (statuscode.equalsIgnoreCase("200")) {
                    // Appends to the list the adapter holds. onResume cleared it first, so rows
                    // are not repeated.
                    officeStaff.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    // The no-data text is shown only when the reply holds no staff.
                    if (officeStaff.isEmpty()) {
                        nodata.setVisibility(View.VISIBLE);
                    }
                } else if (statuscode.equalsIgnoreCase("401")) {
                    // A 401 ends the session through Common.
                    new Common().logout(getContext());
                } else if (statuscode.equalsIgnoreCase("402")) {
                    // A 402 hides the list and the add button and shows the expired-subscription
                    // layout in their place.
                    fragmentOfficeStaff.setVisibility(View.GONE);
                    addstaff.setVisibility(View.GONE);
                    includeSubscriptionExpired.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getContext(), "Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<GetOfficeStaffPojo>> call, Throwable t) {
                // A failed call only hides the spinner and asks for a later try; the list keeps
                // whatever it held.
                pr.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Please try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onResume() {
        super.onResume();
        // Compared ignoring case, so "offline" also matches. In that mode no fetch is made and the
        // add button is hidden.
        if (Prefs.getKey(context, "Status").equalsIgnoreCase("Offline")) {
            addstaff.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            not.setVisibility(View.VISIBLE);
            nodata.setText(R.string.not_include);
        } else {
            // Cleared before every fetch, because the callback only appends.
            officeStaff.clear();
            getOfficeStaff();
        }
    }
}
