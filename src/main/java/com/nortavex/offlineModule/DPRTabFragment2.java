/*
 * Adds nothing to DPRTabFragment: both constructors pass straight through, so the tab behaves
 * exactly as its superclass does.
 */
package com.nortavex.offlineModule;

import android.content.Context;

import com.nortavex.DPRTabFragment;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.Users;

import java.util.ArrayList;

/**
 * The DPR tab of HomeActivity: DPRTabFragment under the name HomeActivity uses.
 */
public class DPRTabFragment2 extends DPRTabFragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public DPRTabFragment2() {
    }

    public DPRTabFragment2(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        super(projects, users, projectList, BASE_URL, context, permission);
    }
}
