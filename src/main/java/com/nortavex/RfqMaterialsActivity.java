/*
 * Shows the material lines of one RFQ at one level: it reads the title, base URL, level and RFQ id
 * from the launching intent, fetches the list with a Volley GET and parses each JSON entry into a
 * Materials object. The parsed list goes to a MaterialsAdapter in the RecyclerView, or the error
 * text is shown instead when the list is empty. A non-cancelable loading dialog covers the screen
 * while the request runs. It is dismissed on success, on a server-reported failure, on a parse
 * exception and on a network error. onClickListener maps a tapped row back to its Materials entry
 * and opens MaterialsDetails with that entry and the level.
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

public class RfqMaterialsActivity extends AppCompatActivity {

    TextView title_txt,error_txt;
    ImageView back_btn;
    /**
     * These four values come from the intent extras; without an extras bundle they stay null, and
     * the string concatenations below then render them as "null".
     */
    String title,BASE_URL,type,productID;
    RecyclerView recyclerView;
    /**
     * Replaced by a new list on each getRFQData call; setData hands this same instance to the
     * adapter, so adapter positions are valid indexes here.
     */
    ArrayList<Materials> materialList;
    MaterialsAdapter adapter;
    Dialog loadingDialog;
    /**
     * Expects the clicked view's tag to hold its RecyclerView.ViewHolder, as set by a holder that
     * calls itemView.setTag(this); a view without that tag makes vh null.
     */
    public View.OnClickListener onClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            int position = vh.getAdapterPosition();

            // The position must be a valid index into materialList, which it is while the adapter
            // shows this same list.
            Materials material=materialList.get(position);

            Bundle bundle=new Bundle();
            // putSerializable requires Materials to be Serializable; the receiving activity reads
            // the "materials" and "type" keys.
            bundle.putSerializable("materials",material);
            bundle.putSerializable("type",type);
            Intent intent=new Intent(RfqMaterialsActivity.this,MaterialsDetails.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfq_materials);

        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            title=bundle.getString("title");
            BASE_URL=bundle.getString("BASE_URL");
            type=bundle.getString("type");
            productID=bundle.getString("productID");
        }
        error_txt=findViewById(R.id.rfqmaterial_error_text);
        title_txt=findViewById(R.id.rfqmaterial_Title);
        // Title and level are shown on two lines, e.g. "Pumps\nL1".
        title_txt.setText(title+"\n"+type);

        back_btn=findViewById(R.id.rfqmaterial_back_btn);
        recyclerView=findViewById(R.id.rfqmaterial_recycler);

        // The dialog is built once and reused; being non-cancelable, the back key can't close it,
        // so only the request callbacks dismiss it.
        loadingDialog=new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loading layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Runs after the views are looked up, because the callbacks use recyclerView and
        // error_txt.
        getRFQData();
    }

    private void getRFQData() {
        loadingDialog.show();
        materialList=new ArrayList<>();
        // No separator or encoding is added, so BASE_URL must end with its own "/"; with rfqid 12
        // and level L1 the tail reads "RFQmaterials?rfqid=12&level=L1".
        String url=BASE_URL+"RFQmaterials?rfqid="+productID+"&level="+type;

        // The URL-only StringRequest constructor issues a GET, and Volley delivers both listeners
        // on the main thread, so views can be touched directly.
        StringRequest stringRequest=new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    System.out.println("RFQ Materials URL::::::::: "+url);

                    JSONObject response=new JSONObject(s);

                    // A missing "status" key throws JSONException, which lands in the catch below
                    // like any other parse failure.
                    if(response.getString("status").equalsIgnoreCase("Success")){

                        JSONArray RFQMaterialList=response.getJSONArray("RFQMaterialList");
                        // Each entry must carry all twelve keys, since getString throws on a
                        // missing one. One bad entry aborts the whole list: the catch runs and
                        // setData is never called.
                        for (int k=0;k<RFQMaterialList.length();k++){
                            JSONObject obj=RFQMaterialList.getJSONObject(k);
                            Materials materials=new Materials();
                            materials.setPlant(obj.getString("plant"));
                            materials.setUnit(obj.getString("unit"));
                            materials.setMaterialName(obj.getString("materialName"));
                            materials.setRate(obj.getString("rate"));
                            materials.setMaterialId(obj.getString("materialId"));
                            materials.setAccountAssignment(obj.getString("accountAssignment"));
                            materials.setMaterialCode(obj.getString("materialCode"));
                            materials.setQuantity(obj.getString("quantity"));
                            materials.setDeliveryDate(obj.getString("deliveryDate"));
                            materials.setCostCenter(obj.getString("costCenter"));
                            materials.setDiscount(obj.getString("discount"));
                            materials.setMake(obj.getString("make"));

                            materialList.add(materials);
                        }
                        System.out.println("No of materials :::"+materialList.size());
                        // setData runs before the dialog is dismissed, so the list or error text
                        // is already in place when the dialog closes.
                        setData(materialList);
                        loadingDialog.dismiss();
                    }
                    else{
                        loadingDialog.dismiss();
                        Toast.makeText(RfqMaterialsActivity.this, "Error in getting materials from the server!", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    loadingDialog.dismiss();
                    // The exception's own message is shown to the user; it can be null for some
                    // exceptions.
                    Toast.makeText(RfqMaterialsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP error only closes the dialog and logs; the list and the error
                // text are left untouched.
                loadingDialog.dismiss();
                Log.e("VolleyError :::",volleyError.toString());
            }
        });
        // A new request queue is created on every fetch.
        RequestQueue requestQueue= Volley.newRequestQueue(RfqMaterialsActivity.this);
        requestQueue.add(stringRequest);
    }

    private void setData(ArrayList<Materials> mList) {

        // An empty list hides the RecyclerView and shows error_txt; a non-empty one attaches a
        // vertical linear layout manager and the adapter.
        if (mList.size()!=0){
            recyclerView.setLayoutManager(new LinearLayoutManager(RfqMaterialsActivity.this));
            recyclerView.setHasFixedSize(true);
            // The third argument is a fresh empty list.
            adapter = new MaterialsAdapter(RfqMaterialsActivity.this, mList, new ArrayList<>());
            recyclerView.setAdapter(adapter);
        }
        else {
            error_txt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
