/*
 * Shows one of four paged vehicle lists, chosen by the "labelname" intent extra, and fetches more
 * pages as the user scrolls to the end. onCreate binds views and reads extras through
 * FindViewBYID, calls the loader for that label with page 1, then attaches a scroll listener that
 * calls the same loader with the next page. Each loader sends an asynchronous Retrofit request and
 * shows the progress bar while it runs. Its callback either appends the returned vehicles to the
 * shared list and refreshes the adapter, or reacts to the reply code. The progress bar's
 * visibility, isScrolling, counter and checkNoMoreData are the state that the listener reads and
 * the callbacks change.
 */
package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.Adapter.FetchHomeDataAdapter;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.PojoSearch;
import cos.easyrecovery.in.Model.ResponseSearch;
import cos.easyrecovery.in.Model.SearchPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchHomeDataResult extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each instance has its own list, so a late response of a closed instance stays out of a new
     * one. The adapter is given this same object, and the responses append to it.
     */
    public List<SearchPojo> list=new ArrayList<>();
    private RecyclerView recyclerView;
     private FetchHomeDataAdapter mAdapter;
     public ApiInterface apiInterface;
     public Context context;
     /**
      * id is the agency id read in FindViewBYID and sent with every request; count is the string
      * form of counter and is passed as the page argument.
      */
     public String id,count;
     FragmentManager fragmentManager;
     ProgressBar processing;
     TextView nodata;
     LinearLayoutManager mLayoutManager;
     ProgressDialog dialog;
     /**
      * Set by a 204 reply from any loader; once true, the scroll listener stops asking for pages
      * for the rest of this activity's life.
      */
     Boolean checkNoMoreData=false;
    /**
     * Page number of the latest request, starting at 1 for the load made in onCreate.
     */
    int counter=1;
    /**
     * Becomes true only when the user starts a drag and is cleared in each onResponse, so a scroll
     * event with no drag behind it does not load a page.
     */
    public Boolean isScrolling=false;
    RelativeLayout fragmentHome,includeSubcriptionLayout;

    /**
     * Recomputed from the layout manager on every scroll event: visible child count, adapter item
     * count and first visible position.
     */
    public int CurrentItems,TotalItems,ScrolledItems;

    String labelname,searchitem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_home_data_result);

        try {
            FindViewBYID();
            count=String.valueOf(counter);



            // The label is compared ignoring case; a label that matches none of the four branches
            // starts no request and leaves the list empty.
            if(labelname.equalsIgnoreCase("In Yard")){

                yardData(count);

            }else if(labelname.equalsIgnoreCase("Release")){

                releaseData(count);

            }else if(labelname.equalsIgnoreCase("Hold")){

                Holdsdata(count);

            }else if(labelname.equalsIgnoreCase("Search Result")){
                searchData(searchitem,count);

            }


            // Attached after the first request has been queued, so the page-1 response may arrive
            // before or after any scrolling.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if(newState==RecyclerView.SCROLL_STATE_DRAGGING){

                        isScrolling=true;
                    }}

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: 10 rows on screen with the first visible at position 20 and 30
                    // items in all gives 10 + 20 == 30, which is the end-of-list condition below.
                    CurrentItems=mLayoutManager.getChildCount();
                    TotalItems=mLayoutManager.getItemCount();

                    ScrolledItems=mLayoutManager.findFirstVisibleItemPosition();

                    // load the next page once the end of the list is reached, unless a page is
                    // still loading (the progress bar shows until its response or failure)
                    if(isScrolling&&(CurrentItems+ScrolledItems==TotalItems)&&processing.getVisibility()!=View.VISIBLE){


                        if(!checkNoMoreData) {
                            // The counter advances before the request is made, so page numbers go
                            // 1, 2, 3 in the order of the scroll triggers. A failed page takes it
                            // back, so the next drag asks for that page again.
                            counter++;

                            count = String.valueOf(counter);

                            if (labelname.equalsIgnoreCase("In Yard")) {

                                yardData(count);

                            } else if (labelname.equalsIgnoreCase("Release")) {

                                releaseData(count);

                            } else if (labelname.equalsIgnoreCase("Hold")) {

                                Holdsdata(count);

                            } else if (labelname.equalsIgnoreCase("Search Result")) {
                                searchData(searchitem, count);


                            }
                        }



                    }
                }
            });

        }catch(Exception e){
            // Any exception thrown during setup lands here, including a missing extras bundle. If
            // it is thrown before the scroll listener is added, the screen never pages.
            Toast.makeText(context,e.getMessage().toString(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before any loader, because the loaders use processing, id, apiInterface, mAdapter
     * and labelname, which are all set here.
     */
    private void FindViewBYID(){

        fragmentHome = (RelativeLayout) findViewById(R.id.fragmentHome);
        includeSubcriptionLayout = (RelativeLayout) findViewById(R.id.include_subscription_expired);
        processing = (ProgressBar) findViewById(R.id.processing);
        dialog=new ProgressDialog(this);
        dialog.setMessage("Fetching...");
        // The list and the end-of-data flag are reset before the adapter is attached.
        list.clear();
        checkNoMoreData=false;
        context=getApplicationContext();
        apiInterface= Common.getApi_token();
        id= Prefs.getKey(context, "agencyid");
        nodata= (TextView) findViewById(R.id.nodata);
        TextView label=(TextView)findViewById(R.id.label);
        ImageView back=(ImageView)findViewById(R.id.search_back);
        back.setOnClickListener(this);

        // getExtras returns null when the launching intent carries no extras, and the next line
        // then throws into onCreate's catch.
        Bundle b=getIntent().getExtras();

        labelname=b.getString("labelname");
        searchitem=b.getString("searchitem");

        label.setText(labelname);
        fragmentManager = getSupportFragmentManager();
        recyclerView = (RecyclerView) findViewById(R.id.search_recycler);
        // The adapter holds this activity's list, so addAll followed by notifyDataSetChanged is
        // enough to show new rows.
        mAdapter = new FetchHomeDataAdapter(list,context);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Loads one page of in-yard vehicles for the agency, with page as a string such as "1".
     */
    public void  yardData(String page){


        processing.setVisibility(View.VISIBLE);
        apiInterface.inyard(id,page).enqueue(new Callback<ResponseSearch>() {
            @Override
            public void onResponse(Call<ResponseSearch> call, Response<ResponseSearch> response) {


                // The reply code comes from the body's own reply object when a body was parsed,
                // otherwise from the HTTP status. For example, a 500 with no parsed body becomes
                // "500" and falls to the final branch.
                String replyMessage="";
                String replyCode="";
                if (response.body()!=null){
                    replyMessage=response.body().getReply().getReplyMessage();
                    replyCode=response.body().getReply().getReplyCode();
                }
                else {
                    replyMessage=response.message();
                    replyCode= Integer.toString(response.code());
                }
                // Hidden before branching, so every reply path clears the flag the scroll listener
                // checks before it starts another page.
                processing.setVisibility(View.GONE);
                isScrolling=false;
                if(replyCode.equalsIgnoreCase("200")){
                    if (response.body()!=null) {
                        // Rows are appended rather than replaced, so pages build up in the order
                        // their responses arrive.
                        list.addAll(response.body().getVehicles());
                        mAdapter.notifyDataSetChanged();

                    }

                }else if(replyCode.equalsIgnoreCase("401")) {
                    // The 401, 402, 302 and 204 branches leave counter as it is, unlike the final
                    // branch and onFailure, so the next trigger asks for the page after this one.
                    Toast.makeText(context, R.string.unauthorized, Toast.LENGTH_SHORT).show();
                }
                else if(replyCode.equalsIgnoreCase("402")) {
                    Toast.makeText(context, R.string.subscriptionExpired, Toast.LENGTH_LONG).show();


                }else if(replyCode.equalsIgnoreCase("302")) {
                     //  data not found layout
                    nodata.setVisibility(View.VISIBLE);
                    // With the list hidden, the user can no longer scroll it, so no further pages
                    // are requested from this screen.
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(context,"no data Found", Toast.LENGTH_SHORT).show();


                } else if(replyCode.equalsIgnoreCase("204")) {
                    // From here on the scroll listener's checkNoMoreData test blocks every further
                    // request.
                    checkNoMoreData=true;

                    Toast.makeText(context, "No More Data Foud", Toast.LENGTH_SHORT).show();
                    checkNoMoreData=true;

                }
                else {
                    counter--;
                    Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseSearch> call, Throwable t) {

                // onFailure does not clear isScrolling, so after a failure the next scroll to the
                // end can retry without a fresh drag.
                processing.setVisibility(View.GONE);
                counter--;
                Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();


            }
        });

    }

    /**
     * Same flow as yardData against the Release endpoint, except that a 302 reply only shows a
     * toast and keeps the list visible.
     */
    private void releaseData(String page){

        processing.setVisibility(View.VISIBLE);
        apiInterface.Release(id,page).enqueue(new Callback<ResponseSearch>() {
            @Override
            public void onResponse(Call<ResponseSearch> call, Response<ResponseSearch> response) {

                // The progress bar is hidden at the top of the callback, before the reply code is
                // read.
                processing.setVisibility(View.GONE);
                isScrolling=false;

                String replyMessage="";
                String replyCode="";
                if (response.body()!=null){
                    replyMessage=response.body().getReply().getReplyMessage();
                    replyCode=response.body().getReply().getReplyCode();
                }
                else {
                    replyMessage=response.message();
                    replyCode= Integer.toString(response.code());
                }

                if(replyCode.equalsIgnoreCase("200")){
                    processing.setVisibility(View.GONE);
                    if (response.body()!=null){
                        list.addAll(response.body().getVehicles());
                        mAdapter.notifyDataSetChanged();

                    }
                }else if(replyCode.equalsIgnoreCase("401")) {
                    Toast.makeText(context, R.string.unauthorized, Toast.LENGTH_SHORT).show();
                }
                else if(replyCode.equalsIgnoreCase("402")) {
                    Toast.makeText(context, R.string.subscriptionExpired, Toast.LENGTH_LONG).show();


                }else if(replyCode.equalsIgnoreCase("302")) {
                    // Unlike yardData and Holdsdata, this branch does not swap the list for the
                    // no-data view.
                    processing.setVisibility(View.GONE);
                    Toast.makeText(context , "no data Found", Toast.LENGTH_SHORT).show();

                } else if(replyCode.equalsIgnoreCase("204")) {
                    processing.setVisibility(View.GONE);
                    Toast.makeText(context, "No More Data Foud", Toast.LENGTH_SHORT).show();
                    checkNoMoreData=true;

                }

                else {
                    counter--;
                    Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseSearch> call, Throwable t) {
                processing.setVisibility(View.GONE);
                counter--;
                Toast.makeText(context ,"Please try again later", Toast.LENGTH_SHORT).show();


            }
        });



    }

    /**
     * Same handling as yardData against the holds endpoint, including showing the no-data view on
     * a 302 reply.
     */
    private void Holdsdata(String page){

        processing.setVisibility(View.VISIBLE);
        apiInterface.holds(id,page).enqueue(new Callback<ResponseSearch>() {
            @Override
            public void onResponse(Call<ResponseSearch> call, Response<ResponseSearch> response) {

                processing.setVisibility(View.GONE);
                isScrolling=false;

                String replyMessage="";
                String replyCode="";

                if (response.body()!=null){
                    replyMessage=response.body().getReply().getReplyMessage();
                    replyCode=response.body().getReply().getReplyCode();
                }
                else {
                    replyMessage=response.message();
                    replyCode= Integer.toString(response.code());
                }

                if(replyCode.equalsIgnoreCase("200")){
                    processing.setVisibility(View.GONE);
                    if (response.body()!=null) {
                        list.addAll(response.body().getVehicles());
                        mAdapter.notifyDataSetChanged();
                    }


                }else if(replyCode.equalsIgnoreCase("401")) {
                    Toast.makeText(context, R.string.unauthorized, Toast.LENGTH_SHORT).show();
                }
                else if(replyCode.equalsIgnoreCase("402")) {
                    Toast.makeText(context, R.string.subscriptionExpired, Toast.LENGTH_LONG).show();


                }else if(replyCode.equalsIgnoreCase("302")) {
                    processing.setVisibility(View.GONE);
                    //  data not found layout
                    nodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(context , "no data Found", Toast.LENGTH_SHORT).show();

                } else if(replyCode.equalsIgnoreCase("204")) {
                    processing.setVisibility(View.GONE);
                    Toast.makeText(context, "No More Data Foud", Toast.LENGTH_SHORT).show();
                    checkNoMoreData=true;

                }

                else {
                    counter--;
                    Toast.makeText(context , "Please try again later", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<ResponseSearch> call, Throwable t) {
                processing.setVisibility(View.GONE);
                counter--;
                Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Runs a text search for item and returns pages whose size depends on the screen height. The
     * reply code is read through its own response type, PojoSearch.
     */
    private void searchData(String item, final String page) {

        DisplayMetrics metrics = new DisplayMetrics();

        // page size derived from the screen height in dp
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dpHeight = (int) (metrics.heightPixels / metrics.density);
        // Example: a display 1920 px tall at density 3.0 is 640 dp; (640 - 110) / 35 is 15 in
        // integer division, so the page size sent is "30".
        int size = (dpHeight - 110)/35;
        String pagesize = Integer.toString(size * 2);

        // Each call shows the main layout again and hides the subscription-expired layout, undoing
        // what a previous 402 reply switched.
        fragmentHome.setVisibility(View.VISIBLE);
        includeSubcriptionLayout.setVisibility(View.GONE);
        processing.setVisibility(View.VISIBLE);
        apiInterface.Searching(item, page, id, pagesize).enqueue(new Callback<PojoSearch>() {
            @Override
            public void onResponse(Call<PojoSearch> call, Response<PojoSearch> response) {

                processing.setVisibility(View.GONE);
                isScrolling=false;

                String replyMessage="";
                String replyCode="";

                if (response.body()!=null){
                    replyMessage=response.body().getReply().getReplyMessage();
                    replyCode=response.body().getReply().getReplycode();
                }
                else {
                    replyMessage=response.message();
                    replyCode= Integer.toString(response.code());
                }


                if (replyCode.equalsIgnoreCase("200")) {
                    processing.setVisibility(View.GONE);

                    if (response.body()!=null) {
                        list.addAll(response.body().getVehicles());
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (replyCode.equalsIgnoreCase("401")) {

                    // An unauthorized search logs the user out through Common instead of only
                    // showing a toast as the other loaders do.
                    new Common().logout(getApplicationContext());

                } else if (replyCode.equalsIgnoreCase("402")) {

                    // A 402 reply swaps the whole main layout for the subscription-expired layout.
                    fragmentHome.setVisibility(View.GONE);
                    includeSubcriptionLayout.setVisibility(View.VISIBLE);

                } else if (replyCode.equalsIgnoreCase("302")) {
                    processing.setVisibility(View.GONE);
                    // A 302 reply opens SearchDetail with no extras, and this activity stays
                    // underneath it in the back stack.
                    Intent i = new Intent(context, SearchDetail.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.enter, R.anim.exit);

                } else if(replyCode.equalsIgnoreCase("204")) {
                    processing.setVisibility(View.GONE);
                    Toast.makeText(context, "No More Data Foud", Toast.LENGTH_SHORT).show();
                    checkNoMoreData=true;

                }
                else {
                    counter--;
                    // The toast shows the server's reply message, or the HTTP status message when
                    // no body was parsed.
                    Toast.makeText(context, replyMessage, Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<PojoSearch> call, Throwable t) {

                processing.setVisibility(View.GONE);
                counter--;
                Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, and it closes the activity.
        if (view.getId() == R.id.search_back) {
            this.finish();
        }
    }
}
