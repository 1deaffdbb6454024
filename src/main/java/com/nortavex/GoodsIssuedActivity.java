/*
 * Lists the goods-issued records assigned to the current user and opens a detail screen for the
 * one tapped. onCreate reads the base URL and user from the intent, sets up the back button and a
 * loading dialog, then getData sends one request built from both. The response handler fills
 * giList. On every outcome, including parse and network failures, it dismisses the dialog and
 * calls setData. setData either attaches an adapter over giList or hides the list and shows the
 * error text. onClickListener is handed to the adapter's rows and maps a tapped row back to its
 * record by adapter position.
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

public class GoodsIssuedActivity extends AppCompatActivity {

    TextView error_txt;
    RecyclerView giRecycler;
    ImageView back_btn;
    GoodsIssuedAdapter giAdapter;

    /**
     * Recreated empty at the start of each getData call; the adapter and the click listener read
     * this same list instance, so a row's adapter position indexes straight into it.
     */
    ArrayList<GoodsIssued> giList;
    String BASE_URL;
    Dialog loadingDialog;
    Users users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_issued);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL");
            users = (Users) extras.getSerializable("users");
        }

        error_txt = (TextView) findViewById(R.id.gi_error_text);
        giRecycler = (RecyclerView) findViewById(R.id.gi_recycler);
        back_btn = (ImageView) findViewById(R.id.gi_back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Not cancelable by the user, so it stays up until the response or error callback
        // dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Called after the dialog is built, because getData shows it at once.
        getData();
    }

    /**
     * Appends "GoodsIssued?empid=" and the user id to BASE_URL, so for a user id of 42 the
     * appended part is GoodsIssued?empid=42; the request is a Volley GET whose raw body is parsed
     * as JSON.
     */
    private void getData() {
        loadingDialog.show();
        giList = new ArrayList<>();
        String URL = BASE_URL + "GoodsIssued?empid=" + users.getUserId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("GI URLS::::::" + URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // The "status" value is compared ignoring case: "Success" parses the
                    // "GoodsIssued" array, while "Not Found" and any other value only show a
                    // toast; all three paths end in setData.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("GoodsIssued");
                        // Each listed key must exist in every element, since getString throws on a
                        // missing key; the catch below then ends the loop, and records added
                        // before the failing element stay in giList and are still shown.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject gi_object = jsonArray.getJSONObject(i);

                            GoodsIssued goodsIssued = new GoodsIssued();
                            goodsIssued.setApproval1(gi_object.getString("approval1"));
                            goodsIssued.setApproval2(gi_object.getString("approval2"));
                            goodsIssued.setGrNumber(gi_object.getString("grNumber"));
                            goodsIssued.setGitNumber(gi_object.getString("gitNumber"));
                            goodsIssued.setApprovalStatus(gi_object.getString("approvalStatus"));
                            // The server key "approval1Remarks" fills approvalRemarks, and
                            // "approval2Remarks" below fills approvalRemarks2.
                            goodsIssued.setApprovalRemarks(gi_object.getString("approval1Remarks"));
                            goodsIssued.setGiNumber(gi_object.getString("giNumber"));
                            goodsIssued.setPoNumber(gi_object.getString("poNumber"));
                            goodsIssued.setGiId(gi_object.getString("giId"));
                            goodsIssued.setApprovalRemarks2(gi_object.getString("approval2Remarks"));

                            giList.add(goodsIssued);
                        }
                        System.out.println("No. of GIs::::::" + giList.size());
                        loadingDialog.dismiss();
                        setData();
                    }
                    else  if (jsonObject.getString("status").equalsIgnoreCase("Not Found")){
                        loadingDialog.dismiss();
                        Toast.makeText(GoodsIssuedActivity.this, "No Goods Issued Assigned to you! \nPlease Try Again Later!!", Toast.LENGTH_SHORT).show();
                        setData();
                    }
                    else {
                        loadingDialog.dismiss();
                        Toast.makeText(GoodsIssuedActivity.this, "Error in fetching Goods Issued Data from the Server! \nPlease Try Again Later!!", Toast.LENGTH_SHORT).show();
                        setData();
                    }
                }
                catch (Exception e){
                    loadingDialog.dismiss();
                    Toast.makeText(GoodsIssuedActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    setData();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                loadingDialog.dismiss();
                setData();
            }
        });
        // A new request queue is created on each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Chooses between the list and the error view by giList size. An empty list hides the recycler
     * and shows error_txt, whether it comes from "Not Found", a failed request or an empty array.
     */
    private void setData() {
        if (giList.size() != 0) {
            giRecycler.setLayoutManager(new LinearLayoutManager(this));
            giRecycler.setHasFixedSize(true);
            giAdapter = new GoodsIssuedAdapter(GoodsIssuedActivity.this, giList, onClickListener);
            giRecycler.setAdapter(giAdapter);
        } else {
            giRecycler.setVisibility(View.GONE);
            error_txt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter stores each row's ViewHolder as the row view's tag. The tag gives back the
     * holder, and its adapter position indexes giList. The chosen record is then passed on,
     * serialized, together with the base URL.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            int position = viewHolder.getAdapterPosition();
            GoodsIssued goodsIssued = giList.get(position);

            Bundle bundle = new Bundle();
            bundle.putSerializable("goodsIssued", goodsIssued);
            bundle.putString("BASE_URL", BASE_URL);
            Intent intent = new Intent(GoodsIssuedActivity.this, GoodsIssuedDetails.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
}
