/*
 * Serves a pager from two parallel lists that setData sets together: fragments give the pages and
 * their count, and titles give each page's tab text at the same index.
 */
package com.tormero.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over child pages, each with its title.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager manager, Context context) {
        super(manager);
    }

    /**
     * Both lists are kept by reference, not copied, and must line up index by index; if titles is
     * shorter than fragments, getPageTitle throws. notifyDataSetChanged makes the pager read the
     * count again.
     */
    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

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
