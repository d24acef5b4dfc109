package android.support.v4.b;

import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager under its shrunk name: it carries the
 * activity's android.support.v4.app.FragmentManager to u (FragmentPagerAdapter).
 */
public class q {

    final FragmentManager manager;

    public q(FragmentManager manager) {
        this.manager = manager;
    }
}
