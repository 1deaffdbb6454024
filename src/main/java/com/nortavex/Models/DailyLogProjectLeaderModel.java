/*
 * A Users subtype for daily-log project leaders that adds a public row_id; its five-argument
 * constructor passes every value on to Users.
 */
package com.nortavex.Models;

import com.nortavex.Users;

public class DailyLogProjectLeaderModel extends Users {
    public int row_id;

    public DailyLogProjectLeaderModel() {
    }

    public DailyLogProjectLeaderModel(String name, String username, String userId, String employee_id, String phoneNumber) {
        super(name, username, userId, employee_id, phoneNumber);
    }
}
