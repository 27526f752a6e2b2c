/*
 * Holds a tab's name and items, exposing items only by position and count, as the list screens use
 * them.
 */
package com.belbenex.minecraft.models;

import java.util.List;

/**
 * A tab of the guide: its name and the items listed on its page.
 */
public class CtgTab {
	private String name;
	private List<CtgItem> items;

	public CtgTab(String name, List<CtgItem> items) {
		this.name = name;
		this.items = items;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the item at a position of this tab
	 * 
	 * @param position position of the item in the tab
	 * @return the item
	 */
	public CtgItem getItem(int position) {
		// A position outside 0 to getItemCount() - 1 throws IndexOutOfBoundsException.
		return items.get(position);
	}

	/**
	 * @return number of items in this tab
	 */
	public int getItemCount() {
		return items.size();
	}
}
