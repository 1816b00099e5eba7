/*
 * Shows pending records as cards with make, registration number and an optional status label, and
 * opens the detail screen on tap. Binding fills the card from one record. The click handler stores
 * the record's client data detail id under the "clientid" preference and starts the activity with
 * no intent extras, so the id reaches the detail screen only through preferences.
 */
package cos.easyrecovery.in.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.in.Model.GetPendingPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.List;

public class PendingAdapter extends RecyclerView.Adapter<PendingAdapter.MyViewHolder> {

    /**
     * Records read by position on each bind.
     */
    private List<GetPendingPojo> list;
    private Context context;

    public PendingAdapter(List<GetPendingPojo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    @NonNull
    public PendingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_data, viewGroup, false);
        return new PendingAdapter.MyViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull PendingAdapter.MyViewHolder holder, int i) {
        final GetPendingPojo data = list.get(i);
        holder.Car_name.setText(data.getMake());
        // Only id 1 shows the status label, as "Pending" in its pending colour; any other id, or
        // none, hides it.
        if (data.getClientDetailStatusId() != null) {
            holder.status.setVisibility(View.VISIBLE);
            if (data.getClientDetailStatusId() == 1) {
                holder.status.setText("Pending");
                holder.status.setBackgroundResource(R.color.pending_color);
            } else {
                holder.status.setVisibility(View.GONE);
            }
        } else {
            holder.status.setVisibility(View.GONE);
        }
        // A null or empty registration shows the fallback text, which keeps its two trailing
        // spaces.
        if (data.getRegistrationNumber() != null && !data.getRegistrationNumber().isEmpty()) {
            holder.reg.setText(data.getRegistrationNumber());
        } else {
            holder.reg.setText("N/A  ");
        }
        holder.search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchDetail.class);
                // The id is stored as returned, with no conversion to a string first.
                Prefs.putKey(context, "clientid", data.getClientDataDetailId());
                // The new-task flag lets the start work when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card's views, looked up once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  reg, Car_name, status, Location, Customer;
        public CardView search_data;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            reg = itemView.findViewById(R.id.Reg);
            Car_name = itemView.findViewById(R.id.car_name);
            status = itemView.findViewById(R.id.status);
            search_data = itemView.findViewById(R.id.search_data);

        }
    }
}
