/*
 * Shows the checklist screen for one quality-assurance entry. onCreate reads the QAListData passed
 * in the launching intent's extras under "qaListData" and puts its code in the title. init then
 * builds a fixed list of six checklist items, which is handed to QualityAssuranceAdapter in a
 * vertical RecyclerView. init must run after title_txt is found and after the extras are read,
 * because it writes into the title and fills qaCheckList, which the recycler setup checks.
 */
package com.nortavex;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class QualityAssuranceActivity extends AppCompatActivity {

    TextView title_txt;
    RecyclerView qaRecycler;
    QAListData qaListData;
    ArrayList<QualityAssurance> qaCheckList;
    QualityAssuranceAdapter qaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_assurance);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            qaListData = (QAListData) bundle.getSerializable("qaListData");
        title_txt = findViewById(R.id.qa_title);
        // init reads qaListData directly, so this screen expects the launching intent to carry a
        // "qaListData" extra.
        init();
        qaRecycler = findViewById(R.id.qa_recyclerView);
        // init always adds six items, so this branch runs on every launch; with an empty list the
        // recycler would be left without an adapter.
        if (qaCheckList != null && qaCheckList.size() > 0) {
            qaRecycler.setLayoutManager(new LinearLayoutManager(this));
            qaRecycler.setHasFixedSize(true);
            qaAdapter = new QualityAssuranceAdapter(this, qaCheckList);
            qaRecycler.setAdapter(qaAdapter);
        }
    }

    private void init() {
        title_txt.setText(qaListData.getQaCode());
        // The list is rebuilt on each call, and its questions are fixed text, so only the title
        // depends on which entry was opened.
        qaCheckList = new ArrayList<>();
        QualityAssurance qualityAssurance = new QualityAssurance("Check for masonry top shall e pre wet before gap filling");
        QualityAssurance qualityAssurance1 = new QualityAssurance("Check for mortar should e mixed in desired proportions ( Cement : M Sand");
        QualityAssurance qualityAssurance2 = new QualityAssurance("Check for non shrinkage grout should e mixed One Pouch in One Bag");
        QualityAssurance qualityAssurance3 = new QualityAssurance("Check for gap thickness is not more than mm");
        QualityAssurance qualityAssurance4 = new QualityAssurance("Check for use of mortar should e within  minutes of preparation");
        QualityAssurance qualityAssurance5 = new QualityAssurance("Check for after the complete filling curing compound shall e applied from other side");
        qaCheckList.add(qualityAssurance);
        qaCheckList.add(qualityAssurance1);
        qaCheckList.add(qualityAssurance2);
        qaCheckList.add(qualityAssurance3);
        qaCheckList.add(qualityAssurance4);
        qaCheckList.add(qualityAssurance5);
    }
}
