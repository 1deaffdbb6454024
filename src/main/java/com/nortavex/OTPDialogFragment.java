/*
 * Shows the phone number and takes the typed code. Verify sends one GET request whose path carries
 * the session details and the code. The JSON reply's Status decides between recording success on
 * the host activity's intent and marking the field as wrong. The three constructor values are
 * fixed for the dialog's life, and network errors are reported in a Snackbar on the given base
 * layout.
 */
package com.nortavex;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

/**
 * Dialog for the OTP sent to the user's phone: it checks the typed OTP against the SMS session and puts
 * "otpStatus" into the hosting activity's intent, which the login screen reads when the dialog closes.
 */
public class OTPDialogFragment extends DialogFragment {

    private final String phoneNumber;
    /**
     * Inserted unchanged into the verify path ahead of the typed code; neither value is
     * URL-encoded.
     */
    private final String details;
    /**
     * Anchor view for the error Snackbar; it is the host's view, not part of this dialog's layout.
     */
    private final View baseLayout;
    EditText otp_et;
    Button verifyBtn;

    public OTPDialogFragment(String phoneNumber, String details, View baseLayout) {
        this.phoneNumber = phoneNumber;
        this.details = details;
        this.baseLayout = baseLayout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.otp_dialog_layout, container, false);
        ((TextView) v.findViewById(R.id.otp_phone_tv)).setText(phoneNumber);
        otp_et = v.findViewById(R.id.otp_et);
        verifyBtn = v.findViewById(R.id.otp_verify_btn);
        verifyBtn.setOnClickListener(view -> {
            // An empty field only shows an error; no request is sent.
            if (TextUtils.isEmpty(otp_et.getText().toString())) {
                otp_et.setError("Enter OTP");
            } else {
                verifyOTP(otp_et.getText().toString());
            }
        });
        return v;
    }

    private void verifyOTP(String otp) {
        // With details D and typed code 123456, the path ends in D/123456; the two-listener
        // StringRequest constructor sends this as a GET.
        final String VERIFY_URL = "https://2factor.in/API/V1/YOUR_2FACTOR_API_KEY/SMS/VERIFY/" + details + "/" + otp;
        StringRequest stringRequest = new StringRequest(VERIFY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Status is compared ignoring case, so "SUCCESS" also passes. A reply without
                    // Status throws, and the catch reports it as a wrong OTP.
                    if (object.getString("Status").equalsIgnoreCase("Success")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("otpStatus", "success");
                        // The flag goes on the host activity's own intent, so it outlasts this
                        // fragment. It is set before the dialog is dismissed, so it is already
                        // there when the dialog closes.
                        requireActivity().getIntent().putExtras(bundle);
                        getDialog().dismiss();
                    } else {
                        // Any other status keeps the dialog open so the user can try another code.
                        otp_et.setError("Wrong OTP");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    otp_et.setError("Wrong OTP");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is not a rejected code: the field gets no error, and
                // the Snackbar shows on the host layout instead.
                Log.e("VolleyError", error.toString());
                Snackbar snackbar = Snackbar.make(baseLayout, "OTP not verified!", Snackbar.LENGTH_SHORT);
                // Context.getColor(int) exists only from API 23, so older devices keep the default
                // Snackbar colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(requireContext().getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        // A new request queue is created on every verify tap.
        RequestQueue requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue.add(stringRequest);
    }
}
