/*
 * Shows the agency's repo agents in a list, with two floating buttons that open the screens for
 * adding an agent and tracking all agents. onCreateView binds the views and attaches an adapter to
 * the shared repoAgents list but fetches nothing. Loading starts in onResume: when the saved
 * "Status" key is "Offline" it shows a notice instead, otherwise it empties the list and calls
 * getManagement. getManagement enqueues a Retrofit call whose reply either refills the list, shows
 * the no-data text, swaps in the subscription-expired panel or logs the user out, depending on the
 * reply code. onResume relies on the views that onCreateView has already bound.
 */
package cos.easyrecovery.in.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

import cos.easyrecovery.in.Activity.AddRepoAgent;
import cos.easyrecovery.in.Activity.TrackAllRepoAgent;
import cos.easyrecovery.in.Adapter.RepoMangeAdapter;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.Repoagentsapipojo;
import cos.easyrecovery.in.Model.ResponseAllClient;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepoAgentManagement extends Fragment {
    /**
     * These views are bound in onCreateView and then used by onResume and the getManagement
     * callbacks, so both of those expect onCreateView to have run first.
     */
    View v;
    FloatingActionButton addagent, trackall;
    RecyclerView Recyler;
    private RepoMangeAdapter adapter1;
    /**
     * The adapter is built on this list and notified after each change; each successful reply
     * replaces its rows.
     */
    private List<Repoagentsapipojo> repoAgents = new ArrayList<>();
    Context context;
    /**
     * fragmentRepoAgent holds the normal content, and includeSubscriptionExpired is the panel
     * shown in its place when a reply has code 402.
     */
    RelativeLayout fragmentRepoAgent, includeSubscriptionExpired;
    ProgressBar pr;
    TextView nodata;
    ImageView not;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_repo_agent_management, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Repo Management");
        context = getContext();

        final FragmentManager fragmentManager = getFragmentManager();
        pr = (ProgressBar) v.findViewById(R.id.pbHeaderProgress);
        pr.setVisibility(View.GONE);
        // The list is a field, so it can still hold rows from an earlier view of this same
        // fragment instance; clearing it lets the new adapter start empty.
        repoAgents.clear();


        not = (ImageView) v.findViewById(R.id.not);
        nodata = (TextView) v.findViewById(R.id.nodata);
        Recyler = (RecyclerView) v.findViewById(R.id.recycler);
        addagent = (FloatingActionButton) v.findViewById(R.id.addagent);
        trackall = (FloatingActionButton) v.findViewById(R.id.trackall);


        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        Recyler.setLayoutManager(llm);
        Recyler.setItemAnimator(new DefaultItemAnimator());

        // The adapter is given the list itself, so the list's later clear and add calls, each
        // followed by notifyDataSetChanged, are how the shown rows change.
        adapter1 = new RepoMangeAdapter(repoAgents, getContext(), fragmentManager);
        Recyler.setAdapter(adapter1);

        fragmentRepoAgent = (RelativeLayout) v.findViewById(R.id.fragmentRepoAgent);
        includeSubscriptionExpired = (RelativeLayout) v.findViewById(R.id.include_subscription_expired);

        // The content starts visible and the expired panel hidden. Only a 402 reply swaps them,
        // and only a fresh onCreateView swaps them back.
        fragmentRepoAgent.setVisibility(View.VISIBLE);
        includeSubscriptionExpired.setVisibility(View.GONE);

        addagent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddRepoAgent.class);
                startActivity(intent);
                // Called after startActivity so that the enter and exit animations apply to this
                // transition.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });


        trackall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TrackAllRepoAgent.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        return v;
    }


    /**
     * Fetches agents for the saved agencyid; each successful reply replaces the rows in
     * repoAgents.
     */
    private void getManagement() {
        String userid = Prefs.getKey(context, "agencyid");
        ApiInterface apiinterface = Common.getApi();
        // The spinner shows while the call is pending. The buttons are shown again here because
        // the offline branch and a 402 reply hide them.
        pr.setVisibility(View.VISIBLE);
        addagent.setVisibility(View.VISIBLE);
        trackall.setVisibility(View.VISIBLE);
        Call<ResponseAllClient> call = apiinterface.getrepoagent(userid);
        call.enqueue(new Callback<ResponseAllClient>() {
            @Override
            public void onResponse(Call<ResponseAllClient> call, Response<ResponseAllClient> response) {
                pr.setVisibility(View.GONE);
                String replyMessage;
                String statuscode;

                try {
                    // With no body, the HTTP message and numeric code stand in. For example, an
                    // HTTP 401 with an empty body gives statuscode "401", which leads to logout
                    // below.
                    if (response.body() != null) {
                        replyMessage = response.body().getReply().getReplyMessage();
                        statuscode = response.body().getReply().getReplycode();
                    } else {
                        replyMessage = response.message();
                        statuscode = Integer.toString(response.code());
                    }

                    // Success is either the message "processOk" or the code "200".
                    if (replyMessage.equalsIgnoreCase("processOk") || statuscode.equalsIgnoreCase("200")) {
                        int agentCount = response.body().getRepoAgents().size();

                        // The reply's rows replace the list, so a second reply in flight adds no
                        // duplicates, and a list hidden by an earlier no-data reply shows again.
                        repoAgents.clear();
                        nodata.setVisibility(View.GONE);
                        Recyler.setVisibility(View.VISIBLE);
                        for (int j = 0; j < agentCount; j++) {
                            repoAgents.add(response.body().getRepoAgents().get(j));
                            pr.setVisibility(View.GONE);
                        }
                        adapter1.notifyDataSetChanged();
                    } else if (statuscode.equalsIgnoreCase("401")) {
                        Common common = new Common();
                        common.logout(context);
                    } else if (statuscode.equalsIgnoreCase("402")) {
                        fragmentRepoAgent.setVisibility(View.GONE);
                        addagent.setVisibility(View.GONE);
                        trackall.setVisibility(View.GONE);
                        includeSubscriptionExpired.setVisibility(View.VISIBLE);
                    } else if (statuscode.equalsIgnoreCase("302")) {
                        nodata.setVisibility(View.VISIBLE);
                        pr.setVisibility(View.GONE);
                        Recyler.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<ResponseAllClient> call, Throwable t) {
                // Runs when the request cannot complete or its reply cannot be converted. The
                // spinner becomes INVISIBLE, so it keeps its space in the layout.
                Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
                pr.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onResume() {
        super.onResume();

        String status = Prefs.getKey(context, "Status");
        if (status.equalsIgnoreCase("Offline")) {
            addagent.setVisibility(View.GONE);
            trackall.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            not.setVisibility(View.VISIBLE);
            // In offline mode the no-data text shows R.string.not_include together with the icon,
            // and no request is made.
            nodata.setText(R.string.not_include);
        } else {
            // Cleared before fetching so that returning from AddRepoAgent reloads the list rather
            // than appending to it; the adapter is told, as its rows are gone until the reply.
            repoAgents.clear();
            adapter1.notifyDataSetChanged();
            getManagement();
        }

    }
}
