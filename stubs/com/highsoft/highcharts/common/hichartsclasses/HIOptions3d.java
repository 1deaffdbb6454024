/*
 * Keeps five 3D settings without the library's getters.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIOptions3d (the library is not served): the 3D view a chart asks for. */
public class HIOptions3d {

    private Boolean enabled;
    private Number alpha;
    private Number beta;
    private Number depth;
    private Number viewDistance;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setAlpha(Number alpha) {
        this.alpha = alpha;
    }

    public void setBeta(Number beta) {
        this.beta = beta;
    }

    public void setDepth(Number depth) {
        this.depth = depth;
    }

    public void setViewDistance(Number viewDistance) {
        this.viewDistance = viewDistance;
    }
}
