/*
 * Shows a vertical list of AMRData rows in a RecyclerView and opens AMRCreationActivity when a row
 * is tapped. onCreate reads two optional string arguments that newInstance packs into the
 * fragment's Bundle. onCreateView inflates the layout, builds the list and hands it to an
 * AMRListAapter together with the onClickListener field. The click handler relies on each clicked
 * row view carrying its RecyclerView.ViewHolder as its tag, which the adapter has to set.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.AMRData;

import java.util.ArrayList;

public class OpenAMRFragment extends Fragment {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private RecyclerView open_close_recyclerView;
    private AMRListAapter rfilistAdapter;
    ArrayList<AMRData> rfiDataArrayList;
    RFIListAapter adapter;


    /**
     * The no-argument constructor is used by newInstance and is what the framework calls when it
     * recreates the fragment.
     */
    public OpenAMRFragment() {
    }


    public OpenAMRFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OpenAMRFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static OpenAMRFragment newInstance(String param1, String param2) {
        // The values go through setArguments rather than fields, so they survive recreation and
        // are read back in onCreate.
        OpenAMRFragment fragment = new OpenAMRFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with a constructor instead of
        // newInstance, and mParam1 and mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_amr_open, container, false);
        open_close_recyclerView = view.findViewById(R.id.open_close_recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes will not alter its own size, so
        // it can skip re-measuring itself on updates.
        open_close_recyclerView.setHasFixedSize(true);
        // The list is rebuilt each time the view is created, so a fragment coming back from the
        // back stack starts again with the same three fixed rows.
        rfiDataArrayList = new ArrayList<>();
        rfiDataArrayList.add(new AMRData("Cross functional Activity", "BU", "NMDC", "12-AUG-21", "Low"));
        rfiDataArrayList.add(new AMRData("Cross functional Activity", "BU", "NMDC", "13-AUG-21", "High"));
        rfiDataArrayList.add(new AMRData("Cross functional Activity", "BU", "NMDC", "13-AUG-21", "Medium"));

        // onClickListener is a field initialised when the fragment is constructed, so it is
        // already non-null when passed here.
        rfilistAdapter = new AMRListAapter(getActivity(), rfiDataArrayList, onClickListener);
        open_close_recyclerView.setAdapter(rfilistAdapter);

        return view;
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // A null tag makes getAdapterPosition throw NullPointerException, and a tag of another
            // type throws ClassCastException.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            final int position = holder.getAdapterPosition();
            Bundle reward_items = new Bundle();
            // Each tap opens AMRCreationActivity with an intent that has no extras.
            Intent intent = new Intent(getActivity(), AMRCreationActivity.class);
            startActivity(intent);


        }
    };
}
