/*
 * Shows four fixed RFI entries in a RecyclerView through listRFIAdapter, and tapping a row reads
 * that entry's RFI number.
 */
package com.nortavex;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.RFIData;

import java.util.ArrayList;
import java.util.List;

public class ListRFIActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    List<RFIData> listrfi;
    listRFIAdapter listadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_r_f_i);
        recyclerView = findViewById(R.id.listfri_recyclerView);
        listrfi = new ArrayList<>();
        listrfi.add(new RFIData("RI123","ITEM NUMBER 1", "15 Jun- 12:30 PM"));
        listrfi.add(new RFIData("RI133","ITEM NUMBER 2", "15 Jun- 10:30 PM"));
        listrfi.add(new RFIData("RI144","ITEM NUMBER 3", "15 Jun- 09:30 PM"));
        listrfi.add(new RFIData("RI155","ITEM NUMBER 4", "15 Jun- O8:30 PM"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The cast holds because listrfi was created as an ArrayList above. The adapter is given
        // this same list.
        listadapter = new listRFIAdapter(this, (ArrayList<RFIData>) listrfi, onClickListener);
        recyclerView.setAdapter(listadapter);

    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter must set each row's tag to its ViewHolder. The holder's position then
            // indexes listrfi, which is the list the adapter shows.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int pos = holder.getAdapterPosition();
            String rfi=listrfi.get(pos).getRfi_number();
        }
    };
}
