/*
 * Shows search results as registration numbers coloured by status id and opens the detail screen
 * for a tapped result. Rows that are null or lack a status id or status become grey placeholders;
 * the others get their normal look restored, a colour and a click handler. A tap stores the
 * result's client data detail id under "clientid" in preferences and starts the detail activity
 * with no extras.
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
import cos.easyrecovery.in.Model.SearchPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    /**
     * Results read by position on each bind; a null entry becomes a placeholder.
     */
    private List<SearchPojo> list;
    private Context context;

    public SearchAdapter(List<SearchPojo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    @NonNull
    public SearchAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        View itemView1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_d, viewGroup, false);
        return new SearchAdapter.MyViewHolder(itemView1);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.MyViewHolder holder, int i) {
        final SearchPojo data = list.get(i);

        // A null row, null status id or null status becomes a grey placeholder with the
        // registration, status and arrow hidden. It drops an earlier row's click listener and
        // returns before any new one is set.
        if (data == null || data.getStatusId() == null || data.getStatus() == null) {
            holder.reg.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.search_data.setBackgroundColor(Color.rgb(230, 231, 233));
            holder.search_data.setOnClickListener(null);
            return;
        }

        // A reused holder may have been a placeholder, so visibility and the white background are
        // reset here; the status label stays hidden for every real row.
        holder.status.setVisibility(View.GONE);
        holder.reg.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.search_data.setBackgroundColor(Color.WHITE);

        // Colours by id: 1 black, 2 blue, 3 orange, 4 to 8 green; any other id keeps the current
        // colour. The id is an object here, checked for null above, so unboxing it in these
        // comparisons cannot throw.
        if (data.getStatusId() == 1) {
            holder.reg.setTextColor(Color.rgb(0, 0, 0));
        } else if (data.getStatusId() == 3) {
            holder.reg.setTextColor(Color.rgb(243, 101, 35));
        } else if (data.getStatusId() == 2) {
            holder.reg.setTextColor(Color.rgb(9, 148, 225));
        } else if (data.getStatusId() == 4 || data.getStatusId() == 5 ||
                data.getStatusId() == 6 || data.getStatusId() == 7 || data.getStatusId() == 8) {
            holder.reg.setTextColor(Color.rgb(6, 104, 57));
        }

        holder.reg.setText(data.getRegistrationNumber());

        holder.search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchDetail.class);
                // The id is stored as returned, with no intent extra alongside it.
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView reg, status, Location;
        public ImageView imageView;
        public RelativeLayout search_data;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            reg = itemView.findViewById(R.id.Reg);
            status = itemView.findViewById(R.id.status);
            search_data = itemView.findViewById(R.id.search_data);
            imageView = itemView.findViewById(R.id.next);
        }
    }
}
