/*
 * Lists requests for quotation fetched from the server and opens a detail screen for the one
 * tapped. onCreate reads BASE_URL from the intent, wires the back button and loading dialog, and
 * then calls getData. getData requests the RFQ endpoint, turns each JSON entry into a
 * RequestForQuotation in rfqList and passes the list to setRfqData. setRfqData either attaches an
 * adapter over rfqList or, when the list is empty, hides the list and shows the empty-state text.
 * The tap handler indexes the same rfqList, so it relies on getData having filled it.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestForQuotationActivity extends AppCompatActivity {

    RecyclerView rfqRecycler;
    TextView noRfq_txt,title;
    ImageView back_btn;

    String BASE_URL;
    RequestForQuotationAdapter rfqAdapter;
    ArrayList<RequestForQuotation> rfqList;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_for_quotation);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Without extras BASE_URL stays null, and string concatenation in getData then builds
            // a URL that starts with the text null.
            BASE_URL = bundle.getString("BASE_URL");
        }

        rfqRecycler = findViewById(R.id.rfq_recycler);
        noRfq_txt = findViewById(R.id.rfq_noorder_text);
        back_btn = findViewById(R.id.rfq_back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadingDialog = new Dialog(RequestForQuotationActivity.this);
        // Not cancelable, so the loader blocks the screen until a response handler dismisses it;
        // each path in getData does so: success, non-success, exception and network error.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getData();
    }

    private void getData() {
        loadingDialog.show();
        // Replaced on every call, so a repeated fetch starts from an empty list instead of adding
        // to the old one.
        rfqList = new ArrayList<>();
        // The company ID is fixed in the query string.
        String url = BASE_URL + "RFQ?companyid=6";

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("RFQ URL ::" + url);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    // Matches Success in any letter case. Any other value shows the not-found
                    // toast, and setRfqData is not called, so neither the list nor the empty-state
                    // text changes.
                    if (status.equalsIgnoreCase("Success")) {
                        JSONArray rfqArray = jsonObject.getJSONArray("RequestForQuotation");
                        for (int i = 0; i < rfqArray.length(); i++) {
                            JSONObject rfqObj = rfqArray.getJSONObject(i);

                            RequestForQuotation rfq = new RequestForQuotation();
                            rfq.setRfqId(rfqObj.optString("rfqId", ""));
                            rfq.setRfqNumber(rfqObj.optString("rfqNumber", ""));
                            rfq.setRfqDate(rfqObj.optString("rfqCreationDate", ""));
                            rfq.setPrNumber(rfqObj.optString("prNumber", ""));
                            // Unlike the optString fields, these address fields use getString,
                            // which throws when a key is missing. One such entry sends control to
                            // the catch block, which shows the exception message, and setRfqData
                            // is never called for the entries already parsed.
                            rfq.setDeliveryAddress(rfqObj.getString("deliveryAddress"));
                            rfq.setCity(rfqObj.getString("city"));
                            rfq.setState(rfqObj.getString("state"));
                            rfq.setCountry(rfqObj.getString("country"));
                            rfq.setPincode(rfqObj.getString("pincode"));
                            rfq.setApprovalLvel1(rfqObj.optString("approvalLevel1", ""));
                            rfq.setApprovalLevel2(rfqObj.optString("approvalLevel2", ""));
                            rfq.setVendor1(rfqObj.optString("Vendor1", ""));
                            rfq.setVendor2(rfqObj.optString("Vendor2", ""));
                            rfq.setVendor3(rfqObj.optString("Vendor3", ""));
                            // A missing vendor amount defaults to 0.00 instead of an empty string.
                            rfq.setV1Amount(rfqObj.optString("v1Amount", "0.00"));
                            rfq.setV2Amount(rfqObj.optString("v2Amount", "0.00"));
                            rfq.setV3Amount(rfqObj.optString("v3Amount", "0.00"));
                            rfq.setApprovalRemarks(rfqObj.optString("approvallevel1remarks", ""));
                            rfq.setApprovalRemarks2(rfqObj.optString("approvallevel2remarks", ""));
                            rfq.setApprovalStatus(rfqObj.optString("approvalStatus", ""));
                            rfqList.add(rfq);
                        }
                        System.out.println("No of RFQ:: " + rfqList.size());
                        setRfqData(rfqList);
                        loadingDialog.dismiss();
                    }
                    else{
                        loadingDialog.dismiss();
                        Toast.makeText(RequestForQuotationActivity.this, "No Request for Quotation Found!! Please Try Again later!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    loadingDialog.dismiss();
                    Toast.makeText(RequestForQuotationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors only close the loader and log the error; the user sees
                // no message and no list is set.
                loadingDialog.dismiss();
                Log.e("VolleyError:: ", error.toString());
            }
        });

        // A new queue is created on every getData call, and its cache is cleared after the request
        // is added.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    private void setRfqData(ArrayList<RequestForQuotation> rfqList) {
        // An empty list, such as a success reply with no entries, hides the RecyclerView and shows
        // the no-RFQ text instead.
        if (rfqList.size() != 0) {
            rfqRecycler.setLayoutManager(new LinearLayoutManager(this));
            rfqRecycler.setHasFixedSize(true);
            rfqAdapter = new RequestForQuotationAdapter(RequestForQuotationActivity.this, rfqList, onClickListener);
            rfqAdapter.notifyDataSetChanged();
            rfqRecycler.setAdapter(rfqAdapter);
        } else {
            rfqRecycler.setVisibility(View.GONE);
            noRfq_txt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tapped view's tag must be its ViewHolder, set by the adapter. The holder's adapter
     * position indexes rfqList, the same list given to the adapter, and the chosen RFQ is passed
     * to RequestForQuotationDetails together with BASE_URL.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            RequestForQuotation rfq = rfqList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("rfq", rfq);
            bundle.putString("BASE_URL",BASE_URL);
            Intent intent = new Intent(RequestForQuotationActivity.this, RequestForQuotationDetails.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
}
