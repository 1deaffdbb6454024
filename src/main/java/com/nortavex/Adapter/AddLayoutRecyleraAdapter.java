/*
 * Drives a RecyclerView of editable rows, one per AMRListLayout entry in the shared row list,
 * where each row offers dropdowns for division, business unit, project, function, priority,
 * moderator remark and person, plus a target-date picker and a free-text action field. Binding
 * fills each view from its row model and attaches listeners that write choices straight back into
 * that same list entry, usually followed by notifyDataSetChanged so every row rebinds. Lookup
 * lists come in through the constructor and the update methods. The update methods refill those
 * lists in place, so ArrayAdapters built on them at bind time see the new contents. Choosing a
 * division narrows the business units, and choosing a unit asks the host AMRCreationActivity to
 * load projects, so the context must be that activity for the unit and remove actions to work.
 */
package com.nortavex.Adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.AMRCatModel;
import com.nortavex.AMRCreationActivity;
import com.nortavex.AMRListLayout;
import com.nortavex.ActivityModel;
import com.nortavex.Constants;
import com.nortavex.FullkittingModel;
import com.nortavex.FunctionModel;
import com.nortavex.ModelRoot;
import com.nortavex.Models.BusinessUnit;
import com.nortavex.Models.DivisionModel;
import com.nortavex.NameAndIdModel;
import com.nortavex.PersonModel;
import com.nortavex.PriorityModel;
import com.nortavex.Projects;
import com.nortavex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddLayoutRecyleraAdapter extends RecyclerView.Adapter<AddLayoutRecyleraAdapter.MyViewHolder> {

    /**
     * Read only through getPercentCompletion, which truncates it to an int.
     */
    double percentCompletion;

    Context context;
    List<AMRListLayout> list;
    /**
     * Overwritten on every bind, so it holds whichever row was bound most recently, not a user
     * selection.
     */
    int globaposition=-1;
    /**
     * May be null; the project, function, moderator remark, priority and person handlers all check
     * it before acting.
     */
    OnlayoutClickListerner clickListerner;
    public View.OnClickListener onClickListener;
    ArrayList<Projects> projectsList;
    List<BusinessUnit> businessUnitList;
    List<FunctionModel> functionModelList;
    List<FullkittingModel> locationModelList;
    /**
     * Created here rather than passed in, like activityModelList, so the update methods can clear
     * and refill it without a constructor argument.
     */
    List<AMRCatModel> amrCatModelList = new ArrayList<>();
    List<PersonModel> personModelList;
    List<ModelRoot> modelRootList;
    List<ActivityModel> activityModelList = new ArrayList<>();
    List<NameAndIdModel> moderator_remarksList;
    /**
     * Cleared after a project is picked; nothing in this adapter sets it to true.
     */
    boolean selectBu;
    List<PriorityModel> priorityModelList;
    List<DivisionModel> divisionModelList;

    public List<DivisionModel> getDivisionModelList() {
        return divisionModelList;
    }

    /**
     * Swaps the reference, so later binds and buListFor use the new list, whereas updateDivision
     * refills the current list object in place.
     */
    public void setDivisionModelList(List<DivisionModel> divisionModelList) {
        this.divisionModelList = divisionModelList;
    }

    /**
     * Keeps the caller's row and lookup list objects rather than copies, so row edits and the
     * update methods change the caller's lists too; modelRootList and locationModelList start as
     * fresh empty lists owned by the adapter.
     */
    public AddLayoutRecyleraAdapter(Context context, List<AMRListLayout> list, ArrayList<Projects> projectsList, List<BusinessUnit> businessUnitList, List<FunctionModel> functionModelList, List<PriorityModel> priorityModelList, List<PersonModel> personModelList, List<NameAndIdModel> moderator_remarksList, List<DivisionModel> divisionModelList, final OnlayoutClickListerner listerner) {
        this.context = context;
        this.list = list;
        this.clickListerner = listerner;
        this.businessUnitList = businessUnitList;
        this.projectsList = projectsList;
        this.functionModelList = functionModelList;
        this.personModelList = personModelList;
        this.priorityModelList = priorityModelList;
        this.modelRootList = new ArrayList<>();
        this.locationModelList = new ArrayList<>();
        this.moderator_remarksList = moderator_remarksList;
        this.divisionModelList = divisionModelList;
    }


    @NonNull
    @Override
    public AddLayoutRecyleraAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself when laying
        // it out.
        View v = LayoutInflater.from(context).inflate(R.layout.amr_details_layout, parent, false);
        AddLayoutRecyleraAdapter.MyViewHolder vh = new AddLayoutRecyleraAdapter.MyViewHolder(v);
        return vh;
    }

    /**
     * Callbacks the host implements; within this adapter a click on the person field reaches
     * onpersonClick with the holder's current adapter position.
     */
    public interface OnlayoutClickListerner {
        void onpersonClick(View view, int pos);
        void ontargetDateClick(View view, int pos);
        void onamrCatClick(View view, int pos);
        void onbuClick(View view, int pos, BusinessUnit businessUnit);
        void onprojectClick(View view, int pos);
        void onendDateClick(View view, int pos);
        void onPriorityClick(View view, int pos);
        void onActionClick(View view, int pos);
        void onCrossfunctionClick(View view, int pos);
        void onActvityClick(View view, int pos);
    }

    @Override
    public void onBindViewHolder(final AddLayoutRecyleraAdapter.MyViewHolder holder, final int position) {
        globaposition=position;

        Log.d("Position", "possion:"+position );
        holder.progressText.setText(list.get(position).getFunction());
        holder.activityDesc.setText(list.get(position).getPersonResponsible());
        // Inserts a blank row ahead of this one, at the position captured when this row was bound;
        // for example, tapping add on row 2 of 4 puts the new row at index 2 and shifts the old
        // row to 3, and the full rebind refreshes every captured position.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMRListLayout gen=new AMRListLayout();
                list.add(position,gen);
                notifyDataSetChanged();

            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps an empty list from being indexed; instead of notifying, the
                // adapter hands the shortened list to the host, and the cast requires the context
                // to be AMRCreationActivity.
                if(list.size()>0){
                    list.remove(holder.getAdapterPosition());
                    ((AMRCreationActivity)context).updatezList(list);
                }
            }
        });

        // Adapters are rebuilt on every bind over the shared lookup lists, so items refilled
        // through the update methods appear once a row binds again.
        ArrayAdapter<DivisionModel> adapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, divisionModelList);
        holder.div_auto.setAdapter(adapter);

        ArrayAdapter<Projects> projectsModelArrayAdapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, projectsList);
        holder.projectAuto.setAdapter(projectsModelArrayAdapter);

        ArrayAdapter<FunctionModel> autocompleteadapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, functionModelList);
        holder.functionAuto.setAdapter(autocompleteadapter);
        autocompleteadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<PriorityModel> prioritymodelAutocompleteadapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, priorityModelList);
        holder.priorityAuto.setAdapter(prioritymodelAutocompleteadapter);
        ArrayAdapter<PersonModel> personModelArrayAdapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, personModelList);
        holder.personresAuto.setAdapter(personModelArrayAdapter);
        ArrayAdapter<NameAndIdModel> nameAndIdModelArrayAdapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, moderator_remarksList);
        holder.moderator_remarks_auto.setAdapter(nameAndIdModelArrayAdapter);
        // div bu
        if(list.get(position).getDiv_name()!=null && !list.get(position).getDiv_name().isEmpty()){
            holder.div_auto.setText(list.get(position).getDiv_name());
        }else {
            holder.div_auto.setText("");
        }
        holder.div_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // extract bu list according to division
                DivisionModel selectedmodel=(DivisionModel)parent.getItemAtPosition(index);

                // Both id and name are kept, because buListFor later matches the row's division by
                // name rather than id.
                list.get(position).setDiv_id(selectedmodel.getDiv_id());
                list.get(position).setDiv_name(selectedmodel.getDiv_name());

                ArrayAdapter<BusinessUnit> projectsModelArrayAdapteraAdapter = new ArrayAdapter<BusinessUnit>(context, android.R.layout.simple_list_item_1,android.R.id.text1,
                        selectedmodel.getBumodel2());
                // Shows the chosen division's BU list in this row. The buAuto touch listener looks
                // up the row's division when touched, so other rows keep their own units.
                holder.buAuto.setAdapter(projectsModelArrayAdapteraAdapter);

                // The BU and project depend on the division, so their text and the ids stored in
                // the row are cleared here.
                list.get(position).setBuId("");
                list.get(position).setBuName("");
                list.get(position).setProjectId("");
                list.get(position).setProjectName("");
                holder.buAuto.setText("");
                holder.projectAuto.setText("");

                // Rebinding every row re-evaluates buListFor, so this row's BU touch listener now
                // draws from the newly chosen division.
                notifyDataSetChanged();

            }
        });

        // Bu
        holder.buAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The picked unit comes from whichever adapter is on the field at that moment: the
                // division's list, buListFor's list, or the constructor-time none.
                BusinessUnit businessUnit=(BusinessUnit)parent.getItemAtPosition(index);

                list.get(position).setBuId(businessUnit.getId());
                list.get(position).setBuName(businessUnit.getName());

                // The unit id goes to the host activity's getprojectListbyBU, and the project text
                // is cleared so a project picked under the previous unit is not left showing.
                String selected_bu_id = businessUnit.getId();
                ((AMRCreationActivity)context).getprojectListbyBU(selected_bu_id);
                holder.projectAuto.setText("");
                notifyDataSetChanged();
            }
        });


        // project
        holder.projectAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The pick only takes effect when a click listener was supplied, the same gate
                // used for function, moderator remark and priority.
                if (clickListerner != null) {
                    Projects selectedModel=(Projects)parent.getItemAtPosition(index);
                    list.get(position).setProjectId(selectedModel.getProjectId());
                    list.get(position).setProjectName(selectedModel.getProjectname());
                    notifyDataSetChanged();
                    selectBu = false;
                }
            }
        });


        if(list.get(position).getFunction()!=null && !list.get(position).getFunction().isEmpty()){
            holder.functionAuto.setText(list.get(position).getFunction());
        }else {
            holder.functionAuto.setText("");
        }

        holder.functionAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (clickListerner != null) {
                    Log.d("check pos",list.size()+ "Pos"+position);
                    FunctionModel functionModel = (FunctionModel)parent.getItemAtPosition(index);
                    // The row's function text is the department name and its function_id is the
                    // department id, so rebinding shows the name.
                    list.get(position).setFunction(functionModel.getFld_department_name());
                    list.get(position).setFunction_id(functionModel.getFld_department_id());
                    notifyDataSetChanged();
                }
            }
        });


        // The touch listener is attached only if functions were already loaded at this bind. It
        // opens the dropdown on every touch event and returns true, consuming the event so the
        // field's own editing does not start. It also rebuilds the adapter so the list reflects
        // the current functionModelList.
        if (functionModelList.size()>0){
            holder.functionAuto.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    holder.functionAuto.showDropDown();
                    ArrayAdapter<FunctionModel> adapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, functionModelList);
                    holder.functionAuto.setAdapter(adapter);
                    return true;
                }
            });
        }


        // Moderator remarks
        if(list.get(position).getModerator_remarks()!=null && !list.get(position).getModerator_remarks().isEmpty()){
            holder.moderator_remarks_auto.setText(list.get(position).getModerator_remarks());
        }else {
            holder.moderator_remarks_auto.setText("");
        }
        holder.moderator_remarks_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (clickListerner != null)
                {
                    Log.d("check pos",list.size()+ "Pos"+position);
                    NameAndIdModel model = (NameAndIdModel) parent.getItemAtPosition(index);
                    // The remark's display name is what the field shows on rebind, and its id
                    // travels alongside in the row.
                    list.get(position).setModerator_remarks(model.getName());
                    list.get(position).setModer_remarks_id(model.getId());
                    notifyDataSetChanged();
                }
            }
        });


        // Same forced-dropdown pattern as for function, but over the BU list of the row's
        // division, or businessUnitList when the row has no division.
        if (buListFor(list.get(position)).size()>0){
            holder.buAuto.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    holder.buAuto.showDropDown();
                    ArrayAdapter<BusinessUnit> adapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, buListFor(list.get(position)));
                    holder.buAuto.setAdapter(adapter);
                    // As with function, returning true keeps the touch from reaching the field's
                    // normal text handling.
                    return true;
                }
            });
        }

        // Unlike the function and BU fields, this listener returns false, so the touch still
        // reaches the field's normal handling and typing can filter the divisions.
        if (divisionModelList.size()>0){
            holder.div_auto.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    holder.div_auto.showDropDown();
                    ArrayAdapter<DivisionModel> adapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, divisionModelList);
                    holder.div_auto.setAdapter(adapter);
                    return false;
                }
            });
        }


        // The project list opens only once a business unit is shown; empty text, or Select in any
        // letter case, shows a prompt instead. Either way the adapter is rebuilt over the current
        // projectsList, and returning false lets normal input continue.
        if (projectsList.size()>0){
            holder.projectAuto.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (holder.buAuto.getText().toString().equalsIgnoreCase("Select") || holder.buAuto.getText().toString().isEmpty()){
                        Toast.makeText(context,"Please select segment",Toast.LENGTH_SHORT).show();
                    }else {
                        holder.projectAuto.showDropDown();

                    }
                    ArrayAdapter<Projects> projectsModelArrayAdapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout, projectsList);
                    holder.projectAuto.setAdapter(projectsModelArrayAdapter);

                    return false;
                }
            });
        }

        if(list.get(position).getPriorityName()!=null && !list.get(position).getPriorityName().isEmpty()){
            holder.priorityAuto.setText(list.get(position).getPriorityName());
        }else {
            holder.priorityAuto.setText("");
        }
        holder.priorityAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (clickListerner!=null){
                    Log.d("check pos",list.size()+ "Pos"+position);
                    PriorityModel priorityModel = (PriorityModel) parent.getItemAtPosition(index);
                    // Priority is stored as its id plus its status text, and the status text is
                    // what the field shows on rebind.
                    list.get(position).setPriorityId(priorityModel.getPriority_id());
                    list.get(position).setPriorityName(priorityModel.getPriority_status());
                    notifyDataSetChanged();
                }
            }
        });


        if(list.get(position).getPersonResponsible()!=null&& !list.get(position).getPersonResponsible().isEmpty()){
            holder.personresAuto.setText(list.get(position).getPersonResponsible());
        }else {
            holder.personresAuto.setText("");
        }

        // The person field does not pick from its own dropdown here; the click goes to the host
        // with the holder's current adapter position, and updateSelPersonResponsible can later
        // write the chosen person into that row.
        holder.personresAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListerner!=null){
                    Log.d("check pos",list.size()+ "Pos"+position);
                    clickListerner.onpersonClick(v,holder.getAdapterPosition());
                }
            }
        });


        if(list.get(position).getTargetDate()!=null && !list.get(position).getTargetDate().isEmpty()){
            holder.targetDateEdit.setText(list.get(position).getTargetDate());
        }else {
            holder.targetDateEdit.setText("");
        }
        holder.targetDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The picker opens on today's date. d1 is Calendar's zero-based month, which is the
               // form DatePickerDialog takes, and the constructor receives these values in year,
               // month, day order.
               final Calendar cldr = Calendar.getInstance();
                final Integer d1 = cldr.get(Calendar.MONTH);
                final Integer d2 = cldr.get(Calendar.DAY_OF_MONTH);
                final Integer d3 = cldr.get(Calendar.YEAR);
                // Launch Date Picker Dialog
                final DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox

                        final Calendar c1 = Calendar.getInstance();
                        // Only the date fields are replaced; c1 keeps the current time of day,
                        // which the formatting below drops.
                        c1.set(Calendar.YEAR, year);
                        c1.set(Calendar.MONTH, monthOfYear);
                        c1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Today and the chosen day both pass through the same dd-MM-yyyy text
                        // before conversion, so the check compares calendar days: picking
                        // yesterday gives cdate greater than sdate and is rejected, while picking
                        // today passes.
                        long cdate = Constants.dateInMillisecond(Constants.getCurrentDateTime("dd-MM-yyyy"), "dd-MM-yyyy");
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        String selectedDate = sdf.format(c1.getTime());
                        long sdate = Constants.dateInMillisecond(selectedDate, "dd-MM-yyyy");

                        if (cdate > sdate) {
                            Toast.makeText(context, "Target date should be future date!", Toast.LENGTH_SHORT).show();
                            selectedDate="";
                            holder.targetDateEdit.setText("");
                        }
                        else {
                            try {
                                // Source and target patterns are identical. If parsing throws, the
                                // field text is not updated, but the unconverted selectedDate is
                                // still stored below.
                                String formatedENDdate = Constants.convertDateFormat(selectedDate, "dd-MM-yyyy", "dd-MM-yyyy");
                                holder.targetDateEdit.setText(formatedENDdate);
                                selectedDate = formatedENDdate;


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                            // This runs for both branches, so a rejected past date stores an empty
                            // target date and wipes any earlier one.
                            list.get(position).setTargetDate(selectedDate);
                            notifyDataSetChanged();
                        }
                }, d3, d1, d2);
                datePickerDialog.show();


            }
        });


        if(list.get(position).getActiontobeTaken()!=null && !list.get(position).getActiontobeTaken().isEmpty()){
            Log.d("check pos", "cross pos:" + position);
            holder.crossTextEdit.setText(list.get(position).getActiontobeTaken());
        }else {
            holder.crossTextEdit.setText("");
        }
        // Each edit goes to the row at the holder's current adapter position rather than the
        // captured one, so typing follows the row after inserts or removals shift it.
        holder.crossTextEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text is written back too, so erasing the field clears the value in the
                // model.
                if (s.toString()!= null) {
                    list.get(holder.getAdapterPosition()).setActiontobeTaken(s.toString());
                }

            }
        });
        // Setting the text after attaching the watcher fires afterTextChanged, writing the value
        // back to the row; a null value shows as empty text and is stored back as an empty string.
        holder.crossTextEdit.setText(list.get(holder.getAdapterPosition()).getActiontobeTaken());


        if(list.get(position).getActiontobeTaken()!=null && !list.get(position).getActiontobeTaken().isEmpty()){
            holder.actionTakenEdit.setText(list.get(position).getActiontobeTaken());
        }else {
            holder.actionTakenEdit.setText("");
        }


    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Resolves the row's views once per inflated row and owns the expand and collapse toggle for
     * the row's detail section.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyCustomEditTextListener myCustomEditTextListener;
        ProgressBar activityProgressBar;
        TextView activityDesc,progressText;
        AutoCompleteTextView div_auto;
        TextView tvtext;
        AutoCompleteTextView moderator_remarks_auto;
        Button add, remove;
        AutoCompleteTextView functionAuto,priorityAuto,sectionAuto,buAuto,projectAuto,personresAuto,AmrCategoryAuto,activityTypeAut;
        LinearLayout layouttittle,layoutcollapse;
        TextInputEditText crossTextEdit;
        TextInputEditText targetDateEdit;
        TextInputEditText endDateEdit;
        TextInputEditText actionTakenEdit;
        TextInputLayout project_ll_layout,textfunctionLayout;

        CardView secStatus_card;
        TextView programGroup_txt, secStatus_txt;
        TextInputLayout amrcat_ll_layout;


        public MyViewHolder(View itemView) {
            super(itemView);

            activityDesc=itemView.findViewById(R.id.crossfuntion);
            div_auto=itemView.findViewById(R.id.div_auto);
            progressText=itemView.findViewById(R.id.person_responsible);
            moderator_remarks_auto=itemView.findViewById(R.id.moderotor_remarks);

            add=itemView.findViewById(R.id.res_addBtn);
            remove=itemView.findViewById(R.id.res_removeBtn);

            functionAuto=itemView.findViewById(R.id.crossfuntion);
            priorityAuto=itemView.findViewById(R.id.pritority);
            sectionAuto=itemView.findViewById(R.id.locationAuto);
            buAuto=itemView.findViewById(R.id.bu_auto);
            projectAuto=itemView.findViewById(R.id.project_auto);
            personresAuto=itemView.findViewById(R.id.person_responsible);
            AmrCategoryAuto=itemView.findViewById(R.id.amrauto);
            activityTypeAut=itemView.findViewById(R.id.activityType);

            layouttittle=itemView.findViewById(R.id.layout_mergeTitle);
            layoutcollapse=itemView.findViewById(R.id.layoutcollaspe);
            crossTextEdit=itemView.findViewById(R.id.croosfunctionEditView);
            targetDateEdit=itemView.findViewById(R.id.targetDate_auto);
            endDateEdit=itemView.findViewById(R.id.dateRequire);
            actionTakenEdit=itemView.findViewById(R.id.action_taken);
            amrcat_ll_layout=itemView.findViewById(R.id.amr_cat_Inputlayout);

            layouttittle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Collapse state lives only in the view, not in the row model, so a recycled
                    // holder keeps whatever state it had for its previous row.
                    if (layoutcollapse.getVisibility()==View.VISIBLE){
                        layoutcollapse.setVisibility(View.GONE);
                    }else{
                        layoutcollapse.setVisibility(View.VISIBLE);
                    }

                }
            });
        }

    }

    /**
     * Writes edits into the row's cross-functional activity at the position given through
     * updatePosition; until that method is called, the position is zero and edits go to the first
     * row.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            list.get(position).setCrossfunctionalActivity(s.toString());
        }
    }

    /**
     * Appends a blank row at the end, unlike the row add button, which inserts ahead of the tapped
     * row.
     */
    public void addView(){
        AMRListLayout data = new AMRListLayout();
        list.add(data);
        notifyDataSetChanged();
    }

    /**
     * Refills the shared function list in place without notifying, so rows pick up the items on
     * their next bind; the parameter shadows the row list field. If the argument is the same list
     * object, clear empties it before the copy, leaving it empty.
     */
    public void updateFunction(List<FunctionModel> list) {
        functionModelList.clear();
        functionModelList.addAll(list);
    }

    /**
     * The project touch listener reads projectsList afresh on each touch, so projects refilled
     * here show on the next touch without a rebind.
     */
    public void updateProject(List<Projects> list) {
        projectsList.clear();
        projectsList.addAll(list);
    }

    /**
     * businessUnitList is what buListFor returns for rows whose division is unset or unmatched.
     */
    public void updateBU(List<BusinessUnit> list) {
        businessUnitList.clear();
        businessUnitList.addAll(list);
    }
    /**
     * Refilling in place keeps the list seen by earlier adapters and by buListFor in step with the
     * new divisions.
     */
    public void updateDivision(List<DivisionModel> list) {
        divisionModelList.clear();
        divisionModelList.addAll(list);
    }
    public void updateLocation(List<FullkittingModel> list){
        locationModelList.clear();
        locationModelList.addAll(list);
    }
    public void updateAmrCategory(List<AMRCatModel> list){
        amrCatModelList.clear();
        amrCatModelList.addAll(list);
    }
    /**
     * Person entries feed the person field's dropdown adapter when a row next binds.
     */
    public void updatePersonResponsible(List<PersonModel> list){
        personModelList.clear();
        personModelList.addAll(list);
    }

    public void updateModeratorRemarks(List<NameAndIdModel> list){
        moderator_remarksList.clear();
        moderator_remarksList.addAll(list);
    }

    public void updateActivitytype(List<ActivityModel> list){
        activityModelList.clear();
        activityModelList.addAll(list);
    }


    /**
     * Copies into the existing row list, so references obtained from getList stay valid; passing
     * that same list would clear it first and leave it empty.
     */
    public void updateList(List<AMRListLayout> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Matches the row's division by name and returns the first match's getBumodel2 list itself. A
     * null name, or a name no division carries, falls back to businessUnitList. For example, a row
     * whose div_name equals the second division's name gets that division's units, while a row
     * with no division gets the full unit list.
     */
    private List<BusinessUnit> buListFor(AMRListLayout row) {
        if (row.getDiv_name() != null) {
            for (DivisionModel division : divisionModelList) {
                if (row.getDiv_name().equals(division.getDiv_name())) {
                    return division.getBumodel2();
                }
            }
        }
        return businessUnitList;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current row list, as List.get
     * does.
     */
    public AMRListLayout getItem(int position) {
        return list.get(position);
    }

    /**
     * Returns the live row list, so changes made through it bypass any adapter notification.
     */
    public List<AMRListLayout> getList() {
        return list;
    }

    /**
     * The cast truncates toward zero; for example, 87.9 becomes 87.
     */
    public int getPercentCompletion() {
        return (int) percentCompletion;
    }

    /**
     * Stores the email as the row's responsible username and the display name as its responsible
     * person, then rebinds so the person field shows the name.
     */
    public void updateSelPersonResponsible(String emailId, String personName, int pos) {
        list.get(pos).setPersonResponsible_username(emailId);
        list.get(pos).setPersonResponsible(personName);
        notifyDataSetChanged();
    }
}
