/*
 * Adapter for a single-choice list of text options, backed either by a PersonNode list or by a
 * string array, depending on which constructor is used. Each row is a TextView tagged with its
 * position. One shared ChooseClickListener reads that tag, calls setSelection and then informs the
 * optional ItemSelectListener. The highlighted row is found by matching text, not position: any
 * row whose text equals selectedText gets the selected background, so rows with the same text are
 * highlighted together.
 */
package com.qualalor.haolan.adapter.advisory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.qualalor.haolan.R;

import response.PersonNode;

import java.util.List;

public class ChooseAdapter extends ArrayAdapter<PersonNode> {

	private Context context;
	private List<PersonNode> options;
	/**
	 * -1 means no choice. getSelectedPosition also returns -1 when the stored value lies past the
	 * end of the active source.
	 */
	int selectedPosition = -1;
	private Drawable selectedBackground;
	private int normalBackgroundRes;
	private float textSize;
	/**
	 * Written by setSelection and chooseItem, and also by getView for every PersonNode row it
	 * draws.
	 */
	PersonNode selected;
	/**
	 * Text of the chosen row, which getView compares against each row's text to pick its
	 * background.
	 */
	private String selectedText = "";
	private String[] items;
	private View.OnClickListener itemClickListener;
	ChooseAdapter.ItemSelectListener selectListener;

	public interface ItemSelectListener {
		void onItemSelected(View view, int position);
	}

	public ChooseAdapter(Context context, List<PersonNode> options, int selectedBackgroundRes, int normalBackgroundRes) {
		super(context, R.string.no_data, options);
		this.context = context;
		this.options = options;
		this.selectedBackground = context.getResources().getDrawable(selectedBackgroundRes);
		this.normalBackgroundRes = normalBackgroundRes;
		initClickListener();
	}

	public ChooseAdapter(Context context, String[] items, int selectedBackgroundRes, int normalBackgroundRes) {
		super(context, R.string.no_data);
		this.context = context;
		this.items = items;
		this.selectedBackground = context.getResources().getDrawable(selectedBackgroundRes);
		this.normalBackgroundRes = normalBackgroundRes;
		initClickListener();
	}

	private void initClickListener() {
		itemClickListener = new ChooseClickListener(this);
	}

	/**
	 * A position past the end of the active source changes nothing and triggers no redraw.
	 * notifyDataSetChanged makes the list rebind its rows so the backgrounds follow the new
	 * choice.
	 */
	public void setSelection(int position) {
		if (options != null && position < options.size()) {
			this.selected = getItem(position);
			selectedPosition = position;
			selectedText = selected.getValue();
			notifyDataSetChanged();
		} else if (items != null && position < items.length) {
			selectedPosition = position;
			selectedText = items[position];
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setSelection, this does not call notifyDataSetChanged, so the backgrounds change only
	 * on a later redraw. selectedPosition is stored even when the position is out of range, and in
	 * that case selectedText keeps its old value.
	 */
	public void chooseItem(int position) {
		if (options != null && options.size() == 0) {
			Toast.makeText(getContext(), "暂无更多科室", Toast.LENGTH_SHORT).show();
		} else {
			selectedPosition = position;
			if (options != null && position < options.size()) {
				this.selected = getItem(position);
				selectedText = selected.getValue();
			} else if (items != null && position < items.length) {
				selectedText = items[position];
			}
		}
	}

	public int getSelectedPosition() {
		// Checks the string array first, then the PersonNode list. For example, with 3 items and
		// selectedPosition 5 it returns -1.
		return items != null && selectedPosition < items.length ? selectedPosition : options != null && selectedPosition < options.size() ? selectedPosition : -1;
	}

	public void setTextSize(float dp) {
		textSize = dp;
	}

	@Override
	public int getCount() {
		// The string-array constructor gives ArrayAdapter no list, so the count comes from the
		// array length.
		return items != null ? items.length : super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			textView = (TextView) LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
		} else {
			textView = (TextView) convertView;
		}
		// ChooseClickListener reads this tag back as an Integer to learn the clicked position.
		textView.setTag(Integer.valueOf(position));
		String text = "";
		if (options != null) {
			if (position < options.size()) {
				selected = getItem(position);
				text = selected.getValue();
			}
		} else if (items != null && position < items.length) {
			text = items[position];
		}

		// Any text containing the literal 不限 is shown as that literal alone. The selection check
		// below still compares the full text.
		if (text.contains("不限")) {
			textView.setText("不限");
		} else {
			textView.setText(text);
		}
		// Applied in sp units. It stays 0 until setTextSize is called.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		if (selectedText != null && selectedText.equals(text)) {
			textView.setBackgroundDrawable(selectedBackground);
		} else {
			textView.setBackgroundDrawable(context.getResources().getDrawable(normalBackgroundRes));
		}

		textView.setPadding(20, 0, 0, 0);

		textView.setOnClickListener(itemClickListener);
		return textView;
	}

	public void setSelectListener(ChooseAdapter.ItemSelectListener listener) {
		this.selectListener = listener;
	}

}
