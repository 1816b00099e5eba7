/*
 * Shows a bank picker and a list of items, and writes one preference. onCreate first runs
 * FindViewById, which sets context, stores "notImages" under "ReleaseAttach" and finds the
 * spinner. Spinner then binds the bank names and their selection listener. Finally, a RecyclerView
 * gets a RepoKitListAdapter built from itemList, context and the fragment manager. The back button
 * finishes the activity.
 */
package cos.easyrecovery.in.Activity;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import cos.easyrecovery.in.Adapter.RepoKitListAdapter;
import cos.easyrecovery.in.Api;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class DownloadRepoKit extends AppCompatActivity implements View.OnClickListener {

    NiceSpinner spinner;
    /**
     * Index 0 is a prompt rather than a bank. The listener treats picking it as no choice and
     * shows a toast.
     */
    List<String> bankList = new ArrayList<>(Arrays.asList("Please select bank",
            "Axis Bank",
            "Bank of Baroda",
            "Chartered Accountant",
            "HDFC Bank",
            "ICICI Bank",
            "KOTAK Mahindra",
            "State Bank of India"));

    /**
     * Eleven strings, "0" to "10", used as the data handed to the list adapter.
     */
    List<String> itemList = new ArrayList<>(Arrays.asList(
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10"));

    /**
     * Name of the most recent bank picked, set by the spinner listener.
     */
    String selected;
    Context context;
    RecyclerView repoKitRecyclerView;
    private RepoKitListAdapter repoKitListAdapter;
    ProgressDialog dialog;
    public ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_repo_kit);

        //FIND VIEW BY ID
        FindViewById();

        //NICE SPINNER
        Spinner();

        // This must come after FindViewById, because that method sets context, which both the
        // adapter and the layout manager receive.
        FragmentManager manager = getFragmentManager();
        repoKitListAdapter = new RepoKitListAdapter(itemList, context, manager);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        repoKitRecyclerView = (RecyclerView) findViewById(R.id.repoKitItemList);
        repoKitRecyclerView.setLayoutManager(layoutManager);
        repoKitRecyclerView.setItemAnimator(new DefaultItemAnimator());
        repoKitRecyclerView.setAdapter(repoKitListAdapter);
        repoKitListAdapter.notifyDataSetChanged();


    }

    private void FindViewById() {
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        context = getApplicationContext();
        // Writes "notImages" under the "ReleaseAttach" key each time this screen is created.
        Prefs.putKey(context, "ReleaseAttach", "notImages");
        apiInterface = Api.getClient().create(ApiInterface.class);
        spinner = (NiceSpinner) findViewById(R.id.repoKitBankList);
    }

    private void Spinner() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, bankList);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into bankList, so 0 is the prompt. Any
                // other choice is stored in selected and logged unless it is "Axis Bank" (case
                // ignored).
                selected = bankList.get(position);
                if (selected.equalsIgnoreCase("Please select bank")) {
                    Toast.makeText(context, "Please select a bank", Toast.LENGTH_SHORT).show();
                } else {
                    selected = bankList.get(position);
                    if (!selected.equalsIgnoreCase("Axis Bank")) {
                        Log.d(">>>>>>>>>>>>>>>", "onItemSelected: " + bankList.get(position));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; it finishes this activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
