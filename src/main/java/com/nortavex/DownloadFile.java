/*
 * Volley hands the raw answer to parseNetworkResponse on a worker thread, which records the
 * headers and passes the bytes on unchanged; deliverResponse then gives them to the listener on
 * the main thread.
 */
package com.nortavex;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that downloads a file: the listener gets the raw bytes of the answer, which the callers
 * write to a file of their own.
 */
public class DownloadFile extends Request<byte[]> {

    private final Response.Listener<byte[]> mListener;
    private final Map<String, String> mParams;
    /** The headers of the last answer. */
    public Map<String, String> responseHeaders;

    public DownloadFile(int method, String mUrl, Response.ErrorListener errorListener, Response.Listener<byte[]> listener,
                        HashMap<String, String> params) {
        super(method, mUrl, errorListener);
        // Caching is off, so every download goes to the network.
        setShouldCache(false);
        mListener = listener;
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes these as the request body for POST or PUT; a GET does not send them.
        return mParams;
    }

    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Set before deliverResponse runs, so the listener can read the headers of its own answer.
        responseHeaders = response.headers;
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
}
