/*
 * Shows a list of attachment images and opens a tapped one in a dialog with a zoomable view. Glide
 * loads each image from the path its item holds. The RecyclerView calls onCreateViewHolder to
 * inflate a row, then onBindViewHolder to fill it from the list at that position. The list, the
 * context used for loading and the activity that owns the dialogs are set once in the constructor
 * and shared by every row.
 */
package cos.easyrecovery.in.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cos.easyrecovery.in.Model.AttchmentsPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.TouchImageView;

import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyViewHolder> {


    /**
     * Held as passed in; binding and getItemCount both read it, so its size sets how many rows
     * exist.
     */
    private List<AttchmentsPojo> attchmentsPojos;
    private Context context;
    private Activity activity;


    /**
     * The activity is kept apart from the context because the tap dialog is built on it.
     */
    public AttachmentAdapter(List<AttchmentsPojo> pojos, Context ctx, final Activity activity) {
        attchmentsPojos = pojos;
        context = ctx;
        this.activity = activity;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.attachment_d, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {

        final AttchmentsPojo data = attchmentsPojos.get(i);


        // A null or empty path skips the load and clears the image an earlier row left in the view.
        if (data.getPath() != null && !data.getPath().equalsIgnoreCase("")) {
            Glide.with(context).load(data.getPath()).into(holder.attachment);
        } else {
            Glide.with(context).clear(holder.attachment);
        }

        // The listener captures this row's item, so the dialog shows the image the row was last
        // bound to.
        holder.attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.alert_image_d);
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                final ImageView close = (ImageView) dialog.findViewById(R.id.close);
                final TouchImageView image = (TouchImageView) dialog.findViewById(R.id.attachment);

                // The dialog loads the same path again rather than reusing the row's drawable;
                // here the path goes to Glide without the null or empty check used for the row.
                Glide.with(context).load(data.getPath()).into(image);

                // Besides this button, back press also closes the dialog because it is cancelable.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return attchmentsPojos.size();
    }

    /**
     * Looks up the image view once per inflated row so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView attachment;

        public MyViewHolder(View itemView) {
            super(itemView);
            attachment = (ImageView) itemView.findViewById(R.id.attachment);
        }
    }
}
