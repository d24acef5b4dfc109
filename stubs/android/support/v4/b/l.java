package android.support.v4.b;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under its shrunk name: each member the app calls or
 * overrides hands on to android.support.v4.app.Fragment (com.android.support:support-fragment).
 */
public class l extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        e();
    }

    /** onResume. */
    public void e() {
        super.onResume();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** onCreateOptionsMenu. */
    public void a(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** onOptionsItemSelected. */
    public boolean a(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /** getActivity. */
    public final FragmentActivity h() {
        return getActivity();
    }

    /** getArguments. */
    public final Bundle g() {
        return getArguments();
    }

    /** setArguments. */
    public final void g(Bundle args) {
        setArguments(args);
    }

    /** startActivity. */
    public final void a(Intent intent) {
        startActivity(intent);
    }

    /** getString. */
    public final String a(int resId) {
        return getString(resId);
    }

    /** setHasOptionsMenu. */
    public final void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
