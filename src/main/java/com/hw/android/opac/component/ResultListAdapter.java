package com.hw.android.opac.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检索结果列表的适配器：文字按from/to绑定，封面图片按setImageMapping的键从网址加载。
 */
public final class ResultListAdapter extends SimpleAdapter {
	/**
	 * The caller's own list: callbacks add rows to it and then notify.
	 */
	private final List items;
	private String[] imageFrom;
	private int[] imageTo;
	/**
	 * true shows the cover column; false gives text-only rows and loads nothing.
	 */
	private boolean displayImage;
	/**
	 * 已加载的封面，按网址缓存
	 */
	final Map covers = new HashMap();

	public ResultListAdapter(final Context cxt, final List data, final String[] from,
			final int[] to) {
		super(cxt, data, R.layout.common_item_list_item, from, to);
		this.items = data;
	}

	/**
	 * The values under from are image URLs; a row without the key shows no image.
	 */
	public final void setImageMapping(final String[] from, final int[] to, final boolean display) {
		this.imageFrom = from;
		this.imageTo = to;
		this.displayImage = display;
	}

	public final void setDisplayMode(final boolean display) {
		this.displayImage = display;
	}

	/**
	 * Empties the caller's list in place.
	 */
	public final void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final View view = super.getView(position, convertView, parent);
		if (imageFrom != null) {
			final Map item = (Map) items.get(position);
			// imageTo must have at least as many entries as imageFrom.
			for (int i = 0; i < imageFrom.length; i++) {
				final ImageView img = (ImageView) view.findViewById(imageTo[i]);
				final String url = (String) item.get(imageFrom[i]);
				// A recycled row must not keep the previous row's cover.
				img.setTag(url);
				// A cover still loading is cached as null, so the row stays blank until the load
				// posts.
				img.setImageBitmap(url == null ? null : (Bitmap) covers.get(url));
				img.setVisibility(displayImage ? View.VISIBLE : View.GONE);
				// containsKey rather than a null test: a pending or failed load keeps its null
				// entry and is not retried.
				if (displayImage && url != null && !covers.containsKey(url)) {
					loadImage(img, url, covers);
				}
			}
		}
		return view;
	}

	/**
	 * Loads the cover off the UI thread into covers and into img while img is still tagged with the
	 * url (a recycled row is tagged anew); a failed load leaves the image empty.
	 */
	public static void loadImage(final ImageView img, final String url, final Map covers) {
		img.setTag(url);
		// The null placeholder marks the url as requested before the thread starts, so a rebind
		// does not start a second load.
		covers.put(url, null);
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// The cache and the view are touched only on the UI thread; the background
					// thread only downloads and decodes.
					img.post(new Runnable() {
						@Override
						public void run() {
							covers.put(url, bitmap);
							// Skipped when the row has been rebound to another url meanwhile; the
							// cache keeps the bitmap anyway.
							if (url.equals(img.getTag())) {
								img.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
