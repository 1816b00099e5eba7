/*
 * Shows vehicle search results in a two-column grid, either fetched page by page from a Retrofit
 * API or read in full from a local SQLite helper, depending on the "Status" preference. The
 * incoming intent supplies the first search term. The three text boxes start new searches: their
 * text watchers fire at fixed lengths, and their editor actions fire on the keyboard's search or
 * next key. Online results are appended to the shared static list and the adapter is notified.
 * Scrolling to the last row requests the next page until the server replies 204. Both online and
 * offline results are reordered so that each grid column holds one half of a batch.
 */
package cos.easyrecovery.in.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.Adapter.LocalSearchAdapter;
import cos.easyrecovery.in.Adapter.SearchAdapter;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.EasyRecoveryApp;
import cos.easyrecovery.in.Fragment.Home;
import cos.easyrecovery.in.Model.PojoSearch;
import cos.easyrecovery.in.Model.SearchPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.DatabaseHelper;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.in.database.VehiclesList;
import cos.easyrecovery.in.database.VehiclesListData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that owns the result grid and the search boxes. Most of its state lives in fields
 * shared between onCreate, the text watchers, the editor-action listeners and the Retrofit
 * callbacks, so each new search must reset the paging fields together.
 */
public class SearchResult extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SearchAdapter mAdapter;
    public Context context;
    /**
     * Static, so it outlives this activity instance; it is cleared in FindViewBYID and at every
     * new search, and the online adapter is built over this same list object.
     */
    public static List<SearchPojo> list = new ArrayList<>();
    public GridLayoutManager mLayoutManager;
    public FragmentManager fragmentManager;
    /**
     * Filled on every scroll event from the grid layout manager: visible child count, total item
     * count and first visible position.
     */
    public int CurrentItems, TotalItems, ScrolledItems;
    public String count;
    /**
     * Set only when the user starts a touch scroll and cleared after a successful page, so the
     * list never pages by itself before the user drags it.
     */
    public Boolean isScrolling = false;
    public String searchitem, id;
    public ProgressDialog dialog;
    public ApiInterface apiInterface;
    ProgressBar processing;

    String stateSearchBoxValue;
    EditText search_one, search_second, search_three;
    TextView nodata;
    RelativeLayout fragmentSearchResult, includeSubscriptionExpired;


    /**
     * Becomes true when the server answers 204 and stops the scroll listener from asking for
     * further pages until a new search resets it.
     */
    Boolean checkNoMoreData = false;
    /**
     * Page number of the last online request. It is static, and each new search, from the boxes
     * or on opening, resets it to 1.
     */
    public static int counter = 1;
    /**
     * Makes the "No More Data Found" toast appear at most once per search; each new search sets it
     * back to false.
     */
    boolean toasted = false;
    /**
     * Guards against a second page request while one is in flight; set before the request and
     * cleared only on a 200 reply.
     */
    boolean counterCheck = false;
    /**
     * True when the state-code box held text as a 10- or 4-character search began; offline it
     * picks the filtered database query.
     */
    boolean isStateSearch = false;
    /**
     * Records which endpoint the last request used, so the scroll listener asks for the next page
     * from the same one.
     */
    boolean insearchbystatecode = false;
    DatabaseHelper databaseHelper;
    LocalSearchAdapter localSearchAdapter;
    /**
     * Offline rows from the database; the variable is replaced by each query result and reordered
     * in place before being handed to a new LocalSearchAdapter.
     */
    public static List<VehiclesListData> vehiclesListData = new ArrayList<>();
    /**
     * Static like the online list; it is cleared on open and at each box-triggered search.
     */
    public static List<VehiclesList> localList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window first gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_search_result);
        try {
            FindViewBYID();

            // The scroll listener is only added in online mode, because offline every matching row
            // is loaded at once and there is nothing to page.
            if (Prefs.getKey(getApplicationContext(), "Status").equalsIgnoreCase("Online")) {
                // Loads the next page when the user scrolls to the end of the list
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only a touch-driven scroll sets the flag, so layout passes that call
                        // onScrolled do not count as user scrolling.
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
                        Bundle extras = getIntent().getExtras();
                        // The last row is visible when the visible count plus the first visible
                        // position reaches the total, e.g. 10 visible rows starting at 30 of 40
                        // items gives 40 == 40 and fires one request.
                        if (isScrolling && (CurrentItems + ScrolledItems == TotalItems) && checkNoMoreData == false && counterCheck == false) {
                            // Set before the counter moves so that repeated onScrolled calls while
                            // the request is pending cannot skip a page number.
                            counterCheck = true;
                            ++counter;
                            count = String.valueOf(counter);
                            // Continues with the endpoint the last request used, since mixing
                            // endpoints would append pages from a different search.
                            if (insearchbystatecode){
                             searchDataByStateCode(searchitem,count);
                            }else {
                                searchData(searchitem, count);
                            }
                        }
                    }
                });

            }

        } catch (Exception e) {
            // Any setup failure in onCreate is shown as a short toast instead of ending the
            // activity.
            Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Binds views and builds the helpers, then runs the first search from the intent extras and
     * installs the box listeners. It must run before the scroll listener is added, because that
     * listener reads mLayoutManager, which is set here.
     */
    private void FindViewBYID() {
        fragmentSearchResult = findViewById(R.id.fragmentSearchResult);
        includeSubscriptionExpired = findViewById(R.id.include_subscription_expired);
        // The result area starts visible and the subscription-expired layout hidden; only a 402
        // reply from searchData swaps them.
        fragmentSearchResult.setVisibility(View.VISIBLE);
        includeSubscriptionExpired.setVisibility(View.GONE);
        try {
            // A failure to open the local database is shown as a toast; setup continues without
            // the helper.
            databaseHelper = new DatabaseHelper(getApplicationContext(), this);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
        processing = findViewById(R.id.processing);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching...");
        // The static lists still hold rows from any earlier instance, so they are emptied before a
        // new result set is shown.
        list.clear();
        vehiclesListData.clear();
        localList.clear();
        checkNoMoreData = false;
        context = getApplicationContext();
        apiInterface = Common.getApi_token();
        id = Prefs.getKey(context, "agencyid");
        // Home.dataValue is the mode switch that the watchers and editor actions read to choose
        // between database and network.
        Home.dataValue = Prefs.getKey(context, "Status");


        nodata = findViewById(R.id.nodata);

        search_one = findViewById(R.id.search_one);
        search_second = findViewById(R.id.search_second);
        search_three = findViewById(R.id.search_three);


        search_one.setOnClickListener(this);
        search_second.setOnClickListener(this);
        search_three.setOnClickListener(this);
        // A first tap on an unfocused box only focuses it and does not reach onClick, so the
        // boxes' search actions are attached here already.
        onClick(search_one);
        onClick(search_second);
        ImageView back = findViewById(R.id.search_back);
        back.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        // Picks which extra carries the term: if "searchitem" is present it is used, otherwise the
        // "stateCodeSearch" extra is read into the same field.
        String type = (extras.getString("searchitem") != null) ? "searchitem" : "stateCodeSearch";
        searchitem = extras.getString(type);
        fragmentManager = getSupportFragmentManager();
        recyclerView = findViewById(R.id.search_recycler);
        mLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        hideKebord();
        // Offline mode queries the database at once and shows the full result without paging.
        if (Home.dataValue.equalsIgnoreCase("Offline")) {
            // True when the intent carried "searchitem" rather than "stateCodeSearch"; it selects
            // between the filtered and unfiltered query families.
            boolean isChassisNumberSearch = extras.getString("searchitem") != null;

            String isOneSearched = "no";
            if (extras.getString("isOneSearched") != null) {
                isOneSearched = extras.getString("isOneSearched");
            }
            String roleId = Prefs.getKey(EasyRecoveryApp.getContext(), "RoleId");
            if (!isChassisNumberSearch) {
                // For role ids other than "6" whose intent says "isOneSearched" is "yes", the
                // chassis-number variant of the query is used; otherwise the plain one, so four
                // queries are possible in all.
                if (!roleId.equals("6") && isOneSearched.equals("yes")){
                    vehiclesListData = databaseHelper.getAllFilteredVehiclesListDatasByChassisNumber(searchitem);
                }else {
                    vehiclesListData = databaseHelper.getAllFilteredVehiclesListDatas(searchitem);
                }

            } else {
                if (!roleId.equals("6") && isOneSearched.equals("yes")) {
                    vehiclesListData = databaseHelper.getAllVehiclesListDatasByChassisNumber(searchitem);
                }else {
                    vehiclesListData = databaseHelper.getAllVehiclesListDatas(searchitem);
                }

            }


            // Reorders vehiclesListData in place into column order; the returned reference is the
            // same list, so it is not reassigned.
            sortedListFromDatabase(vehiclesListData);
            showSoftKeyboard();

            localSearchAdapter = new LocalSearchAdapter(vehiclesListData, context);
            recyclerView.setAdapter(localSearchAdapter);
        } else {
            // Each opening starts at page 1 because the counter is static and may hold a page from
            // a previous search.
            counter = 1;
            // A missing "searchitem" extra means the term came from "stateCodeSearch", so the
            // state-code endpoint is used.
            if (extras.getString("searchitem")==null) {
                searchDataByStateCode(searchitem,"1");
            }else {
                searchData(searchitem,"1");
            }
            // The adapter is created after the call is enqueued; Retrofit delivers callbacks on
            // the main thread after onCreate returns, so mAdapter is set before any
            // notifyDataSetChanged.
            mAdapter = new SearchAdapter(list, context);
            recyclerView.setAdapter(mAdapter);
        }

        search_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String txtsearchItem = search_one.getText().toString();

                // A search starts by itself once exactly 10 characters are typed in this box;
                // other lengths do nothing.
                if (!txtsearchItem.isEmpty() && txtsearchItem.length() == 10) {

                    String tempTxt = "";
                    stateSearchBoxValue = search_three.getText().toString();
                    // With no state code the query is the box text wrapped in asterisks; with one,
                    // the two box texts are joined by asterisks instead.
                    if (stateSearchBoxValue.equalsIgnoreCase("")) {
                        isStateSearch = false;
                        tempTxt = "*" + search_one.getText().toString() + "*";
                        // Clearing the box makes this watcher fire again with empty text, which
                        // fails the length check, so no second search starts.
                        search_one.getText().clear();
                        search_second.getText().clear();

                    } else {
                        isStateSearch = true;
                        tempTxt = search_one.getText().toString() + "*" + search_second.getText().toString() + "*";
                        search_one.getText().clear();
                        search_second.getText().clear();
                    }
                    // Resets paging state so the new results replace, rather than extend, the
                    // previous search.
                    list.clear();
                    localList.clear();
                    checkNoMoreData = false;
                    search_one.getEditableText().clear();
                    search_second.getEditableText().clear();
                    searchitem = tempTxt;
                    counter = 1;
                    count = String.valueOf(counter);
                    hideKebord();

                    if (Home.dataValue.equalsIgnoreCase("Offline")) {
                        if (isStateSearch) {
                            // A state code selects the filtered query; without one, the unfiltered
                            // query is used.
                            vehiclesListData = databaseHelper.getAllFilteredVehiclesListDatas(searchitem);
                        } else {
                            vehiclesListData = databaseHelper.getAllVehiclesListDatas(searchitem);
                        }
                        sortedListFromDatabase(vehiclesListData);
                        showSoftKeyboard();

                        localSearchAdapter = new LocalSearchAdapter(vehiclesListData, context);
                        recyclerView.setItemViewCacheSize(0);
                        recyclerView.setAdapter(localSearchAdapter);
                    } else {
                        // Online, box-triggered searches always use the state-code endpoint,
                        // whichever form the query string took.
                        searchDataByStateCode(searchitem, count);
                    }

                    // Lets the "No More Data Found" toast appear again for this new search.
                    toasted = false;
                }

            }


        });

        search_second.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String txtsearchItem = search_second.getText().toString();

                // A search starts once exactly 4 characters are typed in this box, e.g. "1234"
                // with no state code becomes "*1234*", and with state "MH" becomes "MH*1234*".
                if (!txtsearchItem.isEmpty() && txtsearchItem.length() == 4) {

                    String tempTxt = "";


                    stateSearchBoxValue = search_three.getText().toString();
                    if (stateSearchBoxValue.equalsIgnoreCase("")) {
                        isStateSearch = false;
                        tempTxt = "*" + search_second.getText().toString() + "*";
                        // Clearing re-fires this watcher with empty text, which does nothing, so
                        // only one search runs.
                        search_second.getText().clear();

                    } else {
                        isStateSearch = true;
                        tempTxt = search_three.getText().toString() + "*" + search_second.getText().toString() + "*";
                        search_second.getText().clear();
                    }
                    list.clear();
                    localList.clear();
                    checkNoMoreData = false;

                    search_second.getEditableText().clear();
                    searchitem = tempTxt;
                    counter = 1;
                    count = String.valueOf(counter);
                    hideKebord();

                    if (Home.dataValue.equalsIgnoreCase("Offline")) {
                        if (isStateSearch) {
                            vehiclesListData = databaseHelper.getAllFilteredVehiclesListDatas(searchitem);
                        } else {
                            vehiclesListData = databaseHelper.getAllVehiclesListDatas(searchitem);
                        }
                        sortedListFromDatabase(vehiclesListData);
                        showSoftKeyboard();

                        localSearchAdapter = new LocalSearchAdapter(vehiclesListData, context);
                        recyclerView.setItemViewCacheSize(0);
                        recyclerView.setAdapter(localSearchAdapter);
                    } else {
                        searchDataByStateCode(searchitem, count);
                    }

                    toasted = false;
                }

            }
        });

        search_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String txtsearchItem = search_three.getText().toString();

                // After a two-character state code, focus moves to the second box so the user can
                // continue typing.
                if (!txtsearchItem.isEmpty() && txtsearchItem.length() == 2) {
                    search_second.requestFocus();
                }

            }


        });

        hideKebord();

    }


    /**
     * Delegates to Common.hideKeyboard for this activity; it is called before each search starts.
     */
    public void hideKebord() {
       Common.hideKeyboard(this);


    }

    /**
     * toggleSoftInput flips the keyboard's state, so this shows it when hidden and hides it when
     * shown.
     */
    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * Requests one page from the general search endpoint and appends the reordered rows to the
     * shared list. Paging continues through the scroll listener, which calls this again with the
     * next counter value while insearchbystatecode stays false.
     */
    private void searchData(String searchitem, String count) {
        insearchbystatecode=false;
        // Page size depends on how many rows fit on the screen
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Height in dp, then rows of about 35 dp below a 110 dp header, two per row plus 2; e.g.
        // 640 dp gives (530 / 35) = 15 rows, so 15 * 2 + 2 = 32 items.
        int dpHeight = (int) (metrics.heightPixels / metrics.density);
        String pageSize = Integer.toString(((((dpHeight - 110) / 35) * 2) + 2));
        // Both boxes stay disabled while the request runs; the 200, 302, 204, fallback and failure
        // paths enable them again.
        search_second.setEnabled(false);
        search_three.setEnabled(false);
        processing.setVisibility(View.VISIBLE);
        // Clearing the second box leaves it empty, so its 4-character watcher does not fire.
        search_second.getEditableText().clear();

        apiInterface.Searching(searchitem, count, id, pageSize).enqueue(new Callback<PojoSearch>() {
            @Override
            public void onResponse(Call<PojoSearch> call, Response<PojoSearch> response) {
                processing.setVisibility(View.GONE);
                // The reply code inside the body takes precedence; without a body the HTTP status
                // code is used, so the initial "404" is always overwritten.
                String status = "404";
                if (response.body() != null) {
                    status = response.body().getReply().getReplycode();

                } else {
                    status = Integer.toString(response.code());

                }

                if (status.equalsIgnoreCase("200")) {
                    if (response.body() != null) {



                        ArrayList<SearchPojo> arrayListSearchPojo;
                        // The page is reordered before appending, so each fetched page fills the
                        // grid columns half by half.
                        arrayListSearchPojo = SortedList((ArrayList<SearchPojo>) response.body().getVehicles());
                        list.addAll(arrayListSearchPojo);
                        mAdapter.notifyDataSetChanged();
                        processing.setVisibility(View.GONE);
                        // Clearing both flags lets the next scroll to the end request another
                        // page.
                        isScrolling = false;
                        counterCheck = false;
                        search_second.setEnabled(true);
                        search_three.setEnabled(true);


                    }
                } else if (status.equalsIgnoreCase("401")) {
                    Toast.makeText(context, R.string.unauthorized, Toast.LENGTH_SHORT).show();
                } else if (status.equalsIgnoreCase("402")) {
                    // Replaces the result area with the subscription-expired layout.
                    fragmentSearchResult.setVisibility(View.GONE);
                    includeSubscriptionExpired.setVisibility(View.VISIBLE);
                } else if (status.equalsIgnoreCase("302")) {
                    processing.setVisibility(View.GONE);
                    // A 302 reply opens SearchDetail instead of listing results.
                    Intent intent = new Intent(context, SearchDetail.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    search_second.setEnabled(true);
                    search_three.setEnabled(true);
                } else if (status.equalsIgnoreCase("204")) {
                    search_second.setEnabled(true);
                    search_three.setEnabled(true);
                    processing.setVisibility(View.GONE);
                    if (!toasted) {
                        Toast.makeText(context, "No More Data Found", Toast.LENGTH_SHORT).show();
                        toasted = true;
                    }
                    // Stops further paging for this search until a new search resets the flag.
                    checkNoMoreData = true;
                } else {
                    search_second.setEnabled(true);
                    search_three.setEnabled(true);
                    processing.setVisibility(View.GONE);
                    Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            // Interleaves the first and second half of the list so the two grid columns each hold one half
            private ArrayList<SearchPojo> SortedList(ArrayList<SearchPojo> arrayList) {
                // Worked case: 5 items [a,b,c,d,e] split into [a,b,c] and [d,e] (odd sizes give
                // the first half the extra one), then interleave to a,d,b,e,c,null, so in two
                // columns the left reads a,b,c and the right d,e.
                ArrayList<SearchPojo> arrayListItem1 = new ArrayList<>();
                ArrayList<SearchPojo> arrayListItem2 = new ArrayList<>();
                try {
                    for (int i = 0; i < arrayList.size(); i++){
                        if (arrayList.size() % 2 == 0) {
                            if (i < arrayList.size() / 2) {
                                arrayListItem1.add(arrayList.get(i));
                            } else {
                                arrayListItem2.add(arrayList.get(i));
                            }
                        } else {
                            if (i <= arrayList.size() / 2) {
                                arrayListItem1.add(arrayList.get(i));
                            } else {
                                arrayListItem2.add(arrayList.get(i));
                            }
                        }
                    }

                    // The input list is reused for the output, so the caller receives the same
                    // object reordered.
                    arrayList.clear();

                    // Pairs one item from each half per grid row and pads the shorter half with
                    // null, keeping the list length even.
                    for (int i = 0; i < Math.max(arrayListItem2.size(), arrayListItem1.size()); i++) {
                        if (i < arrayListItem1.size()) {
                            arrayList.add(arrayListItem1.get(i));
                        } else {
                            arrayList.add(null);
                        }
                        if (i < arrayListItem2.size()) {
                            arrayList.add(arrayListItem2.get(i));
                        } else {
                            arrayList.add(null);
                        }
                    }
                }catch (Exception e){

                }

                return arrayList;
            }



            @Override
            public void onFailure(Call<PojoSearch> call, Throwable t) {
                // A network failure clears the spinner and re-enables the boxes so another search
                // can be typed.
                processing.setVisibility(View.GONE);
                Toast.makeText(context, "Please try again later",
                        Toast.LENGTH_SHORT).show();
                search_second.setEnabled(true);
                search_three.setEnabled(true);
            }
        });
    }

    /**
     * Same paging flow as searchData, but against the state-code endpoint, which also serves every
     * box-triggered search. It does not disable the boxes, and on completion it calls
     * showSoftKeyboard for the next entry.
     */
    private void searchDataByStateCode(String searchBy, String count) {
        insearchbystatecode=true;
        // Page size depends on how many rows fit on the screen
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dpHeight = (int) (metrics.heightPixels / metrics.density);
        String pageSize = Integer.toString(((((dpHeight - 110) / 35) * 2) + 2));
        hideKebord();
        processing.setVisibility(View.VISIBLE);
        search_second.getEditableText().clear();

        // The query is upper-cased before sending, e.g. "mh*1234*" is sent as "MH*1234*".
        apiInterface.SearchingByStateCode(searchBy.toUpperCase(), count, id, pageSize).enqueue(new Callback<PojoSearch>() {
            @Override
            public void onResponse(Call<PojoSearch> call, Response<PojoSearch> response) {
                processing.setVisibility(View.GONE);
                String status = "404";
                if (response.body() != null) {
                    // Like searchData, the body's reply code wins and the HTTP code is the
                    // fallback.
                    status = response.body().getReply().getReplyCode();

                } else {
                    status = Integer.toString(response.code());

                }

                if (status.equalsIgnoreCase("200")) {
                    if (response.body() != null) {



                        ArrayList<SearchPojo> arrayListSearchPojo;
                        arrayListSearchPojo = SortedList((ArrayList<SearchPojo>) response.body().getVehicles());
                        list.addAll(arrayListSearchPojo);
                        // The online adapter was built over the static list, so notifying it shows
                        // the newly appended page.
                        mAdapter.notifyDataSetChanged();
                        processing.setVisibility(View.GONE);
                        isScrolling = false;
                        counterCheck = false;

                        showSoftKeyboard();


                    }
                } else if (status.equalsIgnoreCase("401")) {

                    // An unauthorized reply here logs the user out through Common rather than only
                    // showing a toast.
                    Common common =new Common();
                    common.logout(getApplicationContext());
                } else if (status.equalsIgnoreCase("402")) {
                } else if (status.equalsIgnoreCase("302")) {
                    processing.setVisibility(View.GONE);
                    // A 302 reply opens SearchDetail in place of a result list.
                    Intent intent = new Intent(context, SearchDetail.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    showSoftKeyboard();


                } else if (status.equalsIgnoreCase("204")) {
                    showSoftKeyboard();
                    processing.setVisibility(View.GONE);
                    if (!toasted) {
                        Toast.makeText(context, "No More Data Found", Toast.LENGTH_SHORT).show();
                        toasted = true;
                    }
                    // Ends paging for this search; the next box search sets it false again.
                    checkNoMoreData = true;
                } else {
                    showSoftKeyboard();
                    processing.setVisibility(View.GONE);
                    Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            // Interleaves the first and second half of the list so the two grid columns each hold one half
            private ArrayList<SearchPojo> SortedList(ArrayList<SearchPojo> arrayList) {
                ArrayList<SearchPojo> arrayListItem1 = new ArrayList<>();
                ArrayList<SearchPojo> arrayListItem2 = new ArrayList<>();
                try {
                    for (int i = 0; i < arrayList.size(); i++){
                        if (arrayList.size() % 2 == 0) {
                            if (i < arrayList.size() / 2) {
                                arrayListItem1.add(arrayList.get(i));
                            } else {
                                arrayListItem2.add(arrayList.get(i));
                            }
                        } else {
                            if (i <= arrayList.size() / 2) {
                                arrayListItem1.add(arrayList.get(i));
                            } else {
                                arrayListItem2.add(arrayList.get(i));
                            }
                        }
                    }

                    arrayList.clear();

                    for (int i = 0; i < Math.max(arrayListItem2.size(), arrayListItem1.size()); i++) {
                        if (i < arrayListItem1.size()) {
                            arrayList.add(arrayListItem1.get(i));
                        } else {
                            arrayList.add(null);
                        }
                        if (i < arrayListItem2.size()) {
                            arrayList.add(arrayListItem2.get(i));
                        } else {
                            arrayList.add(null);
                        }
                    }
                }catch (Exception e){

                }

                return arrayList;
            }

            @Override
            public void onFailure(Call<PojoSearch> call, Throwable t) {
                processing.setVisibility(View.GONE);
                Toast.makeText(context, "Please try again later",
                        Toast.LENGTH_SHORT).show();
                showSoftKeyboard();
            }
        });
    }



    /**
     * Handles taps on the three boxes by installing their editor-action listeners, and the back
     * icon by clearing the boxes and finishing. FindViewBYID calls it directly for the first two
     * boxes so their search keys work before any tap.
     */
    @Override
    public void onClick(View v) {

        // Each editor-action listener is installed when the screen is set up, and each tap on its
        // box replaces it.
        switch (v.getId()) {
            case R.id.search_one:
                search_one.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        String tempTxt = "";
                        // Only the keyboard's search key acts; other actions return false for
                        // default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                            // The query is the first box's text in asterisks, with the second
                            // box's text appended when the first box is not empty, e.g. "AB12" and
                            // "34" give "*AB12*34*".
                            if (search_one.getText().toString().isEmpty()) {
                                tempTxt = "*" + search_one.getText().toString() + "*";
                            } else {
                                tempTxt = "*" + search_one.getText().toString() + "*" + search_second.getText().toString() + "*";
                            }


                            if (tempTxt.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "please type something", Toast.LENGTH_SHORT).show();
                            } else {
                                try {

                                    list.clear();
                                    searchitem = tempTxt;
                                    checkNoMoreData = false;
                                    counter = 1;
                                    toasted = false;
                                    count = String.valueOf(counter);

                                    hideKebord();
                                    // Offline, the filtered database query is used; the boxes are
                                    // cleared afterwards in both modes.
                                    if (Home.dataValue.equalsIgnoreCase("Offline")) {


                                        vehiclesListData = databaseHelper.getAllFilteredVehiclesListDatas(searchitem);
                                        sortedListFromDatabase(vehiclesListData);
                                        showSoftKeyboard();
                                        localSearchAdapter = new LocalSearchAdapter(vehiclesListData, context);
                                        recyclerView.setItemViewCacheSize(0);
                                        recyclerView.setAdapter(localSearchAdapter);
                                    } else {
                                        // Online, nothing is sent when the first box is empty; a
                                        // toast asks for input instead.
                                        if (search_one.getText().toString().isEmpty()) {
                                            Toast.makeText(getApplicationContext(), "Please type something.", Toast.LENGTH_SHORT).show();

                                        } else {

                                            searchDataByStateCode(searchitem, count);
                                        }

                                    }

                                } catch (Exception e) {
                                    // Any exception thrown by the database path or the request
                                    // setup is reported as the database not being up to date.
                                    Toast.makeText(getApplicationContext(), "Database is not updated. Please contact your agency.", Toast.LENGTH_SHORT).show();
                                }
                                search_one.getText().clear();
                                search_second.getText().clear();
                            }
                            // Returning true consumes the search action so the keyboard does not
                            // handle it again.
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

                        String tempTxt = "";
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                            // Picks the query from which boxes hold text: the second alone gives
                            // "*second*", with the first box "*first*second*", with only a state
                            // code "state*second*".
                            if (search_one.getText().toString().isEmpty() && search_three.getText().toString().isEmpty()) {
                                tempTxt = "*" + search_second.getText().toString() + "*";
                            } else if (!search_one.getText().toString().isEmpty()) {
                                tempTxt = "*" + search_one.getText().toString() + "*" + search_second.getText().toString() + "*";
                            } else if (!search_three.getText().toString().isEmpty()) {
                                tempTxt = search_three.getText().toString() + "*" + search_second.getText().toString() + "*";
                            } else {
                                tempTxt = "";
                            }


                            if (tempTxt.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "please type something", Toast.LENGTH_SHORT).show();
                            } else {
                                try {

                                    list.clear();
                                    searchitem = tempTxt;
                                    checkNoMoreData = false;
                                    counter = 1;
                                    toasted = false;
                                    count = String.valueOf(counter);


                                    hideKebord();
                                    if (Home.dataValue.equalsIgnoreCase("Offline")) {


                                        vehiclesListData = databaseHelper.getAllFilteredVehiclesListDatas(searchitem);
                                        sortedListFromDatabase(vehiclesListData);
                                        showSoftKeyboard();
                                        localSearchAdapter = new LocalSearchAdapter(vehiclesListData, context);
                                        recyclerView.setItemViewCacheSize(0);
                                        recyclerView.setAdapter(localSearchAdapter);
                                    } else {
                                        // Online, an empty second box sends nothing and shows a
                                        // toast.
                                        if (search_second.getText().toString().isEmpty()) {
                                            Toast.makeText(getApplicationContext(), "Please type something.", Toast.LENGTH_SHORT).show();

                                        } else {

                                            searchDataByStateCode(searchitem, count);

                                        }
                                    }

                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "Database is not updated. Please contact your agency.", Toast.LENGTH_SHORT).show();
                                }
                                search_one.getText().clear();
                                search_second.getText().clear();
                            }
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case R.id.search_three:
                search_three.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The next key with fewer than 2 characters shows a state-code toast;
                        // otherwise it moves focus to the second box.
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {


                            if (search_three.getText().toString().length() < 2) {
                                Toast.makeText(context, "Please enter valid state code.", Toast.LENGTH_SHORT).show();
                            } else {
                                search_second.requestFocus();
                            }


                        }

                        // Always returns false, so the default next-key handling also runs.
                        return false;
                    }
                });
                break;
            case R.id.search_back:
                // Empties all three boxes before closing; the cleared boxes are too short for
                // their watchers to start a search.
                search_one.setText("");
                search_second.setText("");
                search_three.setText("");
                search_one.getText().clear();
                search_second.getText().clear();
                search_three.getText().clear();
                search_one.getEditableText().clear();
                search_second.getEditableText().clear();
                search_three.getEditableText().clear();
                hideKebord();
                finish();
                break;
        }

    }

    /**
     * Reorders the database rows in place through sortingListSize and returns the same list
     * object.
     */
    private List<VehiclesListData> sortedListFromDatabase(List<VehiclesListData> arrayList){
        sortingListSize(arrayList);
        return arrayList;
    }

    /**
     * A page-by-page variant of the column split: each screen-sized page contributes its first
     * half to the left column and its second half to the right.
     */
    private List<VehiclesListData> sortingPageSize(List<VehiclesListData> arrayList) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dpHeight = (int) (metrics.heightPixels / metrics.density);
        // Unlike the request page size this has no +2, so it is always even; e.g. 640 dp gives 15
        // rows, so 30 items.
        int pageSize = ((((dpHeight - 110) / 35) * 2));
        // Example: 70 rows with pageSize 30 give 2 full pages and a last page of 10.
        int totalPages = arrayList.size()/pageSize;
        int lastPageSize = arrayList.size()%pageSize;
        List<VehiclesListData> arrayListItem1 = new ArrayList<>();
        List<VehiclesListData> arrayListItem2 = new ArrayList<>();

        int a = 0;
        try {

            // Runs one extra pass for the partial last page, which may hold zero items.
            for (int page=0;page<=totalPages;page++){
                if (page !=totalPages) {
                    for (int i = 0; i <pageSize; i++){
                        if (arrayList.size() % 2 == 0) {
                            if (i < (pageSize / 2)) {
                                arrayListItem1.add(arrayList.get(a));
                            } else {
                                arrayListItem2.add(arrayList.get(a));
                            }
                        } else {
                            if (i <(pageSize / 2)) {
                                arrayListItem1.add(arrayList.get(a));
                            } else {
                                arrayListItem2.add(arrayList.get(a));
                            }
                        }
                        a++;
                    }
                }
                else {
                    for (int i = 0; i <lastPageSize; i++){
                        if (arrayList.size() % 2 == 0) {
                            if (i < (lastPageSize / 2)) {
                                arrayListItem1.add(arrayList.get(a));
                            } else {
                                arrayListItem2.add(arrayList.get(a));
                            }
                        } else {
                            // Because pageSize is even, the list size and lastPageSize have the
                            // same parity, so an odd last page gives its extra item to the left
                            // column, e.g. 11 items split 6 and 5.
                            if (i <= (lastPageSize / 2)) {
                                arrayListItem1.add(arrayList.get(a));
                            } else {
                                arrayListItem2.add(arrayList.get(a));
                            }
                        }
                        a++;
                    }
                }

            }


            arrayList.clear();

            // Interleaves the collected halves into rows and pads with null, as in the
            // single-batch split.
            for (int i = 0; i < Math.max(arrayListItem2.size(), arrayListItem1.size()); i++) {
                if (i < arrayListItem1.size()) {
                    arrayList.add(arrayListItem1.get(i));
                } else {
                    arrayList.add(null);
                }
                if (i < arrayListItem2.size()) {
                    arrayList.add(arrayListItem2.get(i));
                } else {
                    arrayList.add(null);
                }
            }
        }catch (Exception e){

        }

        return arrayList;
    }

    // Interleaves the first and second half of the list so the two grid columns each hold one half
    private List<VehiclesListData> sortingListSize(List<VehiclesListData> arrayList) {

        List<VehiclesListData> arrayListItem1 = new ArrayList<>();
        List<VehiclesListData> arrayListItem2 = new ArrayList<>();

        try {

            // Worked case: 4 items [a,b,c,d] split into [a,b] and [c,d] and come out a,c,b,d; an
            // empty list stays empty.
            for (int i = 0; i < arrayList.size(); i++){
                if (arrayList.size() % 2 == 0) {
                    if (i < arrayList.size() / 2) {
                        arrayListItem1.add(arrayList.get(i));
                    } else {
                        arrayListItem2.add(arrayList.get(i));
                    }
                } else {
                    if (i <= arrayList.size() / 2) {
                        arrayListItem1.add(arrayList.get(i));
                    } else {
                        arrayListItem2.add(arrayList.get(i));
                    }
                }
            }

            // The list is rebuilt in place, so references held elsewhere see the new order.
            arrayList.clear();

            for (int i = 0; i < Math.max(arrayListItem2.size(), arrayListItem1.size()); i++) {
                if (i < arrayListItem1.size()) {
                    arrayList.add(arrayListItem1.get(i));
                } else {
                    arrayList.add(null);
                }
                if (i < arrayListItem2.size()) {
                    arrayList.add(arrayListItem2.get(i));
                } else {
                    arrayList.add(null);
                }
            }
        }catch (Exception e){

        }

        return arrayList;
    }



    /**
     * Clears the second box and closes the activity directly through finish instead of the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        search_second.getEditableText().clear();

        finish();
    }





}
