/*
 * Shows a vertical list of two fixed observation entries in a RecyclerView, built when the
 * fragment's view is created. getData makes a fresh list each time it runs and gives the adapter a
 * shared click listener. That listener recovers the clicked row's holder from the view tag to read
 * its position.
 */
package com.nortavex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.util.ArrayList;

public class HighFragment extends Fragment {
    RecyclerView open_close_recyclerView;
    ObservationListAapter adapter;
    ArrayList<ActivityData> activityList;
    Context context;
    String BASE_URL;
    Permission permission;
    ArrayList<Projects> projectList;
    BottomSheetMaterialDialog dialog;
    CoordinatorLayout baseLayout;
    LinearLayout approve_ll, fullkitting_ll, ehs_ll, mom_ll, dpr_ll_1, dpr_ll_2;
    Webservice webservice;
    ArrayList<ObservationListModel> observationListModelArrayList;

    ArrayList<Notification> notificationList;
    BottomSheetDialog notificationDialog;


    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Expects the clicked view's tag to be its ViewHolder; a view without one fails the
            // cast or the call below.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row's position is
            // not yet known.
            int pos = holder.getAdapterPosition();

        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_open_closed, container, false);
        open_close_recyclerView=v.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Declares that adapter changes do not alter the RecyclerView's own size, which lets it
        // skip relaying out itself.
        open_close_recyclerView.setHasFixedSize(true);
        // Must follow the findViewById above, since getData sets the adapter on that view.
        getData();
        return v;
    }

    public void getData(){
        observationListModelArrayList =new ArrayList<>();
        ObservationListModel observationListModel =new ObservationListModel("Description 1","Project 1","Location 1");
        observationListModelArrayList.add(observationListModel);
        ObservationListModel observationListModel1 =new ObservationListModel("Description 2","Project 2","Location 2");
        observationListModelArrayList.add(observationListModel1);
        adapter=new ObservationListAapter(getActivity(), observationListModelArrayList,onClickListener);
        open_close_recyclerView.setAdapter(adapter);
    }
}
