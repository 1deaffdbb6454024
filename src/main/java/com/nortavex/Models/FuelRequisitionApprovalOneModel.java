/*
 * A Users subtype for first-level fuel requisition approvers; the five-argument constructor hands
 * all its values to Users.
 */
package com.nortavex.Models;

import com.nortavex.Users;

public class FuelRequisitionApprovalOneModel extends Users {
    public FuelRequisitionApprovalOneModel() {
    }

    public FuelRequisitionApprovalOneModel(String name, String username, String userId, String employee_id, String phoneNumber) {
        super(name, username, userId, employee_id, phoneNumber);
    }
}
