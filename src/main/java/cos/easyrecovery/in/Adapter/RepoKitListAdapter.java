/*
 * Shows a list of strings in a RecyclerView, one repo_kit_list_item row per entry, whose
 * repoKitItem text is the string at that position.
 */
package cos.easyrecovery.in.Adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cos.easyrecovery.in.R;

import java.util.List;

/**
 * The rows of DownloadRepoKit's list, one text row per item.
 */
public class RepoKitListAdapter extends RecyclerView.Adapter<RepoKitListAdapter.MyViewHolder> {

    /**
     * Kept by reference. The row count and texts follow this list, so any change to it needs a
     * notify call on the adapter.
     */
    private List<String> itemList;
    private Context context;
    private FragmentManager manager;

    public RepoKitListAdapter(List<String> itemList, Context context, FragmentManager manager) {
        this.itemList = itemList;
        this.context = context;
        this.manager = manager;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.repo_kit_list_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Position i indexes straight into the list, so row order is list order.
        holder.item.setText(itemList.get(i));
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so an empty list shows no rows.
        return itemList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item;

        public MyViewHolder(View itemView) {
            super(itemView);
            item = (TextView) itemView.findViewById(R.id.repoKitItem);
        }
    }
}
