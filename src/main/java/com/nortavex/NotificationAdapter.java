/*
 * Binds a list of Notification objects to card rows in a RecyclerView. Each row is styled by its
 * read flag, its formatted creation time and the screen string returned by getAndroidUrl.
 * onCreateViewHolder inflates one row layout, and ViewHolder looks up the card, text views and
 * badge card once and attaches the adapter's click listener. onBindViewHolder then fills those
 * views for one position, choosing between two row styles: a visible coloured badge with title and
 * body, or a hidden badge with a short status code built from getCurr_status (and, for work
 * permits, the permit level). The list and listener are held by reference and read each time rows
 * are created or bound.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Adapter with a single row type, so every position uses the same layout and the same ViewHolder
 * class.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    /**
     * Used to inflate rows and to resolve colours and strings from resources on every bind.
     */
    Context context;
    /**
     * The caller's list object itself, assigned as passed. getItemCount and onBindViewHolder read
     * it live, so caller changes appear only after the usual RecyclerView notify calls.
     */
    ArrayList<Notification> notificationList;
    /**
     * Attached to every row's root view when its ViewHolder is built. It stays null when the
     * two-argument constructor is used.
     */
    View.OnClickListener onClickListener;

    /**
     * Builds an adapter whose rows get no click handler, because onClickListener is left null.
     */
    public NotificationAdapter(Context context, ArrayList<Notification> notificationList) {
        this.context = context;
        this.notificationList = notificationList;
    }

    /**
     * Builds an adapter whose rows all share one click listener. Each ViewHolder reads the field
     * only when it is constructed, so the listener must be in place before rows are created.
     */
    public NotificationAdapter(Context context, ArrayList<Notification> notificationList, View.OnClickListener onClickListener) {
        this.context = context;
        this.notificationList = notificationList;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so the row gets the parent's layout params, but passes false
        // because RecyclerView attaches the view itself. viewType is ignored because there is only
        // one layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_bottom_pop_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView supplies a position in the range 0 to getItemCount() minus 1, so the lookup
        // stays in range while the list is not changed behind the adapter's back.
        Notification notification = notificationList.get(position);
        // A null flag marks the row unread (bold text on white). A flag equal to "1", in any
        // letter case, marks it read (normal text on light grey). A non-null flag other than "1"
        // sets neither the background nor the typeface here.
        if (notification.is_viewed != null) {
            if (notification.is_viewed.equalsIgnoreCase("1")){
                holder.parentLayout.setCardBackgroundColor(context.getResources().getColor(R.color.LightGrey));
                holder.text.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            holder.text.setTypeface(null, Typeface.BOLD);
            holder.parentLayout.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }

        try {
            // Passes the creation time with a 24-hour source pattern and a 12-hour target pattern
            // with an AM/PM marker. If parsing fails, the stack trace is printed and the timestamp
            // view keeps whatever text it held before this bind.
            holder.timeStamp.setText(Constants.convertDateFormat(notification.getCreationTime(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

       // The branch chain below depends on this value. Every comparison ignores case, and the
       // first matching name wins.
       String screenName = notification.getAndroidUrl();

        // Badge-style row, a pattern several later branches repeat: the badge card is shown with a
        // label in the WIP colour, the abbreviation is hidden, and the text joins title and body
        // with " - ".
        if (screenName.equalsIgnoreCase("qaapproval") || screenName.equalsIgnoreCase("sitepm")) {
            holder.badgeTxt.setText("Activity Approval");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.WIP));
        } else if (screenName.equalsIgnoreCase("ehs_observation")) {
            // Code-style row, the pattern most ehs branches follow. The badge is hidden, so its
            // label and colour are set but not shown, and the abbreviation view carries a short
            // status code while the text shows the title alone.
            holder.badgeTxt.setText("EHS Observation");

            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.badge.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle());

            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Statuses "0" to "3" each get their own code and colour. For example, status "2"
            // shows PC in orange500, while "4" or any other value falls to EHS in red600.
            if (notification.getCurr_status().equalsIgnoreCase("0")) {
                holder.abbreviationTxt.setText("OR");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("1")) {
                holder.abbreviationTxt.setText("OC");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green500));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("2")) {
                holder.abbreviationTxt.setText("PC");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.orange500));
            }
            else  if (notification.getCurr_status().equalsIgnoreCase("3")) {
                holder.abbreviationTxt.setText("OAT");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else {
                holder.abbreviationTxt.setText("EHS");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }


        }
        else if (screenName.equalsIgnoreCase("ehs_incident")) {
            holder.badgeTxt.setText("Incident");
            holder.text.setText(notification.getTitle());
            // The colour is fixed at red600 before the status check, so both PI and EHS appear in
            // red.
            holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Only status "0" gets PI; every other status shows EHS.
            if (notification.getCurr_status().equalsIgnoreCase("0")) {
                holder.abbreviationTxt.setText("PI");
            } else  {
                holder.abbreviationTxt.setText("EHS");
            }
        }
        else if (screenName.equalsIgnoreCase("ehs_investigation")) {
            // Same shape as the incident branch but in green500, and the only named status here is
            // "1", which shows IC.
            holder.badgeTxt.setText("Investigation");
            holder.text.setText(notification.getTitle());
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green500));
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            if (notification.getCurr_status().equalsIgnoreCase("1")) {
                holder.abbreviationTxt.setText("IC");
            }  else {
                holder.abbreviationTxt.setText("EHS");
            }
        }
        else if (screenName.equalsIgnoreCase("dsrApp") || screenName.equalsIgnoreCase("dsr")) {
            // Two screen names lead here. The badge is hidden and the text shows the title only.
            holder.badgeTxt.setText("DSR");
            holder.text.setText(notification.getTitle());
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green500));
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Statuses "0" through "4" all produce the same DSR code, so the code alone does not
            // reveal the status. Only other values show EHS, and the colour stays green500 in
            // every case.
            if (notification.getCurr_status().equalsIgnoreCase("0")) {
                holder.abbreviationTxt.setText("DSR");
            } else if (notification.getCurr_status().equalsIgnoreCase("1")) {
                holder.abbreviationTxt.setText("DSR");
            } else if (notification.getCurr_status().equalsIgnoreCase("2")) {
                holder.abbreviationTxt.setText("DSR");
            } else if (notification.getCurr_status().equalsIgnoreCase("3")) {
                holder.abbreviationTxt.setText("DSR");
            } else if (notification.getCurr_status().equalsIgnoreCase("4")) {
                holder.abbreviationTxt.setText("DSR");
            } else {
                holder.abbreviationTxt.setText("EHS");
            }
        }
        else if (screenName.equalsIgnoreCase("ehs_program")) {
            holder.badgeTxt.setText("EHS Program");
            holder.text.setText(notification.getTitle());
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green500));
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Statuses "0" to "3" map to PC, PA, PR and P2 in turn, all in green500. Anything else
            // shows EHS.
            if (notification.getCurr_status().equalsIgnoreCase("0")) {
                holder.abbreviationTxt.setText("PC");
            } else if (notification.getCurr_status().equalsIgnoreCase("1")) {
                holder.abbreviationTxt.setText("PA");
            } else if (notification.getCurr_status().equalsIgnoreCase("2")) {
                holder.abbreviationTxt.setText("PR");
            } else if (notification.getCurr_status().equalsIgnoreCase("3")) {
                holder.abbreviationTxt.setText("P2");
            } else {
                holder.abbreviationTxt.setText("EHS");
            }
        }
        else if (screenName.equalsIgnoreCase("ehs_workpermit")) {

            // No colour is set before the checks in this branch, so each outcome below sets its
            // own text colour.
            holder.badgeTxt.setText("Work Permit");
            holder.text.setText(notification.getTitle());
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Each permit case needs both a status and a level string from resources, and the
            // cases are tried in order. Status "0" counts only with level_0, and status "1" only
            // with level_1 to level_5. For example, status "1" at level_2 gives WPV in yellow700,
            // while status "1" at level_0 matches nothing and falls to EHS.
            if (notification.getCurr_status().equalsIgnoreCase("0") && notification.getWork_permit_level().equalsIgnoreCase(context.getResources().getString(R.string.level_0))) {
                holder.abbreviationTxt.setText("WPR");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("1") && notification.getWork_permit_level().equalsIgnoreCase(context.getResources().getString(R.string.level_1))) {
                // WPA appears for both level_1 (orange600) and level_4 (green700), so only the
                // colour tells these two cases apart.
                holder.abbreviationTxt.setText("WPA");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.orange600));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("1") && notification.getWork_permit_level().equalsIgnoreCase(context.getResources().getString(R.string.level_2))) {
                holder.abbreviationTxt.setText("WPV");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.yellow700));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("1") && notification.getWork_permit_level().equalsIgnoreCase(context.getResources().getString(R.string.level_3))) {
                holder.abbreviationTxt.setText("WPC");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green200));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("1") && notification.getWork_permit_level().equalsIgnoreCase(context.getResources().getString(R.string.level_4))) {
                holder.abbreviationTxt.setText("WPA");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green700));
            }
            else if ((notification.getCurr_status().equalsIgnoreCase("1") || notification.getCurr_status().equalsIgnoreCase("3")) && notification.getWork_permit_level().equalsIgnoreCase(context.getResources().getString(R.string.level_5))) {
                // level_5 is the only level that also accepts status "3". Status "3" at level_3,
                // for example, matches no case and ends as EHS in red600.
                holder.abbreviationTxt.setText("WPV");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green500));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("2")) {
                // This status check comes after all the level cases, but none of them accepts "2",
                // so status "2" shows REJ at any level.
                holder.abbreviationTxt.setText("REJ");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else  {
                holder.abbreviationTxt.setText("EHS");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }

        }
        else if (screenName.equalsIgnoreCase("ehs_3layeraudit")) {
            holder.badgeTxt.setText("3 Layer Audit");
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.text.setText(notification.getTitle());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Audit codes are checked in the order 0, 2, 6, 5. Any other status falls back to EHS
            // in red.
            if (notification.getCurr_status().equalsIgnoreCase("0")) {
                // Every code in this branch, fallback included, uses red600, so only the text
                // differs between statuses.
                holder.abbreviationTxt.setText("AS");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("2")) {
                holder.abbreviationTxt.setText("AO");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("6")) {
                holder.abbreviationTxt.setText("AP");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("5")) {
                holder.abbreviationTxt.setText("AC");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else {
                holder.abbreviationTxt.setText("EHS");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }

        }
        else if (screenName.equalsIgnoreCase("ehs_systemAudit")) {
            holder.badgeTxt.setText("System Audit");
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.text.setText(notification.getTitle());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Only statuses 0 and 6 are labelled. Other statuses fall back to EHS in red.
            if (notification.getCurr_status().equalsIgnoreCase("0")) {
                // Both named codes and the fallback share red600, so the colour is the same for
                // every status.
                holder.abbreviationTxt.setText("SAC");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else  if (notification.getCurr_status().equalsIgnoreCase("6")) {
                holder.abbreviationTxt.setText("SAP");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else {
                holder.abbreviationTxt.setText("EHS");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }

        }
        else if (screenName.equalsIgnoreCase("msrApp") || screenName.equalsIgnoreCase("msr")) {
            // Two screen names lead here. The badge is hidden and the title is shown alone.
            holder.badgeTxt.setText("MSR");
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.badge.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle());

            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Every status, named or not, ends with the MSR code in the Closed colour, so the
            // status has no visible effect on this row.
            if (notification.getCurr_status().equalsIgnoreCase("0")) {
                holder.abbreviationTxt.setText("MSR");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.Closed));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("1")) {
                holder.abbreviationTxt.setText("MSR");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.Closed));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("2")) {
                holder.abbreviationTxt.setText("MSR");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.Closed));
            }
            else  if (notification.getCurr_status().equalsIgnoreCase("3")) {
                holder.abbreviationTxt.setText("MSR");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.Closed));
            }
            else {
                holder.abbreviationTxt.setText("MSR");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.Closed));
            }


        }

        else if (screenName.equalsIgnoreCase("Mobilization CheckList")) {
            // Mobilization checklist notifications show only their title
            holder.text.setText(notification.getTitle());
            // No badge label or badge colour is set, since both the badge and the abbreviation are
            // hidden.
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.GONE);
        }
        else if (screenName.equalsIgnoreCase("dailylogbook")) {
            // Badge-style row using the Lagging colour instead of WIP or Closed. Fuel requisition
            // below uses the same colour.
            holder.badgeTxt.setText("Daily Log");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Lagging));
        }
        else if (screenName.equalsIgnoreCase("ehs_inspection")) {
            holder.badgeTxt.setText("Inspection");
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.text.setText(notification.getTitle());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Statuses "0" to "3" give IC, IA, IV and IV, so "2" and "3" look identical. Any other
            // status shows EHS and sets no text colour in this branch.
            if (notification.getCurr_status().equalsIgnoreCase("0")) {
                holder.abbreviationTxt.setText("IC");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            } else if (notification.getCurr_status().equalsIgnoreCase("1")) {
                holder.abbreviationTxt.setText("IA");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.orange500));
            } else if (notification.getCurr_status().equalsIgnoreCase("2")) {
                holder.abbreviationTxt.setText("IV");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green500));
            } else if (notification.getCurr_status().equalsIgnoreCase("3")) {
                holder.abbreviationTxt.setText("IV");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green500));
            }
            else {
                holder.abbreviationTxt.setText("EHS");
            }
        }
        else if (screenName.equalsIgnoreCase("fuel_requisition")) {
            // Same layout and Lagging colour as the daily log row, with its own label.
            holder.badgeTxt.setText("Fuel Requisition");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Lagging));
        }
        else if (screenName.equalsIgnoreCase("ehs_scout")) {
            holder.badgeTxt.setText("Scout");
            holder.text.setText(notification.getTitle());
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            // Statuses "1" and "2" both show SC and differ only in colour: green500 for "1" and
            // orange600 for "2". Any other status shows EHS, with no colour set in this branch.
            if (notification.getCurr_status().equalsIgnoreCase("0")) {
                holder.abbreviationTxt.setText("SOR");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("2")) {
                holder.abbreviationTxt.setText("SC");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.orange600));
            }
            else if (notification.getCurr_status().equalsIgnoreCase("1")) {
                holder.abbreviationTxt.setText("SC");
                holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.green500));
            }
            else {
                holder.abbreviationTxt.setText("EHS");
            }
        }
        else if (screenName.equalsIgnoreCase("ehs_visitor")) {
            // Visitor rows always show VFA in red600, whatever the status.
            holder.badgeTxt.setText("Visitor");
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.text.setText(notification.getTitle());
            holder.abbreviationTxt.setText("VFA");
            holder.abbreviationTxt.setTextColor(context.getResources().getColor(R.color.red600));
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));

        }
        else if (screenName.equalsIgnoreCase("ehs_inspection_reminder")) {
            // A fixed IRem code is shown for every reminder, and no text colour is set in this
            // branch.
            holder.badgeTxt.setText("Reminder");
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setText("IRem");
            holder.text.setText(notification.getTitle());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("ehs_observation_escalated")) {
            // The two escalation branches share the badge label and differ only in code, OE here
            // and IE below. Neither sets a text colour.
            holder.badgeTxt.setText("Escalation");
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setText("OE");
            holder.text.setText(notification.getTitle());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("IncidentEscalated")) {
            holder.badgeTxt.setText("Escalation");
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setText("IE");
            holder.text.setText(notification.getTitle());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("quality_walkdown")) {
            // Badge-style row in the Closed colour, with title and body joined.
            holder.badgeTxt.setText("QMS MOM");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("ncr")) {
            // NCR and the RFI branches below share this badge-style layout and the Closed colour.
            holder.badgeTxt.setText("NCR");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("rfi_creation")) {
            holder.badgeTxt.setText("RFI");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("rfi_requester")) {
            // rfi_creation, rfi_requester and rfi_inspector produce identical rows: an RFI badge
            // with title and body.
            holder.badgeTxt.setText("RFI");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("ppe_issuance")) {
            // PPE and training rows show the badge with the title alone, without the body.
            holder.badgeTxt.setText("PPE");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("ehs_training")) {
            holder.badgeTxt.setText("Training");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("rfi_inspector")) {
            holder.badgeTxt.setText("RFI");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("itsm")) {
            holder.badgeTxt.setText("ITSM");
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else if (screenName.equalsIgnoreCase("ehs_incident_lwc_rwc")) {
            // The status is not read here; the code comes from the title instead.
            holder.badgeTxt.setText("Incident");
            holder.badge.setVisibility(View.GONE);
            holder.abbreviationTxt.setVisibility(View.VISIBLE);
            // The title is lowercased before the search, so the letters match in any case. A title
            // containing "Lwc report" gives LWC, and any title without those letters gives RWC.
            if (notification.getTitle().toLowerCase().contains("lwc")) {
                holder.abbreviationTxt.setText("LWC");
            } else {
                holder.abbreviationTxt.setText("RWC");
            }
            holder.text.setText(notification.getTitle());
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        }
        else {
            // Unknown screen names show the title and body with a badge labelled with the screen
            // name in the Closed colour.
            holder.badgeTxt.setText(screenName);
            // The badge label is the raw screen name, as it came from getAndroidUrl.
            holder.badge.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            holder.text.setText(notification.getTitle() + " - " + notification.getBody());
            holder.badge.setVisibility(View.VISIBLE);
            holder.abbreviationTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the live list, so the row count follows whatever the caller has put in it.
        return notificationList.size();
    }

    /**
     * Declared as a non-static inner class, so it can read the adapter's onClickListener field
     * while it is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView parentLayout;
        TextView abbreviationTxt, text, timeStamp, badgeTxt;
        CardView badge;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in the row layout inflated in onCreateViewHolder, because
            // onBindViewHolder calls methods on every one of these fields.
            parentLayout = itemView.findViewById(R.id.card);
            abbreviationTxt = itemView.findViewById(R.id.tv_abbreviation);
            text = itemView.findViewById(R.id.notificationPopUp_text);
            timeStamp = itemView.findViewById(R.id.notificationPopUp_timestamp);
            badgeTxt = itemView.findViewById(R.id.notificationPopUp_badge_txt);
            badge = itemView.findViewById(R.id.notificationPopUp_badge);
            // Tagging the root view with the holder lets a shared click listener recover this
            // holder from the clicked view.
            itemView.setTag(this);
            // The listener is read once here, so changing the adapter's field later does not
            // affect rows already created. A null field leaves the row without a handler.
            itemView.setOnClickListener(onClickListener);

        }
    }
}
