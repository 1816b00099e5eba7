/*
 * Shows vehicle search results, each row with make, registration number and a coloured status
 * badge, and opens the detail screen for a tapped row. For each row onBindViewHolder reads the
 * stored "Status" preference and trims the modified date with dateConverion. The status id then
 * picks which detail pair to fill: repo agent and date, or yard name and date. Those detail lines
 * appear only when that name is present and the stored status is not "Offline". A tap stores the
 * row's client id in preferences before starting the detail screen.
 */
package cos.easyrecovery.in.Adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cos.easyrecovery.in.Activity.SearchDetail;
import cos.easyrecovery.in.Model.SearchPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Prefs;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class FetchHomeDataAdapter extends RecyclerView.Adapter<FetchHomeDataAdapter.MyViewHolder> {


    private List<SearchPojo> list;
    private Context context;


    public FetchHomeDataAdapter(List<SearchPojo> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_data, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {

        // Read on every bind; an "Offline" value, compared without case, hides the agent or yard
        // details for each status id that has them.
        String Status = Prefs.getKey(context.getApplicationContext(), "Status");
        final SearchPojo data = list.get(i);

        // Computed before the status check, even for rows whose branch shows no date.
        String datenew = dateConverion(data.getModifiedDate());
        // All four detail views start hidden so a recycled row does not keep details from the item
        // it showed before; the branches below turn them on only when needed.
        holder.statusdatevalue.setVisibility(View.GONE);
        holder.statusdatelabel.setVisibility(View.GONE);
        holder.statuslabel.setVisibility(View.GONE);
        holder.statusvalue.setVisibility(View.GONE);


        holder.Car_name.setText(data.getMake());

        // Without both a status id and status text, this bind does not set the badge's visibility,
        // text or colour; only ids 1 to 8 set them below.
        if (data.getStatusId() != null && data.getStatus() != null) {

            holder.status.setVisibility(View.VISIBLE);
            if (data.getStatusId() == 1) { // Pending
                holder.status.setText(data.getStatus());


                holder.statusdatevalue.setVisibility(View.GONE);
                holder.statusdatelabel.setVisibility(View.GONE);
                holder.statuslabel.setVisibility(View.GONE);
                holder.statusvalue.setVisibility(View.GONE);

                holder.status.setBackgroundResource(R.color.pending_color);
            } else if (data.getStatusId() == 3) { // on Hold
                holder.status.setText(data.getStatus());
                holder.statuslabel.setText("Repo Agent : ");
                holder.statusvalue.setText(showNA(data.getRepoAgentName()));
                holder.statusdatelabel.setText("Date");
                holder.statusdatevalue.setText(showNA(datenew));
                // Example: an agent name with a stored status of "Online" shows all four views; an
                // empty name, or "Offline", keeps them hidden whatever the date.
                if (data.getRepoAgentName() != null && !data.getRepoAgentName().equals("")) {
                    if (Status.equalsIgnoreCase("Offline")) {
                        holder.statusdatevalue.setVisibility(View.GONE);
                        holder.statusdatelabel.setVisibility(View.GONE);
                        holder.statuslabel.setVisibility(View.GONE);
                        holder.statusvalue.setVisibility(View.GONE);
                    } else {

                        holder.statusdatevalue.setVisibility(View.VISIBLE);
                        holder.statusdatelabel.setVisibility(View.VISIBLE);
                        holder.statuslabel.setVisibility(View.VISIBLE);
                        holder.statusvalue.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.statusdatevalue.setVisibility(View.GONE);
                    holder.statusdatelabel.setVisibility(View.GONE);
                    holder.statuslabel.setVisibility(View.GONE);
                    holder.statusvalue.setVisibility(View.GONE);

                }
                holder.status.setBackgroundResource(R.color.hold_color);
            } else if (data.getStatusId() == 2) { // Inyard
                holder.status.setText(data.getStatus());
                holder.statuslabel.setText("Yard Name : ");
                holder.statusvalue.setText(showNA(data.getYardName()));
                holder.statusdatelabel.setText("Date : ");
                holder.statusdatevalue.setText(showNA(datenew));

                if (data.getYardName() != null && !data.getYardName().equals("")) {
                    if (Status.equalsIgnoreCase("Offline")) {
                        holder.statusdatevalue.setVisibility(View.GONE);
                        holder.statusdatelabel.setVisibility(View.GONE);
                        holder.statuslabel.setVisibility(View.GONE);
                        holder.statusvalue.setVisibility(View.GONE);
                    } else {

                        holder.statusdatevalue.setVisibility(View.VISIBLE);
                        holder.statusdatelabel.setVisibility(View.VISIBLE);
                        holder.statuslabel.setVisibility(View.VISIBLE);
                        holder.statusvalue.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.statusdatevalue.setVisibility(View.GONE);
                    holder.statusdatelabel.setVisibility(View.GONE);
                    holder.statuslabel.setVisibility(View.GONE);
                    holder.statusvalue.setVisibility(View.GONE);

                }
                holder.status.setBackgroundResource(R.color.inyard_color);

            } else if (data.getStatusId() == 4 || data.getStatusId() == 5
                    || data.getStatusId() == 6 || data.getStatusId() == 7 || data.getStatusId() == 8) {

                // Ids 4 to 8 share one layout and one badge colour: repo agent and date. Only the
                // status text from the item tells them apart.
                holder.statuslabel.setText("Repo Agent : ");
                holder.statusvalue.setText(showNA(data.getRepoAgentName()));
                holder.statusdatelabel.setText("Date : ");
                holder.statusdatevalue.setText(showNA(datenew));

                if (data.getRepoAgentName() != null && !data.getRepoAgentName().equals("")) {
                    if (Status.equalsIgnoreCase("Offline")) {
                        holder.statusdatevalue.setVisibility(View.GONE);
                        holder.statusdatelabel.setVisibility(View.GONE);
                        holder.statuslabel.setVisibility(View.GONE);
                        holder.statusvalue.setVisibility(View.GONE);
                    } else {

                        holder.statusdatevalue.setVisibility(View.VISIBLE);
                        holder.statusdatelabel.setVisibility(View.VISIBLE);
                        holder.statuslabel.setVisibility(View.VISIBLE);
                        holder.statusvalue.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.statusdatevalue.setVisibility(View.GONE);
                    holder.statusdatelabel.setVisibility(View.GONE);
                    holder.statuslabel.setVisibility(View.GONE);
                    holder.statusvalue.setVisibility(View.GONE);

                }
                holder.status.setText(data.getStatus());
                holder.status.setBackgroundResource(R.color.release_color);
            }


        }
        // Set outside the status check, so every row shows its registration number.
        holder.reg.setText(data.getRegistrationNumber());
        holder.search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SearchDetail.class);
                // The chosen row's id is stored under "clientid" rather than put on the intent, so
                // it must be written before the activity starts.
                Prefs.putKey(context, "clientid", data.getClientDataDetailId());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the held context is not an
                // Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Reduces the modified timestamp to year-month-day. The input must be ISO date-time with one
     * to four fraction digits. Any other shape, or null, throws inside the try, and the input is
     * returned unchanged, so a null date later shows as "N/A". The longest fraction is tried
     * first, since a shorter one would match only part of the digits.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private String dateConverion(String modifieddate) {
        String dateformat = modifieddate;
        try {
            // Each bracketed group is an optional section; a value with three fraction digits
            // fails the four-digit group and matches the three-digit one.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(
                    "[yyyy-MM-dd'T'HH:mm:ss.SSSS][yyyy-MM-dd'T'HH:mm:ss.SSS]" +
                            "[yyyy-MM-dd'T'HH:mm:ss.SS][yyyy-MM-dd'T'HH:mm:ss.S]",
                    Locale.ENGLISH);
            // Only the date fields are kept; the parsed time of day is dropped.
            LocalDate date = LocalDate.parse(modifieddate, formatter);
            // The parsed date is written back as year, month and day joined by hyphens.
            DateTimeFormatter formatters = DateTimeFormatter.ofPattern("yyy-MM-dd", Locale
                    .ENGLISH);
            dateformat = formatters.format(date);

        } catch (Exception e) {

        }
        // After a failed parse this is the input itself, which may be null.
        return dateformat;
    }


    /**
     * Only null and the exact empty string become "N/A"; a string of spaces is shown as it is.
     */
    private String showNA(String strval) {

        if (strval == null || strval.equals("")) {
            return "N/A";
        } else {
            return strval;
        }
    }

    @Override
    public int getItemCount() {
        // One row per search result in the list held from the constructor.
        return list.size();
    }

    /**
     * Looks up the badge, the name and registration views and the two label-value pairs once per
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView reg, Location, Car_name, status, Customer, statuslabel, statusvalue,
                statusdatelabel, statusdatevalue;
        public CardView search_data;

        public MyViewHolder(View itemView) {
            super(itemView);
            reg = (TextView) itemView.findViewById(R.id.Reg);
            Car_name = (TextView) itemView.findViewById(R.id.car_name);
            status = (TextView) itemView.findViewById(R.id.status);
            search_data = (CardView) itemView.findViewById(R.id.search_data);

            statuslabel = (TextView) itemView.findViewById(R.id.statuslabel);
            statusvalue = (TextView) itemView.findViewById(R.id.statusvalue);

            statusdatelabel = (TextView) itemView.findViewById(R.id.statusdatelabel);
            statusdatevalue = (TextView) itemView.findViewById(R.id.statusdatevalue);


        }
    }
}
