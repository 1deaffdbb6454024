/*
 * Lists the locally stored training records tagged offline in a vertical RecyclerView and opens a
 * training screen when one is tapped. onCreateView inflates the layout, opens the database and
 * reads the launching activity's extras (base URL, project, user, permission, project list,
 * status, mode). It then calls getStatusData, which turns each stored record into a TrainingModel,
 * appends it to traningArraylist, shows the count and attaches a TrainingStatusAapter. The adapter
 * receives onClickListener, which uses the tapped row's adapter position to index traningArraylist
 * and, depending on mode, starts one of two activities with the selected model and the session
 * objects. getStatusData needs the views, list and database that onCreateView sets up before
 * calling it.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortavex.Adapter.PPPStatusAapter;
import com.nortavex.Adapter.TrainingStatusAapter;
import com.nortavex.Database.DataBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineFragmentEHSTraining extends Fragment {
    /**
     * Static, so the value read from the extras is shared by every instance of this fragment; when
     * a later launch lacks the BASE_URL extra, getString falls back to whatever value is already
     * held.
     */
    private static String BASE_URL = "";
    /**
     * Argument keys written by newInstance and read back in onCreate.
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
     * Rows shown by the adapter; the click listener indexes this list by adapter position, so its
     * order must match what the adapter displays.
     */
    private ArrayList<TrainingModel> traningArraylist;
    ArrayList<ParticipantsModel> participantsModelArrayList;
    private RecyclerView open_close_recyclerView;
    private ArrayList<Projects> projectList;
    TextView total_count_txt;
    ArrayList<String> imgApprovedList,imgApprovedList2,imgCreatedList;
    /**
     * Filled in onCreateView either from the current project or from the save_bu preferences,
     * depending on the user's role ids.
     */
    private String buSaved = "", projectSaved = "", divSaved = "";
    /**
     * Set from the mode extra; onClickListener compares it, ignoring case, with online to choose
     * the target activity.
     */
    private String mode="";

    public OfflineFragmentEHSTraining(Projects projects, Users users, ArrayList<Projects> projectList, String status, Context context, Permission permission, String mode) {

    }

    public OfflineFragmentEHSTraining() {
    }

    
    /**
     * Stores both strings in the arguments bundle so that onCreate can restore them into mParam1
     * and mParam2, including after the system re-creates the fragment.
     */
    public static OfflineFragmentEHSTraining newInstance(String param1, String param2) {
        OfflineFragmentEHSTraining fragment = new OfflineFragmentEHSTraining();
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
        // The list scrolls vertically; fixed size tells RecyclerView that adapter changes do not
        // resize the view itself.
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        open_close_recyclerView.setHasFixedSize(true);
        total_count_txt = rootView.findViewById(R.id.total_count_txt);
        // A fresh list for each view creation, so re-creating the view does not append the same
        // records twice.
        traningArraylist = new ArrayList<>();
       participantsModelArrayList=new ArrayList<>();
        baseLayout = rootView.findViewById(R.id.baseLayout);

        loadingDialog = new Dialog(getActivity());
        // The database handle must exist before getStatusData runs its query further down.
        dataBase = dataBase.getDatabase(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Session data comes from the hosting activity's intent, not from this fragment's
        // arguments; if the activity has no extras, the fields keep their defaults and mode stays
        // empty.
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
            // values are tied to the current project. For example, roleId 8 fails the first test,
            // so the else branch reads the business unit, project and division last saved under
            // save_bu, each defaulting to an empty string.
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
        // Runs last, after the views, list and database above are ready.
        getStatusData();

        return rootView;
    }

    /**
     * Reads every training record stored with the offline tag and maps each into a TrainingModel,
     * copying creator, project, planned-as flag, description, from/to dates, worker and staff
     * names, attachments and contractors. Three optional parts are handled separately: the digital
     * signature JSON, the participant id list and the worker list. The finished list sets the
     * count text and backs a new TrainingStatusAapter that gets onClickListener.
     */
    public void getStatusData(){
        List<TotalTrainingData> totalTrainingData=dataBase.trainingDao().getTrainingTotalData("offline");

        for (TotalTrainingData trainingData:totalTrainingData){
            TrainingModel model=new TrainingModel();
            model.setFldCreatedById(trainingData.getCreatedBy());
            model.setFldCreatedByName(trainingData.getCreatedByName());
            model.setFldProgramId(trainingData.getProject_id());
            model.setFldProgramName(trainingData.getProject_name());
            model.setFldTrainingAsPlanned(trainingData.getTraining_conducted_as());
            model.setFldTrainingDesc(trainingData.getDesription_of_training());
            model.setFldTrainingTo(trainingData.getTraining_to());
            model.setFldTrainingFrom(trainingData.getTraining_from());
            model.setParticiapnt_worker_name(trainingData.getName_worker());
            model.setParticiapnt_single_name(trainingData.getStaafName());
            model.setAttachments(trainingData.getImgjsonArray());
            model.setContractorlist(trainingData.getContractor_name());

            Gson gson=new Gson();
            if (trainingData.getDigital_signature()!=null){
                try {
                    // The signature is stored as a JSON object and only its file entry is kept;
                    // optString yields an empty string when that key is absent. A parse failure is
                    // printed and leaves the signature unset, and the record is still added.
                    JSONObject object=new JSONObject(trainingData.getDigital_signature());
                    String img=object.optString("file");
                    model.setFldDigitalSig(img);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("test", "Image :"+model.getFldDigitalSig());
            }

            
            // Each participant id becomes a ParticipantsModel holding only that employee id, so
            // three ids give a three-element list. The list is new for each record, so records do
            // not share it, and after the last pass the model holds the complete list.
            if (trainingData.getName_of_participants()!=null && trainingData.getName_of_participants().size()>0){
                ArrayList<ParticipantsModel> participantsModelArrayList=new ArrayList<>();
                for (int i=0;i<trainingData.getName_of_participants().size();i++){
                    ParticipantsModel participantsModel=new ParticipantsModel();
                    participantsModel.setEmp_id(trainingData.getName_of_participants().get(i));
                    participantsModelArrayList.add(participantsModel);
                    model.setMasterCountList(participantsModelArrayList);
                }
            }

            if (trainingData.getName_of_workers()!=null){
                // The worker data is turned into a string and parsed back by Gson into
                // ParticipantsModel objects, so its string form must be a JSON array matching that
                // class.
                ArrayList<ParticipantsModel> list=gson.fromJson(trainingData.getName_of_workers().toString(),new TypeToken<ArrayList<ParticipantsModel>>() {}.getType());
                model.setParticipantsModelList(list);
            }
           
            model.setStaff_type(trainingData.getFld_staff_type());
            model.setFldTrainingName(trainingData.getTraining_type_name());
            model.setFldTrainingDate(trainingData.getTraining_date());
            traningArraylist.add(model);
            Log.d("check", "name_part:"+trainingData.getStaafName());
        }
        Log.d("array", "list: "+ traningArraylist);
        // The count equals the number of stored offline records; zero records give 0 and an empty
        // list.
        total_count_txt.setText(String.valueOf(traningArraylist.size()));
        trainingStatusAapter = new TrainingStatusAapter(getActivity(), traningArraylist,onClickListener);
        open_close_recyclerView.setAdapter(trainingStatusAapter);
    }

    /**
     * The adapter must tag each clickable view with its ViewHolder, because the position is read
     * from that tag.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position =((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Bundle bundle=new Bundle();
                // Online mode opens ConductedOnlineTraningActivity and adds user_admin false and
                // status_training open; any other mode, including an empty one, opens
                // ConductTrainingActivity with only the shared session objects and the selected
                // model.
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
