/*
 * Lists the activities of one program for the current employee, loads that program's challenges
 * alongside them, and opens a detail screen for a tapped activity. onCreate reads the project,
 * user, base URL, project list and permission from the intent, wires the views and a
 * non-cancelable loading dialog, then fires two independent Volley GET requests. getActivities
 * parses the activity list and hands it to showData, which binds ActivityAdapter or shows the
 * error text. getData fills challengeList, which is only forwarded to ChallengesDetails when an
 * item is tapped. The two requests may complete in either order.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengesActivity extends AppCompatActivity {
    ImageView back_btn;
    RecyclerView activityRecycler;
    TextView error_txt;
    /**
     * Rebuilt by getActivities; a row's adapter position indexes straight into it, so the adapter
     * must be built on this same list.
     */
    ArrayList<ActivityData> activityList;
    /**
     * Starts empty on each getData call and fills only as the challenges response parses; a tap
     * forwards whatever it holds at that moment.
     */
    ArrayList<Challenges> challengeList;
    /**
     * Endpoint names are appended directly to it, so it must already carry its own trailing
     * separator.
     */
    String BASE_URL;
    /**
     * Shared by both requests: each request shows it, and whichever response arrives first
     * dismisses it, so it can close while the other request is still running.
     */
    Dialog loadingDialog;
    ActivityAdapter activityAdapter;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    Projects projects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);

        // getActivities and getData dereference projects, users and BASE_URL, and
        // ChallengesDetails calls methods on permission, so the launching intent must supply all
        // of these extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("user");
            BASE_URL = extras.getString("BASE_URL");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
        }

        activityRecycler = (RecyclerView) findViewById(R.id.chall_recyclerView);
        error_txt = (TextView) findViewById(R.id.chall_error_txt);
        back_btn = (ImageView) findViewById(R.id.chall_back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Non-cancelable, so the back key cannot close it; the transparent window background
        // leaves only the layout's own content visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Both requests are queued at once and neither waits for the other.
        getActivities();
        getData();
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Expects the adapter to have tagged each item view with its ViewHolder;
            // getAdapterPosition gives the row, which matches the activityList index because the
            // adapter is built on that list.
            RecyclerView.ViewHolder holder=(RecyclerView.ViewHolder)view.getTag();
            int position=holder.getAdapterPosition();
            ActivityData data = activityList.get(position);
            Intent intent = new Intent(getApplicationContext(), ChallengesDetails.class);
            Bundle ext = new Bundle();
            ext.putSerializable("activityData",data);
            // Sends the whole challenge list; ChallengesDetails picks out the entries whose
            // activity ID matches this activity's serial number.
            ext.putSerializable("challengeList",challengeList);
            ext.putSerializable("users",users);
            ext.putString("BASE_URL",BASE_URL);
            ext.putSerializable("projects",projects);
            ext.putSerializable("permission",permission);
            ext.putSerializable("projectlist",projectList);
            intent.putExtras(ext);
            startActivity(intent);
        }
    };


    private void getActivities() {
        loadingDialog.show();
        activityList = new ArrayList<>();
        // Values are concatenated as they are; for example, status 2, program 15 and employee 7
        // give BASE_URL + ProgramGroupList?programStatusId=2&programId=15&empid=7.
        String URL=BASE_URL+"ProgramGroupList?" + "programStatusId="+projects.getProjectStatus()+ "&programId=" + projects.getProjectId()+ "&empid=" + users.getEmployee_id();
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    // Only a status of success, in any letter case, is parsed; any other status
                    // dismisses the dialog and leaves the list empty and unbound.
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray data=obj.getJSONArray("programGroupList");
                        System.out.println(data.length());
                        // getString throws on a missing key, which abandons the loop in the catch
                        // below and skips showData; optString fields fall back to their given
                        // default instead.
                        for(int i=0;i<data.length();i++){
                            JSONObject object=data.getJSONObject(i);
                            ActivityData activityData=new ActivityData();
                            activityData.setActivityDesc(object.getString("description"));
                            activityData.setStartDate(object.getString("startdate"));
                            activityData.setEndDate(object.getString("enddate"));
                            activityData.setProgramGroup(object.getString("sourcename"));
                            activityData.setTransName(object.getString("transname"));
                            activityData.setLeaderName(object.getString("empname"));
                            activityData.setPlannedquantity(object.optString("planqty","0"));
                            activityData.setLaggingPeriod(object.getString("laggingPeriod"));
                            String actQty = object.optString("actualqty", "0");
                            // optString returns the text null for a JSON null, so that case is
                            // stored as 0, the same as a missing field.
                            if(actQty.equalsIgnoreCase("null")){
                                activityData.setActualquantity("0");
                            }else
                            activityData.setActualquantity(actQty);
                            activityData.setRemarks(object.optString("remarks",""));
                            String status = object.getString("actionstatus");
                            activityData.setStatusId(status);
                            // Maps the code to a label: 1 is Not Started, 2 is Work In Progress,
                            // and any other value, such as 3 or an empty string, becomes Closed.
                            // The raw code is kept in statusId for later checks.
                            if (status.equalsIgnoreCase("1")) {
                                activityData.setStatus("Not Started");
                            } else if (status.equalsIgnoreCase("2")) {
                                activityData.setStatus("Work In Progress");
                            } else {
                                activityData.setStatus("Closed");
                            }
                            // sno_id fills both the serial number and the activity ID;
                            // ChallengesDetails matches challenges against the serial number.
                            activityData.setSerialNo(object.getString("sno_id"));
                            activityData.setActivityId(object.getString("sno_id"));
                            activityData.setFollowupId(object.optString("Fld_program_action_followup_id",""));
                            activityData.setRate(object.optString("rate","0"));
                            activityList.add(activityData);
                        }
                        System.out.println("Number of activities------>"+activityList.size());
                        loadingDialog.dismiss();
                        showData();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error fetching activity data!", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("VolleyError", volleyError.toString());
                loadingDialog.dismiss();
                Toast.makeText(ChallengesActivity.this, "Error in connecting with the Server! Please try again!", Toast.LENGTH_SHORT).show();
                // On a connection failure the list area is swapped for the error text; the
                // challenges request is unaffected.
                error_txt.setVisibility(View.VISIBLE);
                activityRecycler.setVisibility(View.GONE);
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    private void showData() {
        // An empty list, for example from a success reply with an empty programGroupList, shows
        // the error text instead of an empty RecyclerView.
        if (activityList.size() > 0) {
            activityRecycler.setLayoutManager(new LinearLayoutManager(this));
            activityRecycler.setHasFixedSize(true);
            // The tap handler casts each clicked view's tag to a ViewHolder, so the adapter must
            // attach both this listener and that tag to every row.
            activityAdapter = new ActivityAdapter(this, activityList, onClickListener);
            activityRecycler.setAdapter(activityAdapter);

        } else {
            error_txt.setVisibility(View.VISIBLE);
            activityRecycler.setVisibility(View.GONE);
        }
    }

    private void getData() {
        loadingDialog.show();
        challengeList = new ArrayList<>();
        // Challenges are fetched for the whole program rather than per activity; filtering by
        // activity happens in ChallengesDetails.
        final String url = BASE_URL + "ChallengesList?programid=" + projects.getProjectId();

        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Challenges url:::::" + url);
                    JSONObject obj = new JSONObject(response);
                    // There are three outcomes, each of which dismisses the dialog: Success parses
                    // the Challenges array, Not Found means none exist yet, and any other status
                    // is reported as a failure.
                    if (obj.getString("status").equalsIgnoreCase("Success")) {
                        JSONArray data=obj.getJSONArray("Challenges");
                        for(int i=0;i<data.length();i++){
                            JSONObject object=data.getJSONObject(i);
                            Challenges challenges=new Challenges();
                            // challengeId, actionId, challengeRemarks, previousRemarks, notifiedTo
                            // and actionStatus are required, because getString throws if any is
                            // absent; priority, fileName and fileUrl default to empty.
                            challenges.setChallengeId(object.getString("challengeId"));
                            challenges.setActivityid(object.getString("actionId"));
                            challenges.setChallengeRemarks(object.getString("challengeRemarks"));
                            challenges.setPreviousChallenge(object.getString("previousRemarks"));
                            challenges.setNotifiedTo(object.getString("notifiedTo"));
                            challenges.setPriority(object.optString("priority",""));
                            challenges.setStatus(object.getString("actionStatus"));
                            challenges.setFilename(object.optString("fileName",""));
                            challenges.setFileUrl(object.optString("fileUrl",""));
                            challengeList.add(challenges);
                        }
                        System.out.println("No. of challenges:::::::"+challengeList.size());
                        loadingDialog.dismiss();
                    } else if (obj.getString("status").equalsIgnoreCase("Not Found")) {
                        loadingDialog.dismiss();
                        Toast.makeText(ChallengesActivity.this, "No challenges updated yet!!", Toast.LENGTH_SHORT).show();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(ChallengesActivity.this, "Challenges not found ! Please try again!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    loadingDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(ChallengesActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("VolleyError:::::", volleyError.toString());
                Toast.makeText(ChallengesActivity.this, "Error in connecting with the Server! Please try again!", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }
}
