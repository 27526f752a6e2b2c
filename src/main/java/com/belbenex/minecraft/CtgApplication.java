/*
 * Parses the content.json asset into tabs, each holding items, each holding typed contents, on the
 * first call to getModelTabs, and keeps the list on the Application so every screen shares one
 * model addressed by tab and item position.
 */
package com.belbenex.minecraft;

import android.app.Application;

import com.belbenex.minecraft.models.CtgContent;
import com.belbenex.minecraft.models.CtgItem;
import com.belbenex.minecraft.models.CtgTab;
import com.belbenex.minecraft.utils.CtgViewFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Application which holds the model: the tabs read from the content data file.
 */
public class CtgApplication extends Application {
	/** Content data file in assets */
	private static final String CONTENT_FILE = "content.json";
	private List<CtgTab> modelTabs;

	/**
	 * Returns the tabs of the content data, read once from the data file
	 * 
	 * @return list of tabs
	 */
	public List<CtgTab> getModelTabs() {
		// A failed read leaves the field null, so the next call tries again.
		if (modelTabs == null) {
			try {
				modelTabs = readTabs();
			} catch (IOException | JSONException e) {
				// Wrapped unchecked, so a missing or malformed file crashes the calling screen.
				throw new IllegalStateException("Cannot read " + CONTENT_FILE, e);
			}
		}
		return modelTabs;
	}

	private List<CtgTab> readTabs() throws IOException, JSONException {
		InputStream in = getAssets().open(CONTENT_FILE);
		// The \\A delimiter makes next() return the whole file as one token; an empty file throws
		// NoSuchElementException instead.
		String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();

		List<CtgTab> tabs = new ArrayList<CtgTab>();
		JSONArray tabsJson = new JSONObject(json).getJSONArray("tabs");
		for (int i = 0; i < tabsJson.length(); i++) {
			JSONObject tabJson = tabsJson.getJSONObject(i);
			List<CtgItem> items = new ArrayList<CtgItem>();
			JSONArray itemsJson = tabJson.getJSONArray("items");
			for (int j = 0; j < itemsJson.length(); j++) {
				JSONObject itemJson = itemsJson.getJSONObject(j);
				List<CtgContent> contents = new ArrayList<CtgContent>();
				JSONArray contentsJson = itemJson.getJSONArray("content");
				for (int k = 0; k < contentsJson.length(); k++) {
					JSONObject contentJson = contentsJson.getJSONObject(k);
					// valueOf is case-sensitive; any other type string throws
					// IllegalArgumentException.
					contents.add(new CtgContent(
							CtgViewFactory.ContentType.valueOf(contentJson.getString("type")),
							contentJson.getString("value")));
				}
				items.add(new CtgItem(itemJson.getString("title"), contents));
			}
			tabs.add(new CtgTab(tabJson.getString("name"), items));
		}
		return tabs;
	}
}
