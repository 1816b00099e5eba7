/*
 * Shows locally stored vehicle records as a list of registration numbers, each coloured by its
 * status id, and opens the detail screen for a tapped row. Each bind either turns the row into a
 * grey placeholder or restores the normal layout, colours the text and installs a click handler. A
 * tap saves the row's client data detail id to preferences, adds it as an intent extra and then
 * starts the detail activity.
 */
package cos.easyrecovery.in.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Prefs;
import cos.easyrecovery.in.database.VehiclesListData;

import java.util.List;

public class LocalSearchAdapter extends RecyclerView.Adapter<LocalSearchAdapter.MyViewHolder> {

    /**
     * Rows are read by position on each bind; a null entry is shown as a placeholder rather than
     * skipped.
     */
    private List<VehiclesListData> list;
    /**
     * Used to build the intent, write the preferences and start the activity from a click.
     */
    private Context context;

    public LocalSearchAdapter(List<VehiclesListData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    @NonNull
    public LocalSearchAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        View itemView1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_d, viewGroup, false);
        return new LocalSearchAdapter.MyViewHolder(itemView1);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull LocalSearchAdapter.MyViewHolder holder, int i) {
        VehiclesListData data = list.get(i);

        // Rows that are null, have status id 1111, or have no status name become a grey
        // placeholder. Registration, status and arrow are hidden, and a click listener left by an
        // earlier row is removed before the method returns.
        if (data == null || data.getStatusId() == 1111 || data.getStatusName() == null) {
            holder.reg.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.search_data.setBackgroundColor(Color.rgb(230, 231, 233));
            holder.search_data.setOnClickListener(null);
            return;
        }

        // Holders are reused, so a row that was a placeholder earlier gets its registration, arrow
        // and white background back here; the status label stays hidden for every real row.
        holder.status.setVisibility(View.GONE);
        holder.reg.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.search_data.setBackgroundColor(Color.WHITE);

        // Text colour by status id: 1 black, 2 blue, 3 orange, 4 to 8 green. Any other id leaves
        // the text colour as it already was on the holder.
        if (data.getStatusId() == 1) {
            holder.reg.setTextColor(Color.rgb(0, 0, 0));
            holder.status.setBackgroundResource(R.color.pending_color);
        } else if (data.getStatusId() == 3) {
            holder.reg.setTextColor(Color.rgb(243, 101, 35));

        } else if (data.getStatusId() == 2) {
            holder.reg.setTextColor(Color.rgb(9, 148, 225));
        } else if (data.getStatusId() == 4 || data.getStatusId() == 5 || data.getStatusId() == 6 || data.getStatusId() == 7 || data.getStatusId() == 8) {
            holder.reg.setTextColor(Color.rgb(6, 104, 57));
        }

        holder.reg.setText(data.getRegistrationNumber());

        holder.search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchDetail.class);
                // The same id is written under two preference keys, as a string under "clientid"
                // and unconverted under "ClientDataDetailId", which the status screens read. It is
                // also sent as an intent extra.
                Prefs.putKey(context, "clientid", String.valueOf(data.getClientDataDetailId()));
                Prefs.putKey(context, "ClientDataDetailId", data.getClientDataDetailId());
                intent.putExtra("clientDataDetailId", data.getClientDataDetailId());
                // The new-task flag lets the start work when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry, placeholders included.
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout so each bind can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView reg, status, Location;
        public ImageView imageView;
        public RelativeLayout search_data;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            reg = itemView.findViewById(R.id.Reg);
            status = itemView.findViewById(R.id.status);
            imageView = itemView.findViewById(R.id.next);
            search_data = itemView.findViewById(R.id.search_data);
        }
    }
}
