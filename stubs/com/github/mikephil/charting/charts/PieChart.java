package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's pie chart (not served by the registry): shows the centre text, the
 * data set's label, then a line per slice, "label: value", the value in percent of the total when
 * the code asks for percentages, through the set's formatter.
 */
public class PieChart extends Chart {

    private PieData data;
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    private String centerText;
    private float centerTextSize;
    private float entryLabelTextSize;
    private int entryLabelColor;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setCenterText(String text) {
        this.centerText = text;
    }

    @Override
    void showData() {
        if (centerText != null) addLine(centerText);
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        addLine(set.getLabel());
        List<PieEntry> values = set.getValues();
        float total = 0f;
        for (PieEntry entry : values) total += entry.getY();
        for (int i = 0; i < values.size(); i++) {
            PieEntry entry = values.get(i);
            float value = usePercentValues && total != 0f ? entry.getY() / total * 100f : entry.getY();
            addEntryLine(entry.getLabel() + ": " + format(set.getValueFormatter(), value), color(set.getColors(), i), entry, new Highlight(i, 0), true);
        }
    }

    /**
     * The hole, text sizes and label colour are only stored, whereas MPAndroidChart draws the pie
     * with them.
     */
    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    /** Nothing is drawn, so nothing animates: the data shows at once. */
    public void animateY(int durationMillis, Easing easing) {
    }
}
