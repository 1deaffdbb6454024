package com.anychart.core;

import com.anychart.enums.Anchor;
import com.anychart.enums.HoverMode;
import com.anychart.enums.MarkerType;
import com.anychart.enums.ScaleStackMode;
import com.anychart.enums.TooltipDisplayMode;
import com.anychart.enums.TooltipPositionMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (AnyChart is not served) for the style parts the code reaches through a chart or series:
 * its tooltip, labels, legend, interactivity, scale, hover state and markers. It keeps each value the
 * code sets by name; AnyChartView shows titles and data, not these.
 */
public class Settings {

    private final Map<String, Object> values = new HashMap<>();
    private Settings markers;

    private Settings set(String name, Object value) {
        values.put(name, value);
        return this;
    }

    /**
     * Every setter here only records its value in a map that nothing reads, whereas in AnyChart
     * these calls reach separate tooltip, label, legend, scale and marker objects and change the
     * drawn chart.
     */
    public Settings enabled(Boolean enabled) {
        return set("enabled", enabled);
    }

    public Settings format(String format) {
        return set("format", format);
    }

    public Settings unionFormat(String unionFormat) {
        return set("unionFormat", unionFormat);
    }

    public Settings fontColor(String fontColor) {
        return set("fontColor", fontColor);
    }

    public Settings fontSize(Number fontSize) {
        return set("fontSize", fontSize);
    }

    public Settings position(String position) {
        return set("position", position);
    }

    public Settings anchor(Anchor anchor) {
        return set("anchor", anchor);
    }

    public Settings rotation(Number rotation) {
        return set("rotation", rotation);
    }

    public Settings padding(Number top, Number right, Number bottom, Number left) {
        return set("padding", new Number[]{top, right, bottom, left});
    }

    public Settings offsetX(Number offsetX) {
        return set("offsetX", offsetX);
    }

    public Settings offsetY(Number offsetY) {
        return set("offsetY", offsetY);
    }

    public Settings title(Boolean title) {
        return set("title", title);
    }

    public Settings separator(Boolean separator) {
        return set("separator", separator);
    }

    public Settings useHtml(Boolean useHtml) {
        return set("useHtml", useHtml);
    }

    public Settings valuePrefix(String valuePrefix) {
        return set("valuePrefix", valuePrefix);
    }

    public Settings valuePostfix(String valuePostfix) {
        return set("valuePostfix", valuePostfix);
    }

    public Settings displayMode(TooltipDisplayMode displayMode) {
        return set("displayMode", displayMode);
    }

    public Settings positionMode(TooltipPositionMode positionMode) {
        return set("positionMode", positionMode);
    }

    public Settings inverted(Boolean inverted) {
        return set("inverted", inverted);
    }

    public Settings hoverMode(HoverMode hoverMode) {
        return set("hoverMode", hoverMode);
    }

    public Settings minimum(Number minimum) {
        return set("minimum", minimum);
    }

    public Settings stackMode(ScaleStackMode stackMode) {
        return set("stackMode", stackMode);
    }

    public Settings stroke(String stroke) {
        return set("stroke", stroke);
    }

    public Settings type(MarkerType type) {
        return set("type", type);
    }

    public Settings size(Number size) {
        return set("size", size);
    }

    public Settings zIndex(Number zIndex) {
        return set("zIndex", zIndex);
    }

    public Settings markers() {
        if (markers == null) markers = new Settings();
        return markers;
    }
}
