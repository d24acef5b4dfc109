/*
 * Hosts one screen at a time in R.id.container and keeps the title and the checked menu item in
 * step with it. showFragment swaps the screen and sets both at once. When back pops a screen, the
 * back stack listener reads the restored fragment and does the same through showTitle.
 */
package br.com.lanvato.bolsafamilia.views.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import br.com.lanvato.bolsafamilia.views.fragments.BaseFragment;
import br.com.lanvato.bolsafamilia.views.fragments.CalendarFragment;
import br.com.lanvato.bolsafamilia.views.fragments.DashboardFragment;
import br.com.lanvato.bolsafamilia.views.fragments.FaqFragment;
import br.com.lanvato.bolsafamilia.views.fragments.PisQueryFragment;
import br.com.mobillslabs.bolsafamilia.R;

/**
 * Launcher: one screen (a BaseFragment) at a time in its content, the earlier ones on the back
 * stack.
 */
public class MainActivity extends BaseActivity {

	/**
	 * Menu item id of the screen shown; onPrepareOptionsMenu checks that item.
	 */
	private int menuActionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Back pops the previous screen, whose title and menu item come back with it.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				showTitle((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container));
			}
		});
		// After recreation the fragment manager restores the screen, so only a fresh start adds
		// the home screen.
		if (savedInstanceState == null) {
			showFragment(new DashboardFragment());
		}
	}

	public void showFragment(BaseFragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction().replace(R.id.container, fragment);
		// The first screen isn't put on the back stack, so back from it leaves the activity.
		if (manager.findFragmentById(R.id.container) != null) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
		// The title is set from the fragment right away, since commit only schedules the swap.
		showTitle(fragment);
	}

	private void showTitle(BaseFragment fragment) {
		setTitle(fragment.getTitleResId());
		menuActionId = fragment.getMenuActionId();
		// Leads to onPrepareOptionsMenu, which checks the new screen's item.
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(menuActionId);
		if (item != null) {
			item.setChecked(true);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Items it doesn't handle, such as action_historic, go on to the fragments.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Every choice pushes a new instance, even of the screen already shown, so back returns to
		// the screen that was there before.
		if (id == R.id.action_principal) {
			showFragment(new DashboardFragment());
		} else if (id == R.id.action_consulta) {
			showFragment(new PisQueryFragment());
		} else if (id == R.id.action_calendario) {
			showFragment(CalendarFragment.newInstance(true));
		} else if (id == R.id.action_duvidas) {
			showFragment(new FaqFragment());
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
