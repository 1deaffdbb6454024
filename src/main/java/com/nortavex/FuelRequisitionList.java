/*
 * Shows a list of requisitions that the caller passes in, with nothing fetched here. A tap
 * forwards the same project, user, permission and base-URL extras, along with the tapped item, to
 * the details screen. The list is read once in onCreate.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The pending requisitions of one equipment, handed over by FuelRequisitionApproval in the "reqList"
 * extra. Tapping one opens FuelRequisitionDetails, where the approver approves or rejects it alone.
 */
public class FuelRequisitionList extends BaseActivity {

    RecyclerView reqRecyclerView;
    FuelRequisitionAdapter reqAdapter;
    ArrayList<FuelRequisition> reqList;
    TextView errorTxt;
    ImageView backBtn;
    Projects projects;
    Users users;
    Permission permission;
    String BASE_URL;

    /**
     * Depends on the adapter storing each row's ViewHolder as its view tag; getAdapterPosition
     * maps the tapped row back to its list item.
     */
    View.OnClickListener onClickListener = v -> {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        FuelRequisition item = reqAdapter.getItem(holder.getAdapterPosition());
        Intent intent = new Intent(FuelRequisitionList.this, FuelRequisitionDetails.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("fuelRequisition", item);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_fuel_requisition_list, null, false);
        // Inserted at index 0 of the drawer layout from BaseActivity, so the drawer panel, added
        // later, is drawn above this content.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Fuel Requisition Approval");

        Bundle b = getIntent().getExtras();
        // Starts empty so the adapter and the size check have a list when the intent has no extras
        // at all.
        reqList = new ArrayList<>();
        if (b != null) {
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            permission = (Permission) b.getSerializable("permission");
            BASE_URL = b.getString("BASE_URL");
            // Unchecked cast: the caller must put an ArrayList of FuelRequisition under "reqList".
            reqList = (ArrayList<FuelRequisition>) b.getSerializable("reqList");
        }
        reqRecyclerView = findViewById(R.id.fuelList_Recycler);
        errorTxt = findViewById(R.id.fuelList_notFound_txt);
        backBtn = findViewById(R.id.fuelList_back_btn);
        backBtn.setOnClickListener(v -> finish());

        reqRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reqAdapter = new FuelRequisitionAdapter(FuelRequisitionList.this, reqList, onClickListener);
        reqRecyclerView.setAdapter(reqAdapter);
        // Set only once here; the list is not reloaded after returning from the details screen, so
        // an item that was acted on stays shown.
        errorTxt.setVisibility(reqList.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
