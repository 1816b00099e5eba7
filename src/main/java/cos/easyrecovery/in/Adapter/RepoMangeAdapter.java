/*
 * Lists repo agents with name, city and state, email, mobile number and a status view, and opens
 * one of three screens from each row. Binding writes the current record into the shared field
 * repopojoclass, so each click handler looks the record up again by its captured position instead
 * of trusting that field. Status 1 shows an active label with a location button, status 2 an
 * inactive label on a red border, and status 3 hides both and shows the verify option. Tapping the
 * card, location or verify option opens the agent detail, location or OTP screen.
 */
package cos.easyrecovery.in.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cos.easyrecovery.in.Activity.RepoAgentDetail;
import cos.easyrecovery.in.Activity.RepoLocation;
import cos.easyrecovery.in.Activity.RepoVerifyOtp;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Model.Repoagentsapipojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;

import java.util.List;

public class RepoMangeAdapter extends RecyclerView.Adapter<RepoMangeAdapter.MyViewHolder> {
    ApiInterface apiInterface;
    public FragmentManager fragmentManager;
    private List<Repoagentsapipojo> list;
    /**
     * Overwritten by every bind and every click, so it holds only the last record touched.
     */
    private Repoagentsapipojo repopojoclass;

    private Context context;

    public RepoMangeAdapter(List<Repoagentsapipojo> list, Context context, FragmentManager fragmentmanager) {
        this.list = list;
        this.context = context;
        this.fragmentManager = fragmentmanager;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ragentmangement, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {
        repopojoclass = list.get(i);
        Log.d("list", "" + list);

        // A null contact person leaves the name view as it was; otherwise the name is passed
        // through Common.singleCapsName.
        if (repopojoclass.getContactPerson() != null) {
            holder.name.setText(Common.singleCapsName(repopojoclass.getContactPerson()));
        }
        // City and state are joined by one space, e.g. Pune and Maharashtra give "Pune
        // Maharashtra".
        holder.city.setText(repopojoclass.getCity() + " " + repopojoclass.getState());
        holder.email.setText(repopojoclass.getEmail());
        holder.mobile.setText(repopojoclass.getMobile());

        // With a null status none of the status views change. The three checks are separate ifs,
        // but one status value can match at most one of them.
        if (repopojoclass.getStatus() != null) {
            holder.active.setVisibility(View.VISIBLE);
            if (repopojoclass.getStatus() == 1) {
                holder.location.setVisibility(View.VISIBLE);
                // Clears any red border left on this holder by an inactive row bound earlier.
                holder.active.setBackgroundResource(0);
                holder.active.setTextColor(ContextCompat.getColor(context, R.color.inyard_color));
                holder.active.setText(R.string.active);
                holder.verifyOtpOption.setVisibility(View.GONE);
            }
            if (repopojoclass.getStatus() == 2) {
                holder.location.setVisibility(View.GONE);
                holder.active.setBackgroundResource(R.drawable.borderred);
                holder.active.setTextColor(ContextCompat.getColor(context, R.color.pending_color));
                holder.active.setText(R.string.inactive);
                holder.verifyOtpOption.setVisibility(View.GONE);
            }
            // Status 3 hides both the status label and the location button, leaving only the
            // verify option.
            if (repopojoclass.getStatus() == 3) {
                holder.active.setVisibility(View.GONE);
                holder.location.setVisibility(View.GONE);
                holder.verifyOtpOption.setVisibility(View.VISIBLE);
            }
        }

        holder.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetched again by captured position, since the shared field may now hold a
                // different row.
                repopojoclass = list.get(i);
                Intent intent = new Intent(context, RepoLocation.class);
                intent.putExtra("repoId", repopojoclass.getRepoAgentID());
                context.startActivity(intent);
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup by position; the agent id goes to the detail screen under "repoId".
                repopojoclass = list.get(i);
                Intent intent = new Intent(context, RepoAgentDetail.class);
                intent.putExtra("repoId", repopojoclass.getRepoAgentID());
                context.startActivity(intent);
            }
        });
        holder.verifyOtpOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the email is sent to the OTP screen, under "repoAgentEmail"; no agent id is
                // passed.
                repopojoclass = list.get(i);
                String email = repopojoclass.getEmail();
                Intent intent = new Intent(context, RepoVerifyOtp.class);
                intent.putExtra("repoAgentEmail", email);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void resendOtp(View view) {

    }

    /**
     * Holds one card's views, looked up once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, city, email, mobile, active, verifyOtpOption;
        CardView cardView;
        LinearLayout location;
        ProgressDialog dialog;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            city = itemView.findViewById(R.id.city);
            email = itemView.findViewById(R.id.email);
            mobile = itemView.findViewById(R.id.mob);
            cardView = itemView.findViewById(R.id.cardView);
            location = itemView.findViewById(R.id.location);
            active = itemView.findViewById(R.id.active);
            verifyOtpOption = itemView.findViewById(R.id.verifyOtpOption);
            // A progress dialog is created for each holder with the adapter's context.
            dialog = new ProgressDialog(context);
        }
    }


}
