/*
 * Shows the logs received in the extras through DailyLogAdapter and opens DailyLogDetails for the
 * tapped log, passing it along with the same projects, users, permission and BASE_URL. The list is
 * read once in onCreate and nothing here reloads it, so a log approved or rejected in the details
 * screen stays listed until this screen is opened again.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The pending logs of one equipment, handed over by DailyLogApproval in the "dailyLogList" extra.
 * Tapping a log opens DailyLogDetails, where the approver approves or rejects that single log.
 */
public class DailyLogList extends BaseActivity {

    RecyclerView logRecyclerView;
    DailyLogAdapter logAdapter;
    ArrayList<DailyLog> logList;
    TextView errorTxt;
    ImageView backBtn;
    Projects projects;
    Users users;
    Permission permission;
    String BASE_URL;

    View.OnClickListener onClickListener = v -> {
        // The adapter stores each row's ViewHolder as its tag, and getAdapterPosition maps the
        // tapped row back to its current item.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        DailyLog item = logAdapter.getItem(holder.getAdapterPosition());
        Intent intent = new Intent(DailyLogList.this, DailyLogDetails.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("dailyLog", item);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_daily_log_list, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Daily Log Approval");

        Bundle b = getIntent().getExtras();
        // Starts empty so the screen has a list to show even when no extras arrive.
        logList = new ArrayList<>();
        if (b != null) {
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            permission = (Permission) b.getSerializable("permission");
            BASE_URL = b.getString("BASE_URL");
            logList = (ArrayList<DailyLog>) b.getSerializable("dailyLogList");
        }
        logRecyclerView = findViewById(R.id.logList_Recycler);
        errorTxt = findViewById(R.id.logList_notFound_txt);
        backBtn = findViewById(R.id.logList_back_btn);
        backBtn.setOnClickListener(v -> finish());

        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // "P" is not the offline tab "O", so rows show their duplicate flag or server status
        // instead of Offline.
        logAdapter = new DailyLogAdapter(DailyLogList.this, logList, onClickListener, "P");
        logRecyclerView.setAdapter(logAdapter);
        // An empty list shows the not-found text over the empty list.
        errorTxt.setVisibility(logList.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
