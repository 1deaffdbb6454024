/*
 * Shows a dialog offered when the network is unavailable, with Cancel and Retry buttons. Cancel
 * only dismisses it. Retry first checks connectivity, then reads a pending flag and URL from the
 * "REQUESTS" preferences and, when both are set, sends a GET to that URL through updateData. A
 * reply whose status is "success" clears the stored request and closes the dialog. Any other
 * status shows a toast, and network errors are only logged, leaving the request stored for another
 * retry.
 */
package com.nortavex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkFragment extends DialogFragment {

    Button cancelBtn, retryBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.network_dialog_layout, container, false);

        cancelBtn = (Button)view.findViewById(R.id.networkDialog_cancel_btn);
        retryBtn = (Button)view.findViewById(R.id.networkDialog_retry_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only a toast appears and no request is sent.
                if(isNetworkConnected()){
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("REQUESTS",Context.MODE_PRIVATE);
                    // A missing key reads as false; if the flag is set but the URL is null, Retry
                    // does nothing and the dialog stays open.
                    Boolean hasRequest = sharedPreferences.getBoolean("hasRequest",false);
                    if(hasRequest){
                        String request_url = sharedPreferences.getString("REQUEST_URL", null);
                        if(request_url!=null){
                            updateData(request_url);
                        }
                    }
                }else Toast.makeText(getActivity().getApplicationContext(),"Not connected to Internet! Please try again later",Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Set here because the dialog's window exists by now; the transparent background lets the
        // layout's own shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void updateData(final String URL) {
        // The callbacks use this application context, not getActivity(), which returns null once
        // the fragment is detached before the reply arrives.
        final Context appContext = getActivity().getApplicationContext();
        final RequestQueue requestQueue = Volley.newRequestQueue(appContext);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a "status" key throws JSONException, which the catch
                            // below turns into a toast with its message.
                            String success = jsonObject.getString("status");
                            if(success.equalsIgnoreCase("success")){
                                SharedPreferences.Editor editor = appContext.getSharedPreferences("REQUESTS",Context.MODE_PRIVATE).edit();
                                editor.putBoolean("hasRequest",false);
                                // Putting null for a string key removes it, so both keys are
                                // cleared, not just the flag.
                                editor.putString("REQUEST_URL",null);
                                editor.apply();
                                // Checked because the dialog may already be gone when the reply
                                // arrives.
                                if(getDialog()!=null) getDialog().dismiss();
                            }else{
                                Toast.makeText(appContext,"Could not update Activity, please try again later!",Toast.LENGTH_SHORT).show();
                            }
                            
                        } catch (JSONException e) {
                            Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // Nothing is shown to the user here, and hasRequest stays true, so Retry can send
                // the same URL again.
                Log.e("VolleyError",error.toString());
            }
        });

        // Uses a new queue for every retry, stopped once a response or error arrives, and clears
        // its cache right after adding the request.
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
	
	private boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
