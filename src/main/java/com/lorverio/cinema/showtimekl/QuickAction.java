/*
 * Builds its rows from action_item_vertical inside the tracks group of a focusable, wrap-content
 * PopupWindow. addActionItem records each item together with its row, so a row's position is also
 * its index for getActionItem. A tap calls the item listener and then dismisses the popup, and the
 * window's dismissal is passed on to the dismiss listener.
 */
package com.lorverio.cinema.showtimekl;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup of action items, one under another, opened at the view that it is shown from. A tap
 * on an item reports its position and action id, then closes the popup.
 */
public class QuickAction implements PopupWindow.OnDismissListener {
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private final LayoutInflater inflater;
	private final PopupWindow window;
	private final ViewGroup tracks;
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	/**
	 * The orientation names the popup's layout; this app ships only the vertical one,
	 * popup_vertical, so every orientation lists its items one under another.
	 */
	public QuickAction(Context context, int orientation) {
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.popup_vertical, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);
		// Focusable, so the popup takes focus and key input such as back while it is open.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		window.setOnDismissListener(this);
	}

	public void addActionItem(final ActionItem action) {
		actionItems.add(action);
		// The first item gets 0, the next 1; the click handler keeps this value.
		final int pos = actionItems.size() - 1;

		// Inflated with tracks as parent so it gets the right layout parameters, but not attached;
		// addView below attaches it.
		View item = inflater.inflate(R.layout.action_item_vertical, tracks, false);
		((ImageView) item.findViewById(R.id.iv_icon)).setImageDrawable(action.getIcon());
		((TextView) item.findViewById(R.id.tv_title)).setText(action.getTitle());
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Read at click time, so the listener may be set before or after items are added.
				// With no listener set, a tap only closes the popup.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				}
				// Dismissing also runs onDismiss below, so the dismiss listener always follows the
				// item listener.
				window.dismiss();
			}
		});
		tracks.addView(item);
	}

	public ActionItem getActionItem(int pos) {
		return actionItems.get(pos);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	/** Opens the popup just below the anchor. */
	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	public void onDismiss() {
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}
}
