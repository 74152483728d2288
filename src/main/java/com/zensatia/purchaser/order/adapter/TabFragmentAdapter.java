/*
 * Keeps fragments and titles in two parallel lists filled by addTab, and serves them to the pager
 * by position. Tabs must be added before the adapter is attached, since getCount reads the list
 * size.
 */
package com.zensatia.purchaser.order.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over titled fragments. Each tab's type reaches its fragment as the String argument "type".
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state, and the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addTab(Fragment fragment, String title, Object type) {
        Bundle bundle = new Bundle();
        // String.valueOf turns any type into text, so 2 becomes "2" and null becomes "null".
        bundle.putString("type", String.valueOf(type));
        // Replaces any arguments the fragment already held.
        fragment.setArguments(bundle);
        // The two lists grow together, so one position indexes both a fragment and its title.
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
