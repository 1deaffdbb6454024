/*
 * Shows one goods-received entry from the launching Intent as read-only text filled by setData,
 * and its materials button opens a material list for that entry, passing its number, id and the
 * "gr" type.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GoodsReceivedDetails extends AppCompatActivity {
    ImageView back_btn;
    TextView grNumber,gitNumber, poNumber, vendor, status, grType,creationDate,grAmount,deliveryAddress,transportMode,invoiceNumber,invoiceDate,taxAmount,freightAmount,discountAmount,remarks;
    Button material_btn;
    GoodsReceived goodsReceived;
    String BASE_URL;

    /**
     * Expects goodsReceived and BASE_URL in the extras; setData and the button read goodsReceived
     * directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_received_details);
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            goodsReceived=(GoodsReceived) bundle.getSerializable("goodsReceived");
            BASE_URL=bundle.getString("BASE_URL");
        }
        grNumber=findViewById(R.id.grDetails_Title_txt);
        gitNumber=findViewById(R.id.grDetails_git_number);
        poNumber=findViewById(R.id.grDetails_po);
        vendor=findViewById(R.id.grDetails_vendor);
        status=findViewById(R.id.grDetails_status);
        creationDate=findViewById(R.id.grDetails_creationdate);
        grAmount=findViewById(R.id.grDetails__amount);
        deliveryAddress=findViewById(R.id.grDetails_address);
        grType=findViewById(R.id.grDetails_grType);
        invoiceDate=findViewById(R.id.grDetails_vendor_invoice_date);
        invoiceNumber=findViewById(R.id.grDetails_vendor_invoice_number);
        remarks=findViewById(R.id.grDetails_remarks);
        transportMode=findViewById(R.id.grDetails_trans_mode);
        taxAmount=findViewById(R.id.grDetails_tax);
        freightAmount=findViewById(R.id.grDetails_freight);
        discountAmount=findViewById(R.id.grDetails_discount);
        material_btn=findViewById(R.id.grDetails_viewMaterials_btn);
        back_btn=findViewById(R.id.grDetails_back_btn);
        setData();
        material_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsReceivedDetails.this,MaterialsActivity.class);
                //send details to next activity for data revelation
                Bundle bundle = new Bundle();
                // The GR number becomes the title, and type "gr" with the entry's id as productID
                // matches the type and id pairing the creation screen uses in its MaterialDetails
                // query.
                bundle.putString("title", goodsReceived.getGrNumber());
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putString("type","gr");
                bundle.putString("productID",goodsReceived.getGrId());
                intent.putExtras(bundle);
                GoodsReceivedDetails.this.startActivity(intent);
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setData() {
        grNumber.setText(goodsReceived.getGrNumber());
        vendor.setText(goodsReceived.getVendor());
        creationDate.setText(goodsReceived.getGrDate());
        // Amounts are shown with a "Rs. " prefix followed by the stored text as is.
        grAmount.setText("Rs. "+goodsReceived.getGrAmount());
        // Only status "1" sets text; any other value leaves the view with its layout text.
        if (goodsReceived.getGrStatus().equalsIgnoreCase("1")){
            status.setText("Partially Closed");
        }
        grType.setText(goodsReceived.getGrType());
        poNumber.setText(goodsReceived.getPoNumber());
        gitNumber.setText(goodsReceived.getGitNumber());
        // The five parts are joined with single spaces, so when all are empty strings the result
        // is exactly four spaces and "-" is shown instead. A null part appears as "null" and so
        // does not match this fallback.
        String address=goodsReceived.getDeliveryAddress()+" "+ goodsReceived.getCity()+" "+ goodsReceived.getState()+" "+ goodsReceived.getCountry()+" "+ goodsReceived.getPincode();
        if (!address.equalsIgnoreCase("    ")){
            deliveryAddress.setText(address);
        }
        else {
            deliveryAddress.setText("-");
        }
        transportMode.setText(goodsReceived.getTransportMode());
        invoiceNumber.setText(goodsReceived.getInvoiceNumber());
        invoiceDate.setText(goodsReceived.getInvoiceDate());
        taxAmount.setText("Rs. "+goodsReceived.getGrTax());
        remarks.setText(goodsReceived.remarks);

    }
}
