/*
 * Supplies a ViewPager's three pages: TaskFragment at position 0, RebFragment at 1 and
 * HairFragment at 2. FragmentPagerAdapter calls getItem when it needs a fragment that is not yet
 * held.
 */
package com.wellatro.android.world.ui.personal.team;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RedAdapter extends FragmentPagerAdapter {
    public RedAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions past 2 fall through and return null; getCount's value of 3 keeps the pager
        // within 0 to 2.
        switch (position) {
            case 0:
                fragment = new TaskFragment();
                break;
            case 1:
                fragment = new RebFragment();
                break;
            case 2:
                fragment = new HairFragment();
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
