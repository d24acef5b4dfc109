package br.com.lanvato.bolsafamilia.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Subclasses must return a string resource id for their title and the id of their menu item.
 */
public abstract class BaseFragment extends Fragment {
	
	/**
	 * Método para obter o id do string com o título do fragment.
	 */
	public abstract int getTitleResId();

	/**
	 * Método para obter o id do item do menu do fragment.
	 */
	public abstract int getMenuActionId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
