/*
 * Lets the user create an advance shipping notice against one purchase order passed in the
 * launching intent. onCreate reads the extras, builds the ASN type spinner and the header fields,
 * then getMaterials fetches the order's materials; its response starts getGitData and then builds
 * one row per material with addMaterials. getGitData finds earlier shipments of the same order and
 * calls getBalance once for each, and each reply adds its quantities into totalASNQty and rewrites
 * the balance rows. On submit, getData builds a JSON header and a JSON quantity array, and
 * submitData posts both as form fields unless an entered quantity exceeds its balance.
 * materialList, editTextList, balQtyList and totalASNQty are all matched by position.
 */
package com.nortavex;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

public class GoodsInTransitCreation extends AppCompatActivity {

    /**
     * Endpoint names and query strings are appended straight to this prefix, so it must already
     * end with whatever separator the server path needs.
     */
    String BASE_URL;
    LinearLayout materialList_layout;
    /**
     * Filled by getMaterials in response order; that order fixes the row order on screen and the
     * index used by every parallel list below.
     */
    ArrayList<Materials> materialList;
    /**
     * One input per material, added by addMaterials in materialList order, so getEditTextData
     * returns quantities whose index matches the material index.
     */
    ArrayList<TextInputEditText> editTextList;
    PurchaseOrder purchaseOrder;
    Users users;
    TextView poNumber, asnCreationDate;
    TextInputEditText vendorInvoice, vendorInvoiceDate, vendorTransportNumber, ewaybillNumber, remarks, termsCondition;
    Spinner asnTypeSpinner, countrySpinner, stateSpinner, citySpinner;
    Button submitBtn;

