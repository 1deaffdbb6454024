/*
 * Fills a vertical RecyclerView with observation entries when the fragment's view is created.
 * onCreateView inflates the layout and sets up the recycler, then getData builds a list of two
 * fixed ObservationListModel entries. It hands that list and a click listener to an
 * ObservationListAapter.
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

public class MediumFragment extends Fragment {

    String BASE_URL;
    ArrayList<ActivityData> activityList;
    LinearLayout approve_ll;
    CoordinatorLayout baseLayout;
    Context context;
    BottomSheetMaterialDialog dialog;
    LinearLayout dpr_ll_1;
    LinearLayout dpr_ll_2;
    LinearLayout ehs_ll;
    LinearLayout fullkitting_ll;
    LinearLayout mom_ll;
    BottomSheetDialog notificationDialog;
    ArrayList<Notification> notificationList;
    Permission permission;
    ArrayList<Projects> projectList;
    Webservice webservice;

    RecyclerView open_close_recyclerView;
    ObservationListAapter adapter;
    ArrayList<ObservationListModel>observationListModelArrayList;


    public MediumFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_open_closed, container, false);

        open_close_recyclerView=view.findViewById(R.id.open_close_recyclerView);
        // The layout manager is set before getData attaches the adapter.
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        open_close_recyclerView.setHasFixedSize(true);

        // This must run after the recycler is found, because getData sets the adapter on it.
        getData();
        return view;
    }

    public void getData(){
        observationListModelArrayList=new ArrayList<>();
        ObservationListModel observationListModel=new ObservationListModel("Description 1","Project 1","Location 1");
        observationListModelArrayList.add(observationListModel);

        ObservationListModel observationListModel1=new ObservationListModel("Description 2","Project 2","Location 2");
        observationListModelArrayList.add(observationListModel1);

        // getActivity() is used as the context, so this runs while the fragment is attached.
        adapter = new ObservationListAapter(getActivity(),observationListModelArrayList, onClickListener);
        open_close_recyclerView.setAdapter(adapter);

    }
    /**
     * Reads the ViewHolder from the clicked view's tag, so the adapter has to tag each item view
     * with its holder.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        }
    };
}
