/*
 * Shows the full details of one RFQ that arrives in the launching intent's extras under "rfq",
 * together with a BASE_URL string. onCreate finds every view and wires three material buttons that
 * open RfqMaterialsActivity for vendor levels 1 to 3. It then fills the views through setData, and
 * the back image simply finishes the activity. rfq and BASE_URL are set once in onCreate, and the
 * click handlers read them later, so every click uses the values the activity was launched with.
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

public class RequestForQuotationDetails extends AppCompatActivity {

    RequestForQuotation rfq;
    /**
     * Not used on this screen except to be forwarded to RfqMaterialsActivity; it stays null when
     * the intent has no extras.
     */
    String BASE_URL;

    TextView rfqNumber, vendor1Name, vendor1Amount, creationDate, rfqStatus, rfqPRNumber;
    TextView rfqApproval1, rfqApproval2, approvalRemarks, deliveryAddress, rfqTransportMode, rfqPaymentTerms;
    TextView rfqVendor2, rfqVendor3, rfqVendor2Amount, rfqVendor3Amount;
    Button materialBtn_level1, materialBtn_level2, materialBtn_level3;
    ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_for_quotation_details);

        // Without extras, rfq stays null while setData below dereferences it, so the caller must
        // put a RequestForQuotation under "rfq".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast throws ClassCastException if the Serializable stored under "rfq" is of
            // another type.
            rfq = (RequestForQuotation) bundle.getSerializable("rfq");
            BASE_URL = bundle.getString("BASE_URL");
        }

        rfqNumber = findViewById(R.id.rfqDetails_Title_txt);
        vendor1Name = findViewById(R.id.rfqDetails_vendor_level1);
        vendor1Amount = findViewById(R.id.rfqDetails_amount1);
        creationDate = findViewById(R.id.rfqDetails_creationdate);
        rfqStatus = findViewById(R.id.rfqDetails_status);
        rfqPRNumber = findViewById(R.id.rfqDetails_prNumber);
        rfqApproval1 = findViewById(R.id.rfqDetails_approval1);
        rfqApproval2 = findViewById(R.id.rfqDetails_approval2);
        approvalRemarks = findViewById(R.id.rfqDetails_approval_remarks);
        deliveryAddress = findViewById(R.id.rfqDetails_address);
        rfqTransportMode = findViewById(R.id.rfqDetails_trans_mode);
        rfqPaymentTerms = findViewById(R.id.rfqDetails_payment_terms);
        rfqVendor2 = findViewById(R.id.rfqDetails_vendor2);
        rfqVendor3 = findViewById(R.id.rfqDetails_vendor3);
        rfqVendor2Amount = findViewById(R.id.rfqDetails_level2_amount);
        rfqVendor3Amount = findViewById(R.id.rfqDetails_level3_amount);
        materialBtn_level1 = findViewById(R.id.rfqDetails_material_btn1);
        materialBtn_level2 = findViewById(R.id.rfqDetails_material_btn2);
        materialBtn_level3 = findViewById(R.id.rfqDetails_material_btn3);
        back_btn = findViewById(R.id.rfqDetails_back_btn);

        // The three handlers differ only in the "type" string ("1", "2" or "3"), which matches the
        // button's level. Title, BASE_URL and productID are the same for all three.
        materialBtn_level1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh bundle is built on each click and shadows the onCreate bundle, so extras
                // from one launch never leak into another.
                Bundle bundle = new Bundle();
                bundle.putString("title", rfq.getRfqNumber());
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("type", "1");
                // The value sent under "productID" is the RFQ id.
                bundle.putString("productID", rfq.getRfqId());

                Intent intent = new Intent(RequestForQuotationDetails.this, RfqMaterialsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        materialBtn_level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", rfq.getRfqNumber());
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("type", "2");
                bundle.putString("productID", rfq.getRfqId());

                Intent intent = new Intent(RequestForQuotationDetails.this, RfqMaterialsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        materialBtn_level3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", rfq.getRfqNumber());
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("type", "3");
                bundle.putString("productID", rfq.getRfqId());

                Intent intent = new Intent(RequestForQuotationDetails.this, RfqMaterialsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // setData must run after all the findViewById calls above, because it writes into those
        // views.
        setData();

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Copies each shown RFQ field into its view. Amounts get an "Rs. " prefix, and the status
     * colour follows the same rule as the list row.
     */
    private void setData() {

        rfqNumber.setText(rfq.getRfqNumber());
        vendor1Name.setText(rfq.getVendor1());
        // The amount is appended as returned, with no number formatting; a value of 1500 shows as
        // "Rs. 1500".
        vendor1Amount.setText("Rs. " + rfq.getV1Amount());
        creationDate.setText(rfq.getRfqDate());
        rfqStatus.setText(rfq.getApprovalStatus());
        // Same case-insensitive, three-way colouring as the list row, so a status looks the same
        // on both screens; a null status would throw here.
        if (rfq.getApprovalStatus().equalsIgnoreCase("Approved")) {
            rfqStatus.setTextColor(Color.parseColor("#00ba25"));
        } else if (rfq.getApprovalStatus().equalsIgnoreCase("Pending")) {
            rfqStatus.setTextColor(Color.parseColor("#FDD835"));
        } else {
            rfqStatus.setTextColor(Color.parseColor("#d62413"));
        }
        rfqPRNumber.setText(rfq.getPrNumber());
        rfqApproval1.setText(rfq.getApprovalLvel1());
        rfqApproval2.setText(rfq.getApprovalLevel2());
        approvalRemarks.setText(rfq.getApprovalRemarks());
        // Joins five address parts with ", " in a fixed order. Through string concatenation, a
        // null part appears as the text "null", e.g. "Street 4, City, null, Country, 000000".
        deliveryAddress.setText(rfq.getDeliveryAddress() + ", " + rfq.getCity() + ", " + rfq.getState() + ", " + rfq.getCountry() + ", " + rfq.getPincode());
        rfqVendor2.setText(rfq.getVendor2());
        rfqVendor3.setText(rfq.getVendor3());
        rfqVendor2Amount.setText("Rs. " + rfq.getV2Amount());
        rfqVendor3Amount.setText("Rs. " + rfq.getV3Amount());
    }
}
