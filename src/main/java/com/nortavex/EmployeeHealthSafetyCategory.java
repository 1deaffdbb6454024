/*
 * Lists six fixed EHS categories vertically and opens OpenClosedActivity when one is tapped.
 * getData builds the label and icon list and gives it to EHSCategoryAdapter together with the
 * shared onClickListener. That listener finds the tapped row from the ViewHolder stored in the
 * clicked view's tag.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class EmployeeHealthSafetyCategory extends AppCompatActivity {

    RecyclerView ehsCategoryRecyclerview;
    EHSCategoryAdapter adapter;
    ArrayList<NameAndImgModel>ehsCategoryArrayList;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_health_safety_category);

        back=(ImageView)findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen directly and returns to whatever activity is beneath
                // it.
                finish();
            }
        });

        ehsCategoryRecyclerview=findViewById(R.id.ehs_category_recyclerView);
        ehsCategoryRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ehsCategoryRecyclerview.setHasFixedSize(true);
        getData();

    }
    public void getData(){
        ehsCategoryArrayList=new ArrayList<>();
        // FOM and ELEC share the light-bulb icon, and each label is shown exactly as written.
        NameAndImgModel fomModel=new NameAndImgModel("FOM",R.drawable.ic_light_bulb);
        ehsCategoryArrayList.add(fomModel);
        NameAndImgModel elecModel=new NameAndImgModel("ELEC",R.drawable.ic_light_bulb);
        ehsCategoryArrayList.add(elecModel);
        NameAndImgModel pmModel=new NameAndImgModel("P&M",R.drawable.ic_plant_and_machine);
        ehsCategoryArrayList.add(pmModel);
        NameAndImgModel railingModel=new NameAndImgModel("Railing",R.drawable.ic_railing);
        ehsCategoryArrayList.add(railingModel);

        NameAndImgModel permitModel=new NameAndImgModel("Permit",R.drawable.ic_permit);
        ehsCategoryArrayList.add(permitModel);

        NameAndImgModel fireModel=new NameAndImgModel("Fire",R.drawable.ic_fire);
        ehsCategoryArrayList.add(fireModel);

        adapter=new EHSCategoryAdapter(this,ehsCategoryArrayList,onClickListener);
        ehsCategoryRecyclerview.setAdapter(adapter);

    }
    /**
     * It is initialised as a field, so it already exists when onCreate calls getData and passes it
     * to the adapter.
     */
    public View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Expects each row view's tag to be its ViewHolder; the adapter position indexes
            // ehsCategoryArrayList, which is the same list the adapter was given.
            int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                String name=ehsCategoryArrayList.get(position).getName();
            Intent openclose=new Intent(EmployeeHealthSafetyCategory.this, OpenClosedActivity.class);
            // The new screen is started without any extras.
            startActivity(openclose);

        }
    };
}
