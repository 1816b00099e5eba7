/*
 * Lists notifications with an HTML-formatted message, a formatted creation date and a
 * circle-cropped avatar, and lets rows flagged for help open a location screen. Glide loads the
 * profile image from its path or, when the path is null or empty, the app logo. A help row gets a
 * click handler that starts the location activity with the coordinates as string extras, and any
 * other row has its handler cleared.
 */
package cos.easyrecovery.in.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cos.easyrecovery.in.Activity.HelpLocation;
import cos.easyrecovery.in.Model.GetNotificationsPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    List<GetNotificationsPojo> list;
    private Context mContext;

    public NotificationAdapter(List<GetNotificationsPojo> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_d,viewGroup,false );
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Any exception while binding is caught and dropped, so the row keeps whatever was set up
        // to that point.
        try {
            final GetNotificationsPojo data= list.get(i);
            // The message is parsed as HTML so tags in it render as styled text instead of showing
            // literally.
            holder.name.setText(Html.fromHtml(data.getMessage()));
            holder.date.setText(Common.Date(data.getCreatedDT()));
            // A path counts as missing when it is null or equals the empty string, so a blank path
            // falls through to the logo branch.
            if (data.getProfileImagePath() != null && !data.getProfileImagePath().equalsIgnoreCase("")) {
                Glide.with(mContext)
                        .load(data.getProfileImagePath())
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.userImages);
            } else if (data.getProfileImagePath() == null || data.getProfileImagePath().equalsIgnoreCase("")) {
                Glide.with(mContext)
                        .load(R.drawable.logo)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.userImages);
            }
            if (data.getHelp() == true) {

                holder.help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Both coordinates must be present and non-zero; for example a latitude of
                        // 0 blocks the tap even when longitude is set, and the click does nothing.
                        if (data.getLocX() != null && data.getLocX() != 0 && data.getLocY() != null && data.getLocY() != 0) {
                            try {
                                Intent i = new Intent(mContext, HelpLocation.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Coordinates go out as strings, under the keys latitude and
                                // longitude.
                                i.putExtra("latitude", String.valueOf(data.getLocX()));
                                i.putExtra("longitude", String.valueOf(data.getLocY()));
                                mContext.startActivity(i);
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            } else {
                // Holders are reused, so without clearing, a non-help row could keep the previous
                // row's handler and open its location.
                holder.help.setOnClickListener(null);
            }
        }
        catch (Exception ex){

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name,date;
        RelativeLayout help;
        ImageView userImages;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            help=itemView.findViewById(R.id.help);
            name=itemView.findViewById(R.id.name);
            date=itemView.findViewById(R.id.date);
            userImages=itemView.findViewById(R.id.userImages);
        }
    }
}
