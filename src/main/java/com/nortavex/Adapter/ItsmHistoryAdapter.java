/*
 * Binds a list of ITSMHistory records into RecyclerView rows built from the adapter_itsm_history
 * layout. Each bind copies the record's fields into the holder's text views and shows or hides the
 * table section around each optional field, turning numeric priority and status codes into labels.
 * Three image lists become nested RecyclerViews, each given a new NameImageAdapter that shares
 * this adapter's context, activity and item click listener. The list can be swapped through
 * updateList, after which getItemCount, getItem and later binds all read the new list.
 */
package com.nortavex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.ITSMHistory;
import com.nortavex.OnItemClickListener;
import com.nortavex.R;

import java.util.ArrayList;
import java.util.List;

public class ItsmHistoryAdapter extends RecyclerView.Adapter<ItsmHistoryAdapter.MyViewHolder> {
    Activity activity;
    public static int LAYOUT_ONE=0;
    public static int LAYOUT_TWO=1;

    int c=0;

    Context context;
    List<ITSMHistory> list;
    List idlist=new ArrayList();
    TextView text_c, text_trc , text_jmc;
    int tag;

    /**
     * Read only through getPercentCompletion, which truncates it to an int.
     */
    double percentCompletion;

    /**
     * Public so a caller can set it; each view holder reads it once in its constructor, so it must
     * be assigned before onCreateViewHolder runs for it to reach those rows.
     */
    public View.OnClickListener onClickListener;

    /**
     * Handed on to every nested NameImageAdapter, so clicks inside the image lists report through
     * this same listener.
     */
    OnItemClickListener onItemClickListener;

    /**
     * The list reference is kept, not copied, so later changes the caller makes to that list show
     * up after a notify call.
     */
    public ItsmHistoryAdapter(Context context , List<ITSMHistory> list,Activity activity , OnItemClickListener onItemClickListener) {

        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.activity = activity;

    }

    //---------------------view holder -------------------//
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //---------------------Data Output -------------------//
        public TextView  programName,cdate,rdate,mdate,emp_name,ticket_type,module,priority,
                description,emp_name_nortavex,jmc_remark,tc_remark,tc_status,risk,sub_module;

        //---------------------Controllers -------------------//
        public TableLayout layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9,
                layout10, layout11, layout12, layout13, layout14, layout15,layout16,layout17,layout18,layout19,tlTable061;

        public ProgressBar activityProgressBar;

        CardView secStatus_card;

        /**
         * Each nested list shows one image list of the record: the creator images are laid out
         * vertically, the other two horizontally.
         */
        RecyclerView creator_img,trc_img,jmc_img;

