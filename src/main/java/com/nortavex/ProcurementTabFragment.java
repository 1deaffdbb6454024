/*
 * Procurement menu tab in which each card starts a different screen and passes along the server
 * base URL and, for some screens, the current user. The projects, base URL, user and permission
 * objects arrive through the four-argument constructor. onSaveInstanceState stores them, and
 * onCreate reads them back when the framework rebuilds the fragment through the empty constructor.
 * onCreateView binds every card to its target activity. Only the purchase requisition card starts
 * its activity for a result.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class ProcurementTabFragment extends Fragment {
    ArrayList<String> projectSpinnerList;
    /**
     * The request code that the purchase requisition activity's result comes back with; no other
     * card here requests a result.
     */
    public static final int REQ_CODE_PROTAB = 8756;
    Projects projects;
    String BASE_URL;
    CardView prCard, rfqCard, poCard, gitCard, grCard, giCard, vendorCard, stock_register,dashcard;
    DialogFragment dialogFragment;
    int currentProjSelection;
    TextView project_txt;
    Spinner projectSelectionSpinner;
    Dialog loadingDialog;
    Users users;
    Permission permission;

    /**
     * The framework calls this constructor when it rebuilds the fragment, so all four fields stay
     * null until onCreate restores them.
     */
    public ProcurementTabFragment() {
    }

    /**
     * Android recreates fragments through the empty constructor; these fields are kept in the
     * saved instance state and restored then.
     */
    public ProcurementTabFragment(Projects projects, String BASE_URL, Users users, Permission permission) {
        this.projects = projects;
        this.BASE_URL = BASE_URL;
        this.users = users;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable accepts these objects only because Projects, Users and Permission are
        // Serializable types; the keys must match the ones read back in onCreate.
        outState.putSerializable("projects", projects);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("users", users);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null users field means the fragment came back through the empty constructor, so the
        // saved values are loaded. A fragment built with its arguments keeps them, and the saved
        // copies are ignored.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            users = (Users) savedInstanceState.getSerializable("users");
            permission = (Permission) savedInstanceState.getSerializable("permission");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.procurement_tab_fragment, container, false);
        dashcard=view.findViewById(R.id.pro_dashcard);
        dashcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chart screen is started with no extras.
                startActivity(new Intent(getActivity(),DemoCharts.class));
            }
        });
        prCard = view.findViewById(R.id.proc_pr_card);
        rfqCard = view.findViewById(R.id.proc_rfq_card);
        poCard = view.findViewById(R.id.proc_po_card);
        gitCard = view.findViewById(R.id.proc_git_card);
        grCard = view.findViewById(R.id.proc_gr_card);
        giCard = view.findViewById(R.id.proc_gi_cards);
        vendorCard = view.findViewById(R.id.vendor_card);
        stock_register = view.findViewById(R.id.materials_card);
        // Only the PR, PO, goods in transit, goods issued and vendor screens receive the "users"
        // extra; RFQ, goods received and stock receive only BASE_URL.
        prCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra returns the same Intent, so the base URL is set in the same expression
                // that creates it.
                Intent intent = new Intent(getActivity(), PurchaseRequisitionActivity.class).putExtra("BASE_URL", BASE_URL);
                Bundle bundle = new Bundle();
                bundle.putSerializable("users", users);
                // putExtras merges the bundle into the existing extras, so the intent carries both
                // "BASE_URL" and "users".
                intent.putExtras(bundle);
                // Started from the fragment, so its result goes to this fragment's
                // onActivityResult with REQ_CODE_PROTAB.
                startActivityForResult(intent, REQ_CODE_PROTAB);
            }
        });

        rfqCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RequestForQuotationActivity.class).putExtra("BASE_URL", BASE_URL);
                // Gets only the base URL and returns no result.
                startActivity(intent);
            }
        });

        poCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PurchaseOrderActivity.class).putExtra("BASE_URL", BASE_URL);
                Bundle bundle = new Bundle();
                bundle.putSerializable("users", users);
                intent.putExtras(bundle);
                // Same extras as the requisition card, but no result is requested.
                startActivity(intent);
            }
        });
        gitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodsInTransitActivity.class).putExtra("BASE_URL", BASE_URL);
                Bundle bundle = new Bundle();
                bundle.putSerializable("users", users);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        grCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodsReceivedActivity.class).putExtra("BASE_URL", BASE_URL);
                startActivity(intent);
            }
        });
        giCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the user bundle goes in first and the base URL second; the order has no
                // effect because the keys differ.
                Intent intent = new Intent(getActivity(), GoodsIssuedActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("users", users);
                intent.putExtras(bundle);
                intent.putExtra("BASE_URL", BASE_URL);
                startActivity(intent);
            }
        });
        stock_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets only the base URL.
                Intent intent = new Intent(getActivity(), StockActivity.class).putExtra("BASE_URL", BASE_URL);
                startActivity(intent);
            }
        });

        vendorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VendorListActivity.class).putExtra("BASE_URL", BASE_URL);
                Bundle bundle = new Bundle();
                bundle.putSerializable("users", users);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return view;
    }
}
