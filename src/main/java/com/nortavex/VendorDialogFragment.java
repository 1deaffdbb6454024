/*
 * Shows a vendor list in a dialog and returns the chosen vendor through the host activity's
 * intent. The list given to the constructor feeds a VendorDialogAdapter, and the select button
 * stores the adapter's choice as the vendor extra on getActivity().getIntent() before dismissing.
 * The host reads that extra once the dialog closes, and the list survives recreation through the
 * saved instance state.
 */
package com.nortavex;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VendorDialogFragment extends DialogFragment {

    ArrayList<VendorData> vendorList;
    RecyclerView vendorRecycler;
    VendorDialogAdapter vendorDialogAdapter;
    Button selectBtn;

    /**
     * Used by the system to re-instantiate the fragment; with it vendorList starts null until
     * onCreate reads the saved copy.
     */
    public VendorDialogFragment() {
    }

    /**
     * The list is kept in a field and saved with the instance state, so it is restored in onCreate
     * when the system recreates the fragment through the no-argument constructor.
     */
    public VendorDialogFragment(ArrayList<VendorData> vendorList) {
        this.vendorList = vendorList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills vendorList only while it is still null, so a list passed to the constructor is
        // never replaced by a saved one.
        if (savedInstanceState != null && vendorList == null) {
            vendorList = (ArrayList<VendorData>) savedInstanceState.getSerializable("vendorList");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("vendorList", vendorList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.vendor_dialog_layout,container,false);
        vendorRecycler = (RecyclerView)dialogView.findViewById(R.id.vendorDialog_recyclerView);
        selectBtn = (Button)dialogView.findViewById(R.id.vendorDialog_selectBtn);
        
        vendorRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        vendorRecycler.setHasFixedSize(true);
        vendorRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // vendorList must be non-null by now, since the adapter calls size on it to count rows.
        vendorDialogAdapter = new VendorDialogAdapter(getActivity().getApplicationContext(),vendorList);
        vendorRecycler.setAdapter(vendorDialogAdapter);

        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With nothing ticked the dialog stays open and only a toast appears; a pick is
                // written to the activity's intent before dismissing, so it is already stored when
                // the host's dismiss handling reads it.
                if (vendorDialogAdapter.getSelected()!=null){
                    Bundle b = new Bundle();
                    b.putSerializable("vendor",vendorDialogAdapter.getSelected());
                    getActivity().getIntent().putExtras(b);
                    getDialog().dismiss();

                }else {
                    Toast.makeText(getActivity().getApplicationContext(),"Nothing Selected!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        return dialogView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Makes the dialog window's background transparent so only the inflated layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
