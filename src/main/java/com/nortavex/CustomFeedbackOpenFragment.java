/*
 * Reuses the closed-feedback list fragment with only the status filter changed. Both constructors
 * set status to "0" after the parent's constructor has run, so whatever value the parent set is
 * overwritten.
 */
package com.nortavex;

import android.content.Context;

import com.CustomerFeedbackClosedFragment;

import java.util.ArrayList;

/**
 * The open customer-feedback records (status=0: the link is shared, the customer has not answered
 * yet), listed and opened like the closed ones.
 */
public class CustomFeedbackOpenFragment extends CustomerFeedbackClosedFragment {

    public CustomFeedbackOpenFragment() {
        // The framework recreates fragments through the no-argument constructor, so the status
        // must be set here too.
        status = "0";
    }

    public CustomFeedbackOpenFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL,
                                      Context context, Permission permission) {
        super(projects, users, projectList, BASE_URL, context, permission);
        status = "0";
    }
}
