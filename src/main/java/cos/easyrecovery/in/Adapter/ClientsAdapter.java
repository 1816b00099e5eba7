/*
 * Lists office staff rows with name, email, role label and online state. A user can open a staff
 * member's details, toggle their status or change their role. A status tap goes through
 * AlertStatus, which stores the row's status in the shared status field, and then to
 * UpdateStatusOffice; a role tap goes through AlertRole to UpdateRole. Both requests run
 * asynchronously with Retrofit. On a success code both call RefreshData, which rebuilds the staff
 * list fragment through the held FragmentManager instead of changing this adapter's list.
 */
package cos.easyrecovery.in.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cos.easyrecovery.in.Activity.OfficeStaffDetails;
import cos.easyrecovery.in.ApiInterface;
import cos.easyrecovery.in.Fragment.OfficeStaff;
import cos.easyrecovery.in.Model.GetOfficeStaffPojo;
import cos.easyrecovery.in.Model.OfficeStaffStatus;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientsAdapter extends RecyclerView.Adapter<ClientsAdapter.MyViewHolder> {

    /**
     * Holds the status of the row whose status dialog was opened last; AlertStatus overwrites it
     * and the dialog's OK handler reads it at tap time. The initial 5 matches the value passed for
     * a staff member with no status.
     */
    public int status = 5;
    /**
     * One API client is taken when the adapter is built and used for both update calls.
     */
    ApiInterface service = Common.getApi();
    /**
     * Used only by RefreshData to swap the fragment shown in R.id.container_body.
     */
    FragmentManager fragmentManager;
    private Context context;

    /**
     * Public and held by reference, so outside code can replace or edit the rows; getItemCount
     * reads its size on each call.
     */
    public List<GetOfficeStaffPojo> ResultObject;


    public ClientsAdapter(List<GetOfficeStaffPojo> ResultObject, Context ctx, FragmentManager
            fragmentManager) {
        this.ResultObject = ResultObject;
        context = ctx;
        this.fragmentManager = fragmentManager;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.officestaff_d, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {

        // The listeners below capture this item, so each tap acts on the staff member this row was
        // bound to.
        final GetOfficeStaffPojo data = ResultObject.get(i);

        holder.name.setText(Common.singleCapsName(data.getName()));
        holder.email.setText(data.getEmail());
        // Only role ids 4, 2 and 5 get text and colour here; any other non-null id shows the role
        // view empty, and a null id hides it.
        if (data.getRoleId() != null) {
            holder.role.setVisibility(View.VISIBLE);
            // Cleared first so a recycled row does not keep an earlier role's text when the id is
            // none of the three.
            holder.role.setText("");
            if (data.getRoleId() == 4) {
                holder.role.setText("In Yard");
                holder.role.setTextColor(ContextCompat.getColor(context, R.color.inyard_color));
            }
            if (data.getRoleId() == 2) {
                holder.role.setText("Sub admin");
                holder.role.setTextColor(ContextCompat.getColor(context, R.color.subadmin_color));
            }
            if (data.getRoleId() == 5) {
                holder.role.setText("Vehicle Confirmer");
                holder.role.setTextColor(ContextCompat.getColor(context, R.color.confirmer_color));
            }


        } else {
            holder.role.setVisibility(View.GONE);
        }
        // Status 1 shows the online icon and 2 the offline icon; null or 0 hides the icon.
        if (data.getStatus() != null && data.getStatus() != 0) {
            holder.status.setVisibility(View.VISIBLE);
            if (data.getStatus() == 1) {
                holder.status.setImageResource(R.drawable.ic_online);
            }
            if (data.getStatus() == 2) {
                holder.status.setImageResource(R.drawable.ic_offline);
            }
        } else {
            holder.status.setVisibility(View.GONE);
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OfficeStaffDetails.class);
                intent.putExtra("officeId", data.getUserId());
                context.startActivity(intent);
            }
        });
        holder.changeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null status opens the dialog as 5, which OK turns into "1"; status 1 or 2
                // opens it with that value; any other value, such as 0, opens nothing.
                if (data.getStatus() != null) {
                    if (data.getStatus() == 1 || data.getStatus() == 2) {
                        AlertStatus(data.getUserId(), data.getStatus());
                    }
                } else {
                    AlertStatus(data.getUserId(), 5);
                }
            }
        });

        holder.changeRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertRole(data.getUserId());
            }
        });

    }


    /**
     * Builds a non-cancelable confirm dialog that closes only through Cancel or OK. Example: a row
     * with status 1 stores 1 here and OK sends "2"; status 2 sends "1".
     */
    public void AlertStatus(final String StaffId, final int passstaus) {
        // The OK listener reads this field, not the parameter, at the moment it is tapped.
        this.status = passstaus;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.change_status_d);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button ok = (Button) dialog.findViewById(R.id.ok);
        final Button cancel = (Button) dialog.findViewById(R.id.cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The agency id comes from stored preferences when OK is tapped, not when the
                // dialog opened.
                String agencyId = Prefs.getKey(context, "agencyid");
                // Stays empty for any status other than 1, 2 or 5; then the dialog stays open and
                // no request is sent.
                String newStatus = "";
                try {
                    if (status == 1) {
                        newStatus = "2";
                    }
                    if (status == 2) {
                        newStatus = "1";
                    }
                    // 5 stands for a staff member with no status and is sent as "1", the same as a
                    // row at status 2.
                    if (status == 5) {
                        newStatus = "1";
                    }


                    if (!newStatus.isEmpty()) {
                        dialog.dismiss();
                        UpdateStatusOffice(agencyId, newStatus, StaffId);
                    }
                } catch (Exception e) {

                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    //Update Status

    public void UpdateStatusOffice(final String agencyId, final String Status, final
    String StaffId) {
        // An exception while building or queuing the call is caught here and nothing is shown to
        // the user.
        try {
            Call<OfficeStaffStatus> call = service.ChangeOfficeStaffStatus(agencyId, Status,
                    StaffId, false);

            call.enqueue(new Callback<OfficeStaffStatus>() {
                @Override
                public void onResponse(Call<OfficeStaffStatus> call, Response<OfficeStaffStatus>
                        response) {
                    try {
                        String errorcode, errormsg;
                        // A parsed body sets the code: success maps to "200" with the success
                        // message, otherwise the body's own error code and message. Without a
                        // body, which Retrofit gives for a non-2xx reply, the HTTP code and
                        // message are used instead, so both paths reach the same checks.
                        if (response.body() != null) {
                            errormsg = response.body().getSuccess() ?
                                    response.body().getSuccessMessage() :
                                    response.body().getErrorMessage();
                            errorcode = response.body().getSuccess() ? "200" :
                                    Integer.toString(response.body().getErrorCode());
                        } else {
                            errormsg = response.message();
                            errorcode = Integer.toString(response.code());
                        }

                        // Example: a body with success true gives "200", so the staff screen is
                        // rebuilt and a toast confirms; a body with error code 401 logs the user
                        // out.
                        if (errorcode.equalsIgnoreCase("200")) {
                            RefreshData();
                            Toast.makeText(context, "Status Updated Successfully",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 401 ends the session through Common.logout; 402 does nothing; any
                            // other code shows the server or HTTP message.
                            if (errorcode.equalsIgnoreCase("401")) {
                                Common common = new Common();
                                common.logout(context);
                            } else if (errorcode.equalsIgnoreCase("402")) {

                            } else {
                                Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<OfficeStaffStatus> call, Throwable t) {
                    // Runs on a network or conversion failure; the staff list is left as it was.
                    Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Changes nothing in this adapter; the update reaches the screen through a new OfficeStaff
     * fragment.
     */
    private void RefreshData() {
        OfficeStaff officeStaff = new OfficeStaff();
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry, so
        // repeated refreshes do not pile up copies of the staff screen.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The new fragment is put back on the back stack, so it is the only entry left after the
        // pop.
        fragmentManager
                .beginTransaction()
                .replace(R.id.container_body, officeStaff)
                .addToBackStack(null)
                .commit();
    }


    /**
     * Cancelable role dialog; only OK is wired here, so back press is the other way to close it.
     */
    public void AlertRole(final String StaffId) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.change_role_d);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button ok = (Button) dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String agencyId = Prefs.getKey(context, "agencyid");
                RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.radio);

                // -1 means no radio button is checked; the dialog then stays open and asks for a
                // selection.
                if (rg.getCheckedRadioButtonId() != -1) {
                    dialog.dismiss();
                    String newRole = "";
                    int id = rg.getCheckedRadioButtonId();
                    View radioButton = rg.findViewById(id);
                    // The checked id is mapped to its child index and back to the RadioButton, so
                    // the text read next is the checked button's label.
                    int radioId = rg.indexOfChild(radioButton);
                    RadioButton btn = (RadioButton) rg.getChildAt(radioId);
                    // The role id comes from the label, compared without case, so "Sub Admin" also
                    // matches a label written "Sub admin". A label matching none of the three
                    // leaves newRole empty and sends nothing, although the dialog has already
                    // closed.
                    String selection = (String) btn.getText();

                    if (selection.equalsIgnoreCase("In Yard")) {
                        newRole = "4";
                    }
                    if (selection.equalsIgnoreCase("Sub Admin")) {
                        newRole = "2";
                    }
                    if (selection.equalsIgnoreCase("Vehicle Confirmer")) {
                        newRole = "5";
                    }

                    try {
                        // An empty staff id also skips the request; a null one throws and the
                        // catch below absorbs it.
                        if (!newRole.isEmpty() && !StaffId.isEmpty()) {
                            UpdateRole(newRole, StaffId);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(context, "Please select status", Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();
    }

    /**
     * Unlike UpdateStatusOffice, building the call is not wrapped in a try here, so an exception
     * reaches AlertRole's catch. The request carries the role and staff ids, with no agency id.
     */
    public void UpdateRole(final String RoleId, final String StaffId) {
        Call<OfficeStaffStatus> call = service.UpdateStaffRole(RoleId, StaffId);

        call.enqueue(new Callback<OfficeStaffStatus>() {
            @Override
            public void onResponse(Call<OfficeStaffStatus> call, Response<OfficeStaffStatus>
                    response) {
                try {
                    String errorcode, errormsg;
                    // Same mapping as the status update: body success gives "200", a body error
                    // gives its own code, and no body falls back to the HTTP code.
                    if (response.body() != null) {
                        errormsg = response.body().getSuccess() ?
                                response.body().getSuccessMessage() :
                                response.body().getErrorMessage();
                        errorcode = response.body().getSuccess() ? "200" :
                                Integer.toString(response.body().getErrorCode());
                    } else {
                        errormsg = response.message();
                        errorcode = Integer.toString(response.code());
                    }

                    if (errorcode.equalsIgnoreCase("200")) {
                        RefreshData();
                        Toast.makeText(context, "Role Status Updated Successfully",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if (errorcode.equalsIgnoreCase("401")) {
                            Common common = new Common();
                            common.logout(context);
                        } else if (errorcode.equalsIgnoreCase("402")) {

                        } else {
                            Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<OfficeStaffStatus> call, Throwable t) {
                Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the public list on each call, so it follows any replacement of ResultObject.
        return ResultObject.size();
    }

    /**
     * Looks up the row views once per inflated row; status is an ImageView for the online icon,
     * the others are text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, role, email, changeStatus, changeRole;
        ImageView status;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            status = (ImageView) itemView.findViewById(R.id.status);
            role = (TextView) itemView.findViewById(R.id.role);
            email = (TextView) itemView.findViewById(R.id.email);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            changeRole = (TextView) itemView.findViewById(R.id.changeRole);
            changeStatus = (TextView) itemView.findViewById(R.id.changeStatus);

        }
    }
}
