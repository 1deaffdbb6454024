/*
 * Lists goods-in-transit records for the signed-in user and opens a detail screen for the tapped
 * one. onCreate reads BASE_URL and users from the extras, then queues two Volley requests.
 * getVendorData fills vendorIdList with vendor employee ids, and getData fetches the ASN list,
 * whose vendor parameter comes from isVendor. Parsed records go into gitList, which the adapter
 * displays and the click listener indexes by row position. setGITData runs after every outcome of
 * getData and chooses between the list and the error text.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsInTransitActivity extends AppCompatActivity {

    /**
     * getData rebuilds it on each call, and adapter row positions index directly into it.
     */
    ArrayList<GoodsInTransit> gitList;
    /**
     * Employee ids of vendors. isVendor compares the user's employee id against this list.
     */
    ArrayList<String> vendorIdList;
    RecyclerView gitRecycler;
    GoodsInTransitAdapter gitAdapter;

    Dialog loadingDialog;
    ImageView back_btn;
    TextView error_txt;
    String BASE_URL;
    Users users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_in_transit);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
        }

        error_txt = findViewById(R.id.git_error_text);
        gitRecycler = findViewById(R.id.git_recycler);
        back_btn = findViewById(R.id.gi_back_btn);

        gitRecycler.setLayoutManager(new LinearLayoutManager(this));
        gitRecycler.setHasFixedSize(true);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadingDialog = new Dialog(this);
        // Back presses and outside touches cannot close the dialog, so only the getData callbacks
        // dismiss it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Each request goes through its own new request queue, and both callbacks run later on the
        // main thread.
        getVendorData();
        getData();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the ViewHolder that GoodsInTransitAdapter stores on each row, so its
            // adapter position is the tapped record's index in gitList.
            int itemPosition = ((GoodsInTransitAdapter.ViewHolder)v.getTag()).getAdapterPosition();

            GoodsInTransit git = gitList.get(itemPosition);

            Bundle bundle = new Bundle();
            // The whole record travels as a Serializable, together with BASE_URL and users.
            bundle.putSerializable("goodsInTransit",git);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("users",users);

            Intent intent = new Intent(GoodsInTransitActivity.this,GoodsInTransitDetails.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private void getData(){
        loadingDialog.show();
        gitList = new ArrayList<>();
        // The vendor parameter is "yes" when the user's employee id appears in vendorIdList, and
        // "no" otherwise.
        String URL = BASE_URL+"ASN?companyid=6&empid="+users.getUserId()+"&vendor="+isVendor();

        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("GIT URL:::::::::"+URL);
                    JSONObject object = new JSONObject(response);
                    // getString throws if status is missing, and the catch below handles that
                    // case.
                    if (object.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = object.getJSONArray("ASN");
                        for (int i=0; i< jsonArray.length(); i++){
                            JSONObject obj = jsonArray.getJSONObject(i);

                            GoodsInTransit gitObject = new GoodsInTransit();
                            // These fields use optString with a default, so a missing key yields
                            // "" (or "0.00" for tax and amount) instead of an exception.
                            gitObject.setGitId(obj.optString("gitId",""));
                            gitObject.setGitNumber(obj.optString("gitNumber",""));
                            gitObject.setGitDate(obj.optString("gitDate",""));
                            gitObject.setGitType(obj.optString("gitType",""));
                            gitObject.setPoNumber(obj.optString("poNumber",""));
                            gitObject.setVendor(obj.optString("vendor",""));
                            gitObject.setVendorInvoiceDate(obj.optString("vendorInvoiceDate",""));
                            gitObject.setVendorInvoiceNumber(obj.optString("vendorInvoiceNumber",""));
                            gitObject.setTransportVehicleNumber(obj.optString("transportVehicleNumber",""));
                            gitObject.setEwayBillNumber(obj.optString("ewayBillNumber",""));
                            // These fields use getString, so a record missing any of them throws.
                            // Records added before it stay in gitList, and the catch shows them
                            // with an error toast.
                            gitObject.setDeliveryAddress(obj.getString("deliveryAddress"));
                            gitObject.setCity(obj.getString("city"));
                            gitObject.setState(obj.getString("state"));
                            gitObject.setCountry(obj.getString("country"));
                            gitObject.setPincode(obj.getString("pincode"));
                            gitObject.setTax(obj.optString("tax","0.00"));
                            gitObject.setFreight(obj.optString("",""));
                            gitObject.setAmount(obj.optString("amount","0.00"));
                            gitObject.setStatus(obj.optString("status",""));
                            gitObject.setRemarks(obj.optString("remarks",""));
                            gitObject.setVendorId(obj.getString("vendorId"));
                            gitObject.setPoId(obj.getString("poId"));

                            gitList.add(gitObject);
                        }
                        System.out.println("No. of GITs :::::::::"+gitList.size());
                        // setGITData is called on every path, including the failure paths below,
                        // so the screen always ends in either the list or the error text.
                        setGITData();
                        loadingDialog.dismiss();
                    }else {
                        loadingDialog.dismiss();
                        Toast.makeText(GoodsInTransitActivity.this, "No ASN for this user! ", Toast.LENGTH_SHORT).show();
                        setGITData();
                    }
                }catch (Exception e){
                    loadingDialog.dismiss();
                    Toast.makeText(GoodsInTransitActivity.this, "Error in getting ASN Details from the server! Please try again later!", Toast.LENGTH_SHORT).show();
                    setGITData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure gitList is still the empty list created at the start of
                // getData, so the error text is shown.
                Log.e("VolleyError:::: ", error.toString());
                loadingDialog.dismiss();
                setGITData();
            }
        });

        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Loads the vendor employee ids. A failure only shows a toast and leaves the list with
     * whatever it already holds.
     */
    private void getVendorData(){
        vendorIdList = new ArrayList<>();

        String URL = BASE_URL+"Vendor?companyid=6";
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Vendor URL :::::::::::::"+URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = object.getJSONArray("Vendor");
                        for (int i=0; i< jsonArray.length(); i++){
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // Only the employeeId of each vendor is kept.
                            String empId = obj.getString("employeeId");
                            vendorIdList.add(empId);
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "Could not load data from the server!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error Encountered!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                Toast.makeText(getApplicationContext(), "Problem Accessing the Server! \n Please Try again Later!", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Compares case-insensitively and stops at the first match, and an empty list gives "no". For
     * example, with ids ["E1", "e7"] and employee id "E7", the second entry matches and the result
     * is "yes".
     */
    private String isVendor(){
        boolean flag = false;

        for (String vendor:vendorIdList){
            if (vendor.equalsIgnoreCase(users.getEmployee_id()))
            {
                flag = true;
                break;
            }else flag = false;
        }

        if (flag)return "yes";
        else return "no";
    }

    /**
     * A non-empty list gets a new adapter, and an empty one hides the recycler and shows the error
     * text. The non-empty branch leaves visibility unchanged.
     */
    private void setGITData() {
        if (gitList.size() !=0){
            gitAdapter = new GoodsInTransitAdapter(this, gitList, onClickListener);
            gitRecycler.setAdapter(gitAdapter);
        }else {
            gitRecycler.setVisibility(View.GONE);
            error_txt.setVisibility(View.VISIBLE);
        }
    }
}
