/*
 * Holds two package-private String fields, both null until assigned.
 */
package com.nortavex;

public class ObservationModel {
    String fld_risk_exposure_id,fld_risk_exposure_from;
}
