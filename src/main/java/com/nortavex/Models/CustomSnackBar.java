/*
 * Composite view that inflates a layout holding a count label and a sync button and adds it as its
 * single child. Button taps go to an optional CustomBarListener, and callers push text in with
 * setData.
 */
package com.nortavex.Models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.nortavex.R;

public class CustomSnackBar extends RelativeLayout {

    /**
     * Null until setListener runs, so taps before that do nothing; the click handler reads this
     * field on each tap, so the listener can be replaced at any time.
     */
    private CustomBarListener listener;
    TextView snackbar;
    MaterialButton sync_now;

    public CustomSnackBar(Context context) {
        super(context);
        init(context,null);
    }

    public CustomSnackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    /**
     * Both constructors call this, so the label and button exist before setData is used; attrs is
     * accepted but not read.
     */
    public void init(Context context,AttributeSet attrs){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_snackbar_layout, null);
        snackbar = view.findViewById(R.id.count_textinput);
        sync_now = view.findViewById(R.id.button_sync);

        addView(view);

        sync_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onClick();
                }
            }
        });

    }

    public void setListener(CustomBarListener listener) {
        this.listener = listener;
    }

    public void setData(int count,String msg){
        // Integer concatenation with no separator: count 3 and msg " pending" shows "3 pending",
        // so msg must carry its own leading space.
        snackbar.setText(count + msg);
    }

    public interface CustomBarListener{
        public void onClick();
    }

}
