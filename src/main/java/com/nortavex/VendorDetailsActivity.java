/*
 * Shows one vendor's stored details read-only. onCreate takes the VendorData from the vendorData
 * extra, binds the text views and wires the back and invoice buttons, then setData copies each
 * getter into its view. setData dereferences vendorData, so the launching intent must carry that
 * extra.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class VendorDetailsActivity extends AppCompatActivity {

    TextView name,address,phone,pan,gst,email,industry,bankName,accountNumber,branch,ifsCode;
    Button invoiceView_btn;
    ImageView back;
    VendorData vendorData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_details);

        Bundle b = getIntent().getExtras();

        if(b!=null){
            vendorData = (VendorData)b.getSerializable("vendorData");
        }

        name = (TextView)findViewById(R.id.vendorDetails_Title_txt);
        address = (TextView)findViewById(R.id.vendorDetails_address);
        phone = (TextView)findViewById(R.id.vendorDetails_phone);
        pan = (TextView)findViewById(R.id.vendorDetails_pan);
        gst= (TextView)findViewById(R.id.vendorDetails_gst);
        industry = (TextView)findViewById(R.id.vendorDetails_industry);
        email = (TextView)findViewById(R.id.vendorDetails_email);
        bankName = (TextView)findViewById(R.id.vendorDetails_bankname);
        branch =  (TextView)findViewById(R.id.vendorDetails_branch);
        accountNumber = (TextView)findViewById(R.id.vendorDetails_account_no);
        ifsCode = (TextView)findViewById(R.id.vendorDetails_ifscode);

        invoiceView_btn = (Button)findViewById(R.id.vendorDetails_Invoice);
        back = (ImageView)findViewById(R.id.back_btn);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        invoiceView_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The invoice screen is started with no extras, so nothing about this vendor is
                // handed to it.
                Intent intent = new Intent(VendorDetailsActivity.this,InvoiceViewActivity.class);
                startActivity(intent);

            }
        });


        setData();

    }


    private void setData() {
        name.setText(vendorData.getName());

        // Joins five parts with a comma and space. Null getter results are concatenated as the
        // text null, so the check below only catches parts that are empty strings; with address A
        // and the other four empty, the result is A, , , , and is shown as is.
        String VendorAddress = vendorData.getAddress()+", "+vendorData.getCity()+", "+vendorData.getState()+", "+vendorData.getCountry()+", "+vendorData.getPincode();

        // all address parts empty: show nothing instead of bare separators
        if(VendorAddress.equalsIgnoreCase(", , , , ")){
            address.setText("");
        }else {
            address.setText(VendorAddress);
        }

        // TextView.setText treats a null value as empty text, so a missing field shows as a blank
        // view.
        phone.setText(vendorData.getPhone());
        pan.setText(vendorData.getPan());
        gst.setText(vendorData.getGstNo());
        email.setText(vendorData.getEmail());
        bankName.setText(vendorData.getBankName());
        accountNumber.setText(vendorData.getBankAccountNo());
        branch.setText(vendorData.getBankBranch());
        industry.setText(vendorData.getIndustry());
        ifsCode.setText(vendorData.getIfsCode());

    }
}
