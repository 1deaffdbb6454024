package com.nortavex;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Axis renderer for horizontal bar charts that takes a fixed label count at construction instead
 * of reading it from the axis.
 */
class CustomXAxisRendererHorizontalBarChart extends XAxisRendererHorizontalBarChart {

    private int mLabelCount;

    public CustomXAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart, int labelCount) {
        super(viewPortHandler, xAxis, trans, chart);
        this.mLabelCount = labelCount;

    }

    @Override
    protected void computeAxisValues(float min, float max) {
        // The stored count is used; the axis's own label count is ignored here.
        int labelCount = mLabelCount;
        double range = Math.abs(max - min);

        // A zero count, an empty range or an infinite range leaves the axis with no entries and
        // skips the size computation.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }

        // Find out how much spacing (in y value space) between axis values
        double rawInterval = range / labelCount;
        double interval = Utils.roundToNextSignificant(rawInterval);

        // If granularity is enabled, then do not allow the interval to go below specified granularity.
        // This is used to avoid repeated values when rounding values for display.
        if (mAxis.isGranularityEnabled())
            interval = interval < mAxis.getGranularity() ? mAxis.getGranularity() : interval;

        // Normalize interval
        double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        // Leading digit of the interval, e.g. interval 0.7 gives magnitude 0.1 and digit 7, so the
        // interval becomes 1.0.
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or 90
            interval = Math.floor(10 * intervalMagnitude);
        }

        final boolean centeringEnabled = mAxis.isCenterAxisLabelsEnabled();
        // With centered labels one extra entry is counted before the first tick, so labels can sit
        // between ticks.
        int n = centeringEnabled ? 1 : 0;

        // force label count
        if (mAxis.isForceLabelsEnabled()) {

            // Forced mode spans min to max exactly: range 100 with 5 labels gives an interval of
            // 25 and entries 0, 25, 50, 75, 100 from min 0. A label count of 1 divides by zero
            // here.
            interval = (float) range / (labelCount - 1);

            // Ensure stops contains at least n elements.
            mAxis.mEntryCount = labelCount;

            // The entries array is only grown, never shrunk, so it can be longer than mEntryCount;
            // readers must use mEntryCount.
            if (mAxis.mEntries.length < labelCount) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[labelCount];
            }

            float v = min;

            for (int i = 0; i < labelCount; i++) {
                mAxis.mEntries[i] = v;
                v += interval;
            }

            // no forced count
        } else {

            // First tick is the smallest multiple of the interval at or above min, e.g. min 3 with
            // interval 5 gives 5.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            if (centeringEnabled) {
                first -= interval;
            }

            // nextUp keeps the last multiple inside the loop bound despite floating-point error.
            double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math.floor(max / interval) * interval);

            double f;
            int i;

            if (interval != 0.0) {
                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            mAxis.mEntryCount = n;

            if (mAxis.mEntries.length < n) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[n];
            }

            for (f = first, i = 0; i < n; f += interval, ++i) {

                // Assigning 0.0 turns a negative zero into positive zero so the label does not
                // show as -0.
                if (f == 0.0) // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0;

                mAxis.mEntries[i] = (float) f;
            }

            // Centered entries below must cover every computed tick.
            labelCount = n;
        }

        // set decimals
        if (interval < 1) {
            // Decimals follow the interval's magnitude, e.g. 0.25 gives ceil(0.60) = 1.
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (centeringEnabled) {

            if (mAxis.mCenteredEntries.length < labelCount) {
                mAxis.mCenteredEntries = new float[labelCount];
            }

            // Centered labels sit half an interval past each tick.
            float offset = (float) interval / 2f;

            for (int i = 0; i < labelCount; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }

        computeSize();
    }

}
