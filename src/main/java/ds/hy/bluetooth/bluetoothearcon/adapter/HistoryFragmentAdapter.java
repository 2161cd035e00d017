/*
 * Backs a ViewPager with a list the caller builds. The adapter keeps the very list it is given, so
 * later changes to that list reach getCount and getItem, but the pager picks them up only after it
 * is notified.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one per fragment of the list, in its order.
 */
public class HistoryFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public HistoryFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