    ArrayList<String> asnTypeList;
    Dialog loadingDialog;
    /**
     * Holds only the earlier shipments whose poNumber equals this order's; each gitId here becomes
     * one getBalance request.
     */
    ArrayList<GoodsInTransit> gitList;
    /**
     * Running total already shipped per material position, summed across every earlier shipment of
     * the order. Example: one shipment listing 3 and 5, then another listing 2, give 5.0 at index
     * 0 and 5.0 at index 1.
     */
    ArrayList<Double> totalASNQty = new ArrayList<>();
    /**
     * Balance labels in material order; getBalance rewrites them whenever totals change, so this
     * must hold exactly the rows built by addMaterials.
     */
    ArrayList<TextView> balQtyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_in_transit_creation);

        // The screen needs the extras "purchaseOrder", "BASE_URL" and "users"; the later calls on
        // purchaseOrder and users require them to be present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            purchaseOrder = (PurchaseOrder) bundle.getSerializable("purchaseOrder");
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
        }

        materialList_layout = findViewById(R.id.gitCreation_material_ll);
        poNumber = findViewById(R.id.gitCreation_poNumber);
        submitBtn = findViewById(R.id.gitCreation_submit_btn);
        asnCreationDate = findViewById(R.id.gitCreation_creationDate);
        vendorInvoice = findViewById(R.id.gitCreation_vendorInvoice_editText);
        vendorInvoiceDate = findViewById(R.id.gitCreation_vendorInvoiceDate_editText);
        vendorTransportNumber = findViewById(R.id.gitCreation_transportNumber_editText);
        ewaybillNumber = findViewById(R.id.gitCreation_ewaybill_editText);
        remarks = findViewById(R.id.gitCreation_remarks_editText);
        termsCondition = findViewById(R.id.gitCreation_TandC_editText);
        asnTypeSpinner = findViewById(R.id.gitCreation_asnType_spinner);

        new DateInputMask(vendorInvoiceDate);

        // init must run before the click listener can read the spinner, because the placeholder it
        // adds is what the listener compares against.
        init();

        poNumber.setText(purchaseOrder.getPoNumber());

        Date date = Calendar.getInstance().getTime();
        // Formats the current device date as day, abbreviated month name and four-digit year in
        // the default locale; it is display only and is not sent with the ASN.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String strDate = simpleDateFormat.format(date);
        asnCreationDate.setText(strDate);

        // The dialog is built before getMaterials because that method shows it at once; the back
        // key cannot close it, and several callbacks later dismiss it.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getMaterials();

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder text must match the first entry added in init, compared without
                // case; any other selection goes straight to submitData.
                if (asnTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("(Select ASN Type)")) {
                    Toast.makeText(GoodsInTransitCreation.this, "Please select ASN Type first", Toast.LENGTH_SHORT).show();
                } else {
                    submitData();
                }
            }
        });

    }

    /**
     * Fills the spinner with a placeholder at position 0 followed by the two real types, so the
     * placeholder stays selected until the user picks one.
     */
    private void init() {
        asnTypeList = new ArrayList<>();
        asnTypeList.add("(Select ASN Type)");
        asnTypeList.add("Vendor");
        asnTypeList.add("In-House");

        ArrayAdapter<String> asnTypeAdapter = new ArrayAdapter<>(GoodsInTransitCreation.this, android.R.layout.simple_spinner_item, asnTypeList);
        asnTypeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        asnTypeSpinner.setAdapter(asnTypeAdapter);

    }

    /**
     * Requests the material list for this order by poID. On status "OK" it fills materialList and
     * continues to the shipment lookup and row building; any other status or a parse error closes
     * the dialog with a toast.
     */
    private void getMaterials() {
        loadingDialog.show();
        materialList = new ArrayList<>();
        final String URL = BASE_URL + "MaterialDetails?type=po&id=" + purchaseOrder.getPoID();
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Materials URL:::" + URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String str = jsonObject.getString("status");
                    if (str.equalsIgnoreCase("OK")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("MaterialList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Materials materials = new Materials();
                            // getString throws if any of these keys is missing, which abandons the
                            // rest of the array and shows the exception message instead.
                            materials.setMaterialName(object.getString("materialName"));
                            materials.setRate(object.getString("rate"));
                            materials.setMaterialId(object.getString("materialId"));
                            materials.setMaterialCode(object.getString("materialCode"));
                            materials.setQuantity(object.getString("quantity"));
                            materialList.add(materials);
                        }

                        System.out.println("No of materials:::" + materialList.size());

                        loadingDialog.dismiss();
                        // getGitData is started before addMaterials, and both run only after the
                        // material list has arrived. The balance rows show whatever totalASNQty
                        // holds when the views are built, and each balance response updates them.
                        getGitData();
                        addMaterials();
                    } else {
                        Toast.makeText(GoodsInTransitCreation.this, "No materials found!", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Toast.makeText(GoodsInTransitCreation.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is only logged; the dialog closes and no rows are
                // built.
                Log.e("VolleyError:::", error.toString());
                loadingDialog.dismiss();
            }
        });

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);

    }

    /**
     * Builds one horizontal row per material: a running number on the left and a vertical column
     * with the name, PO quantity, balance and an outlined ASN quantity input. The input and
     * balance views are stored in editTextList and balQtyList in the same order.
     */
    private void addMaterials() {

        System.out.println("into addMaterials");

        editTextList = new ArrayList<>();

        final float scale = getResources().getDisplayMetrics().density;

        for (int i = 0; i < materialList.size(); i++) {
            Materials materials = materialList.get(i);

            LinearLayout linearLayout = new LinearLayout(GoodsInTransitCreation.this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER;
            linearParams.weight = 1;
            linearParams.setMargins(10, 10, 10, 10);
            linearLayout.setLayoutParams(linearParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView number = new TextView(this);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(10, 2, 50, 2);
            textParams.gravity = Gravity.CENTER;
            number.setLayoutParams(textParams);
            number.setText(String.valueOf((i + 1) + ". "));
            number.setTextColor(getColor(R.color.textBlack));
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            linearLayout.addView(number);


            LinearLayout linearLayout_Material = new LinearLayout(this);
            LinearLayout.LayoutParams linearMaterialParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearMaterialParams.setMargins(2, 2, 2, 2);
            linearMaterialParams.weight = 1;
            linearLayout_Material.setLayoutParams(linearMaterialParams);
            linearLayout_Material.setOrientation(LinearLayout.VERTICAL);

            TextView materialName = new TextView(this);
            LinearLayout.LayoutParams materialParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            materialParams.setMargins(2, 2, 2, 2);
            materialParams.weight = 1;
            materialParams.gravity = Gravity.CENTER;
            materialName.setLayoutParams(materialParams);
            materialName.setText("Material:     " + materials.getMaterialName());
            materialName.setTextColor(getColor(R.color.textBlack));
            materialName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            linearLayout_Material.addView(materialName);

            TextView qty = new TextView(this);
            LinearLayout.LayoutParams qtyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            qtyParams.setMargins(2, 2, 2, 2);
            qtyParams.weight = 1;
            qtyParams.gravity = Gravity.CENTER;
            qty.setLayoutParams(qtyParams);
            qty.setText("PO Qty:       " + materials.getQuantity());
            qty.setTextColor(getColor(R.color.textBlack));
            qty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            linearLayout_Material.addView(qty);

            TextView balQty = new TextView(this);
            LinearLayout.LayoutParams balQtyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            balQtyParams.setMargins(2, 2, 2, 2);
            balQtyParams.weight = 1;
            balQtyParams.gravity = Gravity.CENTER;
            balQty.setLayoutParams(balQtyParams);
            // The PO quantity must parse as a number; a failure throws out of the loop and is
            // caught in getMaterials' response handler, leaving only the rows already added.
            Double poQty = Double.parseDouble(materials.getQuantity());
            Double dbValue = 0.00;

            // Totals may not have arrived yet, so a missing index counts as nothing shipped.
            // Example: PO quantity "10" with no totals shows "Balance Qty:       10.0", since a
            // Double concatenates with one decimal place.
            if (i < totalASNQty.size()) {
                dbValue = totalASNQty.get(i);
            }
            Double balance = poQty - dbValue;
            balQty.setText("Balance Qty:       " + balance);
            balQtyList.add(balQty);
            balQty.setTextColor(getColor(R.color.textBlack));
            balQty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            linearLayout_Material.addView(balQty);

            // The themed context is what gives the input layout the outlined box style, because
            // the style is applied when the view is constructed.
            TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(GoodsInTransitCreation.this, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox));
            LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            inputLayoutParams.setMargins(5, 5, 5, 5);
            inputLayoutParams.weight = 1;
            inputLayoutParams.gravity = Gravity.CENTER;
            textInputLayout.setLayoutParams(inputLayoutParams);

            TextInputEditText materialEditText = new TextInputEditText(GoodsInTransitCreation.this);
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            materialEditText.setLayoutParams(editParams);
            materialEditText.setHint("ASN Quantity");
            materialEditText.setTextColor(getColor(R.color.textBlack));
            materialEditText.setFocusableInTouchMode(true);
            editTextList.add(materialEditText);
            textInputLayout.addView(materialEditText);
            linearLayout_Material.addView(textInputLayout);

            linearLayout.addView(linearLayout_Material);
            materialList_layout.addView(linearLayout);
        }
    }

    /**
     * Reads every ASN quantity input in row order, trimmed, so the index of each entry matches
     * materialList.
     */
    private ArrayList<String> getEditTextData() {
        ArrayList<String> list = new ArrayList<>();
        for (EditText editText : editTextList) {
            list.add(editText.getText().toString().trim());
        }
        return list;
    }

    /**
     * Builds both payloads before sending. Only a null material payload stops the request, and it
     * then shows the over-balance message, which also covers input that could not be parsed. The
     * reply only produces a toast, and the screen stays open either way.
     */
    private void submitData() {
        final String gitDetails = getData(1);
        final String materialData = getData(2);

        if (materialData != null) {
            final String URL = BASE_URL + "ASNCreation";
            StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        System.out.println("ASN CREATION URL::::" + URL);
                        JSONObject jsonObject = new JSONObject(response);
                        String str = jsonObject.getString("status");
                        // This endpoint reports success as "Success", unlike the "OK" used by
                        // material lookups; the comparison ignores case.
                        if (str.equalsIgnoreCase("Success")) {
                            Toast.makeText(GoodsInTransitCreation.this, "ASN Created Successfully!", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(GoodsInTransitCreation.this, "Error creating ASN! Please try again later!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(GoodsInTransitCreation.this, "Error creating ASN! Please try again later!", Toast.LENGTH_SHORT).show();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure is only logged; the user gets no toast in this
                    // case.
                    Log.e("VolleyError:::", error.toString());
                }
            }) {
                // Volley sends these as the form-encoded POST body, so the server receives two
                // fields, each holding a JSON string.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("gitDetails", gitDetails);
                    params.put("materialData", materialData);
                    return params;
                }
            };

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(request);

        } else {
            Toast.makeText(this, "ASN Quantity should not be greater than Balance! Please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Type 1 returns the ASN header object as JSON text and type 2 the per-material quantity
     * array; any other type, or any exception while building, returns null.
     */
    private String getData(int type) {

        if (type == 1) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("poId", purchaseOrder.getPoID());
                jsonObject.put("poNumber", purchaseOrder.getPoNumber());

                String str = asnTypeSpinner.getSelectedItem().toString();
                // Only "Vendor" maps to "0"; every other selection, in practice "In-House" since
                // the placeholder is blocked earlier, maps to "1".
                String asnType = "1";
                if (str.equalsIgnoreCase("Vendor")) {
                    asnType = "0";
                } else {
                    asnType = "1";
                }
                // The same company id is also written into the shipment lookup URL in getGitData.
                jsonObject.put("companyId", "6");
                jsonObject.put("asnType", asnType);
                jsonObject.put("empId", users.getEmployee_id());
                jsonObject.put("vendorId", purchaseOrder.getVendorId());
                // These field texts are sent as typed, without trimming.
                jsonObject.put("vendorInvoiceDate", vendorInvoiceDate.getText().toString());
                jsonObject.put("vendorInvoiceNumber", vendorInvoice.getText().toString());
                jsonObject.put("transportNumber", vendorTransportNumber.getText().toString());
                jsonObject.put("ewayBillNumber", ewaybillNumber.getText().toString());

                System.out.println("gitDetails " + " \n" + jsonObject.toString());

                return jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else if (type == 2) {
            try {
                JSONArray jsonArray = new JSONArray();
                ArrayList<String> editTexts = getEditTextData();

                // Sizes match whenever addMaterials has run for the current list; if they differ,
                // the loop is skipped and the empty array "[]" is returned rather than null.
                if (materialList.size() == editTexts.size()) {
                    for (int i = 0; i < materialList.size(); i++) {
                        Materials materials = materialList.get(i);
                        String qty = editTexts.get(i);
                        // An empty or non-numeric entry makes parseDouble throw, and the catch
                        // below turns that into null, so submitData shows the balance message for
                        // it too.
                        Double enteredQty = Double.parseDouble(qty);
                        // Balance is the PO quantity minus what earlier ASNs already shipped
                        Double balance = Double.parseDouble(materials.getQuantity());
                        // With no entry for this index there were no earlier shipments of it, so
                        // the full PO quantity is the balance. Otherwise the entry at the same
                        // index as the material is subtracted.
                        if (i < totalASNQty.size()) {
                            balance = balance - totalASNQty.get(i);
                        }
                        // Equal quantities pass. Example: PO quantity 10 with 4 already shipped
                        // gives a balance of 6; entering 6 is accepted, while 6.5 makes the whole
                        // payload null, so nothing is sent even if other rows are valid.
                        if (enteredQty <= balance) {

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", materials.getMaterialId());
                            // The trimmed text is sent, not the parsed Double, so a value such as
                            // "06" goes out as typed.
                            jsonObject.put("qty", qty);
                            jsonArray.put(jsonObject);

                        } else {
                            return null;
                        }
                    }
                }
                System.out.println("materialDetails:::: " + " \n" + jsonArray.toString());

                return jsonArray.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * Fetches every shipment for the company and user, keeps those whose poNumber equals this
     * order's ignoring case, and starts one getBalance request per kept shipment once the whole
     * list is read.
     */
    private void getGitData() {
        gitList = new ArrayList<>();
        // Shipments are listed per company and user, not per order, which is why the response is
        // filtered by poNumber below.
        final String asnURL = BASE_URL + "ASN?companyid=6&empid=" + users.getUserId();

        StringRequest request = new StringRequest(asnURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("GIT URL:::::::::" + asnURL);
                    JSONObject jsonObject = new JSONObject(response);
                    String str = jsonObject.getString("status");
                    if (str.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("ASN");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            GoodsInTransit transit = new GoodsInTransit();
                            // optString with a default keeps a missing poNumber from throwing;
                            // such entries simply don't match.
                            String poNo = object.optString("poNumber", "");
                            if (poNo.equalsIgnoreCase(purchaseOrder.getPoNumber())) {
                                transit.setPoNumber(poNo);
                                transit.setGitId(object.optString("gitId", ""));
                                transit.setGitNumber(object.optString("gitNumber", ""));
                                transit.setGitDate(object.optString("gitDate", ""));
                                transit.setGitType(object.optString("gitType", ""));
                                transit.setVendor(object.optString("vendor", ""));
                                transit.setVendorInvoiceDate(object.optString("vendorInvoiceDate", ""));
                                transit.setVendorInvoiceNumber(object.optString("vendorInvoiceNumber", ""));
                                transit.setTransportVehicleNumber(object.optString("transportVehicleNumber", ""));
                                transit.setEwayBillNumber(object.optString("ewayBillNumber", ""));
                                // Unlike the optional fields around them, these five use getString
                                // and throw when absent; the catch then skips the getBalance loop
                                // entirely, so no balances are fetched.
                                transit.setDeliveryAddress(object.getString("deliveryAddress"));
                                transit.setCity(object.getString("city"));
                                transit.setState(object.getString("state"));
                                transit.setCountry(object.getString("country"));
                                transit.setPincode(object.getString("pincode"));
                                transit.setTax(object.optString("tax", "0.00"));
                                transit.setFreight(object.optString("", ""));
                                transit.setAmount(object.optString("amount", "0.00"));
                                transit.setStatus(object.optString("status", ""));
                                transit.setRemarks(object.optString("remarks", ""));
                                gitList.add(transit);
                            }
                        }
                        System.out.println("No. of GITs with this PO:::::::::" + gitList.size());
                        // The replies can come back in any order, but getBalance only adds to the
                        // totals, so the final values don't depend on that order.
                        for (GoodsInTransit transit : gitList) {
                            getBalance(transit.getGitId());
                        }
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                    }

                } catch (Exception e) {
                    loadingDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError:::: ", error.toString());
                loadingDialog.dismiss();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);

    }


    /**
     * Fetches the materials of one earlier shipment, adds each quantity into totalASNQty at the
     * same position, then refreshes the balance labels.
     */
    private void getBalance(String gitID) {

        final String URL = BASE_URL + "MaterialDetails?type=git&id=" + gitID;
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Materials URL:::" + URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String str = jsonObject.getString("status");
                    if (str.equalsIgnoreCase("OK")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("MaterialList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // A missing quantity counts as 0.00; a non-numeric one throws and
                            // leaves the totals holding only the items before it from this
                            // shipment.
                            Double quantity = Double.parseDouble(object.optString("quantity", "0.00"));

                            // Index i grows by one from zero, so the else branch always appends at
                            // the end and never inserts before existing totals.
                            if (i < totalASNQty.size()) {
                                Double dbquantity = totalASNQty.get(i);
                                Double addedQty = dbquantity + quantity;
                                totalASNQty.set(i, addedQty);
                            }else{
                                totalASNQty.add(i, quantity);
                            }

                        }
                        // Both bounds are needed, because rows may exist without totals and totals
                        // may cover more positions than rows. Example: PO quantity 10 and a total
                        // of 5 show "Balance Qty:       5.0".
                        for (int i = 0; i < balQtyList.size() && i < totalASNQty.size(); i++) {
                            balQtyList.get(i).setText("Balance Qty:       " + (Double.parseDouble(materialList.get(i).getQuantity()) - totalASNQty.get(i)));
                        }

                        System.out.println("No of materials:::" + materialList.size());
                        loadingDialog.dismiss();

                    } else {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    loadingDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError:::", error.toString());
                loadingDialog.dismiss();
            }
        });

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
    }


}
