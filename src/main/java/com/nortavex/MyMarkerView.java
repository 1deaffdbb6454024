/*
 * Fills a chart marker with the highlighted entry's value and places the marker centred above the
 * touched point. The three-argument constructor sets flag; when flag is 1, the plain number is
 * replaced with a "Rs. … Lakhs" label.
 */
package com.nortavex;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    int flag = 0;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public MyMarkerView(Context context, int layoutResource, int i) {
        super(context, layoutResource);

        tvContent = (TextView) findViewById(R.id.tvContent);
        // Only the value 1 changes the displayed text; any other value keeps the plain formatted
        // number.
        flag = i;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // Candle entries show their high value by default.
            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, false));
            if (flag==1){
                // With flag 1, the label uses getY instead of the high, so a y of 12.5 shows "Rs.
                // 12.5 Lakhs".
                tvContent.setText("Rs. " + ce.getY() + " Lakhs");
            }

        } else {
            tvContent.setText(Utils.formatNumber(e.getY(), 0, false));
            if (flag==1){
                tvContent.setText("Rs. " + e.getY() + " Lakhs");
            }
        }

        // Called after the text is set, so the base class measures and lays out the marker with
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A negative half-width centres the marker horizontally, and a negative height places its
        // bottom edge on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
