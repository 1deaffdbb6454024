/*
 * Lists quality-assurance entries and opens QualityAssuranceActivity for the one tapped. onCreate
 * finds the views, init fills dataList with three fixed QAListData entries, and the list goes to
 * QAListAdapter together with onClickListener. If the list were empty, an error text would be
 * shown in place of the recycler. On a tap, the listener finds the row's position in dataList and
 * sends that entry and BASE_URL as extras.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class QualityAssuranceList extends AppCompatActivity {

    RecyclerView recyclerView;
    QAListAdapter qaListAdapter;
    ArrayList<QAListData> dataList;
    TextView title, errorTxt;
    TextInputEditText searchEditText;
    TextInputLayout searchLayout;
    ImageView backBtn, searchBtn;
    /**
     * BASE_URL is not assigned anywhere in this class, so the "BASE_URL" extra sent on a tap is
     * null.
     */
    String BASE_URL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_asssurance_list);
        errorTxt = findViewById(R.id.qaList_error_txt);
        recyclerView = findViewById(R.id.qaList_recyclerView);
        searchEditText = findViewById(R.id.qaList_search_field);
        searchLayout = findViewById(R.id.qaList_textInput);
        backBtn = findViewById(R.id.qaList_back_btn);
        searchBtn = findViewById(R.id.qaList_search_btn);

        init();
        // Since init always adds three entries, the error branch below runs only if init is
        // changed to produce no entries.
        if (dataList != null && dataList.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);
            qaListAdapter = new QAListAdapter(this , dataList,onClickListener);
            recyclerView.setAdapter(qaListAdapter);
        } else {
            errorTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void init() {
        dataList = new ArrayList<>();
        QAListData qaData = new QAListData("1", "CSM_02", "CEMENT SAND MORTAR");
        QAListData qaData1 = new QAListData("2", "SF_63", "SAND FILLING");
        QAListData qaData2 = new QAListData("3", "MAS01", "AP FILLING OF MASONRY");
        dataList.add(qaData);
        dataList.add(qaData1);
        dataList.add(qaData2);
    }

    private void getQAData() {
        dataList = new ArrayList<>();

    }
    public View.OnClickListener onClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold the row's RecyclerView.ViewHolder; any other tag
            // makes this cast throw.
            RecyclerView.ViewHolder viewHolder= (RecyclerView.ViewHolder) view.getTag();
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the row is
            // being removed or laid out, and dataList.get would then throw.
            int position= viewHolder.getAdapterPosition();

            QAListData qaData= dataList.get(position);
            Bundle bundle=new Bundle();
            // The key "qaListData" matches the one QualityAssuranceActivity reads from its extras.
            bundle.putSerializable("qaListData",qaData);
            bundle.putSerializable("BASE_URL",BASE_URL);
            Intent intent= new Intent(QualityAssuranceList.this,QualityAssuranceActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

}
