/*
 * Holds one quality item's id, code and description as plain strings; QAListAdapter displays the
 * code and description.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * Serializable, so instances can be put into a Bundle or Intent extras.
 */
public class QAListData implements Serializable {

    String qaId, qaCode, qaDescription;

    public QAListData() {
    }

    public QAListData(String qaId, String qaCode, String qaDescription) {
        this.qaId = qaId;
        this.qaCode = qaCode;
        this.qaDescription = qaDescription;
    }

    public String getQaId() {
        return qaId;
    }

    public void setQaId(String qaId) {
        this.qaId = qaId;
    }

    public String getQaCode() {
        return qaCode;
    }

    public void setQaCode(String qaCode) {
        this.qaCode = qaCode;
    }

    public String getQaDescription() {
        return qaDescription;
    }

    public void setQaDescription(String qaDescription) {
        this.qaDescription = qaDescription;
    }
}
