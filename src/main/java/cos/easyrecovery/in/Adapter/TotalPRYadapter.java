/*
 * Shows one summary row per client with the client name and its total, released and in-yard
 * values. Each bind copies the four values from the record at that position into the row's text
 * views; rows have no click handling and no context is held.
 */
package cos.easyrecovery.in.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cos.easyrecovery.in.Model.TotalPRY;
import cos.easyrecovery.in.R;

import java.util.List;

public class TotalPRYadapter extends RecyclerView.Adapter<TotalPRYadapter.MyViewHolder> {
    private List<TotalPRY> list;

    public TotalPRYadapter(List<TotalPRY> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singlexmltotaldata, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {

        // Values go to setText exactly as the record returns them, with no formatting or null
        // fallback.
        TotalPRY data = list.get(i);

        holder.name.setText(data.getClientName());
        // The total is shown in the view with id pending.
        holder.total.setText(data.getTotalRecords());

        holder.release.setText(data.getReleased());
        holder.yard.setText(data.getInYard());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated row and reused on every bind.
         */
        TextView name, total, release, yard;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name1);
            total = itemView.findViewById(R.id.pending);

            release = itemView.findViewById(R.id.release);
            yard = itemView.findViewById(R.id.yard);
        }
    }
}
