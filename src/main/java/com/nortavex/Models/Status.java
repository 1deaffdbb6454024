/*
 * Adds nothing to DPRSubconMaster; the constructor passes the name and id straight up.
 */
package com.nortavex.Models;

import com.nortavex.DPRSubconMaster;

/**
 * A status a spinner offers: its name and id.
 */
public class Status extends DPRSubconMaster {

    public Status(String name, String id) {
        super(name, id);
    }
}
