/*
 * Sets the mobilisation history layout as this screen's content, then in initialize keeps a
 * reference to the history list view found in that layout.
 */
package com.nortavex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

public class MobilisationHistoryActivity extends AppCompatActivity {

    RecyclerView history_recyclerView;
    MobilisationHistoryAdapter mobilisationHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobilisation_history);
        initialize();
    }

    private void initialize() {
        history_recyclerView=findViewById(R.id.history_recyclerView);
    }
}
