/*
 * Shows a vertical RecyclerView of twenty sample WorkPermitChildModel items, built in memory,
 * through MyAdapter56.
 */
package com.nortavex;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MainActivity4 extends Activity {

    RecyclerView mRecyclerView;
    MyAdapter56 mAdapter;
    ArrayList<WorkPermitChildModel> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        arrayList = new ArrayList<>();
        // i runs from 0 to 19 inclusive, giving twenty items whose descriptions run from "Main 0"
        // to "Main 19".
        for (int i = 0; i<=19; i++) {
            WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
            workPermitChildModel.setDesciption("Main "+i);
            arrayList.add(workPermitChildModel);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new MyAdapter56(this,arrayList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity4.this,RecyclerView.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
        // Tells RecyclerView that its own size does not change when the adapter's contents change.
        mRecyclerView.setHasFixedSize(true);
    }
}
