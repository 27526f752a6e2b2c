/*
 * The tab position set by newInstance is the fragment's only state: onActivityCreated uses it to
 * read the tab from the application's shared model, and onListItemClick sends it with the tapped
 * row position to CtgListActivity.
 */
package com.belbenex.minecraft.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belbenex.minecraft.CtgApplication;
import com.belbenex.minecraft.activities.CtgListActivity;
import com.belbenex.minecraft.models.CtgTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of one tab: lists the titles of the tab's items and opens
 * the tapped item in CtgListActivity.
 */
public class CtgListFragment extends ListFragment {
	private static final String ARG_POSITION = "position";

	/**
	 * Creates the page of a tab
	 * 
	 * @param position position of the tab
	 * @return the fragment
	 */
	public static CtgListFragment newInstance(int position) {
		CtgListFragment fragment = new CtgListFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_POSITION, position);
		// The position goes in the arguments bundle, which the system restores when it recreates
		// the fragment.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The position must be within the application's tab list, or get throws.
		CtgTab tab = ((CtgApplication) getActivity().getApplication()).getModelTabs()
				.get(getArguments().getInt(ARG_POSITION));
		List<String> titles = new ArrayList<String>();
		// Titles are added in item order, so a row position equals the item's index in the tab.
		for (int i = 0; i < tab.getItemCount(); i++) {
			titles.add(tab.getItem(i).getTitle());
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getActivity(), CtgListActivity.class);
		intent.putExtra(CtgListActivity.TAG_TAB_ID, getArguments().getInt(ARG_POSITION));
		intent.putExtra(CtgListActivity.TAG_CONTENT_ID, position);
		startActivity(intent);
	}
}
