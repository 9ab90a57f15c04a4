/*
 * Supplies a ViewPager with a fixed list of fragments and optional tab titles, built from either
 * arrays or lists. The page count comes from the fragment list alone.
 */
package icl.com.xmmg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Arrays;
import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public SimpleFragmentPagerAdapter(
            FragmentManager fm, Fragment[] fragments) {
        super(fm);
        // Arrays.asList wraps the array without copying, so later changes to the array entries
        // show through.
        this.mFragments = Arrays.asList(fragments);
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public SimpleFragmentPagerAdapter(
            FragmentManager fm, Fragment[] fragments, String[] titles) {
        this(fm, fragments);
        this.mTitles = Arrays.asList(titles);
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments);
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when a non-empty list was given; otherwise the base class title is
        // returned. A title list shorter than the fragment list makes get throw for the later
        // pages.
        if (mTitles != null && mTitles.size() > 0) {
            return mTitles.get(position);
        }
        return super.getPageTitle(position);
    }
}
