/*
 * Shows an investigation in read-only form: onCreate sets the view layout and locates the witness
 * container, and addWitnessData inflates one witness row, fills its number, name, ID, age and
 * trade fields with fixed sample values and appends it at the end of that container.
 */
package com.nortavex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

public class InvestigationFinalActivity extends AppCompatActivity {
    LinearLayout witnessLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigation_view);

        witnessLayout = findViewById(R.id.investigationCreate_witnessLayout);
    }

    /**
     * Inflates without attaching so the row gets the container's layout params, then adds it after
     * every child the container already holds.
     */
    private void addWitnessData(){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null){
            View witnessView = inflater.inflate(R.layout.incident_create_witness_layout, witnessLayout, false);

            TextView witnessNumber_txt = witnessView.findViewById(R.id.witnessLayout_number);
            TextInputEditText name_editText = witnessView.findViewById(R.id.witnessLayout_name_editText);
            TextInputEditText id_editText = witnessView.findViewById(R.id.witnessLayout_id_editText);
            TextInputEditText age_editText = witnessView.findViewById(R.id.witnessLayout_age_editText);
            TextInputEditText trade_editText = witnessView.findViewById(R.id.witnessLayout_trade_editText);

            witnessNumber_txt.setText("1. ");
            name_editText.setText("Jamie");
            id_editText.setText("123456");
            age_editText.setText("23");
            trade_editText.setText("Worker");

            witnessLayout.addView(witnessView);
        }
    }
}
