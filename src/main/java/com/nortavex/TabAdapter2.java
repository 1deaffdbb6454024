/*
 * Uses the same parallel fragment and title lists as TabAdapter, but on a state-saving pager
 * adapter that removes fragments far from the current page and keeps only their saved state.
 */
package com.nortavex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of the DPR dashboard. DashboardHomeActivity builds a new adapter with new fragments each time
 * the project changes, so the pages are not kept by position: each adapter shows its own fragments.
 */
public class TabAdapter2 extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public TabAdapter2(FragmentManager fm) {
        // Only the page on screen is resumed; its neighbours stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every page count as removed whenever notifyDataSetChanged runs. The
        // pager then destroys the old fragments and asks getItem for the ones in the current list.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
