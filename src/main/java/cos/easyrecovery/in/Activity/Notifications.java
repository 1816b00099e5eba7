/*
 * Shows a paged list of notifications for the agency id kept in preferences, ten per page, or an
 * "Offline" message in place of the first request. onCreate calls init to bind the views and
 * adapter, loads page 1, and adds a scroll listener that requests the next page when the user
 * drags to the end of the list. getNotification appends each page to the list the adapter shares
 * and tells the adapter to redraw. The fields counter, isScrolling, checkNoMoreData and the
 * progress bar's visibility are shared between the listener and the response callbacks, and
 * together decide whether another page may be requested.
 */
package cos.easyrecovery.in.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.Adapter.NotificationAdapter;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.GetNotifications;
import cos.easyrecovery.in.Model.GetNotificationsPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notifications extends AppCompatActivity implements View.OnClickListener {
    RecyclerView notifications ;
    ImageView not;
    NotificationAdapter adapter;
    ProgressBar progress;
    Context mContext;
    LinearLayoutManager mLayoutManager;
    /**
     * The page number starts at 1. It is raised just before each further page is requested, and
     * lowered again when that request fails. It is sent to the API as a string.
     */
    int counter = 1;
    /**
     * String form of counter, passed to getNotification as the page argument.
     */
    public String count;
    /**
     * Set to true once a page comes back empty or null, or the server answers with an unhandled
     * code. Nothing here sets it back, so paging stops for the life of this activity.
     */
    Boolean checkNoMoreData = false;
    /**
     * The same list object is given to the adapter, so pages added here appear after
     * notifyDataSetChanged.
     */
    List<GetNotificationsPojo> list = new ArrayList<>();
    TextView nodata;
    /**
     * Only a drag that starts after the last response can trigger a load, because onResponse
     * clears this flag.
     */
    public Boolean isScrolling = false;
    public int CurrentItems, TotalItems, ScrolledItems;

    /**
     * Exactly one of these two layouts is visible: the list layout by default, or the
     * subscription-expired layout after a 402 reply.
     */
    RelativeLayout fragmentNotification;
    RelativeLayout includeSubscriptionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        try {
            init();
            count = String.valueOf(counter);
            // In the offline state nothing is requested, and the list stays empty.
            if (Prefs.getKey(mContext,"Status").equalsIgnoreCase("Offline")) {
                not.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.VISIBLE);
                nodata.setText(R.string.not_include);
                }
                else
                getNotification(count);

            notifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only a finger drag sets the flag. A fling that follows the drag keeps it set
                    // until the next response.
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

                    // The end of the list is reached when first visible position plus visible
                    // count equals the total. For example, 10 items with first visible 4 and 6 on
                    // screen gives 4 + 6 = 10, so the next page is requested, unless a page is
                    // still loading (the progress bar shows until its response or failure).
                    if (isScrolling && (CurrentItems + ScrolledItems == TotalItems) && progress.getVisibility() != View.VISIBLE) {
                        if(!checkNoMoreData) {
                            counter += 1;
                            count = String.valueOf(counter);
                            getNotification(count);
                        }
                    }

                }
            });
        }catch (Exception e){

        }
    }


    private void init() {
        // The application context is used for preferences, the adapter and toasts, so none of them
        // hold this activity.
        mContext = getApplicationContext();
        not = (ImageView) findViewById(R.id.not);
          nodata = (TextView) findViewById(R.id.nodata);
        fragmentNotification = findViewById(R.id.fragmentNotification);
        includeSubscriptionLayout = findViewById(R.id.include_subscription_expired);
        fragmentNotification.setVisibility(View.VISIBLE);
        includeSubscriptionLayout.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        progress = (ProgressBar) findViewById(R.id.progress);
        notifications = (RecyclerView) findViewById(R.id.notifications);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        notifications.setLayoutManager(mLayoutManager);
        // The adapter must wrap the shared list before any response arrives, or appended items
        // would not be shown.
        adapter = new NotificationAdapter(list, mContext);
        notifications.setAdapter(adapter);
    }
    /**
     * The progress bar is shown before the call is queued. The scroll listener checks it, so two
     * pages are never requested at once.
     */
    private void getNotification(String count) {
        try {
            String id = Prefs.getKey(mContext, "agencyid");
            ApiInterface service = Common.getApi_token();
            progress.setVisibility(View.VISIBLE);
            // Asks for page count of the agency's notifications, with a fixed page size of "10".
            service.GetNotificationsForUser(id, "10", count).enqueue(new Callback<GetNotifications>() {
                @Override
                public void onResponse(Call<GetNotifications> call, Response<GetNotifications> response) {
                    try {
                        int code = response.code();
                        // Any response ends the current drag, so the next page needs a new
                        // gesture.
                        isScrolling = false;
                        progress.setVisibility(View.GONE);
                        if (code == 200) {
                            // A null result leaves the list as it is but still counts as the end
                            // below.
                            if (response.body().getResultObject() != null) {
                                list.addAll(response.body().getResultObject());
                            }
                            adapter.notifyDataSetChanged();
                            // An empty page ends paging. Counter keeps its raised value, which no
                            // longer matters because checkNoMoreData blocks any further request.
                            if (response.body().getResultObject() == null || response.body().getResultObject().size() == 0) {
                                checkNoMoreData = true;
                                Toast.makeText(mContext, "no more data found", Toast.LENGTH_SHORT).show();
                            }
                        } else if (code == 401) {
                            // A 401 reply signs the user out through Common.
                            new Common().logout(mContext);
                        } else if (code == 402) {
                            fragmentNotification.setVisibility(View.GONE);
                            includeSubscriptionLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Any other code stops paging and shows the no-data text over whatever
                            // items are already loaded.
                            checkNoMoreData = true;
                            nodata.setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, "Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Reached when the handling above throws, for example when a 200 reply has
                        // no body.
                        Toast.makeText(mContext, "Please try again later", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<GetNotifications> call, Throwable t) {
                    progress.setVisibility(View.GONE);
                    // The page did not come, so the next drag asks for it again.
                    counter -= 1;
                    Toast.makeText(mContext, "Please try again later", Toast.LENGTH_SHORT).show();

                }
            });
        }catch (Exception e)
        {

        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled. It closes this screen.
        switch (view.getId())
        {
            case R.id.back:
            {
                finish();
                break;
            }
        }
    }
}
