/*
 * Inflates the layout without attaching it to the container, leaving it to the DialogFragment to
 * place the view in its own dialog window; the caller shows and dismisses it.
 */
package com.nortavex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The loading dialog (loadingdialog_layout) as a DialogFragment, for the DPR tab fragments.
 */
public class LoadingDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loadingdialog_layout, container, false);
    }
}
