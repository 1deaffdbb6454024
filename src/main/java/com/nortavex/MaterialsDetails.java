/*
 * Shows every field of one material passed in through the intent and computes its amount and
 * balance quantity. The "type" extra, "git" or "gr" and compared without regard to case, picks the
 * quantity labels, shows the PO and balance rows, and chooses which stored quantity feeds the
 * balance. setData assumes the rate and quantity strings parse as numbers.
 */
package com.nortavex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MaterialsDetails extends AppCompatActivity {

    TextView materialCode,description,make,accountAssignment,deliveryDate,costCenter,plant,quantity,unit
    ,rate,discount,amount,poQty_txt,qty_txt,poqty,balanceQty;
    LinearLayout poQty_layout,balQty_ll;
    ImageView back_btn;
    Materials materials;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials_details);

        Bundle b = getIntent().getExtras();
        if (b!=null){
            // Both extras are read only when present, and setData and the type checks below use
            // them directly.
            materials = (Materials) b.getSerializable("materials");
            type = b.getString("type");
        }
        materialCode = findViewById(R.id.materialDetails_Title_txt);
        description = findViewById(R.id.materialDetails_desc);
        make  = findViewById(R.id.materialDetails_make);
        accountAssignment = findViewById(R.id.materialDetails_account);
        deliveryDate = findViewById(R.id.materialDetails_delivery_date);
        costCenter = findViewById(R.id.materialDetails_cost_center);
        plant = findViewById(R.id.materialDetails_plant);
        quantity = findViewById(R.id.materialDetails_qty);
        unit = findViewById(R.id.materialDetails_unit);
        rate = findViewById(R.id.materialDetails_rate);
        discount = findViewById(R.id.materialDetails_discount);
        amount = findViewById(R.id.materialDetails_amount);
        poQty_layout = findViewById(R.id.poqty_ll);
        poqty = findViewById(R.id.materialDetails_poqty);
        poQty_txt = findViewById(R.id.materialDetails_poqty_txt);
        qty_txt = findViewById(R.id.materialDetails_qty_text);
        balanceQty = findViewById(R.id.materialDetails_balqty);
        balQty_ll = findViewById(R.id.balqty_ll);
        back_btn = findViewById(R.id.materialDetails_back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For any other type the labels and visibility of the PO and balance rows stay as the
        // layout defines them.
        if(type.equalsIgnoreCase("git")){
            poQty_txt.setText("PO Quantity:");
            qty_txt.setText("ASN Quantity:");
            poQty_layout.setVisibility(View.VISIBLE);
            balQty_ll.setVisibility(View.VISIBLE);
        }else if(type.equalsIgnoreCase("gr")){
            poQty_txt.setText("ASN Quantity:");
            qty_txt.setText("GR Quantity:");
            poQty_layout.setVisibility(View.VISIBLE);
            balQty_ll.setVisibility(View.VISIBLE);
        }

        setData();
    }

    private void setData() {
        materialCode.setText(materials.getMaterialCode());
        description.setText(materials.getMaterialName());
        make.setText(materials.getMake());
        accountAssignment.setText(materials.getAccountAssignment());
        deliveryDate.setText(materials.getDeliveryDate());
        costCenter.setText(materials.getCostCenter());
        plant.setText(materials.getPlant());
        // Quantity and rate are shown as raw strings followed by the unit.
        quantity.setText(materials.getQuantity()+" "+materials.getUnit());
        rate.setText("Rs. "+materials.getRate()+" per "+materials.getUnit());
        discount.setText("Rs. "+materials.getDiscount());
        Double r = Double.parseDouble(materials.getRate());
        Double q = Double.parseDouble(materials.getQuantity());
        // Rate "12.5" and quantity "4" give 50.0, shown as "Rs. 50.0". A non-numeric string makes
        // parseDouble throw a NumberFormatException.
        Double total = r*q;
        amount.setText("Rs. "+String.valueOf(total));
        // For types other than "git" and "gr" the value stays "0.00", so the balance below becomes
        // 0.0.
        String po_Qty="0.00";
        if(type.equalsIgnoreCase("git")){
            po_Qty = materials.getPoQty();
        }else if(type.equalsIgnoreCase("gr")){
            po_Qty = materials.getGitQty();
        }
        poqty.setText(po_Qty);
        Double poQty = Double.parseDouble(po_Qty);
        Double qty=Double.parseDouble(materials.getQuantity());
        Double balQty=0.0;

        // With "git", PO quantity "100" and quantity "40", the balance is 60.0. PO "30" with
        // quantity "40" gives -10.0, and a PO quantity of zero or less gives 0.0.
        if(poQty>0.0){
            balQty=poQty-qty;
        }else
        {
            balQty=0.0;
        }

        balanceQty.setText(String.valueOf(balQty));
    }
}
