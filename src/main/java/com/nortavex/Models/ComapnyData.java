/*
 * Holds one company entry parsed by Gson from JSON keys such as "fld_company_name" and "fld_url".
 * The implicit no-argument constructor lets the initializers run, so an absent key leaves "".
 * toString joins the name and server type.
 */
package com.nortavex.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComapnyData implements Serializable {
    @SerializedName("fld_server_type")
    private String fldServerType = "";
    @SerializedName("fld_company_logo")
    private String fldCompanyLogo = "";
    @SerializedName("fld_company_name")
    private String fldCompanyName = "";
    @SerializedName("fld_company_details_id")
    private String fldCompanyDetailsId = "";
    @SerializedName("fld_c_code")
    private String fldCCode = "";
    @SerializedName("fld_url")
    private String fldUrl = "";

    public String getFldServerType() {
        return fldServerType;
    }

    public void setFldServerType(String fldServerType) {
        this.fldServerType = fldServerType;
    }

    public String getFldCompanyLogo() {
        return fldCompanyLogo;
    }

    public void setFldCompanyLogo(String fldCompanyLogo) {
        this.fldCompanyLogo = fldCompanyLogo;
    }

    public String getFldCompanyName() {
        return fldCompanyName;
    }

    public void setFldCompanyName(String fldCompanyName) {
        this.fldCompanyName = fldCompanyName;
    }

    public String getFldCompanyDetailsId() {
        return fldCompanyDetailsId;
    }

    public void setFldCompanyDetailsId(String fldCompanyDetailsId) {
        this.fldCompanyDetailsId = fldCompanyDetailsId;
    }

    public String getFldCCode() {
        return fldCCode;
    }

    public void setFldCCode(String fldCCode) {
        this.fldCCode = fldCCode;
    }

    public String getFldUrl() {
        return fldUrl;
    }

    public void setFldUrl(String fldUrl) {
        this.fldUrl = fldUrl;
    }


    public String toString() {
        return fldCompanyName+" - "+fldServerType;
    }

}
