/*
 * Lists DPRSubconMaster items through ArrayAdapter, whose default views show each item's
 * toString() in the given layout resource. Both overrides only delegate to the base class, so
 * drop-down rows and view types behave exactly as in ArrayAdapter.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

public class MultiSelectSpinnerAdapter extends ArrayAdapter<DPRSubconMaster> {
    LayoutInflater inflater;
    ArrayList<DPRSubconMaster> list;
    Spinner spinner;
    Context context;

    public MultiSelectSpinnerAdapter(Context context, int resource, ArrayList<DPRSubconMaster> objects, Spinner spinner) {
        super(context, resource, objects);
        // list is the same ArrayList reference handed to the superclass.
        this.list = objects;
        this.spinner = spinner;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
