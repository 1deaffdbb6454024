/*
 * Shows a daily safety report list, built from three fixed DsrModel entries, inside the base
 * activity's drawer layout. onCreate inflates the layout and sets the title, then initliaze sets
 * up the RecyclerView and setData fills and attaches the adapter. A tap on the first row opens
 * ConductTrainingActivity; taps on other rows do nothing.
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

public class CloseTraingOfflineActivity extends BaseActivity {
    Context context;
    DSRStatusAdapter dsrStatusAdapter;
    RecyclerView dsr_Recycler;
    List<DsrModel> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. The inherited mDrawerLayout adds it at index 0, so it is
        // drawn beneath the layout's other children.
        View contentView = inflater.inflate(R.layout.activity_dsr_status, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Daily Safety Report");
        initliaze();
    }

    private void initliaze() {
        list=new ArrayList<>();
        // context must be set before the layout manager and the adapter use it.
        context=this;
        dsr_Recycler=(RecyclerView)findViewById(R.id.dsr_Recycler);
        dsr_Recycler.setLayoutManager(new LinearLayoutManager(context));
        setData();

    }

    private void setData() {
        DsrModel dsrModel=new DsrModel();

        dsrModel.setProject_name("THLV");
        dsrModel.setTbt_count("10");
        dsrModel.setTbt_percentage("30%");
        dsrModel.setIncident_type("NMC");
        dsrModel.setCreation_date("8-Apr-2021");


        list.add(dsrModel);
        DsrModel dsrModel1=new DsrModel();

        dsrModel1.setProject_name("THLV");
        dsrModel1.setCreation_date("8-Apr-2021");
        dsrModel1.setTbt_count("10");
        dsrModel1.setTbt_percentage("30%");
        dsrModel1.setIncident_type("NMC");


        list.add(dsrModel1);

        DsrModel dsrModel2=new DsrModel();

        dsrModel2.setProject_name("THLV");
        dsrModel2.setCreation_date("18-Apr-2021");
        dsrModel2.setTbt_count("15");
        dsrModel2.setTbt_percentage("40%");

        dsrModel2.setIncident_type("NMC");


        list.add(dsrModel2);

        // onClickListener is a field initialised when the activity is constructed, so it is
        // already non-null when onCreate reaches this call.
        dsrStatusAdapter=new DSRStatusAdapter(context,list,onClickListener);
        dsr_Recycler.setAdapter(dsrStatusAdapter);


    }
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast works only if the adapter tags each row view with its ViewHolder.
            RecyclerView.ViewHolder viewholder = (RecyclerView.ViewHolder) view.getTag();
            int position = viewholder.getAdapterPosition();
            Bundle bundle = new Bundle();
            Intent mIntent;
            // Only position 0 navigates, and the bundle is never attached to the intent.
            if (position == 0) {
                mIntent = new Intent(CloseTraingOfflineActivity.this, ConductTrainingActivity.class);
              startActivity(mIntent);
            }
        }
    };
}
