/*
 * Lists investigations in a vertical RecyclerView and opens a detail screen for a tapped card.
 * onCreateView inflates the layout and sets the layout manager, then getData builds a fixed
 * two-item list and installs an adapter that receives the shared click listener. The add button is
 * hidden, though its listener would still launch InvestigationAddActivity without extras. A tap
 * recovers the card's ViewHolder from the view's tag, maps it to an adapter position and sends
 * that item as the "investigation" extra.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class InvestigationFragment extends Fragment {

    FloatingActionButton addBtn;
    RecyclerView recyclerView;
    InvestigationAdapter adapter;
    ArrayList<Investigation> investigationList;
    int flag;

    public InvestigationFragment() {
    }

    /**
     * The list kept here is replaced by getData as soon as the view is created.
     */
    public InvestigationFragment(ArrayList<Investigation> investigationList) {
        this.investigationList = investigationList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_investigation, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.investigation_recyclerView);
        addBtn = (FloatingActionButton) view.findViewById(R.id.investigationTabFragment_addBtn);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size tells RecyclerView that changes to its content do not change its own
        // dimensions, so it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);

        getData();

        addBtn.setVisibility(View.GONE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), InvestigationAddActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    private void getData(){
        investigationList = new ArrayList<>();
        investigationList.add(new Investigation("Fork Lift Overturned due to excess load!", "Tower B2, Store"));
        investigationList.add(new Investigation("Crane pulley broke!", "Tower B2, Store"));

        adapter = new InvestigationAdapter(getActivity(),investigationList,onClickListener);
        recyclerView.setAdapter(adapter);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Getting the index of the selected Card
            int index = ((RecyclerView.ViewHolder)view.getTag()).getAdapterPosition();
            // The cast requires the adapter to have set each card's tag to its ViewHolder; the
            // position is then used to fetch the matching item.
            Intent startCreateActivity = new Intent(getActivity(), InvestigationCreateActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("investigation" , adapter.getItem(index));
            startCreateActivity.putExtras(bundle);
            startActivity(startCreateActivity);
        }
    };
}
