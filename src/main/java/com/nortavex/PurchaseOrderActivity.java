/*
 * Lists the signed-in user's purchase orders and opens one in detail on tap. onCreate reads the
 * base URL and user from the launching intent, sets up the back button and a loading dialog, then
 * calls getPOData, which fetches the orders with Volley, parses the JSON reply into PurchaseOrder
 * objects and hands them to setData. setData either shows the empty-state text or attaches a
 * PurchaseOrderAdapter. The poList field is shared: the adapter rows and the click listener index
 * the same list, so a tapped position maps straight to its order.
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
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseOrderActivity extends AppCompatActivity {

    TextView title_txt,noOrder_txt,project_txt;
    String title,BASE_URL;
    //Buttons
    ImageView back;


    RecyclerView orderRecycler;
    ArrayList<PurchaseOrder> poList;
    Dialog loadingDialog;
    Users users;
   PurchaseOrderAdapter poAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order);
        // BASE_URL and users are only assigned when extras exist; getPOData relies on both.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            BASE_URL=bundle.getString("BASE_URL");
            users=(Users) bundle.getSerializable("users");
        }

        noOrder_txt=findViewById(R.id.noorder_text);
        orderRecycler=findViewById(R.id.po_recycler);
        back=findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PurchaseOrderActivity.this.finish();
            }
        });

        loadingDialog=new Dialog(this);
        // Not cancelable, so the dialog stays until a response or error branch in getPOData
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getPOData();
    }

    private void getPOData() {
        loadingDialog.show();

        // A fresh list per fetch; the click listener reads this same field, so positions from the
        // adapter line up with it.
        poList = new ArrayList<>();
        String url = BASE_URL + "PurchaseOrder?companyid=6&empid=" + users.getUserId();

        // Passing only a URL makes this a GET; Volley delivers both callbacks on the main thread,
        // so views are touched directly.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {

                    System.out.println(url);
                    JSONObject jsonObject = new JSONObject(s);
                    // Any status other than "success", in any letter case, shows a toast and
                    // leaves the list views untouched; a missing status key throws and lands in
                    // the catch.
                    if(jsonObject.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray=jsonObject.getJSONArray("PurchaseOrder");
                        System.out.println("Number of Orders------->"+jsonArray.length());

                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject ob=jsonArray.getJSONObject(i);
                            PurchaseOrder po=new PurchaseOrder();
                            po.setPoTax(ob.optString("poTax","0.00"));
                            po.setPoTransportMode(ob.optString("poTransportMode","-"));
                            // Unlike the optString fields, the address fields use getString, so an
                            // order missing any of them throws JSONException: the loop stops
                            // there, setData is never called and the exception message is toasted.
                            // With three orders where the second lacks "city", only the first is
                            // added and nothing is shown.
                            po.setPoDeliveryAddress(ob.getString("deliveryAddress"));
                            po.setCity(ob.getString("city"));
                            po.setState(ob.getString("state"));
                            po.setCountry(ob.getString("country"));
                            po.setPincode(ob.getString("pincode"));
                            po.setApprovalLevel1(ob.optString("approvalLevel1",""));
                            po.setApprovalLevel2(ob.optString("approvalLevel2",""));
                            po.setPoNumber(ob.optString("poNumber",""));
                            po.setPoVendor(ob.optString("poVendor",""));
                            po.setRfqNumber(ob.optString("rfqNumber","-"));
                            po.setPoFrieght(ob.optString("poFreight","0.00"));
                            po.setPoAmount(ob.optString("poAmount","0.00"));
                            po.setPoID(ob.optString("poId",""));
                            po.setPoCreationDate(ob.optString("poCreationDate",""));
                            po.setApprovalStatus(ob.optString("approvalStatus",""));
                            po.setPaymentTerms(ob.optString("paymentTerms","0"));
                            po.setVendorId(ob.optString("vendorId","0"));
                            poList.add(po);
                        }

                        System.out.println("Orders added---------------->"+poList.size());
                        setData(poList);
                        loadingDialog.dismiss();

                    }else{
                        loadingDialog.dismiss();
                        Toast.makeText(PurchaseOrderActivity.this,"Error fetching Purchase Order Details from the server.\nPlease try again later!",Toast.LENGTH_SHORT).show();

                    }

                }catch (JSONException e) {
                    loadingDialog.dismiss();
                    Toast.makeText(PurchaseOrderActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP failures only log and hide the dialog; no message appears and
                // neither the recycler nor the empty text changes.
                Log.e("VolleyError", volleyError.toString());
                loadingDialog.dismiss();
            }
        });

        // A new queue is built for every fetch, and its cache is cleared right after the request
        // is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    private void setData(ArrayList<PurchaseOrder> poList) {
        // An empty reply hides the recycler and shows the no-order text instead.
        if(poList.size()==0){
            orderRecycler.setVisibility(View.GONE);
            noOrder_txt.setVisibility(View.VISIBLE);

        }else {
            orderRecycler.setLayoutManager(new LinearLayoutManager(this));
            orderRecycler.setHasFixedSize(true);
            // The adapter receives this same list object and the shared click listener, which each
            // row attaches when its holder is created.
            poAdapter=new PurchaseOrderAdapter(getApplicationContext(),poList,onClickListener);
            orderRecycler.setAdapter(poAdapter);
        }
    }


    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter tags each row view with its own view holder, so the tag gives back the
            // holder and from it the row's position in poList.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int pos = holder.getAdapterPosition();

            PurchaseOrder purchaseOrder=poList.get(pos);

            // Passes the tapped order under "purchaseOrder" and forwards BASE_URL and users under
            // the keys this screen read them from.
            Intent intent=new Intent(PurchaseOrderActivity.this,PurchaseOrderDetails.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("purchaseOrder",purchaseOrder);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("users",users);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    };


}
