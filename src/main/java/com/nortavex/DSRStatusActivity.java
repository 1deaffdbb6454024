/*
 * Shows three fixed sample reports in a list and opens a different screen depending on which row
 * is tapped. The adapter receives this activity's click listener, and each row carries its view
 * holder as a tag, so the listener can recover the tapped position. Row 0 opens the send-back
 * screen, row 1 opens the approval screen, and any other position opens the detail view. None of
 * these starts passes extras.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DSRStatusActivity extends BaseActivity {
    RecyclerView dsr_Recycler;
    List<DsrModel> list;
    DSRStatusAdapter dsrStatusAdapter;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_dsr_status, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Daily Safety Report");
        initliaze();
    }

    private void initliaze() {
        list = new ArrayList<>();
        context = this;
        dsr_Recycler = findViewById(R.id.dsr_Recycler);
        dsr_Recycler.setLayoutManager(new LinearLayoutManager(context));
        setData();
    }

    /**
     * Builds the sample rows in code, each with a project name, creation date, TBT count, TBT
     * percentage and incident type, and then attaches the adapter.
     */
    private void setData() {
        DsrModel dsrModel = new DsrModel();
        dsrModel.setProject_name("THLV");
        dsrModel.setTbt_count("10");
        dsrModel.setTbt_percentage("30%");
        dsrModel.setIncident_type("NMC");
        dsrModel.setCreation_date("8-Apr-2021");
        list.add(dsrModel);

         // A fresh instance each time, so the three list entries are separate objects rather than
         // one object added three times.
         dsrModel = new DsrModel();
        dsrModel.setProject_name("THLV");
        dsrModel.setCreation_date("8-Apr-2021");
        dsrModel.setTbt_count("10");
        dsrModel.setTbt_percentage("30%");
        dsrModel.setIncident_type("NMC");
        list.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setProject_name("THLV");
        dsrModel.setCreation_date("18-Apr-2021");
        dsrModel.setTbt_count("15");
        dsrModel.setTbt_percentage("40%");
        dsrModel.setIncident_type("NMC");
        list.add(dsrModel);


         dsrStatusAdapter = new DSRStatusAdapter(context, list, onClickListener);
        dsr_Recycler.setAdapter(dsrStatusAdapter);


    }

    /**
     * A field initialiser, so the listener exists before onCreate runs and setData can pass it to
     * the adapter.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tag is the holder stored by the adapter. During a layout change
            // getAdapterPosition can return -1, which falls through to the detail-view branch.
            int pos = ((RecyclerView.ViewHolder)v.getTag()).getAdapterPosition();
            Bundle bundle = new Bundle();

            if (pos == 0) {
                Intent intent = new Intent(DSRStatusActivity.this, DSRSendBackActivity.class);
                startActivity(intent);
            } else if (pos == 1) {
                Intent intent = new Intent(DSRStatusActivity.this, DSRApprovalActivity.class);
                startActivity(intent);
            }else {
                Intent intent = new Intent(DSRStatusActivity.this, DsrDetailViewActivity.class);
                startActivity(intent);
            }
        }
    };


}
