package com.ralvodex.production.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages of a step-by-step flow: a fixed array of fragments, one per step. getRegisteredFragment
 * answers the live page; a page the pager has not placed yet is added at once, so its views exist
 * when the host fills it right after setAdapter.
 */
public class AccountCreationAdapter extends FragmentPagerAdapter {
    private final ViewPager viewPager;
    private final int count;
    private final Fragment[] pages;
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public AccountCreationAdapter(ViewPager viewPager, FragmentManager fm, int count, Fragment[] pages) {
        super(fm);
        this.viewPager = viewPager;
        this.count = count;
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        Fragment fragment = registeredFragments.get(position);
        if (fragment == null && viewPager != null) {
            startUpdate(viewPager);
            fragment = (Fragment) instantiateItem(viewPager, position);
            finishUpdate(viewPager);
        }
        return fragment;
    }
}
