/*
 * Loads the stock register from a server, lists it, and opens a detail screen for a tapped item.
 * onCreate reads the base URL from the launching intent, wires the views and a non-cancelable
 * loading dialog, then calls getData, which sends one Volley GET and fills stockList. Every
 * outcome of that request ends in setData, which shows either the list through StockAdapter or the
 * empty-state text. Tapping a row reaches onClickListener, which looks up the Stock by adapter
 * position and sends it to StockDetailsActivity as a Serializable extra.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockActivity extends AppCompatActivity {

    /**
     * Taken from the "BASE_URL" intent extra. getData appends "StockRegister" with no separator,
     * so this value must already end with whatever separator the endpoint path needs.
     */
    String BASE_URL;
    ImageView back_btn;

    RecyclerView stockRecycler;
    TextView error_txt;
    /**
     * Replaced with a new empty list on every getData call. StockAdapter shares it by reference,
     * and onClickListener reads it by position.
     */
    ArrayList<Stock> stockList;
    StockAdapter stockAdapter;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            BASE_URL = bd.getString("BASE_URL");
        }

        stockRecycler = findViewById(R.id.stock_recycler);
        error_txt = findViewById(R.id.stock_noorder_text);

        back_btn = findViewById(R.id.stock_back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadingDialog = new Dialog(this);
        // Not cancelable, so the user cannot close it; each path in getData's callbacks has to
        // dismiss it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background leaves only the loading layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getData();
    }

    private void getData() {
        loadingDialog.show();

        // Created before the request, so setData always finds a list; the list stays empty when
        // the request or the parsing fails.
        stockList = new ArrayList<>();
        String URL = this.BASE_URL+"StockRegister";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Stock URL:::::::" + URL);
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");

                    // Status is compared ignoring case, so "SUCCESS" and "success" both pass. Any
                    // other value takes the toast branch with an empty list.
                    if (status.equalsIgnoreCase("Success")) {
                        JSONArray stockArr =
                                object.getJSONArray("StockRegister");
                        // Each entry must carry all nine string keys. getString throws on a
                        // missing key, which jumps to the catch block while the entries parsed so
                        // far stay in stockList. A failure at index 3 therefore still shows the
                        // first three stocks.
                        for (int i = 0; i < stockArr.length(); i++) {
                            JSONObject stockObj = stockArr.getJSONObject(i);
                            Stock stock = new Stock();
                            stock.setPlant(stockObj.getString("plant"));
                            stock.setGitNumber(stockObj.getString("gitNumber"));
                            stock.setMaterialDescription(stockObj.getString("materialDescription"));
                            stock.setGrNumber(stockObj.getString("grNumber"));
                            stock.setAccountAssignment(stockObj.getString("accountAssignment"));
                            stock.setMaterialCode(stockObj.getString("materialCode"));
                            stock.setStockId(stockObj.getString("stockId"));
                            stock.setInventoryQty(stockObj.getString("inventoryQty"));
                            stock.setPoNumber(stockObj.getString("poNumber"));
                            stockList.add(stock);
                        }
                        System.out.println("No. of Stocks::::::::: " + stockList.size());
                        loadingDialog.dismiss();
                        setData();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(StockActivity.this,
                                "Error fetching Stocks data from the server!" + "\n" +
                                        "Please Try Again Later!", Toast.LENGTH_SHORT).show();
                        setData();
                    }
                } catch (Exception e) {
                    // This block is also reached when the body is not JSON or lacks "status" or
                    // "StockRegister". The exception message becomes the toast text.
                    loadingDialog.dismiss();
                    Toast.makeText(StockActivity.this, e.getMessage()
                            ,Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    setData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures land here. No toast is shown, only a log entry, and
                // setData shows the empty-state text because stockList is still empty.
                loadingDialog.dismiss();
                Log.e("VolleyError::::::", error.toString());
                setData();
            }
        });

        // A new request queue is built on every call to getData.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void setData() {
        // An empty list hides the recycler and shows the empty-state text. The layout manager and
        // adapter are attached only when there is data.
        if (stockList.size() == 0) {
            stockRecycler.setVisibility(View.GONE);
            error_txt.setVisibility(View.VISIBLE);
        }
        else {
            stockRecycler.setLayoutManager(new LinearLayoutManager(this));
            stockRecycler.setHasFixedSize(true);

            // onClickListener is a field initialized when the activity object is constructed, so
            // it is already set here and every row the adapter creates receives it.
            stockAdapter = new StockAdapter(this, onClickListener, stockList);
            stockRecycler.setAdapter(stockAdapter);
        }
    }
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row's ViewHolder, set in StockAdapter.ViewHolder's constructor. Its
            // adapter position indexes stockList; the third row, for example, gives position 2.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            Stock stock = stockList.get(position);
            Intent intent = new Intent(StockActivity.this, StockDetailsActivity.class);
            Bundle bundle = new Bundle();
            // StockDetailsActivity reads this same "stock" key with getSerializable, so the two
            // keys must stay in step.
            bundle.putSerializable("stock", stock);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
}