        public MyViewHolder(View view) {
            super(view);

            //---------------------Data Output -------------------//
            programName  = view.findViewById(R.id.program_nametxt);
            cdate = view.findViewById(R.id.cdate_txt);
            // tlTable061 is the section wrapping the sub-module text; onBindViewHolder hides it
            // when the sub-module is null or empty.
            tlTable061 = view.findViewById(R.id.tlTable061);
            rdate = view.findViewById(R.id.rdate_txt);
            sub_module = view.findViewById(R.id.sub_module_txt);
            mdate = view.findViewById(R.id.mdate_txt);
            emp_name = view.findViewById(R.id.emp_name_txt);
            emp_name_nortavex = view.findViewById(R.id.emp_name_nortavex_txt);
            ticket_type = view.findViewById(R.id.fld_ticket_type_txt);
            jmc_remark = view.findViewById(R.id.jmc_remark_txt);
            module = view.findViewById(R.id.module_txt);
            tc_remark = view.findViewById(R.id.tc_remark_txt);
            priority = view.findViewById(R.id.priority_txt);
            creator_img = view.findViewById(R.id.recycler_view_creator);
            trc_img = view.findViewById(R.id.recycler_view_trc);
            jmc_img = view.findViewById(R.id.recycler_view_jmc);
            description = view.findViewById(R.id.description_txt);
            tc_status = view.findViewById(R.id.tc_status);

            //---------------------Controllers -------------------//
            layout2 = view.findViewById(R.id.tlTable02);
            layout3 = view.findViewById(R.id.tlTable03);
            layout4 = view.findViewById(R.id.tlTable04);
            layout5 = view.findViewById(R.id.tlTable05);
            layout6 = view.findViewById(R.id.tlTable06);
            layout7 = view.findViewById(R.id.tlTable07);
            layout8 = view.findViewById(R.id.tlTable08);
            layout9 = view.findViewById(R.id.tlTable09);
            layout10 = view.findViewById(R.id.tlTable10);
            layout11 = view.findViewById(R.id.tlTable11);
            layout12 = view.findViewById(R.id.tlTable12);
            layout13 = view.findViewById(R.id.tlTable13);
            layout14 = view.findViewById(R.id.tlTable14);
            layout15 = view.findViewById(R.id.tlTable15);
            layout16 = view.findViewById(R.id.tlTable16);
            layout17 = view.findViewById(R.id.tlTable17);
            layout18 = view.findViewById(R.id.tlTable18);
            layout19 = view.findViewById(R.id.tlTable19);


            // The holder is stored as the row's tag so a shared click listener can get from the
            // clicked view back to this holder.
            itemView.setTag(this);
            // Reads the adapter's onClickListener at the moment the holder is built; holders
            // already created keep the listener, or null, that was set then.
            itemView.setOnClickListener(onClickListener);
        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the root's layout size attributes are resolved against it.
        itemView = LayoutInflater.from(context).inflate(R.layout.adapter_itsm_history, parent, false);

        // viewType is not consulted, so every row uses the same layout.
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every row is bound in full, so a recycled view does not keep the previous row's text
        // and visibility.
        final ITSMHistory itsmHistory = list.get(position);
        // A null entry skips all binding, so the holder keeps whatever it last showed.
        if (itsmHistory != null) {

            holder.programName.setText(itsmHistory.getFldProgramName());

            // Each optional field follows one rule: a non-null, non-empty value makes its section
            // VISIBLE and sets the text, while null or an empty string hides the section with GONE
            // and leaves the old text unseen behind it.
            if (itsmHistory.getFldEmpName()!=null && !itsmHistory.getFldEmpName().isEmpty()) {
                holder.layout2.setVisibility(View.VISIBLE);
                holder.emp_name.setText(itsmHistory.getFldEmpName());
            }else {
                holder.layout2.setVisibility(View.GONE);
            }
            if (itsmHistory.getFldJmcRemark()!=null && !itsmHistory.getFldJmcRemark().isEmpty()) {
                holder.layout5.setVisibility(View.VISIBLE);
                holder.jmc_remark.setText(itsmHistory.getFldJmcRemark());
            }else {
                holder.layout5.setVisibility(View.GONE);
            }


            // Set without a check; TextView shows a null value as empty text.
            holder.module.setText(itsmHistory.getFldModule());

            if (itsmHistory.getFldTicketType()!=null && !itsmHistory.getFldTicketType().isEmpty()) {
                holder.layout4.setVisibility(View.VISIBLE);
                holder.ticket_type.setText(itsmHistory.getFldTicketType());
            }else {
                holder.layout4.setVisibility(View.GONE);
            }

            if (itsmHistory.getFldIssueCreatedBy()!=null && itsmHistory.getFldIssueCreatedBy().equalsIgnoreCase("")) {
                holder.cdate.setText(itsmHistory.getFldIssueCreatedDate());
                holder.layout8.setVisibility(View.VISIBLE);
            }else {
                holder.layout8.setVisibility(View.GONE);
            }

            if (itsmHistory.getFldDevResolvedDate()!=null && !itsmHistory.getFldDevResolvedDate().isEmpty()) {
                holder.layout9.setVisibility(View.VISIBLE);
                holder.rdate.setText(itsmHistory.getFldDevResolvedDate());
            }else {
                holder.layout9.setVisibility(View.GONE);
            }

            if (itsmHistory.getFldDevRemarks()!=null && !itsmHistory.getFldDevRemarks().isEmpty()) {
                holder.layout11.setVisibility(View.VISIBLE);
                holder.tc_remark.setText(itsmHistory.getFldDevRemarks());
            }else {
                holder.layout11.setVisibility(View.GONE);
            }
            // A null priority is treated as an unknown code. Codes 1 to 4 map to Low, Medium,
            // High and Critical; any other value clears the text.
            if ("1".equalsIgnoreCase(itsmHistory .getFldPriority())){
                holder.priority.setText("Low");
            }  else if ("2".equalsIgnoreCase(itsmHistory .getFldPriority())){
                holder.priority.setText("Medium");

            } else if ("3".equalsIgnoreCase(itsmHistory .getFldPriority())){
                holder.priority.setText("High");
            }else if ("4".equalsIgnoreCase(itsmHistory .getFldPriority())){
                holder.priority.setText("Critical");
            }else {
                holder.priority.setText("");
            }
            if (itsmHistory.getFldIssueDesc()!=null && !itsmHistory.getFldIssueDesc().isEmpty()) {
                holder.layout14.setVisibility(View.VISIBLE);
                holder.description.setText(itsmHistory.getFldIssueDesc());
            }else {
                holder.layout14.setVisibility(View.GONE);
            }

            if (itsmHistory.getFldModifiedDate()!=null && !itsmHistory.getFldModifiedDate().isEmpty()) {
                holder.layout10.setVisibility(View.VISIBLE);
                holder.mdate.setText(itsmHistory.getFldModifiedDate());
            }else {
                holder.layout10.setVisibility(View.GONE);
            }

            // Mapping example: "0" shows Open, "1" Work in progress, "2" Resolved, "3" Re-Open,
            // and any other non-empty value, such as "4" or "x", falls through to Closed.
            if (itsmHistory.getFldTcStatus()!=null && !itsmHistory.getFldTcStatus().isEmpty()) {
                holder.layout15.setVisibility(View.VISIBLE);
                if (itsmHistory.getFldTcStatus().equalsIgnoreCase("0")){
                    holder.tc_status.setText("Open");
                }else if (itsmHistory.getFldTcStatus().equalsIgnoreCase("1")){
                    holder.tc_status.setText("Work in progress");
                }else if (itsmHistory.getFldTcStatus().equalsIgnoreCase("2")){
                    holder.tc_status.setText("Resolved");
                }else if (itsmHistory.getFldTcStatus().equalsIgnoreCase("3")){
                    holder.tc_status.setText("Re-Open");
                }else {
                    holder.tc_status.setText("Closed");
                }
            }else {
                // The empty-status branch hides the same layout15 that the shown branch uses.
                holder.layout15.setVisibility(View.GONE);
            }


            // list.get(position) is the same record as itsmHistory here, so these checks read the
            // same data.
            if (list.get(position).getFldSubModule() !=null && !list.get(position).getFldSubModule().isEmpty()){
                holder.tlTable061.setVisibility(View.VISIBLE);
                holder.sub_module.setText(list.get(position).getFldSubModule());
            }else {
                holder.tlTable061.setVisibility(View.GONE);
            }

            // A null or empty creator image list hides layout17; otherwise a new adapter and a
            // vertical LinearLayoutManager are built on every bind, replacing whatever a recycled
            // holder had.
            if (list.get(position).getCreaterImage() != null && list.get(position).getCreaterImage().size()>0){
                holder.layout17.setVisibility(View.VISIBLE);

                    NameImageAdapter nameImageAdapter = new NameImageAdapter(context,   list.get(position).getCreaterImage(),onItemClickListener , activity);
                    holder.creator_img.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                    // Nested scrolling is turned off so the inner list does not take scroll
                    // gestures from the outer RecyclerView.
                    holder.creator_img.setNestedScrollingEnabled(false);
                    holder.creator_img.setAdapter(nameImageAdapter);
                    // Tells the inner RecyclerView that its own size does not change when its
                    // adapter's contents change.
                    holder.creator_img.setHasFixedSize(true);
                    for (int i = 0; i < holder.creator_img.getChildCount(); ++i) {
                        holder.creator_img.setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {

                                                                  }
                                                              });



                    }


            }else {
                holder.layout17.setVisibility(View.GONE);

            }

