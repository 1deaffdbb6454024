/*
 * Shows the current user's physical progress rows for one project in a paged RecyclerView, with a
 * text search and a status filter sheet, and opens a detail screen for a tapped row. Startup runs
 * initialize, which wires the views and the filter sheet and then calls getStatusdata; that reply
 * fills the status spinner and starts the first page through getdata. Search edits, the two filter
 * buttons and scrolling all reach getdata, which sends the query with limit and offset and appends
 * the reply's rows to physicalProgressModelList. The scroll listener and the replies share the
 * loading flag and offset: reaching the end advances offset and clears loading, a reply with rows
 * sets it again, and a failed page steps offset back. Every request goes through one lazily
 * created Volley queue, which is stopped in onDestroy.
 */
package com.nortavex;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Adapter.PhysicalProgressAdapter;
import com.nortavex.Models.PhysicalProgressModel;
import com.nortavex.Models.PhysicalProgressStatusModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields used here but not declared here, such as mDrawerLayout, tittleText, loadingDialog,
 * dismissDialog, baseLayout, BASE_URL, projects, projectList and permission, are inherited from
 * BaseActivity or its ancestors.
 */
public class PhysicalProgressActivity extends BaseActivity {
    Spinner groupSpinner;
    TextView openNumber_txt, searchNumber_txt, activityType_txt;
    RecyclerView recyclerView;
    PhysicalProgressAdapter physicalProgressAdapter;
    /**
     * Backing list for the adapter. filter and both filter-sheet buttons replace it with a new
     * list, and getdata appends each page to whichever list is current, so the click handler
     * indexes the same list the bound adapter shows.
     */
    List<PhysicalProgressModel> physicalProgressModelList;
    /**
     * Status choices for the spinner, filled by getStatusdata with a placeholder first; getdata
     * binds the adapter on the first load only if this list is non-empty.
     */
    List<PhysicalProgressStatusModel> physicalProgressStatusModelList;
    FloatingActionButton filterBtn;
    BottomSheetDialog filterDialog;
    Button filterSelBtn, clearSelBtn;
    TextInputEditText searchInput;
    ImageView search;
    boolean isSearchClicked = false;
    LinearLayoutManager mLayoutManager;
    /**
     * Read from the layout manager on each downward scroll; pastVisiblesItems holds the first
     * visible position.
     */
    int visibleItemCount, pastVisiblesItems, totalItemCount;
    int firstVisibleItem;
    /**
     * limit is the page size sent to the server and offset is the index of the first row
     * requested. offset grows by limit per scroll page, returns to 0 on a new search or filter,
     * and drops by limit when a page request fails.
     */
    int limit = 10, offset = 0, visibleThreshold = 10;
    TextInputLayout search_til;
    /**
     * phy_id holds the id of the spinner's current choice and becomes status only when Select is
     * pressed. status and search_txt go into every page request, and totalRecords is the count
     * last shown, kept when a reply lacks it.
     */
    String phy_id = "", search_txt = "", totalRecords = "0",status = "";
    TextView number_txt;
    Users users;
    /**
     * The last list request built by getdata, kept so filter can cancel it before a new query
     * starts.
     */
    StringRequest stringRequest1;
    RequestQueue requestQueue;
    /**
     * True while another page may be requested. The scroll listener clears it before asking, so
     * reaching the end sends one request until a reply or a failure sets it again.
     */
    private boolean loading = true;
    CardView openTitle_card;
    /**
     * The last visible position at the moment a page was requested.
     */
    int savedPosition;
    private String TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and added as the drawer layout's first child,
        // the position DrawerLayout uses for main content.
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_physical_progress, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Physical Progress");
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // BASE_URL keeps its current value when the extra is absent. The other extras are cast
            // from Serializable, and getdata reads users and projects to build its URL, so the
            // starting intent is expected to carry them.
            BASE_URL = b.getString("BASE_URL", BASE_URL);
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            permission = (Permission) b.getSerializable("permission");

        }

        // Must run before the listeners below are attached, because it assigns recyclerView,
        // searchInput and search. It also starts the first network call.
        initialize();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //check for scroll down
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    int lastPos = mLayoutManager.findLastVisibleItemPosition();

                    if (loading) {
                        // The end counts as reached when the first visible position plus the
                        // number of visible children covers every loaded row. Example: 10 rows
                        // loaded, first visible 4 and 6 children shown gives 4 + 6 = 10 >= 10, so
                        // offset moves from 0 to 10 and the next page is requested with the
                        // current search text and status.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request goes out, so later scroll events in the
                            // same fling do not send duplicate page requests.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastPos;
                            offset = offset + limit;
                            getdata(search_txt,status);
                            // loading goes back to true when the response brings more rows.
                        }
                    }
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {

            // Every edit restarts the list from the first page with the new text, with no delay or
            // minimum length.
            public void afterTextChanged(Editable s) {
                String searchtext = s.toString();
                filter(searchtext);
            }

            //These are the methods of TextWatcher class! ignore these
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        search.setOnClickListener(view -> {
            if (search_til.getVisibility() == View.GONE) {
                isSearchClicked = true;
                search_til.setVisibility(View.VISIBLE);
                searchNumber_txt.setVisibility(View.VISIBLE);
                openTitle_card.setVisibility(View.GONE);

            } else {
                hideKeyboard();
                // Clearing the text fires afterTextChanged, so closing the search box also reloads
                // the unfiltered list.
                searchInput.getText().clear();
                search_til.setVisibility(View.GONE);
                searchNumber_txt.setVisibility(View.GONE);
                openTitle_card.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Starts a new query for searchtxt and keeps the current status filter.
     */
    public void filter(String searchtxt) {

        // A cancelled Volley request does not deliver its reply, so rows from the previous query
        // are not appended to the new list.
        if (stringRequest1 != null)
            stringRequest1.cancel();

        search_txt = searchtxt;
            offset = 0;
            // A new list is used, not a cleared one, and an adapter over it is bound at once so
            // the old rows are cleared before the new page arrives.
            physicalProgressModelList = new ArrayList<>();
            physicalProgressAdapter = new PhysicalProgressAdapter(PhysicalProgressActivity.this,physicalProgressModelList, onClickListener);
            recyclerView.setAdapter(physicalProgressAdapter);
            getdata(search_txt,status);
    }

    /**
     * Fetches the status choices at startup and then triggers the first list load. After a
     * successful reply the loading dialog shown here stays open for getdata's reply to close;
     * every other path closes it here.
     */
    private void getStatusdata() {
        loadingDialog.show();
        String URL = BASE_URL + "getStatusList";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                System.out.println(jsonArray.length());

                                // The placeholder's id and name are both the select text, so the
                                // spinner opens on it and the list has at least one entry after a
                                // successful reply. Picking it sets phy_id to that same text.
                                PhysicalProgressStatusModel payloadModel = new PhysicalProgressStatusModel();
                                payloadModel.setId(getResources().getString(R.string.select));
                                payloadModel.setName(getResources().getString(R.string.select));
                                physicalProgressStatusModelList.add(payloadModel);
                                // Each data item becomes a choice with fld_status_id as its id and
                                // fld_desc as its name; optString returns an empty string for a
                                // missing key.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    PhysicalProgressStatusModel payloadModel1 = new PhysicalProgressStatusModel();

                                    String desc = obj.optString("fld_desc");
                                    payloadModel1.setId(obj.optString("fld_status_id"));
                                    payloadModel1.setName(desc);
                                    physicalProgressStatusModelList.add(payloadModel1);

                                }

                                if (physicalProgressStatusModelList.size() > 0) {
                                    // ArrayAdapter renders each entry with toString, so the
                                    // spinner text depends on how the status model renders itself.
                                    ArrayAdapter<PhysicalProgressStatusModel> payloadModelArrayAdapter = new ArrayAdapter<>(PhysicalProgressActivity.this, R.layout.layout_textview2, physicalProgressStatusModelList);
                                    payloadModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    groupSpinner.setAdapter(payloadModelArrayAdapter);
                                }
                                // Only records the chosen id in phy_id; nothing reloads until the
                                // Select button copies it into status.
                                groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        PhysicalProgressStatusModel payloadModel = (PhysicalProgressStatusModel) adapterView.getSelectedItem();
                                        phy_id = payloadModel.getId();

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                            // Runs after both a success and a non-success outcome, so the list
                            // loads even when no status choices arrived. The local status above
                            // holds the reply outcome and hides the field, which is why the field
                            // is named through the outer instance. When parsing throws or the
                            // network fails, this line is not reached and no list is loaded.
                            getdata("", PhysicalProgressActivity.this.status);
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );
        // Each try waits up to 180 seconds. With one retry and a backoff multiplier of 1.0, Volley
        // adds the timeout times the multiplier to itself, so the retry waits up to 360 seconds.
        stringRequest.setRetryPolicy(new
                DefaultRetryPolicy(180000, 1, 1.0f));
        // One queue is shared by every call.
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        // Empties the queue's stored responses each time a request is enqueued.
        queue.getCache().clear();
    }

    /**
     * Requests one page of rows for the current user and project, filtered by wbs_search and
     * status and starting at offset, and appends the rows to physicalProgressModelList.
     */
    private void getdata(String wbs_search,String status) {
        // wbs_search is URL-encoded but status is inserted as it is. Example: search "A B", empty
        // status and offset 10 give ...&wbs=A%20B&status=&limit=10&offset=10.
        String URL = BASE_URL + "getDprProgressList?personResponsibleId=" + users.getEmployee_id() + "&programId=" + projects.getProjectId() +"&wbs="+Uri.encode(wbs_search)+"&status="+status+ "&limit=" + limit + "&offset=" + offset;
        stringRequest1 = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // totalRecords changes only when the key is present and not null;
                            // otherwise the previous count is shown again.
                            if(jsonObject.has("totalRecords")) {
                                if (!jsonObject.isNull("totalRecords")) {
                                    totalRecords = jsonObject.optString("totalRecords");
                                }
                            }
                            number_txt.setText(totalRecords);
                            // This local holds the reply outcome and hides the status parameter
                            // used to build the URL.
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                System.out.println(jsonArray.length());
                                // Each row keeps only the wbs name, element, type and progress id,
                                // with empty strings for missing keys.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    PhysicalProgressModel physicalProgressModel = new PhysicalProgressModel();

                                    String wbs_name = obj.optString("fld_wbs_name");
                                    String wbs_element = obj.optString("fld_wbs_element");
                                    String wbs_type = obj.optString("fld_wbs_type");
                                    String dpr_progress_id = obj.optString("fld_dpr_progress_id");

                                    physicalProgressModel.setWbs_name(wbs_name);
                                    physicalProgressModel.setWbs_element(wbs_element);
                                    physicalProgressModel.setWbs_type(wbs_type);
                                    physicalProgressModel.setDpr_progress_id(dpr_progress_id);
                                    physicalProgressModelList.add(physicalProgressModel);

                                }
                               // An empty page leaves loading false, so end-of-list scrolling asks
                               // for nothing more until a later reply, such as one after a new
                               // search or filter, returns rows.
                               loading = jsonArray.length() > 0;
                               // The adapter is bound once, after the status list has entries,
                               // which is after getStatusdata has had a successful reply; later
                               // pages only notify it.
                               if (physicalProgressAdapter != null) {
                                    physicalProgressAdapter.notifyDataSetChanged();
                                } else if (physicalProgressStatusModelList.size() > 0) {
                                    physicalProgressAdapter = new PhysicalProgressAdapter(PhysicalProgressActivity.this,physicalProgressModelList, onClickListener);
                                    recyclerView.setAdapter(physicalProgressAdapter);
                                }

                                // Closes the dialog opened by getStatusdata; later pages find it
                                // already dismissed.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                // loading is not restored on this path, so further end-of-list
                                // scrolls send no request until a later reply sets it.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                        // Steps offset back one page, never below 0, and sets loading again so the
                        // next end-of-list scroll requests the same page. Example: a failed
                        // request at offset 20 leaves offset at 10, and the next scroll moves it
                        // back to 20.
                        offset = Math.max(0, offset - limit);
                        loading = true;
                    }
                }
        );
        stringRequest1.setRetryPolicy(new
                DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest1);
        queue.getCache().clear();
    }

    /**
     * Expects each clicked row view to carry its ViewHolder as its tag. The adapter position
     * indexes physicalProgressModelList, and the detail screen receives the extras this screen
     * reads in onCreate plus the tapped row under "data".
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) v.getTag();
            int pos = vh.getAdapterPosition();
            Log.e(TAG, "pos=" + pos);
            Bundle b = new Bundle();
            Intent i = new Intent(PhysicalProgressActivity.this,PhysicalProgressDetailActivity.class);
            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable("data",physicalProgressModelList.get(pos));
            b.putSerializable("permission",permission);
            b.putSerializable("projectlist",projectList);
            b.putString("BASE_URL",BASE_URL);
            i.putExtras(b);
            startActivity(i);

        }
    };

    /**
     * Hides the soft keyboard only when some view has focus, using that view's window token; any
     * exception is logged and not rethrown.
     */
    private void hideKeyboard() {
        try
        {
            if(getCurrentFocus()!=null)
            {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Exception::::", ex.toString());
        }
    }

    /**
     * Builds the queue from the application context on first use and returns the same queue on
     * later calls.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatchers, so requests still waiting are not
            // processed after the activity is destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Looks up the views, builds the filter sheet and its buttons, and calls getStatusdata last,
     * once every view its reply touches is assigned.
     */
    private void initialize() {
        searchInput = findViewById(R.id.search_field);
        // Created before getStatusdata runs, because that reply adds to this list directly.
        physicalProgressStatusModelList = new ArrayList<>();
        filterBtn = findViewById(R.id.filterBtn);

        recyclerView = findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(PhysicalProgressActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        physicalProgressModelList = new ArrayList<>();

        searchInput = findViewById(R.id.search_field);
        search_til = findViewById(R.id.searchInputLayout);
        searchNumber_txt = findViewById(R.id.searchNumber_txt);

        search = findViewById(R.id.search_btn);
        number_txt = findViewById(R.id.openNumber_txt);
        activityType_txt = findViewById(R.id.opentitle_txt);

        // createFromAsset throws if the font file is missing from the app's assets, which would
        // stop the screen from starting.
        Typeface font = Typeface.createFromAsset(getAssets(), "font/OpenSans-Semibold.ttf");
        activityType_txt.setTypeface(font);
        activityType_txt.setText("Physical Progress");
        openTitle_card = findViewById(R.id.openTitle_card);
        filterDialog = new BottomSheetDialog(PhysicalProgressActivity.this);
        View filterDialogView = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_physical_progress_dialog, null);
        // The spinner and both buttons live in the sheet's own inflated view, so they are looked
        // up there rather than on the activity.
        groupSpinner = filterDialogView.findViewById(R.id.filterDialog_groupSpinner);
        filterSelBtn = filterDialogView.findViewById(R.id.filterDialog_selectBtn);
        clearSelBtn = filterDialogView.findViewById(R.id.filterDialog_clearBtn);
        // Resets the spinner to the placeholder, drops the status filter and reloads page one with
        // the current search text.
        clearSelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    groupSpinner.setSelection(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                offset = 0;
                status = "";
                // As in filter, a fresh list and adapter are bound at once so the old rows vanish
                // before the reply arrives.
                physicalProgressModelList = new ArrayList<>();
                physicalProgressAdapter = new PhysicalProgressAdapter(PhysicalProgressActivity.this,physicalProgressModelList, onClickListener);
                recyclerView.setAdapter(physicalProgressAdapter);
                filterDialog.dismiss();
                getdata(search_txt,status);
            }
        });
        filterDialog.setContentView(filterDialogView);
        filterSelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner choice takes effect only here; search_txt stays as it is, and the
                // list restarts from offset 0.
                status = phy_id;
                offset = 0;
                physicalProgressModelList = new ArrayList<>();
                physicalProgressAdapter = new PhysicalProgressAdapter(PhysicalProgressActivity.this,physicalProgressModelList, onClickListener);
                recyclerView.setAdapter(physicalProgressAdapter);
                filterDialog.dismiss();
                getdata(search_txt,status);
            }
        });

        openTitle_card.setCardBackgroundColor(ContextCompat.getColor(PhysicalProgressActivity.this, R.color.WIP));


        // Only shows the sheet; a status choice is applied when Select or Clear is pressed.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.show();
            }
        });

        getStatusdata();

    }
}
