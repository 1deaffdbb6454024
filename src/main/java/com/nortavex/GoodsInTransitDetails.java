/*
 * Shows one goods-in-transit record on a read-only detail screen and offers two ways onward.
 * onCreate reads the record, a base URL string and a user object from the launching intent's
 * extras. It then binds the layout's views, wires the buttons and calls setData to copy each
 * record field into its text view. The materials button sends the record's number and id, the base
 * URL and the fixed type "git" to MaterialsActivity. The create button forwards the whole record,
 * the base URL and the user to GoodsReceivedCreation. Everything shown comes from the extras; no
 * request is sent from this screen.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GoodsInTransitDetails extends AppCompatActivity {

    /**
     * Text views filled once by setData, each holding one field of goodsInTransit.
     */
    TextView gitNumber, vendor, creationDate, gitAmount, status, poNumber, remarks, deliveryAddress, vehicleNumber, invoiceNumber, invoiceDate, ewayBill, tax, type;
    ImageView back_btn;
    Button material_btn, grCreate_btn;

    /**
     * Set only from the extras; setData and both button handlers read it, so it has to be in the
     * bundle under "goodsInTransit" before onCreate runs.
     */
    GoodsInTransit goodsInTransit;
    /**
     * Passed through unchanged to the next screens; this screen builds no request from it.
     */
    String BASE_URL;
    Dialog loadingDialog;
    /**
     * Current user from the extras, used here only to pass on to GoodsReceivedCreation.
     */
    Users users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_in_transit_details);

        // The keys "goodsInTransit", "BASE_URL" and "users" must match those the launching screen
        // put in its bundle; when the intent has no extras all three fields stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            goodsInTransit = (GoodsInTransit) extras.getSerializable("goodsInTransit");
            BASE_URL = extras.getString("BASE_URL");
            users =(Users)extras.getSerializable("users");
        }

        gitNumber = (TextView) findViewById(R.id.gitDetails_Title_txt);
        vendor = (TextView) findViewById(R.id.gitDetails_vendor);
        creationDate = (TextView) findViewById(R.id.gitDetails_creationdate);
        gitAmount = (TextView) findViewById(R.id.gitDetails__amount);
        status = (TextView) findViewById(R.id.gitDetails_status);
        poNumber = (TextView) findViewById(R.id.gitDetails_po);
        remarks = (TextView) findViewById(R.id.gitDetails_approval_remarks);
        deliveryAddress = (TextView) findViewById(R.id.gitDetails_address);
        vehicleNumber = (TextView) findViewById(R.id.gitDetails_trans_number);
        invoiceNumber = (TextView) findViewById(R.id.gitDetails_vendor_invoice_number);
        invoiceDate = (TextView) findViewById(R.id.gitDetails_vendor_invoice_date);
        ewayBill = (TextView) findViewById(R.id.gitDetails_eway);
        tax = (TextView) findViewById(R.id.gitDetails_tax);
        type = (TextView) findViewById(R.id.gitDetails_gitType);
        material_btn = (Button) findViewById(R.id.gitDetails_viewMaterials_btn);
        back_btn = (ImageView) findViewById(R.id.gitDetails_back_btn);
        grCreate_btn = (Button) findViewById(R.id.createGR_btn);

        // Non-cancelable dialog whose window background is made transparent, so only the loading
        // layout's own content is visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The keys "title", "BASE_URL", "type" and "productID" match those GoodsIssuedDetails
        // sends, with "git" here in place of "gi" and the transit id as productID.
        material_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsInTransitDetails.this, MaterialsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", goodsInTransit.getGitNumber());
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("type", "git");
                bundle.putString("productID", goodsInTransit.getGitId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Hands the whole serialized record and user to the goods-received creation screen
        // together with the base URL.
        grCreate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsInTransitDetails.this, GoodsReceivedCreation.class);
                Bundle bundle = new Bundle();
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("goodsInTransit", goodsInTransit);
                bundle.putSerializable("users", users);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        // Runs after every findViewById above, because setData writes into those views.
        setData();
    }


    /**
     * Copies the record's fields into their views one by one; amount and tax get a "Rs. " prefix,
     * so an amount of 1500 is shown as "Rs. 1500".
     */
    private void setData() {
        gitNumber.setText(goodsInTransit.getGitNumber());
        vendor.setText(goodsInTransit.getVendor());
        creationDate.setText(goodsInTransit.getGitDate());
        gitAmount.setText("Rs. " + goodsInTransit.getAmount());
        status.setText(goodsInTransit.getStatus());
        poNumber.setText(goodsInTransit.getPoNumber());
        remarks.setText(goodsInTransit.getRemarks());
        deliveryAddress.setText(goodsInTransit.getDeliveryAddress());
        vehicleNumber.setText(goodsInTransit.getTransportVehicleNumber());
        invoiceNumber.setText(goodsInTransit.getVendorInvoiceNumber());
        invoiceDate.setText(goodsInTransit.getVendorInvoiceDate());
        ewayBill.setText(goodsInTransit.getEwayBillNumber());
        tax.setText("Rs. " + goodsInTransit.getTax());
        type.setText(goodsInTransit.getGitType());
    }
}
