package br.com.lanvato.bolsafamilia.adapters;

import android.support.v4.b.l;
import android.support.v4.b.q;
import android.support.v4.b.u;

import br.com.lanvato.bolsafamilia.views.fragments.BeneficioFragment;
import br.com.lanvato.bolsafamilia.views.fragments.CalendarFragment;
import br.com.lanvato.bolsafamilia.views.fragments.InstallmentsFragment;

public class TabPagerAdapter extends u {
    private final int tabCount;
    private String[] titles;

    public TabPagerAdapter(q fm) {
        super(fm);
        this.tabCount = 3;
        this.titles = new String[]{"Benefício", "Parcelas", "Calendário"};
    }

    /**
     * Positions 0 to 2 give the benefit, installments and calendar tabs in the same order as
     * titles; any other position returns null.
     */
    public l a(int position) {
        l l = null;
        switch (position) {
            case 0:
                l = BeneficioFragment.newInstance();
                break;
            case 1:
                l = InstallmentsFragment.newInstance();
                break;
            case 2:
                l = CalendarFragment.newInstance(false);
                break;
        }
        return l;
    }

    /**
     * Must match the length of titles and the cases in a().
     */
    public int b() {
        return 3;
    }

    public CharSequence c(int position) {
        return this.titles[position];
    }
}
