package com.nortavex;

import java.io.Serializable;

/**
 * The transporter whose invoices InvoiceViewActivity shows, read from its "transporterData" extra.
 * Nothing reads a member of it yet.
 */
public class TransporterData implements Serializable {
}
