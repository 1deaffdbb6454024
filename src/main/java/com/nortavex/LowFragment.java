/*
 * Shows a list of observation entries in a RecyclerView. When the view is inflated, getData builds
 * two fixed ObservationListModel rows and hands them to an ObservationListAapter together with
 * onClickListener. The click handler expects the adapter to have stored each item's ViewHolder as
 * the clicked view's tag, and looks up the clicked row's adapter position from it.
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

public class LowFragment extends Fragment {

    CoordinatorLayout baseLayout;

    RecyclerView open_close_recyclerView;
    LinearLayout approve_ll, dpr_ll_1, dpr_ll_2, fullkitting_ll, ehs_ll, mom_ll;

    ObservationListAapter adapter;
    ArrayList<ObservationListModel> observationListModelArrayList;

    ArrayList<Projects> projectList;
    ArrayList<Notification> notificationList;
    ArrayList<ActivityData> activityList;

    BottomSheetMaterialDialog dialog;

    BottomSheetDialog notificationDialog;

    String BASE_URL;

    Permission permission;
    Webservice webservice;
    Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_open_closed,
                container, false);

        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's content changes are declared not to resize the RecyclerView itself, so it
        // can skip re-measuring on item updates.
        open_close_recyclerView.setHasFixedSize(true);

        // Must run after open_close_recyclerView is assigned, because getData attaches the adapter
        // to it.
        getData();

        return view;
    }

    public void getData(){
        // Each call builds a fresh list and a fresh adapter, so earlier rows are not kept.
        observationListModelArrayList = new ArrayList<>();

        ObservationListModel model = new ObservationListModel("Description 1","Project 1","Location 1");
        observationListModelArrayList.add(model);

        model = new ObservationListModel("Description 2","Project 2","Location 2");
        observationListModelArrayList.add(model);

        adapter = new ObservationListAapter(getActivity(),observationListModelArrayList,onClickListener);
        open_close_recyclerView.setAdapter(adapter);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Depends on the adapter tagging every item view with its ViewHolder;
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout pass is
            // pending.
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) v.getTag();
            int position = vh.getAdapterPosition();
        }
    };

}
