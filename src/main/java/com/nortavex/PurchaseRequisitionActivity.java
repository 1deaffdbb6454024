/*
 * Lists the company's purchase requisitions fetched from the server, and opens either a chosen
 * requisition or the creation screen. onCreate takes the base URL and user from the extras, binds
 * the views, builds the loading dialog and calls getData. getData requests the list, turns each
 * JSON entry into a PurchaseRequisition and hands the finished list to setData. setData either
 * shows the empty-state text or attaches a PurchaseRequisitionAdapter whose rows share
 * onclickListener, which maps a tapped row back to prList by its position.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseRequisitionActivity extends AppCompatActivity {

    TextView title, error_txt;
    RecyclerView prRecycler;
    /**
     * Replaced by a new list at the start of each getData call. The adapter receives this same
     * instance, and onclickListener indexes into it, so the two stay in step.
     */
    ArrayList<PurchaseRequisition> prList;
    PurchaseRequisitionAdapter prAdapter;
    String BASE_URL;
    /**
     * Passed on only to the creation screen.
     */
    Users users;

    ImageView back_btn, addBtn;

    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_requisition);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
        }
        title = findViewById(R.id.pr_Title);
        error_txt = findViewById(R.id.pr_noorder_text);
        prRecycler = findViewById(R.id.pr_recycler);
        back_btn = findViewById(R.id.pr_back_btn);
        addBtn = findViewById(R.id.pr_create_btn);

        // Cannot be cancelled, so the back key cannot close it mid-request; only the response
        // handlers dismiss it.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The fetch starts once per creation of the activity, before the button listeners are
        // attached. Neither listener depends on its result.
        getData();

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BASE_URL", BASE_URL);
                bundle.putSerializable("users", users);
                Intent intent = new Intent(PurchaseRequisitionActivity.this, PurchaseRequisitionCreation.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Requests all requisitions and, on a success status, converts every array entry into a
     * PurchaseRequisition. JSON keys map to setters one by one, mostly through getString, which
     * throws when a key is missing. That sends the whole response to the catch, so no rows are
     * shown, even for entries already parsed.
     */
    private void getData() {
        loadingDialog.show();
        prList = new ArrayList<>();
        String url = BASE_URL+"PurchaseRequisition?companyid=6";
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("URL ::"+url);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")){

                        JSONArray jsonArray = jsonObject.getJSONArray("PurchaseRequisition");
                        for (int i=0; i<jsonArray.length(); i++){

                            JSONObject prJson = jsonArray.getJSONObject(i);
                            PurchaseRequisition pr = new PurchaseRequisition();
                            pr.setPrCreationDate(prJson.getString("prCreationDate"));
                            pr.setPrVendor(prJson.getString("prVendor"));
                            pr.setRemarks(prJson.getString("remarks"));
                            pr.setPrNumber(prJson.getString("prNumber"));
                            pr.setPrApproval2(prJson.getString("prApproval2"));
                            pr.setTaxAmount(prJson.getString("taxAmount"));
                            pr.setPrId(prJson.getString("prId"));
                            pr.setPrApproval1(prJson.getString("prApproval1"));
                            pr.setPrtransportMode(prJson.getString("prTransportMode"));
                            pr.setPrAmount(prJson.getString("prAmount"));
                            // Freight is the only optional key: when it is missing, the value
                            // becomes an empty string instead of causing an exception.
                            pr.setFreight(prJson.optString("freight", ""));
                            pr.setPrPaymentTerms(prJson.getString("prPaymentTerms"));
                            pr.setPrStatus(prJson.getString("prStatus"));
                            pr.setPrInvoiceAddress(prJson.getString("addressLine"));
                            pr.setCity(prJson.getString("city"));
                            pr.setState(prJson.getString("state"));
                            pr.setCountry(prJson.getString("country"));
                            pr.setPincode(prJson.getString("pincode"));

                            prList.add(pr);
                        }

                        System.out.println("No of PRs:: "+prList.size());
                        // setData runs before the dialog is dismissed, so the list is already in
                        // place when the overlay goes away.
                        setData(prList);
                        loadingDialog.dismiss();

                    }else {
                        // A non-success status only shows a toast; the empty-state text is not
                        // made visible.
                        loadingDialog.dismiss();
                        Toast.makeText(PurchaseRequisitionActivity.this, "No Purchase Requisition Found!! Please Try Again later!", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    loadingDialog.dismiss();
                    // Shows the exception's own message, such as the JSON parser's text naming a
                    // missing key.
                    Toast.makeText(PurchaseRequisitionActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError:: ", error.toString());
                loadingDialog.dismiss();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        // Clears this queue's cache after the request has been queued.
        requestQueue.getCache().clear();
    }

    /**
     * An empty list hides the recycler and shows the error text. Otherwise a fresh adapter is
     * attached with the shared row listener. setHasFixedSize(true) tells RecyclerView that its own
     * size does not change with the adapter's contents.
     */
    public void setData(ArrayList<PurchaseRequisition> prList){
        if(prList.size()==0){
            error_txt.setVisibility(View.VISIBLE);
            prRecycler.setVisibility(View.GONE);
        }else {
            prRecycler.setLayoutManager(new LinearLayoutManager(this));
            prRecycler.setHasFixedSize(true);
            prAdapter = new PurchaseRequisitionAdapter(this, prList, onclickListener);
            prRecycler.setAdapter(prAdapter);
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate runs and can be handed to the
     * adapter. It relies on each adapter view holder storing itself as its row view's tag. The
     * holder's adapter position then picks the requisition from prList, and that requisition is
     * sent with BASE_URL to PurchaseRequisitionDetails.
     */
    public View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            int position = viewHolder.getAdapterPosition();

            PurchaseRequisition item = prList.get(position);
            Intent intent = new Intent(PurchaseRequisitionActivity.this, PurchaseRequisitionDetails.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("purchaseRequisition", item);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
