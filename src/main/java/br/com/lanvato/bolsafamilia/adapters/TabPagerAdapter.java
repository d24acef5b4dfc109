/*
 * Supplies a three-page view pager with its pages and tab labels. getItem builds a new fragment
 * for positions 0 to 2, and getPageTitle reads the label at the same index of titles.
 */
package br.com.lanvato.bolsafamilia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.lanvato.bolsafamilia.views.fragments.BeneficioFragment;
import br.com.lanvato.bolsafamilia.views.fragments.CalendarFragment;
import br.com.lanvato.bolsafamilia.views.fragments.InstallmentsFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.tabCount = 3;
        this.titles = new String[]{"Benefício", "Parcelas", "Calendário"};
    }

    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A position outside 0 to 2 matches no case, so the method returns null.
        switch (position) {
            case 0:
                fragment = BeneficioFragment.newInstance();
                break;
            case 1:
                fragment = InstallmentsFragment.newInstance();
                break;
            case 2:
                // The boolean is passed through unchanged; this adapter reads nothing back from
                // the fragment.
                fragment = CalendarFragment.newInstance(false);
                break;
        }
        return fragment;
    }

    /**
     * Must match the length of titles and the cases in getItem().
     */
    public int getCount() {
        return this.tabCount;
    }

    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so a position of 3 or more, or a negative one, throws
        // ArrayIndexOutOfBoundsException.
        return this.titles[position];
    }
}
