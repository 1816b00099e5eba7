/*
 * Binds a list of image Uris to a RecyclerView, loading each one into its row's galleryImage view
 * with Glide.
 */
package cos.easyrecovery.in.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cos.easyrecovery.in.R;

import java.util.ArrayList;

/**
 * Shows the images picked from the gallery, one thumbnail each.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, so the caller's later changes to the list show once the adapter is
     * notified.
     */
    private ArrayList<Uri> uris;

    public GalleryAdapter(Context context, ArrayList<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Loads with the adapter's context rather than the row's; position i indexes straight into
        // uris.
        Glide.with(context).load(uris.get(i)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return uris.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.galleryImage);
        }
    }
}
