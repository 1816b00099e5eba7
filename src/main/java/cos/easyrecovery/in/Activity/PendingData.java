/*
 * Lists pending vehicles for the agency id kept in preferences, one page at a time, loading the
 * next page when the user drags to the end of the list. FindViewBYID resets the paging state,
 * binds the views and sets up the adapter over the shared list. pendingData requests page count,
 * and its callbacks update counter, isScrolling and checkNoMoreData. The back arrow returns to
 * MainActivity with CLEAR_TOP and a slide animation.
 */
package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.Adapter.PendingAdapter;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.GetPendingData;
import cos.easyrecovery.in.Model.GetPendingPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingData extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each instance has its own list, shared with its adapter, so a late response of a closed
     * instance stays out of a new one.
     */
    public List<GetPendingPojo> list = new ArrayList<>();

    ProgressDialog dialog;
    ProgressBar processing;
    public Context context;
    public String id;
    public String count;

    public ApiInterface apiInterface;
    private PendingAdapter mPendingAdapter;
    private RecyclerView recyclerView;
    TextView nodata;

    LinearLayoutManager mLayoutManager;
    /**
     * The page number starts at 1 and is raised before each further request. It is lowered again
     * when the request fails or the server returns an unhandled code, so that the same page is
     * asked for next time.
     */
    int counter = 1;

    public int CurrentItems, TotalItems, ScrolledItems;
    /**
     * Set true by a finger drag and cleared by every response and failure, so each new page needs
     * a fresh drag.
     */
    public Boolean isScrolling = false;
    /**
     * Set to true by reply codes 302 and 204. After that the scroll listener never requests
     * another page.
     */
    Boolean checkNoMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_data);
        try {
            FindViewBYID();
            count = String.valueOf(counter);
            // The first page is requested before the scroll listener exists, so loading starts
            // without a gesture.
            pendingData(count);


            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        isScrolling = true;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    CurrentItems = mLayoutManager.getChildCount();
                    TotalItems = mLayoutManager.getItemCount();
                    ScrolledItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Same end-of-list rule as in Notifications: visible count plus first visible
                    // position equals the item count. No page is asked for while one is still
                    // loading (the progress bar shows until its response or failure).
                    if (isScrolling && (CurrentItems + ScrolledItems == TotalItems) && processing.getVisibility() != View.VISIBLE) {
                        if(!checkNoMoreData) {
                            counter += 1;
                            count = String.valueOf(counter);
                            pendingData(count);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void FindViewBYID() {
        processing = (ProgressBar) findViewById(R.id.processing);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching...");
        // The list starts empty. Resetting checkNoMoreData lets paging start again.
        list.clear();
        checkNoMoreData = false;
        context = getApplicationContext();
        apiInterface = Common.getApi_token();
        // The agency id is read once and reused for every page request.
        id = Prefs.getKey(context, "agencyid");
        nodata = (TextView) findViewById(R.id.nodata);

        //back arrow
        ((ImageView) findViewById(R.id.search_back)).setOnClickListener(this);

        //data bind in recycler
        recyclerView = (RecyclerView) findViewById(R.id.pending_recycler);
        mPendingAdapter = new PendingAdapter(list, context);
        // A LinearLayoutManager made with only a context lays out vertically, which the
        // end-of-list check in onScrolled relies on.
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mPendingAdapter);
    }

    //Method for fetch data from api and bind to list
    private void pendingData(String count) {
        try {
            // The visible progress bar stops the scroll listener from starting another request
            // until this one finishes.
            processing.setVisibility(View.VISIBLE);
            apiInterface.pending(id, count).enqueue(new Callback<GetPendingData>() {
                @Override
                public void onResponse(Call<GetPendingData> call, Response<GetPendingData> response) {
                    processing.setVisibility(View.GONE);
                    isScrolling = false;
                    String reply_msg;
                    String reply_code;
                    // The reply code comes from the body's reply object when there is a body,
                    // otherwise from the HTTP status, for example "500" for a server error without
                    // a body.
                    if (response.body() != null) {
                        reply_msg = response.body().getReply().getReplyMessage();
                        reply_code = response.body().getReply().getReplycode();
                    } else {
                        reply_msg = response.message();
                        reply_code = Integer.toString(response.code());
                    }

                    if (reply_code.equalsIgnoreCase("200")) {
                        processing.setVisibility(View.GONE);
                        if (response.body() != null) {
                            // Each page is appended to this activity's list.
                            list.addAll(response.body().getVehicles());
                            mPendingAdapter.notifyDataSetChanged();
                        }
                    } else if (reply_code.equalsIgnoreCase("401")) {
                        Toast.makeText(context, R.string.unauthorized, Toast.LENGTH_SHORT).show();
                    } else if (!reply_code.equalsIgnoreCase("402")) {
                        // Codes 302 and 204 both end paging. The raised counter is left as it is,
                        // because no further request will use it.
                        if (reply_code.equalsIgnoreCase("302")) {
                            checkNoMoreData = true;
                            Toast.makeText(context, "no data Found", Toast.LENGTH_SHORT).show();
                        } else if (reply_code.equalsIgnoreCase("204")) {
                            processing.setVisibility(View.GONE);
                            Toast.makeText(context, "No More Data Found", Toast.LENGTH_SHORT).show();
                            checkNoMoreData=true;
                        } else {
                            // The page did not come, so the next drag asks for it again.
                            counter -= 1;
                            Toast.makeText(context, reply_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetPendingData> call, Throwable t) {
                    processing.setVisibility(View.GONE);
                    // As on a response, the next page needs a new drag, and it is the failed one.
                    isScrolling = false;
                    counter -= 1;
                    Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }
    }

    //On click of back navigate to mainActivity
    @Override
    public void onClick(View v) {
        // Only the search_back arrow is handled.
        switch (v.getId()) {
            case R.id.search_back: {

                Intent intent = new Intent(PendingData.this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity in this task to the front and closes
                // the activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                finish();
                break;
            }
        }
    }
}
