/*
 * Declares an empty Fragment with only a public no-argument constructor.
 */
package com.nortavex;

import androidx.fragment.app.Fragment;

public class ProjectSelectionFragment extends Fragment {
    public ProjectSelectionFragment() {
    }
}
