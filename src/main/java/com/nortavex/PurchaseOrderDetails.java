/*
 * Shows a single purchase order received through the launching intent and offers two follow-on
 * screens. onCreate reads the order, base URL and user from the extras, binds every text view and
 * builds a loading dialog that the user cannot cancel. It then calls setData to copy the order's
 * fields into the views. The materials button forwards the order's number and id to
 * MaterialsActivity, while the ASN button forwards the whole order and the user to
 * GoodsInTransitCreation. getVendorData and checkVendor work as a pair: the first fills vendorIds
 * from the server and only then calls the second, which shows or hides the ASN button depending on
 * whether the signed-in user's employee id is among them.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseOrderDetails extends AppCompatActivity {

    TextView poNumber, vendor, creationDate, poAmount, approval1, rfqNumber, approval2, poTax;
    TextView poDiscount, poFreight, deliveryAddress, transportMode, status, paymentTerms, approvalRemarks;
    Button asnButton, material_btn;
    ImageView back;
    /**
     * Order being shown. setData and both button handlers dereference it, so it must arrive in the
     * extras under the key purchaseOrder.
     */
    PurchaseOrder purchaseOrder;
    String BASE_URL;
    /**
     * Employee ids of vendors from the last vendor fetch. getVendorData rebuilds it on each call,
     * and checkVendor reads it.
     */
    ArrayList<String> vendorIds;
    Users users;

    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order_details);

        // The extras may be absent, and when they are, purchaseOrder, BASE_URL and users all stay
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            purchaseOrder = (PurchaseOrder) bundle.getSerializable("purchaseOrder");
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
        }
        poNumber = findViewById(R.id.poDetails_Title_txt);
        vendor = findViewById(R.id.poDetails_vendor);
        status = findViewById(R.id.poDetails_status);
        creationDate = findViewById(R.id.poDetails_creationdate);
        poAmount = findViewById(R.id.poDetails__amount);
        approval1 = findViewById(R.id.poDetails_approval1);
        approval2 = findViewById(R.id.poDetails_approval2);
        approvalRemarks = findViewById(R.id.poDetails_approval_remarks);
        rfqNumber = findViewById(R.id.poDetails_rfq);
        poTax = findViewById(R.id.poDetails_tax);
        poDiscount = findViewById(R.id.poDetails_discount);
        poFreight = findViewById(R.id.poDetails_freight);
        deliveryAddress = findViewById(R.id.poDetails_address);
        transportMode = findViewById(R.id.poDetails_trans_mode);
        paymentTerms = findViewById(R.id.poDetails_payment_terms);
        material_btn = findViewById(R.id.poDetails_viewMaterials_btn);
        asnButton = findViewById(R.id.createAsn_button);
        material_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PurchaseOrderDetails.this, MaterialsActivity.class);
                Bundle bundle = new Bundle();
                // MaterialsActivity gets a type of po and the order id, with the order number as
                // its screen title.
                bundle.putString("title", purchaseOrder.getPoNumber());
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("type", "po");
                bundle.putString("productID", purchaseOrder.getPoID());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        back = findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog is created once and reused. setCancelable(false) stops back or outside taps
        // from closing it while a request runs, so only the response handlers close it.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loading layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setData();
        asnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseOrderDetails.this, GoodsInTransitCreation.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("purchaseOrder", purchaseOrder);
                // BASE_URL goes in through putSerializable here but through putString elsewhere. A
                // String is Serializable, so the receiver can still read it with getString.
                bundle.putSerializable("BASE_URL", BASE_URL);
                bundle.putSerializable("users", users);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Copies each order field into its view and adds display text: a Rs. prefix on amounts, a dash
     * for a missing RFQ, a joined delivery address, a status color and a day(s) suffix on payment
     * terms.
     */
    private void setData() {
        poNumber.setText(purchaseOrder.getPoNumber());
        vendor.setText(purchaseOrder.getPoVendor());
        creationDate.setText(purchaseOrder.getPoCreationDate());
        poAmount.setText("Rs. "+purchaseOrder.getPoAmount());
        String RFQ = "";
        // An empty RFQ number is shown as a dash. Each getter tested with equalsIgnoreCase here
        // must return a non-null value, because calling that method on null throws.
        if(purchaseOrder.getRfqNumber().equalsIgnoreCase("")){
            RFQ = "-";
        }else {
            RFQ = purchaseOrder.getRfqNumber();
        }
        rfqNumber.setText(RFQ);
        approval1.setText(purchaseOrder.getApprovalLevel1());
        approval2.setText(purchaseOrder.getApprovalLevel2());
        approvalRemarks.setText(purchaseOrder.getApprovalRemarks());

        // Builds the address from the non-empty parts only: the street part first, then city,
        // state and country each after a comma, then the pincode after a period. For example, 12
        // Main St, Pune, an empty state, India and 411001 give 12 Main St, Pune, India. 411001. If
        // the street part is empty, the text starts with a comma.
        String address = "";
        if(!purchaseOrder.getPoDeliveryAddress().equalsIgnoreCase("")){
            address = address+purchaseOrder.getPoDeliveryAddress();
        }
        if(!purchaseOrder.getCity().equalsIgnoreCase("")){
            address = address+", "+purchaseOrder.getCity();
        }
        if (!purchaseOrder.getState().equalsIgnoreCase("")){
            address = address+", "+purchaseOrder.getState();
        }
        if (!purchaseOrder.getCountry().equalsIgnoreCase("")){
            address = address+", "+purchaseOrder.getCountry();
        }
        if (!purchaseOrder.getPincode().equalsIgnoreCase("")){
            address = address+". "+purchaseOrder.getPincode();
        }
        deliveryAddress.setText(address);
        transportMode.setText(purchaseOrder.getPoTransportMode());
        poTax.setText("Rs. "+purchaseOrder.getPoTax());
        status.setText(purchaseOrder.getApprovalStatus());
        // Status matching ignores case. Any value other than Approved or Pending, including an
        // empty status, gets the third color.
        if (purchaseOrder.getApprovalStatus().equalsIgnoreCase("Approved")){
            status.setTextColor(Color.parseColor("#00ba25"));
        }else if(purchaseOrder.getApprovalStatus().equalsIgnoreCase("Pending")){
            status.setTextColor(Color.parseColor("#FDD835"));
        }else {
            status.setTextColor(Color.parseColor("#d62413"));
        }
        // Payment terms are a day count, so a value of 30 is shown as 30 day(s).
        paymentTerms.setText(purchaseOrder.getPaymentTerms()+" day(s)");

    }

    /**
     * Shows the loading dialog and requests the vendor list. On a success status it collects each
     * entry's employeeId into vendorIds, then calls checkVendor. The dialog is dismissed on every
     * outcome: success, a non-success status, a parse error and a network error.
     */
    private void getVendorData() {
        loadingDialog.show();
        vendorIds = new ArrayList<>();
        String URL = BASE_URL+"Vendor?companyid=6";
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("Vendor Url::::::::"+URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // A body that is not JSON, or one missing any key read below, throws inside
                    // this try. The catch then shows a toast much like the one for a non-success
                    // status.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")){

                        JSONArray jsonArray = jsonObject.getJSONArray("Vendor");
                        for (int i=0; i< jsonArray.length(); i++){

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String employeeID = jsonObject1.getString("employeeId");
                            vendorIds.add(employeeID);
                        }
                        System.out.println("No of vendors::::"+vendorIds.size());
                        loadingDialog.dismiss();
                        // checkVendor runs here, inside the callback, because this is the only
                        // point where vendorIds is known to be complete.
                        checkVendor();
                    }else {
                        loadingDialog.dismiss();
                        Toast.makeText(PurchaseOrderDetails.this, "No data found from server", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    loadingDialog.dismiss();
                    Toast.makeText(PurchaseOrderDetails.this, "No data found on the server", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                // On a network failure the error is only logged, and the ASN button keeps whatever
                // visibility it already had.
                Log.e("VolleyError::", error.toString());
            }
        });

        // A new Volley queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Shows the ASN button only when the user's employee_id matches some vendor id, ignoring case;
     * otherwise the button is removed from layout. An empty list leaves check false, so the button
     * is hidden. For ids V01 and v02 with employee_id V02, the second comparison sets check to
     * true, and the OR keeps it true for the rest of the loop.
     */
    private void checkVendor() {
        boolean check = false;
        for (String i: vendorIds
             ) {
            check = check || i.equalsIgnoreCase(users.employee_id);
        }
        System.out.println("Vendor logged in?  :"+check);
        if (check){
            asnButton.setVisibility(View.VISIBLE);
        }else {
            asnButton.setVisibility(View.GONE);
        }
    }
}
