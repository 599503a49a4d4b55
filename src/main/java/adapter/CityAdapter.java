/*
 * Binds a list of CityInfo entries to a list view and adds alphabetic section headers, keyed by
 * the first character of each entry's sort letters. For each row, getView asks
 * getSectionForPosition for the row's section, then asks getPositionForSection for that section's
 * first row. It shows the header only when the two positions match, so entries must be sorted by
 * sort letters for each letter's header to appear once.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.chat.model.CityInfo;

import com.qualalor.haolan.R;

import java.util.List;

/**
 * 城市列表适配器
 *
 */

public class CityAdapter extends BaseAdapter implements SectionIndexer {

	private List<CityInfo> cities = null;
	private Context context;

	public CityAdapter(Context context, List<CityInfo> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Replaces the list reference and refreshes the view; the list passed in is stored as is, not
	 * copied.
	 */
	public void setCities(List<CityInfo> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.cities.size();
	}

	@Override
	public Object getItem(int position) {

		if (position > 0)
			return this.cities.get(position - 1);
		else
			return this.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		CityInfo mContent = cities.get(position);
		CityHolder holder = null;
		if (view == null) {
			holder = new CityHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_city,
					null);
			holder.titleText = (TextView) view.findViewById(R.id.title);
			holder.catalogText = (TextView) view.findViewById(R.id.catalog);
			view.setTag(holder);
		} else {
			holder = (CityHolder) view.getTag();
		}

		// Example: with sort letters A, B, B at rows 0 to 2, row 2 gets section 66, whose first
		// row is 1, so row 2's header is hidden.
		int section = getSectionForPosition(position);
		// 该分类的第一项才显示首字母标题
		if (position == getPositionForSection(section)) {
			holder.catalogText.setVisibility(View.VISIBLE);
			holder.catalogText.setText(mContent.getSortLetters());
		} else {
			holder.catalogText.setVisibility(View.GONE);
		}

		holder.titleText.setText(this.cities.get(position).getName());

		return view;

	}

	/**
	 * 
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 * 
	 */

	@Override
	public int getSectionForPosition(int position) {

		// Returns the character code of the first sort letter, e.g. "B" gives 66; an empty sort
		// string makes charAt throw.
		return cities.get(position).getSortLetters().charAt(0);

	}

	/**
	 * 
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 * 
	 */

	@Override
	public int getPositionForSection(int section) {

		// Scans linearly from the top and compares each row's upper-cased first letter with the
		// section code; returns -1 when no row matches.
		for (int i = 0; i < getCount(); i++) {

			String sortStr = cities.get(i).getSortLetters();

			char firstChar = sortStr.toUpperCase().charAt(0);

			if (firstChar == section) {

				return i;

			}

		}

		return -1;

	}

	/**
	 * 
	 * 提取英文的首字母，非英文字母用#代替。
	 * 
	 */

	@SuppressWarnings("unused")
	private String toSortLetter(String str) {

		// Trims, takes the first character and upper-cases it, so " beijing" gives "B", while
		// "3rd" fails the A to Z match and gives "#".
		String letter = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (!letter.matches("[A-Z]")) {
			letter = "#";
		}

		return letter;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	final static class CityHolder {
		TextView titleText;
		TextView catalogText;
	}

}
