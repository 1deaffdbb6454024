/*
 * Shows a fixed list of four invoices in a RecyclerView, lets the user narrow it by invoice
 * number, and opens the details screen for a tapped row. onCreate binds the views and registers
 * the search toggle, the text watcher and the back button, then calls getData last to build the
 * list and attach the adapter. Each edit of the search text calls filter, which builds a sublist
 * and hands it to the adapter. The shownList field is shared between filter and the click listener
 * so that a tapped position indexes the same list the adapter is drawing.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class InvoiceViewActivity extends AppCompatActivity {

    ImageView back,search;
       TextView title,errorText;
    TextInputLayout textInputLayout;
    TextInputEditText searchInput;
    RecyclerView invoiceRecycler;
    InvoiceAdapter invoiceAdapter;
    TransporterData transporterData;
    /**
     * Full invoice set built by getData; filter always scans this list, never shownList, so each
     * new query starts from all four invoices.
     */
    ArrayList<InvoiceData> invoiceList;
    // list currently shown by the adapter (full or filtered)
    ArrayList<InvoiceData> shownList;

    /**
     * Single listener shared by every row; the adapter attaches it to each item view, and the
     * view's tag carries its holder back here.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is expected to be the row's ViewHolder, set by the adapter's holder; any
            // other tag makes this cast fail.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int position = holder.getAdapterPosition();
            // Indexes shownList rather than invoiceList because after filtering, position 0 may
            // be, for example, INV/003 rather than INV/001.
            InvoiceData invoiceData = shownList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("invoiceData",invoiceData);
            Intent intent = new Intent(InvoiceViewActivity.this,InvoiceDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_view);

        // Extras may be absent, in which case transporterData stays null.
        Bundle b =  getIntent().getExtras();
        if (b != null){
            transporterData = (TransporterData) b.getSerializable("transporterData");
        }



        back = findViewById(R.id.back_btn);
        title = findViewById(R.id.invoiceView_Title);

        errorText =findViewById(R.id.invoiceView_notFound_txt);
        textInputLayout = findViewById(R.id.invoiceView_Search);
        searchInput= findViewById(R.id.invoiceView_Search_edittext);
        search = findViewById(R.id.invoiceView_search_btn);

        // Only toggles the input's visibility; hiding it leaves the typed text and the current
        // filter in place.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(textInputLayout.getVisibility()==View.GONE){
                    textInputLayout.setVisibility(View.VISIBLE);
                }else {
                    textInputLayout.setVisibility(View.GONE);
                }

            }
        });


        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so the list is re-filtered on each keystroke, including
            // deletions back to an empty query.
            @Override
            public void afterTextChanged(Editable s) {
                    filter(s.toString());
            }
        });

        invoiceRecycler = findViewById(R.id.invoiceView_Recycler);
        invoiceRecycler.setLayoutManager(new LinearLayoutManager(this));
        invoiceRecycler.setHasFixedSize(true);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        getData();
    }

    /**
     * Builds the hard-coded invoices, then creates and attaches the adapter; filter depends on
     * invoiceAdapter, which exists only after this runs.
     */
    private void getData(){

        invoiceList = new ArrayList<>();
        invoiceList.add(new InvoiceData("1","INV/001","ACIL","01-Jan-2020","750000","2500","PO/001"));
        invoiceList.add(new InvoiceData("2","INV/002","ACIL","25-Dec-2019","1050000","5000","PO/002"));
        invoiceList.add(new InvoiceData("3","INV/003","ACIL","05-Jan-2020","25000","1000","PO/003"));
        invoiceList.add(new InvoiceData("4","INV/004","ACIL","20-Dec-2019","100520","1500","PO/004"));
        // Aliases invoiceList rather than copying it, so before any search both fields refer to
        // the same list.
        shownList = invoiceList;
        invoiceAdapter = new InvoiceAdapter(InvoiceViewActivity.this,invoiceList,onClickListener);
        invoiceAdapter.notifyDataSetChanged();
        invoiceRecycler.setAdapter(invoiceAdapter);
    }

    /**
     * Case-insensitive substring match on the invoice number. An empty query matches everything
     * because contains("") is true; "inv/00" keeps all four, "002" keeps only INV/002, and "xyz"
     * yields an empty list.
     */
    public void filter(String name) {
        ArrayList<InvoiceData> tempArrayList = new ArrayList<>();
        for (InvoiceData d : invoiceList) {
            //use .toLowerCase() for better matches
            if (d.getInvoiceNumber().toLowerCase().contains(name.toLowerCase())) {

                tempArrayList.add(d);
            }
        }

        //update recyclerview
        shownList = tempArrayList;
        // shownList is updated first, so a click arriving after this call indexes the new list.
        invoiceAdapter.updateList(tempArrayList);
    }
}
