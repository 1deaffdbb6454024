/*
 * Loads vendors from a server, shows them in a list, filters them by name and opens screens to
 * create a vendor or view one. onCreate reads BASE_URL and users from the launching intent, wires
 * the buttons and search field, and sets up the RecyclerView. onResume calls getData, which parses
 * the response into VendorData, stores it in vendorList and calls setData to build the adapter.
 * filter and the item click listener share shownList, so a tapped row's position is looked up in
 * the list currently on screen rather than the full one.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VendorListActivity extends AppCompatActivity {
    RecyclerView vendorRecycler;
    /**
     * Full result of the last successful load; filter always scans this list, never the filtered
     * one.
     */
    ArrayList<VendorData> vendorList;
    /**
     * Mirrors what the adapter displays; replaced by setData and by filter, and indexed by
     * onClickListener.
     */
    private ArrayList<VendorData> shownList;
    /**
     * Set only from intent extras, so both this and users stay null when the activity is launched
     * without extras.
     */
    String BASE_URL;
    Users users;
    VendorAdapter vendorAdapter;
    ImageView back,search;
    TextInputLayout textInputLayout;
    TextInputEditText searchInput;
    TextView title,errorTxt;
    FloatingActionButton createVendor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_list);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
        }

        //Component Initialization
        search = findViewById(R.id.vendor_search_btn);
        searchInput = findViewById(R.id.vendor_Search_edittext);
        textInputLayout = findViewById(R.id.vendor_Search);
        errorTxt = findViewById(R.id.vendor_notFound_txt);
        back = findViewById(R.id.vendor_back_btn);
        createVendor= findViewById(R.id.createVendor_fab);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        createVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VendorListActivity.this, VendorCreationActivity.class);
                // Forwards the BASE_URL and users received at launch; when that screen closes,
                // onResume reloads the list, so a newly created vendor appears if the server
                // returns it.
                Bundle bundle = new Bundle();
                bundle.putSerializable("BASE_URL", BASE_URL);
                bundle.putSerializable("users",users);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the field does not clear its text or undo the current filter.
                if(textInputLayout.getVisibility()==View.GONE){
                    textInputLayout.setVisibility(View.VISIBLE);
                }else {
                    textInputLayout.setVisibility(View.GONE);
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the list is refiltered on each keystroke; clearing the
                // text shows every vendor because contains("") is true.
                filter(s.toString());

            }
        });

        vendorRecycler = findViewById(R.id.vendor_Recycler);
        vendorRecycler.setLayoutManager(new LinearLayoutManager(this));
        vendorRecycler.setHasFixedSize(true);
        // PagerSnapHelper makes each scroll settle on a single item.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(vendorRecycler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, which covers the first display after onCreate and each return
        // from the creation or details screen.
        getData();
    }

    private void getData() {
        // Vendors go into a local list first, so vendorList is replaced only after the whole array
        // parses; a failed or unsuccessful response leaves the previous data on screen.
        ArrayList<VendorData> loadedList = new ArrayList<>();
        String URL = BASE_URL + "Vendor?companyid=6";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Vendor URL :::::::::::::"+URL);
                    JSONObject mJsonObject = new JSONObject(response);
                    String Result = mJsonObject.getString("status");
                    // The status is compared ignoring case; any other value shows a toast and
                    // leaves the list unchanged, and a missing status key throws into the catch
                    // below.
                    if (Result.equalsIgnoreCase("success")) {
                        JSONArray vendorJson = mJsonObject.getJSONArray("Vendor");
                        // getString throws if any listed key is absent, which drops the whole
                        // response into the catch block. Vendors parsed before that point are
                        // discarded, and setData is not reached.
                        for (int i = 0; i < vendorJson.length(); i++) {
                            JSONObject object = vendorJson.getJSONObject(i);
                            VendorData vendorData = new VendorData();
                            vendorData.setVendorEmployeeId(object.getString("employeeId"));
                            vendorData.setPhone(object.getString("phone"));
                            vendorData.setGstNo(object.getString("gstNo"));
                            vendorData.setState(object.getString("state"));
                            vendorData.setBankAccountNo(object.getString("bankAccountNo"));
                            vendorData.setBankName(object.getString("bankName"));
                            vendorData.setCode(object.getString("code"));
                            vendorData.setVendorId(object.getString("vendorId"));
                            vendorData.setCountry(object.getString("country"));
                            vendorData.setCity(object.getString("city"));
                            vendorData.setPan(object.getString("pan"));
                            vendorData.setPincode(object.getString("pincode"));
                            vendorData.setAddress(object.getString("address"));
                            vendorData.setEmail(object.getString("email"));
                            vendorData.setIfsCode(object.getString("ifscode"));
                            vendorData.setName(object.getString("name"));
                            vendorData.setIndustry(object.getString("industry"));
                            loadedList.add(vendorData);
                        }
                        vendorList = loadedList;
                        System.out.println("No. of Vendors:::::"+vendorList.size());
                        setData();
                    } else {
                        Toast.makeText(VendorListActivity.this, "No Vendor created in the System yet!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(VendorListActivity.this, "Error Encountered!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                Toast.makeText(VendorListActivity.this, "Problem Accessing the Server! \n Please Try again Later!", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created on every call, so each resume builds one.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void setData() {
        // An empty array hides the list and shows the not-found text without replacing
        // vendorAdapter or shownList.
        if (vendorList.size() > 0) {
            // A fresh adapter is built on each load, so text already in the search field is not
            // reapplied and the full list shows until the field is edited again.
            vendorAdapter = new VendorAdapter(this,onClickListener,vendorList);
            vendorRecycler.setAdapter(vendorAdapter);
            // Both fields refer to the same list object, so before any filtering a row position
            // maps straight into the full list.
            shownList = vendorList;
            vendorRecycler.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        } else {
            vendorRecycler.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        }
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This relies on the clicked view's tag holding its ViewHolder. The position is
            // adapter-relative and is used to index the list the adapter currently shows.
            int pos = ((RecyclerView.ViewHolder)view.getTag()).getAdapterPosition();
            // Example: filtering "ac" over Acme, Bolt and Zac gives shownList [Acme, Zac]; tapping
            // the second row yields pos 1, which selects Zac rather than Bolt.
            VendorData data = shownList.get(pos);
            Bundle bundle = new Bundle();
            // Only the vendor object is passed on; BASE_URL and users are not forwarded to the
            // details screen.
            bundle.putSerializable("vendorData",data);
            Intent intent = new Intent(VendorListActivity.this,VendorDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Keeps vendors whose name contains the text as a substring, ignoring case on both sides, and
     * rebuilds the result from vendorList each time rather than narrowing the previous result.
     */
    public void filter(String text){
        // No adapter yet when nothing has been loaded
        if (vendorAdapter == null) {
            return;
        }
        ArrayList<VendorData> filterdNames = new ArrayList<>();
        for (VendorData s : vendorList) {
            if (s.getName().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);

            }
        }
        // shownList is replaced before the adapter is updated, so row positions and click lookups
        // refer to the same list.
        shownList = filterdNames;
        vendorAdapter.updateList(filterdNames);
    }
}
