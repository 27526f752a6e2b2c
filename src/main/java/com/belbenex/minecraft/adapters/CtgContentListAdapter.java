/*
 * Builds each row through CtgViewFactory on its first request and returns that same view for the
 * position on every later call, so views, their listeners and any players they made last as long
 * as the adapter.
 */
package com.belbenex.minecraft.adapters;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belbenex.minecraft.models.CtgContent;
import com.belbenex.minecraft.utils.CtgViewFactory;

import java.util.List;

/**
 * List adapter whose rows are the views that CtgViewFactory builds
 * for the contents of an item, in their order.
 */
public class CtgContentListAdapter extends BaseAdapter {
	private Activity activity;
	private List<CtgContent> contentList;
	private CtgViewFactory viewFactory;
	private List<MediaPlayer> mediaPlayers;
	/** Rows built so far, kept so that a sound row keeps its player */
	private View[] rows;

	public CtgContentListAdapter(Activity activity, List<CtgContent> contentList,
			CtgViewFactory viewFactory, List<MediaPlayer> mediaPlayers) {
		this.activity = activity;
		this.contentList = contentList;
		this.viewFactory = viewFactory;
		this.mediaPlayers = mediaPlayers;
		// Sized once from the list, so the list must not grow after construction.
		this.rows = new View[contentList.size()];
	}

	@Override
	public int getCount() {
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a recycled view never shows another position's content.
		if (rows[position] == null) {
			rows[position] = viewFactory.createView(activity, contentList.get(position), mediaPlayers);
		}
		return rows[position];
	}
}
