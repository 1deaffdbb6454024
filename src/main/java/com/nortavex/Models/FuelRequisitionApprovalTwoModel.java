/*
 * A separate Users subtype for second-level approvers, built the same way as the first-level one
 * through Users.
 */
package com.nortavex.Models;

import com.nortavex.Users;

public class FuelRequisitionApprovalTwoModel extends Users {
    public FuelRequisitionApprovalTwoModel() {
    }

    public FuelRequisitionApprovalTwoModel(String name, String username, String userId, String employee_id, String phoneNumber) {
        super(name, username, userId, employee_id, phoneNumber);
    }
}
