/*
 * Records goods received against one goods-in-transit record passed in the launching Intent.
 * onCreate queues two independent requests: one loads the record's materials; the other loads
 * goods-received entries, keeps those with a matching gitNumber and requests each one's material
 * quantities, which are summed by position into grQty. addMaterials turns materialList and grQty
 * into one row per material with ASN quantity, balance and an input, and runs once the quantities
 * are known, with grCheckDone as the guard when materials arrive later. Submit serializes the
 * header fields and row inputs to JSON and posts them only when every row passes the balance
 * check.
 */
package com.nortavex;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsReceivedCreation extends AppCompatActivity {
    Spinner grTypeSpinner;
    GoodsInTransit goodsInTransit;
    TextView creationDate, poNumber,asnNumber;
    ArrayList<String> grTypeList;
    Dialog loadingDialog;
    ArrayList<Materials> materialList;
    LinearLayout materialLayout;
    TextInputEditText vendorInvoiceDate,vendorInvoiceNumber;
    /**
     * One input per material row, in materialList order; replaced with a new list each time
     * addMaterials runs, and read by index in materialDataJSON.
     */
    ArrayList<TextInputEditText> editTextList;
    Button submitBtn;
    ImageView backBtn;
    Users users;
    String BASE_URL;
    /**
     * Goods-received entries whose gitNumber matches the transit record; each one triggers its own
     * quantity request.
     */
    ArrayList<GoodsReceived> grList;
    /**
     * Received quantity totals per material position, summed across every matching entry's
     * response; while it is empty, addMaterials treats each received total as 0.
     */
    ArrayList<Double> grQty=new ArrayList<Double>();
    /**
     * Balance per material position (ASN quantity minus received total), rebuilt by addMaterials
     * and compared against each input on submit.
     */
    ArrayList<Double> balanceList=new ArrayList<Double>();
    /**
     * Set once the goods-received quantities are known: the check found no entries for this
     * transit record, or an entry's quantities have arrived.
     */
    boolean grCheckDone=false;

    /**
     * Expects BASE_URL, users and goodsInTransit in the Intent extras; init reads goodsInTransit
     * and every request URL starts with BASE_URL, so without the extras the screen cannot load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_received_creation);
        Bundle bundle=getIntent().getExtras();
        if (bundle != null) {
            BASE_URL=bundle.getString("BASE_URL");
            users=(Users) bundle.getSerializable("users" );
            goodsInTransit=(GoodsInTransit) bundle.getSerializable("goodsInTransit" );
        }
        creationDate=findViewById(R.id.grCreation_creationDate);
        poNumber=findViewById(R.id.grCreation_poNumber);
        asnNumber=findViewById(R.id.grCreation_asnNumber);
        grTypeSpinner=findViewById(R.id.grCreation_grType_spinner);
        materialLayout=findViewById(R.id.grCreation_material_ll);
        vendorInvoiceDate =findViewById(R.id.grCreation_vendorInvoiceDate_editText);
        vendorInvoiceNumber =findViewById(R.id.grCreation_vendorInvoice_editText);
        submitBtn=findViewById(R.id.grCreation_submit_btn);
        backBtn=findViewById(R.id.grCreation_back_btn);
        // The dialog is shown by checkforGr and dismissed by the response handlers;
        // setCancelable(false) keeps the user from closing it while requests are pending.
        loadingDialog = new Dialog(GoodsReceivedCreation.this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background lets only the loading layout's own content show.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // init must run first because it fills the header views from goodsInTransit. getMaterials
        // is called before checkforGr so materialList already exists, empty or filled, when the
        // check response reads it; the two responses may still arrive in either order.
        init();
        getMaterials();
        checkforGr();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Fills the type spinner and the read-only header with today's date, the PO number and the
     * transit number.
     */
    private void init() {
        grTypeList=new ArrayList<>();
        grTypeList.add("Vendor");
        grTypeList.add("In-House");
        ArrayAdapter<String> grTypeSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grTypeList);
        grTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        grTypeSpinner.setAdapter(grTypeSpinnerAdapter);
        Date c = Calendar.getInstance().getTime();
        // The pattern gives day, short month name and four-digit year; the month name follows the
        // device's default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c);
        creationDate.setText(formattedDate);
        poNumber.setText(goodsInTransit.getPoNumber());
        asnNumber.setText(goodsInTransit.getGitNumber());
    }

    /**
     * Loads the materials listed on this goods-in-transit record. Rows are drawn here only if the
     * goods-received quantities are already known; otherwise addMaterials() runs when they arrive.
     */
    private void getMaterials(){
        // Reset on each call; it is filled asynchronously by the response below.
        materialList=new ArrayList<>();
        // Same endpoint as getGRQty, with type=git and the transit id instead of type=gr and an
        // entry id.
        String MATERIAL_URL= BASE_URL+"MaterialDetails?type=git&id="+goodsInTransit.getGitId();
        StringRequest stringRequest = new StringRequest(MATERIAL_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("Materials URL:::"+MATERIAL_URL);
                            JSONObject responseJSON = new JSONObject(response);
                            // This endpoint signals success with "OK", unlike the goods-received
                            // list, which uses "Success".
                            if (responseJSON.getString("status").equalsIgnoreCase("OK")){
                                JSONArray materialArray=responseJSON.getJSONArray("MaterialList");
                                for (int i=0;i<materialArray.length();i++){
                                    JSONObject materialObject=materialArray.getJSONObject(i);
                                    Materials materials=new Materials();
                                    materials.setMaterialName(materialObject.getString("materialName"));
                                    materials.setRate(materialObject.getString("rate"));
                                    materials.setMaterialId(materialObject.getString("materialId"));
                                    materials.setMaterialCode(materialObject.getString("materialCode"));
                                    // Kept as text; addMaterials parses it with Double.parseDouble
                                    // to compute the balance.
                                    materials.setQuantity(materialObject.getString("quantity"));
                                    materialList.add(materials);
                                }
                                System.out.println("No of materials:::"+materialList.size());
                                // Closing the dialog here does not wait for the goods-received
                                // check, which may still be pending.
                                loadingDialog.dismiss();
                                // If the quantity side finished first, its addMaterials call ran
                                // while materialList was empty and drew nothing, so the rows are
                                // drawn here; otherwise a later quantity-side call will draw them.
                                if (grCheckDone){
                                    addMaterials();
                                }
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "No materials found!", Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                            }
                        }
                        catch (Exception e) {
                            // A malformed response or missing key ends up here; materials parsed
                            // before the failure stay in materialList but no rows are drawn from
                            // this response.
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        Log.e("VolleyError:::",error.toString());
                        // Network failures only log and close the dialog; no rows are drawn and
                        // nothing retries.
                        loadingDialog.dismiss();

                    }
                }
        );
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The request runs asynchronously; Volley delivers the response to the handlers above on
        // the main thread.
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the goods-received list with a fixed companyid and filters it on the device, keeping
     * entries whose gitNumber equals the transit record's, ignoring case.
     */
    private void checkforGr() {
        // Only this method shows the loading dialog; every handler in this class dismisses it, so
        // the first of them to run closes it.
        loadingDialog.show();
        grList = new ArrayList<>();
        String URL=BASE_URL+"GoodsReceived?companyid=6";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("GR URL::::::"+URL);
                            JSONObject responseJSON = new JSONObject(response);
                            if (responseJSON.getString("status").equalsIgnoreCase("Success")){
                                JSONArray grArray=responseJSON.getJSONArray("GoodsReceived");
                                for (int i=0;i<grArray.length();i++){
                                    JSONObject grObject=grArray.getJSONObject(i);
                                    GoodsReceived goodsReceived=new GoodsReceived();
                                    // Every field below is read with getString, so a matching
                                    // entry lacking any of these keys throws; the catch below
                                    // reports the message and the remaining entries are skipped.
                                    if (grObject.getString("gitNumber").equalsIgnoreCase(goodsInTransit.getGitNumber())){
                                        goodsReceived.setGrDate(grObject.getString("grDate"));
                                        goodsReceived.setInvoiceDate(grObject.getString("invoiceDate"));
                                        goodsReceived.setGrType(grObject.getString("grType"));
                                        goodsReceived.setGrStatus(grObject.getString("grStatus"));
                                        goodsReceived.setGrId(grObject.getString("grId"));
                                        goodsReceived.setVendor(grObject.getString("vendor"));
                                        goodsReceived.setRemarks(grObject.getString("remarks"));
                                        goodsReceived.setPoNumber(grObject.getString("poNumber"));
                                        goodsReceived.setInvoiceNumber(grObject.getString("invoiceNumber"));
                                        goodsReceived.setGitNumber(grObject.getString("gitNumber"));
                                        goodsReceived.setGrNumber(grObject.getString("grNumber"));
                                        goodsReceived.setTransportMode(grObject.getString("transportMode"));
                                        goodsReceived.setGrAmount(grObject.getString("grAmount"));
                                        goodsReceived.setGrTax(grObject.getString("grTax"));
                                        // The entry's delivery address is taken from the
                                        // vendorAddress key.
                                        goodsReceived.setDeliveryAddress(grObject.getString("vendorAddress"));
                                        goodsReceived.setCity(grObject.getString("city"));
                                        goodsReceived.setState(grObject.getString("state"));
                                        goodsReceived.setCountry(grObject.getString("country"));
                                        goodsReceived.setPincode(grObject.getString("pincode"));
                                        grList.add(goodsReceived);
                                    }
                                }
                                System.out.println("No. of GRs:::::::::"+grList.size());
                                loadingDialog.dismiss();
                                // Each matching entry gets its own quantity request; their
                                // responses arrive independently and add into grQty in place.
                                if (grList.size()>0){
                                    for (GoodsReceived gr:grList){
                                        getGRQty(gr.getGrId());
                                    }
                                }
                                else {
                                    // This branch depends on materialList already being filled. If
                                    // the material response has not arrived yet, grQty stays empty
                                    // and the rows are drawn when it arrives.
                                    for (int i=0;i<materialList.size();i++){
                                        grQty.add(i,0.0);
                                    }
                                    grCheckDone=true;
                                    addMaterials();
                                }
                            }
                            else {
                                // A non-Success status leaves grCheckDone false, so the rows are
                                // never drawn even when the materials load.
                                loadingDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Error fetching Goods Received details from the server! \nPlease try again later!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception e) {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        Log.e("VolleyError::::",error.toString());
                        loadingDialog.dismiss();

                    }
                }
        );
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // The request is asynchronous, so this runs before the response and grList is still the
        // empty list created above.
        System.out.println("sizeeee"+ grList.size());
    }

    /**
     * Adds one goods-received entry's per-material quantities into grQty by position. The first
     * response to arrive appends its values and later ones add into the same indices, so every
     * response must list materials in the same order. For example, responses of 3, 2 and then 1, 4
     * leave grQty as 4.0, 6.0.
     */
    private void getGRQty(String grId) {
        String URL= BASE_URL+"MaterialDetails?type=gr&id="+grId;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("Materials URL:::"+URL);
                            JSONObject responseJSON = new JSONObject(response);
                            if (responseJSON.getString("status").equalsIgnoreCase("OK")){
                                JSONArray materialArray=responseJSON.getJSONArray("MaterialList");
                                for (int i=0;i<materialArray.length();i++){
                                    JSONObject materialObject=materialArray.getJSONObject(i);
                                    // A missing quantity key counts as "0.00"; a value that is not
                                    // a number throws and lands in the catch below.
                                    Double quantity=Double.parseDouble(materialObject.optString("quantity","0.00"));
                                    // This tests the whole list rather than index i, so once grQty
                                    // holds values, index i must already exist for get(i) to
                                    // succeed.
                                    if (grQty.size()>0){
                                        Double quantity_total=grQty.get(i)+quantity;
                                        grQty.set(i,quantity_total);
                                    }
                                    else {
                                        grQty.add(i,quantity);
                                    }

                                }
                                System.out.println("GRQTY LIST:::::::"+ grList);

                                loadingDialog.dismiss();
                                // This runs once per response. addMaterials() clears the earlier
                                // rows and balances first, so only one set of inputs is shown.
                                grCheckDone=true;
                                addMaterials();

                            }
                            else {
                                // A non-OK status or a parse failure only closes the dialog; grQty
                                // keeps whatever was already added, and no redraw happens from
                                // this response.
                                loadingDialog.dismiss();
                            }
                        }
                        catch (Exception e) {
                            loadingDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        Log.e("VolleyError:::",error.toString());
                        loadingDialog.dismiss();
                    }
                }
        );
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds the material rows from materialList and grQty. Each row is a horizontal layout
     * holding a number and a vertical column with name, ASN quantity, balance and an outlined GR
     * quantity input. Position i in materialList, grQty, balanceList and editTextList always
     * refers to the same material.
     */
    private void addMaterials(){
        System.out.println("into addMaterials");
        // A fresh list replaces the old inputs, so anything typed before a redraw goes away with
        // the removed views.
        editTextList=new ArrayList<>();
        materialLayout.removeAllViews();
        balanceList.clear();
        float dp = getResources().getDisplayMetrics().density;
        for (int i=0;i<materialList.size();i++){
            Materials materials=materialList.get(i);
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.gravity = Gravity.CENTER;
            linearLayoutParams.weight=1;
            linearLayoutParams.setMargins(10, 10, 10, 10);
            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView number=new TextView(this);
            LinearLayout.LayoutParams params_number = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_number.setMargins(10, 2, 50, 2);
            params_number.gravity=Gravity.CENTER;
            number.setLayoutParams(params_number);
            // Row labels start at 1: i = 0 gives "1. ".
            int k=i+1;
            number.setText(String.valueOf(k+". "));
            number.setTextColor(getColor(R.color.textBlack));
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            linearLayout.addView(number);
            LinearLayout linearLayout2 = new LinearLayout(this);
            LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams2.setMargins(2, 2, 2, 2);
            linearLayoutParams2.weight=1;
            linearLayout2.setLayoutParams(linearLayoutParams2);
            linearLayout2.setOrientation(LinearLayout.VERTICAL);
            TextView materialName=new TextView(this);
            LinearLayout.LayoutParams params_materialName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_materialName.setMargins(2, 2, 2, 2);
            params_materialName.weight=1;
            params_materialName.gravity=Gravity.CENTER;
            materialName.setLayoutParams(params_materialName);
            materialName.setText("Material:     "+materials.getMaterialName());
            materialName.setTextColor(getColor(R.color.textBlack));
            materialName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            linearLayout2.addView(materialName);
            TextView asnQty=new TextView(this);
            LinearLayout.LayoutParams params_asnQty = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_asnQty.setMargins(2, 2, 2, 2);
            params_asnQty.weight=1;
            params_asnQty.gravity=Gravity.CENTER;
            asnQty.setLayoutParams(params_asnQty);
            asnQty.setText("ASN Qty:       "+materials.getQuantity());
            asnQty.setTextColor(getColor(R.color.textBlack));
            asnQty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            linearLayout2.addView(asnQty);
            TextView balanceQty=new TextView(this);
            LinearLayout.LayoutParams params_balanceQty = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_balanceQty.setMargins(2, 2, 2, 2);
            params_balanceQty.weight=1;
            params_balanceQty.gravity=Gravity.CENTER;
            balanceQty.setLayoutParams(params_balanceQty);
            // Balance is ASN quantity minus the received total: ASN 10 and a grQty entry of 4 give
            // 6.0. Before any quantities arrive, grQty is empty and the received total counts as
            // 0.
            Double asn=Double.parseDouble(materials.getQuantity());
            Double gr=0.0;
            if (grQty.size()>0){
                gr=grQty.get(i);
            }
            Double balance=asn-gr;
            // The list is cleared at the start of each build, so it holds only the current
            // balances.
            balanceList.add(i,balance);
            // Printed as a Double, so a whole number appears with ".0", for example "6.0".
            balanceQty.setText("Balance Qty:       "+ (balance));
            balanceQty.setTextColor(getColor(R.color.textBlack));
            balanceQty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            linearLayout2.addView(balanceQty);
            // Wrapping the context with the outlined-box style makes the layout take that style
            // when it is constructed.
            TextInputLayout  textInputLayout= new TextInputLayout (new ContextThemeWrapper(this, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox));
            LinearLayout.LayoutParams params_input = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_input.setMargins(5, 5, 5, 5);
            params_input.weight=1;
            params_input.gravity=Gravity.CENTER;
            textInputLayout.setLayoutParams(params_input);
            TextInputEditText editText=new TextInputEditText(this);
            LinearLayout.LayoutParams params_editText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            editText.setLayoutParams(params_editText);
            editText.setHint("GR Quantity");
            editText.setTextColor(getColor(R.color.textBlack));
            editText.setFocusableInTouchMode(true);
            // Added in row order, so editTextList index i lines up with balanceList index i.
            editTextList.add(editText);
            textInputLayout.addView(editText);
            linearLayout2.addView(textInputLayout);
            linearLayout.addView(linearLayout2);
            materialLayout.addView(linearLayout);
        }

    }

    /**
     * Posts a new goods-received entry. Both JSON strings are built first; if either is null,
     * because a row failed validation or serializing threw, nothing is sent and the user sees only
     * the field error, if one was set.
     */
    private void submitData(){
        String GRCREATION_URL=BASE_URL+"GoodsReceivedCreation";
        String grDetails=grDetailsJSON();
        String materialData=materialDataJSON();
        if (grDetails!=null&&materialData!=null){
            StringRequest stringRequest = new StringRequest(Request.Method.POST, GRCREATION_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                System.out.println("GRCREATION_URL:::::::"+GRCREATION_URL);
                                JSONObject responseJSON = new JSONObject(response);
                                // Only a "Success" status gives feedback and closes the screen;
                                // any other status leaves the screen open with no message.
                                if (responseJSON.getString("status").equalsIgnoreCase("Success")){
                                    Toast.makeText(GoodsReceivedCreation.this, "Good Received Created Successfully!", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                            catch (Exception e){
                                e.printStackTrace();
                                Toast.makeText(GoodsReceivedCreation.this, "Error creating Goods Received!\nPlease try again!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(GoodsReceivedCreation.this, "Error creating Goods Received!\nPlease try again!", Toast.LENGTH_SHORT).show();
                            Log.e("VolleyError::::",error.toString());

                        }
                    }
            ) {
                @Override
                protected Map<String,String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("grDetails",grDetails);
                    params.put("materialData",materialData);
                    return params;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(GoodsReceivedCreation.this);
            requestQueue.add(stringRequest);
        }

    }

    /**
     * Builds the header JSON and returns null only if building it throws.
     */
    public String grDetailsJSON() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("poId",goodsInTransit.getPoId());
            jsonObject.put("poNumber",goodsInTransit.getPoNumber());
            jsonObject.put("gitId",goodsInTransit.getGitId());
            // The spinner text "Vendor" is sent as "0" and any other choice, here "In-House", as
            // "1".
            jsonObject.put("grType",grTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Vendor") ? "0" : "1");
            jsonObject.put("makerId",users.getUserId());
            jsonObject.put("vendorId",goodsInTransit.getVendorId());
            // Invoice date and number are trimmed but not checked, so empty values are sent as
            // empty strings.
            jsonObject.put("vendorInvoiceDate", vendorInvoiceDate.getText().toString().trim());
            jsonObject.put("vendorInvoiceNumber", vendorInvoiceNumber.getText().toString().trim());
            System.out.println("GR DETAILS JSON::::::"+jsonObject.toString());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Checks the rows in order and returns a JSON array of id and quantity pairs, or null at the
     * first row that is empty or exceeds its balance, after setting an error on that input. With
     * no materials the loop is skipped and "[]" is returned.
     */
    private String materialDataJSON() {
        try{
            JSONArray jsonArray=new JSONArray();
            for (int i=0;i<materialList.size();i++){
                Materials materials=materialList.get(i);
                EditText editText=editTextList.get(i);
                String asnqty=editText.getText().toString();
                // Returning at the first empty input means only one row shows an error at a time.
                if (TextUtils.isEmpty(asnqty)){
                    editText.setError("Enter GR quantity first!");
                    return null;
                }
                // Equality is allowed: with a balance of 6.0, an input of 6 passes and 6.5 is
                // rejected. Input that is not a number throws, and the catch returns null without
                // setting a field error.
                if (Double.parseDouble(asnqty)<=balanceList.get(i)){
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("id",materials.getMaterialId());
                    // The text is sent as typed, not the parsed number.
                    jsonObject.put("qty",asnqty);
                    jsonArray.put(jsonObject);
                }
                else {
                    editText.setError("GR Quantity should not be greater than Balance quantity!");
                    return null;
                }

            }
            System.out.println("materialDataJSON::::"+jsonArray.toString());
            return jsonArray.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
