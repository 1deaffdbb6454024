/*
 * Loads the material lines for one product from a web service and shows them in a list, then opens
 * a detail screen for a tapped line. onCreate reads title, base URL, type and product id from the
 * launching intent, wires the views and a non-cancellable loading dialog, then calls getData.
 * getData sends one Volley GET request and parses the JSON reply into materialList. Every outcome,
 * whether success, a non-OK status, a parse exception or a network error, dismisses the dialog and
 * passes materialList to setMaterials, which shows either the list or the error text.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaterialsActivity extends AppCompatActivity {

    TextView title_txt,error_txt;
    ImageView back_btn;
    RecyclerView materialRecycler;
    MaterialsAdapter materialsAdapter;
    /**
     * All four come from the intent extras and stay null when the intent carries none; type is
     * also forwarded to the detail screen.
     */
    String title,BASE_URL,type,productID;

    /**
     * Rebuilt at the start of each getData call. The click listener indexes into it by adapter
     * position, so it must be the same list the adapter shows.
     */
    ArrayList<Materials> materialList;
    Dialog loadingDialog;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        Bundle b = getIntent().getExtras();
        if(b!=null){
            title = b.getString("title");
            BASE_URL= b.getString("BASE_URL");
            type= b.getString("type");
            productID= b.getString("productID");
        }

        System.out.println(title+"\n"+BASE_URL+"\n"+type+"\n"+productID);
        title_txt = findViewById(R.id.material_Title);
        title_txt.setText(title);
        error_txt = findViewById(R.id.material_error_text);
        back_btn = findViewById(R.id.material_back_btn);

        materialRecycler = findViewById(R.id.material_recycler);

        loadingDialog = new Dialog(MaterialsActivity.this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background lets the dialog layout show with no default frame
        // behind it.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog is created before this call because getData shows it straight away.
        getData();

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps later responses from being delivered to an activity that no
        // longer has a window.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void getData() {
        loadingDialog.show();
        // Parsed items are appended to this new list, so an earlier load's items never mix with
        // this one's.
        materialList = new ArrayList<>();
        // The parts are joined as given with no encoding, so BASE_URL must already end with
        // whatever separator the path needs before MaterialDetails.
        String url  = BASE_URL+"MaterialDetails?type="+type+"&id="+productID;

        StringRequest stringRequest = new StringRequest(url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    System.out.println("URL:::"+url);
                    JSONObject jsonObject = new JSONObject(response);
                    // The status check ignores case, so "ok" and "OK" both count as success; any
                    // other value takes the no-materials branch.
                    if(jsonObject.getString("status").equalsIgnoreCase("OK")){
                        JSONArray jsonArray = jsonObject.getJSONArray("MaterialList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Materials materials = new Materials();

                            // getString throws on a missing key, so a missing required field sends
                            // control to the catch block below.
                            materials.setPlant(object.getString("plant"));
                            materials.setUnit(object.getString("unit"));
                            materials.setMaterialName(object.getString("materialName"));
                            materials.setRate(object.getString("rate"));
                            materials.setMaterialId(object.getString("materialId"));
                            materials.setAccountAssignment(object.getString("accountAssignment"));
                            materials.setMaterialCode(object.getString("materialCode"));
                            materials.setQuantity(object.getString("quantity"));
                            // These four fields may be absent. They default to "00-00-0000",
                            // "0.00", "0.00" and an empty make, and the two quantity defaults
                            // still parse as numbers on the detail screen.
                            materials.setDeliveryDate(object.optString("deliveryDate","00-00-0000"));
                            materials.setCostCenter(object.getString("costCenter"));
                            materials.setDiscount(object.getString("discount"));
                            materials.setPoQty(object.optString("poQuantity","0.00"));
                            materials.setGitQty(object.optString("gitQuantity","0.00"));
                            materials.setMake(object.optString("make",""));


                            materialList.add(materials);
                        }
                        System.out.println("No of materials:::"+materialList.size());
                        setMaterials(materialList);
                        loadingDialog.dismiss();
                    }else {
                        Toast.makeText(MaterialsActivity.this, "No materials found!", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        setMaterials(materialList);
                    }

                } catch (Exception e) {
                    // Items parsed before the failure stay in materialList. If the third entry
                    // lacks "rate", the first two are still shown.
                    Toast.makeText(MaterialsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    setMaterials(materialList);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError:::", error.toString());
                loadingDialog.dismiss();
                // On a network error the list is still empty here, so setMaterials shows the error
                // text.
                setMaterials(materialList);
            }
        });

        // One request queue is kept for this activity and stopped when it is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MaterialsActivity.this);
        }
        requestQueue.add(stringRequest);
        // The cache is cleared right after the request is queued, so a later getData has no stored
        // reply to reuse.
        requestQueue.getCache().clear();

    }

    private void setMaterials(ArrayList<Materials> materialList) {
        // A new layout manager and adapter are set on each call. An empty list hides the recycler
        // and shows the error text.
        if(materialList.size()!=0){
            materialRecycler.setLayoutManager(new LinearLayoutManager(MaterialsActivity.this));
            materialRecycler.setHasFixedSize(true);
            // The empty previous-selection list means the adapter pre-checks nothing.
            materialsAdapter = new MaterialsAdapter(MaterialsActivity.this, materialList, new ArrayList<>());
            materialRecycler.setAdapter(materialsAdapter);
        }else {
            error_txt.setVisibility(View.VISIBLE);
            materialRecycler.setVisibility(View.GONE);
        }
    }


    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The item view's tag must hold its ViewHolder, which MaterialsAdapter.ViewHolder
            // sets, so the adapter position can index materialList.
            int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();

            Materials materials = materialList.get(pos);
            Bundle bundle = new Bundle();
            bundle.putSerializable("materials",materials);
            // type is a String, so it fits in a Serializable extra, and MaterialsDetails reads it
            // back with getString.
            bundle.putSerializable("type",type);
            Intent intent = new Intent(MaterialsActivity.this,MaterialsDetails.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

}
