/*
 * Shows the details of one purchase requisition, passed in the launching Intent under
 * "purchaseRequisition" together with a "BASE_URL" string. onCreate reads both extras, looks up
 * every view and wires the back and materials buttons, and only then calls setData, which writes
 * into those views from the requisition. The materials button opens MaterialsActivity for this
 * requisition, passing its number as "title", its id as "productID", the type "pr" and the same
 * BASE_URL onward.
 */
package com.nortavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PurchaseRequisitionDetails extends AppCompatActivity {
    TextView prNumber,transportMode, vendor, prAmount, status, creationDate,
            approval1, approval2, approvalRemarks, deliverAddress, taxAmount, frieght, paymentTerms;
    ImageView back_btn;
    /**
     * Deserialized from the Intent extras in onCreate; it stays null when the extra is absent.
     */
    PurchaseRequisition purchaseRequisition;
    Button material_btn;
    String BASE_URL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_requisition_details);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if(bundle.getSerializable("purchaseRequisition")!=null){
                purchaseRequisition = (PurchaseRequisition) bundle.getSerializable("purchaseRequisition");
            }
            // Read only when extras exist; with no extras at all BASE_URL stays null and is
            // forwarded as null to MaterialsActivity.
            BASE_URL = bundle.getString("BASE_URL");
        }

        prNumber = findViewById(R.id.prDetails_Title_txt);
        vendor = findViewById(R.id.prDetails_vendor);
        prAmount = findViewById(R.id.prDetails_amount);
        status = findViewById(R.id.prDetails_status);
        creationDate = findViewById(R.id.prDetails_creationdate);
        approval1 = findViewById(R.id.prDetails_approval1);
        approval2 = findViewById(R.id.prDetails_approval2);
        approvalRemarks = findViewById(R.id.prDetails_approval_remarks);
        deliverAddress = findViewById(R.id.prDetails_address);
        taxAmount = findViewById(R.id.prDetails_tax);
        frieght = findViewById(R.id.prDetails_freight);
        paymentTerms = findViewById(R.id.prDetails_payment_terms);
        transportMode = findViewById(R.id.prDetails_trans_mode);




        back_btn = findViewById(R.id.prDetails_back_btn);

        material_btn = findViewById(R.id.prDetails_viewMaterials_btn);
        // The requisition and BASE_URL are read when the button is clicked, not when the listener
        // is created, so the values sent are the fields as they are at click time.
        material_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type "pr" tells MaterialsActivity what kind of record "productID" refers to.
                Intent intent = new Intent(PurchaseRequisitionDetails.this, MaterialsActivity.class);
                intent.putExtra("title", purchaseRequisition.getPrNumber());
                intent.putExtra("BASE_URL", BASE_URL);
                intent.putExtra("type", "pr");
                intent.putExtra("productID", purchaseRequisition.getPrId());
                startActivity(intent);

            }
        });



        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last, after every view that setData writes to has been looked up above.
        setData();

    }

    private void setData() {
        prNumber.setText(purchaseRequisition.getPrNumber());
        vendor.setText(purchaseRequisition.getPrVendor());
        // Amounts are shown as text with a prefix, e.g. an amount of 1500 shows as "Rs. 1500".
        prAmount.setText("Rs. "+purchaseRequisition.getPrAmount());
        status.setText(purchaseRequisition.getPrStatus());

        // Status comparison ignores case, so "APPROVED" and "approved" both get the Approved
        // colour. Any status other than Approved or Pending, including an unknown one, gets the
        // colour of the last branch.
        if(purchaseRequisition.getPrStatus().equalsIgnoreCase("Approved")){
            status.setTextColor(Color.parseColor("#00ba25"));
        } else if(purchaseRequisition.getPrStatus().equalsIgnoreCase("Pending")){
            status.setTextColor(Color.parseColor("#FDD835"));
        } else {
            status.setTextColor(Color.parseColor("#d62413"));
        }


        creationDate.setText(purchaseRequisition.getPrCreationDate());
        approval1.setText(purchaseRequisition.getPrApproval1());
        approval2.setText(purchaseRequisition.getPrApproval2());
        approvalRemarks.setText(purchaseRequisition.getApprovalRemarks());
        // The invoice address is what fills the delivery-address view.
        deliverAddress.setText(purchaseRequisition.getPrInvoiceAddress());
        taxAmount.setText("Rs. "+purchaseRequisition.getTaxAmount());
        // Terms are shown as a count of days, e.g. 30 becomes "30 day(s)".
        paymentTerms.setText(purchaseRequisition.getPrPaymentTerms()+" day(s)");
        transportMode.setText(purchaseRequisition.getPrtransportMode());


    }
}
