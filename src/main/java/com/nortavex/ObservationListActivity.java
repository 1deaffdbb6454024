/*
 * Shows a list of observations inside the drawer layout from BaseActivity: onCreate inflates the
 * content, makes the back button close the screen and sets up the RecyclerView, then getData binds
 * two fixed ObservationListModel entries through ObservationListAapter.
 */
package com.nortavex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ObservationListActivity extends BaseActivity {

    ImageView back;
    RecyclerView ehsCategoryRecyclerview;
    ObservationListAapter adapter;

    ArrayList<ObservationListModel> observationListModelArrayList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view goes into mDrawerLayout at index 0, before any children it already
        // holds.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View contentView = inflater.inflate( R.layout.activity_employee_health_safety_category, null, false );
        mDrawerLayout.addView( contentView, 0 );

        tittleText.setText( "Observation List" );
        back = findViewById( R.id.back_btn );

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ehsCategoryRecyclerview = findViewById(R.id.ehs_category_recyclerView);

        ehsCategoryRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ehsCategoryRecyclerview.setHasFixedSize(true);
        // Must run after the layout manager is set, since getData attaches the adapter to
        // ehsCategoryRecyclerview.
        getData();
    }

    public void getData(){
        // Each call builds a new list and a new adapter, replacing whatever was bound before.
        observationListModelArrayList = new ArrayList();
        ObservationListModel slidingModel = new ObservationListModel("Description 1","Project 1","Location 1");
        observationListModelArrayList.add(slidingModel);

        slidingModel = new ObservationListModel("Description 2","Project 2","Location 2");
        observationListModelArrayList.add(slidingModel);

        adapter = new ObservationListAapter(this,observationListModelArrayList,onClickListener);
        ehsCategoryRecyclerview.setAdapter( adapter );
    }


    /**
     * The field is set while the activity object is constructed, so it is already non-null when
     * getData passes it on; the clicked view's tag must hold a RecyclerView.ViewHolder, otherwise
     * the cast or the getAdapterPosition call throws.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();
        }
    };
}
