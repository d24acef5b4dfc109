package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Stand-in for the support library's FragmentPagerAdapter under its shrunk name: hands on to
 * android.support.v4.app.FragmentPagerAdapter, with a(int) as getItem, b() as getCount and c(int)
 * as getPageTitle.
 */
public abstract class u extends FragmentPagerAdapter {

    public u(q fm) {
        super(fm.manager);
    }

    public abstract l a(int position);

    public abstract int b();

    public abstract CharSequence c(int position);

    @Override
    public final Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return c(position);
    }
}
