/*
 * Holds an item's title and its contents; getArrayContent returns the stored list itself, not a
 * copy.
 */
package com.belbenex.minecraft.models;

import java.util.List;

/**
 * An item of a tab: its title and the contents of its page.
 */
public class CtgItem {
	private String title;
	private List<CtgContent> arrayContent;

	public CtgItem(String title, List<CtgContent> arrayContent) {
		this.title = title;
		this.arrayContent = arrayContent;
	}

	public String getTitle() {
		return title;
	}

	public List<CtgContent> getArrayContent() {
		return arrayContent;
	}
}
