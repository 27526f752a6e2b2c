/*
 * Pairs a content's type with its string value; both are set only in the constructor, and
 * CtgViewFactory decides how the value is read for each type.
 */
package com.belbenex.minecraft.models;

import com.belbenex.minecraft.utils.CtgViewFactory;

/**
 * One content of an item: its type and its value, which is the text, a drawable's name,
 * a YouTube video id or a raw sound's name.
 */
public class CtgContent {
	private CtgViewFactory.ContentType type;
	private String value;

	public CtgContent(CtgViewFactory.ContentType type, String value) {
		this.type = type;
		this.value = value;
	}

	public CtgViewFactory.ContentType getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
