/*
 * Wraps a fixed list of views as ViewPager pages, where each view also serves as its page key.
 * Pages are added through the View-based instantiateItem and removed through the ViewGroup-based
 * destroyItem.
 */
package pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * View列表的ViewPager适配器
 */
public class ViewListPagerAdapter extends PagerAdapter {

	private List<View> views; // view数组
	// 构造方法，参数是页面的view数组
	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	// 是否是同一张图片
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// 获取view数组的大小
	@Override
	public int getCount() {
		return views.size();
	}

	// 初始化position位置的界面
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	// 销毁position位置的界面
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));

	}

	@Override
	public int getItemPosition(Object object) {
		// The base implementation reports pages as unchanged, so notifyDataSetChanged does not
		// rebuild pages already shown.
		return super.getItemPosition(object);
	}
}
