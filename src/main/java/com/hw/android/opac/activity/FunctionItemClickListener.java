/*
 * Click handler for one function-grid tile. It forwards the tile's stored menu index to
 * MainActivity.openMenuItem through the owning page.
 */
package com.hw.android.opac.activity;

import android.view.View;

import java.util.Map;

final class FunctionItemClickListener implements View.OnClickListener {

	final FunctionPage owner;
	private final Map item;
	
	FunctionItemClickListener(FunctionPage owner, Map item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// The map must hold an Integer under "index". FunctionLoadCallback puts code + 2 there for
		// server-defined entries.
		int index = (Integer) item.get("index");
		owner.activity.openMenuItem(index);
	}
}
