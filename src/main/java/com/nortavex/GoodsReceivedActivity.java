/*
 * Fetches goods received records from a server, turns each JSON entry into a GoodsReceived object
 * and lists them in a RecyclerView, opening a details screen when a row is tapped. onCreate wires
 * the views and a non-cancelable loading dialog, then calls getData, which queues a Volley
 * request. Every outcome of that request (success, a non-success status, a parse exception or a
 * network error) dismisses the dialog and calls setData. setData chooses between the list and the
 * error text by looking at grList. The row click listener reads the same grList by adapter
 * position, so both depend on grList staying the list the adapter was given.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsReceivedActivity extends AppCompatActivity {

    /**
     * Filled by getData's response handler; the adapter and the click listener both index into
     * this same list object.
     */
    ArrayList<GoodsReceived> grList;
    RecyclerView grRecycler;
    GoodsReceivedAdapter grAdapter;
    TextView error_txt;
    ImageView back_btn;
    /**
     * Server root taken from the launching intent's extras; getData appends the endpoint to it,
     * and the click listener forwards it unchanged to the details screen.
     */
    String BASE_URL;

    /**
     * Built once in onCreate and shown for the duration of each request.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_received);

        // getExtras returns null when the launching intent carried no extras, and BASE_URL then
        // keeps its default null.
        Bundle bundle = getIntent().getExtras();
        if( bundle != null)
        {
            BASE_URL = bundle.getString("BASE_URL");
        }
        error_txt = (TextView) findViewById(R.id.gr_error_text);
        grRecycler = (RecyclerView) findViewById(R.id.gr_recycler);
        back_btn = findViewById(R.id.gr_back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadingDialog = new Dialog(GoodsReceivedActivity.this);
        // Not cancelable, so the dialog covers the screen until one of the request callbacks
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background leaves only the loading layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getData();
    }

    private void getData() {
        loadingDialog.show();
        // A fresh empty list before each request means any path that calls setData without adding
        // rows shows the error text rather than older rows.
        grList = new ArrayList<>();
        // The endpoint path and the companyid query value are fixed here; only the base comes from
        // the intent.
        String  URL =  BASE_URL + "GoodsReceived?companyid=6";
        // Volley delivers both listeners on the main thread, so they can touch views and the
        // dialog directly.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("GR URL::::::" + URL);
                            JSONObject jsonObject1 = new JSONObject(response);
                            String status = jsonObject1.getString("status");
                            // The status is compared ignoring case, so "success" or "SUCCESS" also
                            // counts; any other value goes to the else branch.
                            if(status.equalsIgnoreCase("Success")) {
                                JSONArray jsonArray = jsonObject1.getJSONArray("GoodsReceived");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject grJSONData = jsonArray.getJSONObject(i);
                                    GoodsReceived goodsReceived = new GoodsReceived();
                                    // Each getString throws if its key is missing, which jumps to
                                    // the catch block. Rows added before the failing entry stay in
                                    // grList: if entries 0 and 1 are complete and entry 2 lacks
                                    // "grId", setData shows two rows.
                                    goodsReceived.setGrDate(grJSONData.getString("grDate"));
                                    goodsReceived.setInvoiceDate(grJSONData.getString("invoiceDate"));
                                    goodsReceived.setGrType(grJSONData.getString("grType"));
                                    goodsReceived.setGrStatus(grJSONData.getString("grStatus"));
                                    goodsReceived.setGrId(grJSONData.getString("grId"));
                                    goodsReceived.setVendor(grJSONData.getString("vendor"));
                                    goodsReceived.setRemarks(grJSONData.getString("remarks"));
                                    goodsReceived.setPoNumber(grJSONData.getString("poNumber"));
                                    goodsReceived.setInvoiceNumber(grJSONData.getString("invoiceNumber"));
                                    goodsReceived.setGitNumber(grJSONData.getString("gitNumber"));
                                    goodsReceived.setGrNumber(grJSONData.getString("grNumber"));
                                    goodsReceived.setTransportMode(grJSONData.getString("transportMode"));
                                    goodsReceived.setGrAmount(grJSONData.getString("grAmount"));
                                    goodsReceived.setGrTax(grJSONData.getString("grTax"));
                                    // The server's vendorAddress field is stored as the delivery
                                    // address.
                                    goodsReceived.setDeliveryAddress(grJSONData.getString("vendorAddress"));
                                    goodsReceived.setCity(grJSONData.getString("city"));
                                    goodsReceived.setState(grJSONData.getString("state"));
                                    goodsReceived.setCountry(grJSONData.getString("country"));
                                    goodsReceived.setPincode(grJSONData.getString("pincode"));

                                    grList.add(goodsReceived);
                                }
                                System.out.println("No. of GRs:::::::::" + grList.size());
                                loadingDialog.dismiss();
                                // The dialog is dismissed first; setData then shows the list, or
                                // the error text for an empty array.
                                setData();
                            }
                            else {
                                loadingDialog.dismiss();
                                Toast.makeText(GoodsReceivedActivity.this, "Error fetching Goods Received details from the server! \nPlease try again later!", Toast.LENGTH_SHORT).show();
                                // grList is still empty here, so setData shows the error text
                                // alongside the toast.
                                setData();
                            }

                        } catch (Exception e) {
                            loadingDialog.dismiss();
                            // The toast shows the exception's own message, and setData still runs
                            // so the screen leaves the loading state.
                            Toast.makeText(GoodsReceivedActivity.this,
                                    e.getMessage(), Toast.LENGTH_SHORT).show();
                            setData();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError::::", error.toString());
                        // On a network or HTTP failure grList stays empty, so setData shows the
                        // error text.
                        setData();
                        loadingDialog.dismiss();
                    }
                });

        // A new request queue is created on each call; the request runs asynchronously, and
        // getData returns before any callback.
        Volley.newRequestQueue(GoodsReceivedActivity.this).add(stringRequest);
    }

    /**
     * This field is initialised when the activity object is constructed, so it already exists when
     * setData hands it to the adapter.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                  // the adapter stores each row's view holder as the view's tag
                  RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
                  // The holder's adapter position equals the index in grList because the adapter
                  // binds rows straight from that list.
                  int pos = viewHolder.getAdapterPosition();

                  GoodsReceived goodsReceived = grList.get(pos);

                  Bundle bundle = new Bundle();
                  // GoodsReceived travels through the bundle as a Serializable under this key,
                  // together with BASE_URL.
                  bundle.putSerializable("goodsReceived", goodsReceived);
                  bundle.putString("BASE_URL", BASE_URL);
                  Intent intent = new Intent(GoodsReceivedActivity.this, GoodsReceivedDetails.class);
                  intent.putExtras(bundle);
                  startActivity(intent);

              }
          };


    private void setData() {
        // An empty list covers both a successful response with no entries and every failure path
        // before any row was added.
        if(grList.size() == 0){
            error_txt.setVisibility(View.VISIBLE);
            grRecycler.setVisibility(View.GONE);
        }
        else{
            grRecycler.setLayoutManager(new LinearLayoutManager(this));
            // A fixed size tells the RecyclerView that item changes don't alter its own
            // dimensions, letting it skip relayout.
            grRecycler.setHasFixedSize(true);
            // A new adapter is built over the same grList on each call, with the row click
            // listener defined above.
            grAdapter = new GoodsReceivedAdapter(GoodsReceivedActivity.this, grList, onClickListener);
            grRecycler.setAdapter(grAdapter);
        }
    }

}
