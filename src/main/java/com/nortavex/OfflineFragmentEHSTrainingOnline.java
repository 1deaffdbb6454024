/*
 * Lists the locally stored training records tagged online in a vertical RecyclerView and opens a
 * training screen when one is tapped. onCreateView reads the launching activity's extras and opens
 * the database. It then calls getStatusData, which builds a TrainingModel for each stored record
 * into traningArraylist and attaches a TrainingStatusAapter wired to onClickListener. Each record
 * copies fewer fields than in the offline list, and total_count_txt is looked up but its text is
 * not set here. The click listener indexes traningArraylist by adapter position and picks the
 * target activity from mode.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.PPPStatusAapter;
import com.nortavex.Adapter.TrainingStatusAapter;
import com.nortavex.Database.DataBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OfflineFragmentEHSTrainingOnline extends Fragment {
    /**
     * Static, so every instance shares it; a launch without the BASE_URL extra keeps the value
     * already held.
     */
    private static String BASE_URL = "";
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Object OnItemClickListener;
    RFIListAapter adapter;
    Dialog loadingDialog;
    TextView tv_current_date_time;
    Calendar calendar;
    Calendar calendar_target_date;
    Calendar calendar_quality_time;
    LinearLayout imageThumbLayout;
    CoordinatorLayout baseLayout;
    private String mParam1;
    private String mParam2;
    int limit = 20;
    int offset = 0;
    private DataBase dataBase;
    int visibleThreshold = 10;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    int savedPosition;
    LinearLayoutManager mLayoutManager;
    DismissDialog dismissDialog = new DismissDialog();
    private boolean loading = true;
    String file_path = "";
    String status = "";String flag="0";
    private String TAG = this.getClass().getSimpleName();
    ArrayList<ParticipantsModel> masterlist;
    private ArrayList<ParticipantsModel> masterlist2;
    private ArrayList<ParticipantsModel> masterlist3;
    private ArrayList<ParticipantsModel> masterlist4;
    private ArrayList<PreQuestionModel> list_pre;
    private ArrayList<PostQuestionModel> list_post;
    private TrainingStatusAapter trainingStatusAapter;
    private PPPStatusAapter qualityAapter;
    Users users;
    Permission permission;
    Projects projects;
    ArrayList<PPPData> pppDataArraylist;
    ArrayList<String>attendiesArrayList;
    /**
     * Backs the adapter; a clicked row's adapter position is used directly as an index into it.
     */
    private ArrayList<TrainingModel> traningArraylist;
    ArrayList<ParticipantsModel> participantsModelArrayList;
    private RecyclerView open_close_recyclerView;
    private ArrayList<Projects> projectList;
    TextView total_count_txt;
    ArrayList<String> imgApprovedList,imgApprovedList2,imgCreatedList;
    /**
     * Chosen in onCreateView from the current project or from the save_bu preferences, depending
     * on the user's role ids.
     */
    private String buSaved = "", projectSaved = "", divSaved = "";
    /**
     * Decides which activity a tap opens; it stays empty when the intent carries no extras.
     */
    private String mode="";

    public OfflineFragmentEHSTrainingOnline(Projects projects, Users users, ArrayList<Projects> projectList, String status, Context context, Permission permission, String mode) {

    }

    public OfflineFragmentEHSTrainingOnline() {
    }

    
    /**
     * The two strings travel in the arguments bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static OfflineFragmentEHSTrainingOnline newInstance(String param1, String param2) {
        OfflineFragmentEHSTrainingOnline fragment = new OfflineFragmentEHSTrainingOnline();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_paas, container, false);

        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView = rootView.findViewById(R.id.open_close_recyclerView);
        // Vertical list; fixed size means adapter changes do not resize the RecyclerView itself.
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        open_close_recyclerView.setHasFixedSize(true);
        total_count_txt = rootView.findViewById(R.id.total_count_txt);
        // Recreated with each view so records are not duplicated when the view is rebuilt.
        traningArraylist = new ArrayList<>();
      participantsModelArrayList=new ArrayList<>();
        baseLayout = rootView.findViewById(R.id.baseLayout);

        loadingDialog = new Dialog(getActivity());
        // Must be set before getStatusData queries the training table.
        dataBase = dataBase.getDatabase(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Session objects come from the hosting activity's intent extras rather than from this
        // fragment's arguments.
        Bundle b = getActivity().getIntent().getExtras();
        if (b != null) {
            BASE_URL = b.getString("BASE_URL", BASE_URL);
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            projectList =(ArrayList<Projects>) b.getSerializable("projectlist");
            permission  =(Permission) b.getSerializable("permission");
            status = b.getString("status");
            mode=b.getString("mode");

            // Only users whose role id, EHS role id and QMS role id all differ from the listed
            // values use the current project's id. Any match, such as EHS role 13, reads the saved
            // business unit, project and division from save_bu, with empty strings as defaults.
            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                    && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")
                    && !users.getEhsRoleId().equalsIgnoreCase("13") && !users.getQmsRoleId().equalsIgnoreCase("21")
                    && !users.getQmsRoleId().equalsIgnoreCase("22")) {
                projectSaved = projects.getProjectId();

            } else {
                SharedPreferences prefs = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = prefs.getString("bu", "");
                projectSaved = prefs.getString("project", "");
                divSaved = prefs.getString("division", "");
            }
        }
        // Called only after the database, list and RecyclerView are initialised above.
        getStatusData();

        return rootView;
    }

    /**
     * Reads every record stored with the online tag and maps creator, project, planned-as flag,
     * description, staff name, participant ids, training name and date into a TrainingModel. No
     * signature, attachments, worker list, contractors or from/to dates are copied. An empty
     * result leaves the list empty, and the adapter shows no rows.
     */
    public void getStatusData(){
        List<TotalTrainingData> totalTrainingData=dataBase.trainingDao().getTrainingTotalData("online");
        
        for (TotalTrainingData trainingData:totalTrainingData){
            TrainingModel model=new TrainingModel();
            model.setFldCreatedById(trainingData.getCreatedBy());
            model.setFldCreatedByName(trainingData.getCreatedByName());
            model.setFldProgramId(trainingData.getProject_id());
            model.setFldProgramName(trainingData.getProject_name());
            model.setFldTrainingAsPlanned(trainingData.getTraining_conducted_as());
            model.setFldTrainingDesc(trainingData.getDesription_of_training());
            model.setParticiapnt_single_name(trainingData.getStaafName());
            // Each stored participant id becomes a ParticipantsModel carrying only that employee
            // id, so two ids give a two-element list. The list is built fresh for each record, and
            // after the last pass the model holds all entries.
            if (trainingData.getName_of_participants()!=null && trainingData.getName_of_participants().size()>0){
                ArrayList<ParticipantsModel> participantsModelArrayList=new ArrayList<>();

                for (int i=0;i<trainingData.getName_of_participants().size();i++){
                    ParticipantsModel participantsModel=new ParticipantsModel();
                    participantsModel.setEmp_id(trainingData.getName_of_participants().get(i));
                    participantsModelArrayList.add(participantsModel);
                    model.setMasterCountList(participantsModelArrayList);
                }
            }
            model.setFldTrainingName(trainingData.getTraining_type_name());
            model.setFldTrainingDate(trainingData.getTraining_date());
            traningArraylist.add(model);
            Log.d("check", "name_part:"+trainingData.getStaafName()+"Date:"+trainingData.getTraining_date());
        }
        Log.d("array", "list: "+ traningArraylist);
        trainingStatusAapter = new TrainingStatusAapter(getActivity(), traningArraylist,onClickListener);
        open_close_recyclerView.setAdapter(trainingStatusAapter);
    }

    /**
     * The adapter must set each clickable view's tag to its ViewHolder; the position comes from
     * that tag.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position =((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Bundle bundle=new Bundle();
                // Online mode opens ConductedOnlineTraningActivity with user_admin false and
                // status_training open added. Any other value opens ConductTrainingActivity with
                // the session objects and the selected model only.
                if (mode.equalsIgnoreCase("online")){
                    //Conducted online  first screen
                    Intent intent=new Intent(getActivity(), ConductedOnlineTraningActivity.class);
                    bundle.putSerializable("projects",projects);
                    bundle.putSerializable("users",users);
                    bundle.putSerializable("permission",permission);
                    bundle.putSerializable("projectlist",projectList);
                    bundle.putString("user_admin","false");
                    bundle.putString("status_training","open");
                    bundle.putSerializable("training_model",traningArraylist.get(position));
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {

                    Intent intent=new Intent(getActivity(), com.nortavex.ConductTrainingActivity.class);
                    bundle.putSerializable("projects",projects);
                    bundle.putSerializable("users",users);
                    bundle.putSerializable("permission",permission);
                    bundle.putSerializable("projectlist",projectList);
                    bundle.putSerializable("training_model",traningArraylist.get(position));
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

        }
    };


}
