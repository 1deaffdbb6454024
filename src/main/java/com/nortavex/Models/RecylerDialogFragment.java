/*
 * Shows a full-screen dialog listing AMRHistory entries passed in its arguments, with a close
 * button. onCreateView strips the title and sizes the window, then onViewCreated reads the list,
 * wires it into a vertical RecyclerView through AmrHistoryAdapter and hooks the button to dismiss.
 */
package com.nortavex.Models;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.AMRHistory;
import com.nortavex.Adapter.AmrHistoryAdapter;
import com.nortavex.R;

import java.util.List;

public class RecylerDialogFragment extends DialogFragment {

    RecyclerView recyclerView;
    Button close;
    List<AMRHistory> listhistory;
    AmrHistoryAdapter amrListAapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        // Title removal must come before the dialog's content is set, which is why it runs here,
        // before the view is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // MATCH_PARENT in both directions makes the dialog window fill the screen instead of
        // wrapping its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View view = inflater.inflate(R.layout.dialog_fragmentlayout, container);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView=(RecyclerView)view.findViewById(R.id.history_recylerview);
        close=(Button) view.findViewById(R.id.close_btn);

        // The caller must put the list in the arguments under the key amrHistory; with no
        // arguments, getArguments returns null and this line throws.
        listhistory = (List<AMRHistory>) getArguments().getSerializable("amrHistory");
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        amrListAapter = new AmrHistoryAdapter(getActivity(), listhistory, onClickListener, getActivity());
        recyclerView.setAdapter(amrListAapter);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }



    public View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}
