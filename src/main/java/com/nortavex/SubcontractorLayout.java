/*
 * Groups the widgets of one form entry into a single object. These are a name AutoCompleteTextView
 * with its TextInputLayout, a type Spinner, and text inputs for actual quantity, labor count,
 * labor man-hours and remarks, each paired with its own TextInputLayout. The class holds
 * references only: it reads no text and changes no widget. Callers create it with the no-argument
 * constructor, fill it through the setters, then read the widgets back through the getters or the
 * package-private fields.
 */
package com.nortavex;

import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;

public class SubcontractorLayout implements Serializable {
    AutoCompleteTextView name_editText;
    Spinner type_spinner;
    TextInputEditText actualQty_editText, laborCount_editText, laborManHrs_editText, remarks_editText;
    TextInputLayout actualQty_til, laborCount_til, laborManHrs_til, name__til, remarks_til;

    /**
     * Every field starts null, so a getter returns null until its setter has been called.
     */
    public SubcontractorLayout() {

    }

    /**
     * The accessors neither copy nor check their argument; whatever was set, null included, is
     * returned unchanged.
     */
    public AutoCompleteTextView getName_editText() {
        return name_editText;
    }

    public void setName_editText(AutoCompleteTextView name_editText) {
        this.name_editText = name_editText;
    }

    /**
     * Each TextInputLayout is stored separately from the input it wraps, so callers can reach the
     * layout and the input independently.
     */
    public TextInputLayout getActualQty_til() {
        return actualQty_til;
    }

    public void setActualQty_til(TextInputLayout actualQty_til) {
        this.actualQty_til = actualQty_til;
    }

    public TextInputLayout getLaborCount_til() {
        return laborCount_til;
    }

    public void setLaborCount_til(TextInputLayout laborCount_til) {
        this.laborCount_til = laborCount_til;
    }

    public TextInputLayout getLaborManHrs_til() {
        return laborManHrs_til;
    }

    public void setLaborManHrs_til(TextInputLayout laborManHrs_til) {
        this.laborManHrs_til = laborManHrs_til;
    }

    public TextInputLayout getName__til() {
        return name__til;
    }

    public void setName__til(TextInputLayout name__til) {
        this.name__til = name__til;
    }

    public TextInputLayout getRemarks_til() {
        return remarks_til;
    }

    public void setRemarks_til(TextInputLayout remarks_til) {
        this.remarks_til = remarks_til;
    }



    public TextInputEditText getActualQty_editText() {
        return actualQty_editText;
    }

    public void setActualQty_editText(TextInputEditText actualQty_editText) {
        this.actualQty_editText = actualQty_editText;
    }

    public TextInputEditText getLaborCount_editText() {
        return laborCount_editText;
    }

    public void setLaborCount_editText(TextInputEditText laborCount_editText) {
        this.laborCount_editText = laborCount_editText;
    }

    public TextInputEditText getLaborManHrs_editText() {
        return laborManHrs_editText;
    }

    public void setLaborManHrs_editText(TextInputEditText laborManHrs_editText) {
        this.laborManHrs_editText = laborManHrs_editText;
    }

    public TextInputEditText getRemarks_editText() {
        return remarks_editText;
    }

    public void setRemarks_editText(TextInputEditText remarks_editText) {
        this.remarks_editText = remarks_editText;
    }

    /**
     * The spinner is the only widget here with no TextInputLayout partner.
     */
    public Spinner getType_spinner() {
        return type_spinner;
    }

    public void setType_spinner(Spinner type_spinner) {
        this.type_spinner = type_spinner;
    }

}
