/*
 * Shows one goods-issued record passed in through the intent. onCreate reads the record and base
 * URL from the extras, finds the views and fills them through setData. It then wires the materials
 * and back buttons. The materials button sends the record's number and id with type "gi" to
 * MaterialsActivity, using the same keys GoodsInTransitDetails uses with type "git".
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

public class GoodsIssuedDetails extends AppCompatActivity {

    TextView giNumber, creationDate, status, approval1, approval2, approvalRemarks, remarks, poNumber, gitNumber, grNumber;
    ImageView back_btn;
    Button material_btn;

    GoodsIssued goodsIssued;
    String BASE_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_issued_details);


        // Reads the "goodsIssued" and "BASE_URL" keys that GoodsIssuedActivity's row click puts in
        // its bundle.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            goodsIssued = (GoodsIssued) extras.getSerializable("goodsIssued");
            BASE_URL = extras.getString("BASE_URL");
        }

        giNumber = (TextView) findViewById(R.id.giDetails_Title_txt);
        creationDate = (TextView) findViewById(R.id.giDetails_creationdate);
        status = (TextView) findViewById(R.id.giDetails_status);
        approval1 = (TextView) findViewById(R.id.giDetails_approval1);
        approval2 = (TextView) findViewById(R.id.giDetails_approval2);
        approvalRemarks = (TextView) findViewById(R.id.giDetails_approval_remarks);
        remarks = (TextView) findViewById(R.id.giDetails_remarks);
        poNumber = (TextView) findViewById(R.id.giDetails_poNumber);
        gitNumber = (TextView) findViewById(R.id.giDetails_gitNumber);
        grNumber = (TextView) findViewById(R.id.giDetails_grNumber);
        material_btn = (Button) findViewById(R.id.giDetails_viewMaterials_btn);
        back_btn = (ImageView) findViewById(R.id.giDetails_back_btn);

        // Runs after every findViewById above, because setData writes into those views; the click
        // listeners set afterwards do not depend on it.
        setData();

        material_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsIssuedDetails.this, MaterialsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("title", goodsIssued.getGiNumber());
                bundle.putString("type", "gi");
                bundle.putString("productID", goodsIssued.getGiId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Copies fields into views and picks which remark to show: a "Pending" status, in any letter
     * case, shows approvalRemarks, and any other status shows approvalRemarks2. An "Approved"
     * record therefore shows the second remark text.
     */
    private void setData() {
        giNumber.setText(goodsIssued.getGiNumber());
        creationDate.setText(goodsIssued.getGiDate());
        status.setText(goodsIssued.getApprovalStatus());
        approval1.setText(goodsIssued.getApproval1());
        approval2.setText(goodsIssued.getApproval2());
        if(goodsIssued.getApprovalStatus().equalsIgnoreCase("Pending"))
            approvalRemarks.setText(goodsIssued.getApprovalRemarks());
        else
            approvalRemarks.setText(goodsIssued.getApprovalRemarks2());
        remarks.setText(goodsIssued.getRemarks());
        poNumber.setText(goodsIssued.getPoNumber());
        gitNumber.setText(goodsIssued.getGitNumber());
        grNumber.setText(goodsIssued.getGrNumber());

        // Same status-to-color rule and the same three colors as GoodsIssuedAdapter, so the detail
        // screen matches the tapped list row.
        if (goodsIssued.getApprovalStatus().equalsIgnoreCase("Approved"))
            status.setTextColor(Color.parseColor("#00ba25"));
        else if (goodsIssued.getApprovalStatus().equalsIgnoreCase("Pending"))
            status.setTextColor(Color.parseColor("#FDD835"));
        else
            status.setTextColor(Color.parseColor("#d62413"));
    }
}