            // Same pattern as the creator list, but laid out horizontally and shown inside
            // layout18.
            if (list.get(position).getNortavexImage()!= null && list.get(position).getNortavexImage().size()>0){
                holder.layout18.setVisibility(View.VISIBLE);
                    NameImageAdapter nameImageAdapter = new NameImageAdapter(context,   list.get(position).getNortavexImage(),onItemClickListener , activity);
                    holder.trc_img.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                    holder.trc_img.setNestedScrollingEnabled(false);
                    holder.trc_img.setAdapter(nameImageAdapter);
                    holder.trc_img.setHasFixedSize(true);


            }else {
                holder.layout18.setVisibility(View.GONE);
            }

            // Same pattern again for the jmc images inside layout19, also horizontal.
            if (list.get(position).getJmcImage() != null && list.get(position).getJmcImage().size()>0){
                holder.layout19.setVisibility(View.VISIBLE);

                NameImageAdapter nameImageAdapter = new NameImageAdapter(context,   list.get(position).getJmcImage(),onItemClickListener , activity);
                holder.jmc_img.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                holder.jmc_img.setNestedScrollingEnabled(false);
                holder.jmc_img.setAdapter(nameImageAdapter);
                holder.jmc_img.setHasFixedSize(true);


            }else {
                holder.layout19.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after updateList the count follows the new list.
        return list.size();
    }

    /**
     * Swaps in the new list without copying it and rebinds every row through notifyDataSetChanged,
     * so no per-item change animation runs.
     */
    public void updateList(ArrayList<ITSMHistory> filteredList) {
        this.list = filteredList;
        notifyDataSetChanged();
    }

    /**
     * Reads the current list, so an out-of-range position throws IndexOutOfBoundsException.
     */
    public ITSMHistory getItem(int position) {
        return list.get(position);
    }

    /**
     * The cast truncates toward zero, so a value of 87.9 returns 87.
     */
    public int getPercentCompletion() {
        return (int) percentCompletion;
    }

}
