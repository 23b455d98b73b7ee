/*
 * Feeds a list with provider search results followed by one trailing cell that repeats the search
 * term and offers to email support about a missing provider. setQueryAndResults fills the rows.
 * The wishlist MultiTypeAdapter then asks getChildLayoutId and getChildViewIds for each row type
 * and calls update for each row, where setText and view index into the id array returned for that
 * type. The trailing cell's button starts an email intent, built by the injected IntentFactory,
 * from the stored Context.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.garvalor.R;
import com.garvalor.net.dto.ProviderDetails;
import com.garvalor.utils.IntentFactory;
import com.github.kevinsawicki.wishlist.MultiTypeAdapter;

import java.util.List;

public class ProviderSearchAdapter extends MultiTypeAdapter {
	public static final int PROVIDER_DETAIL_CELL = 0;
	public static final int CANT_FIND_PROVIDER_CELL = 1;
	private IntentFactory intentFactory;
	private Context ctx;

	public ProviderSearchAdapter(Context context, IntentFactory intentFactory) {
		super(context);
		this.intentFactory = intentFactory;
		ctx = context;
	}

	@Override
	protected int getChildLayoutId(int viewType) {
		return viewType == PROVIDER_DETAIL_CELL ? R.layout.list_item_generic : R.layout.provider_search_bottom_cell;
	}

	@Override
	protected int[] getChildViewIds(int viewType) {
		return viewType == PROVIDER_DETAIL_CELL ? new int[] { R.id.big_text, R.id.small_text } : new int[] {
				R.id.cant_find_provider_text, R.id.add_provider_button };
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	protected void update(int position, Object view, int type) {
		// Items are cast by row type: provider rows hold ProviderDetails and the trailing row
		// holds the raw query String.
		if (type == PROVIDER_DETAIL_CELL) {
			ProviderDetails details = (ProviderDetails) view;
			setText(0, details.getName());
			setText(1, details.getType().getPrettyName());
			return;
		}
		final String searchString = (String) view;
		setText(0, format(R.string.cant_find_provider_msg, searchString));
		Button btn = (Button) view(1);
		btn.setText(format(R.string.add_provider_btn_txt, searchString));
		// Each bind installs a fresh listener that captures the current query, so a recycled cell
		// never emails about an older search.
		btn.setOnClickListener(openEmail(searchString));
	}

	private View.OnClickListener openEmail(final String searchString) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = intentFactory.createEmailToSupportIntent(
						format(R.string.add_support_for_provider_msg_body, searchString),
						format(R.string.add_support_for_provider_msg_subject, searchString),
						getString(R.string.send_with));
				ctx.startActivity(intent);
			}
		};
	}

	public void setQueryAndResults(String query, List<ProviderDetails> providerDetailsList) {
		clear();
		if (!providerDetailsList.isEmpty()) {
			addItems(PROVIDER_DETAIL_CELL, providerDetailsList);
		}
		// The trailing cell is appended even when no providers matched, so an empty result still
		// shows this one row.
		addItems(CANT_FIND_PROVIDER_CELL, new String[] { query });
	}

	String format(int resId, String arg) {
		// The resource string is the format pattern and the query is its single argument.
		return String.format(getString(resId), arg);
	}

	private String getString(int resId) {
		return ctx.getString(resId);
	}
}
