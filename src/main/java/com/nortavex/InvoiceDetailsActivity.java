/*
 * Shows one invoice: onCreate takes the InvoiceData passed under the "invoiceData" extra, binds
 * the detail views and makes the back image finish the activity. setData then copies the invoice
 * number, company, PO number and "Rs."-prefixed amount into the views and blanks the email, PAN
 * and remarks fields.
 */
package com.nortavex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class InvoiceDetailsActivity extends AppCompatActivity {

    TextView title, paymentStatus, companyName, email, pan, remarks, totalAmount, poNumber;
    ImageView back;
    InvoiceData invoiceData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_details);

        final Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            invoiceData = (InvoiceData) bundle.getSerializable("invoiceData");
        }

        title = findViewById(R.id.invoiceDetails_Title_txt);
        paymentStatus = findViewById(R.id.invoiceDetails_paymentStatus);
        companyName = findViewById(R.id.invoiceDetails_company);
        email = findViewById(R.id.invoiceDetails_email);
        pan = findViewById(R.id.invoiceDetails_pan);
        remarks = findViewById(R.id.invoiceDetails_remarks);
        totalAmount = findViewById(R.id.invoiceDetails_totalAmount);
        poNumber = findViewById(R.id.invoiceDetails_poNumber);
        back = findViewById(R.id.back_btn);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run after the views are found, and it requires the extra to have been present,
        // because setData calls getters on invoiceData directly.
        setData();
    }

    private void setData(){
        title.setText(invoiceData.getInvoiceNumber());
        companyName.setText(invoiceData.getCompany());
        email.setText("");
        pan.setText("");
        remarks.setText("");
        poNumber.setText(invoiceData.getPoNumber());
        totalAmount.setText("Rs. "+invoiceData.getAmount());
    }
}
