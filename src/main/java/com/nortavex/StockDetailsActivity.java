/*
 * Shows every field of the single Stock that StockActivity passes under the "stock" extra.
 * onCreate reads the extra, looks up the eight text views and wires the back button to finish. It
 * then calls setData to copy the values into the views.
 */
package com.nortavex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class StockDetailsActivity extends AppCompatActivity {

    ImageView back_btn;

    TextView materialCode, materialDesc, qty, poNumber, grNumber, gitNumber, plant, accountAssignment;
    Stock stock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_details);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // setData needs stock to be non-null, but stock is assigned only when the intent
            // carries extras.
            stock = (Stock)bd.getSerializable("stock");
        }

        materialCode =  findViewById(R.id.stockDetails_Title_txt);
        materialDesc =  findViewById(R.id.stockDetails_material_desc);
        qty =  findViewById(R.id.stockDetails_qty);
        poNumber =  findViewById(R.id.stockDetails_poNumber);
        grNumber =  findViewById(R.id.stockDetails_grNumber);
        gitNumber =  findViewById(R.id.stockDetails_gitNumber);
        plant =  findViewById(R.id.stockDetails_plant);
        accountAssignment =  findViewById(R.id.stockDetails_acc);

        back_btn = findViewById(R.id.stockDetails_back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setData();
    }

    private void setData() {
        // Values appear without prefixes, unlike in the list rows, and the material code fills the
        // screen's title view.
        materialCode.setText(stock.getMaterialCode());
        materialDesc.setText(stock.getMaterialDescription());
        qty.setText(stock.getInventoryQty());
        poNumber.setText(stock.getPoNumber());
        gitNumber.setText(stock.getGitNumber());
        grNumber.setText(stock.getGrNumber());
        plant.setText(stock.getPlant());
        accountAssignment.setText(stock.getAccountAssignment());
    }
}
