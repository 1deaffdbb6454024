/*
 * Carries one invoice, filled entirely by the constructor, with no setters. id and quantity have
 * no getters, so outside this package they only travel inside the serialized object.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * One invoice of a vendor, as InvoiceViewActivity lists it: id, invoice number, company, invoice date,
 * amount, quantity and purchase order number. Serializable: it travels in the "invoiceData" extra.
 */
public class InvoiceData implements Serializable {

    /**
     * All Strings, so default serialization needs nothing more for the "invoiceData" extra.
     */
    String id, invoiceNumber, company, dateOfInvoice, amount, quantity, poNumber;

    public InvoiceData(String id, String invoiceNumber, String company, String dateOfInvoice, String amount, String quantity, String poNumber) {
        this.id = id;
        this.invoiceNumber = invoiceNumber;
        this.company = company;
        this.dateOfInvoice = dateOfInvoice;
        this.amount = amount;
        this.quantity = quantity;
        this.poNumber = poNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getCompany() {
        return company;
    }

    public String getDateOfInvoice() {
        return dateOfInvoice;
    }

    public String getAmount() {
        return amount;
    }

    public String getPoNumber() {
        return poNumber;
    }
}
