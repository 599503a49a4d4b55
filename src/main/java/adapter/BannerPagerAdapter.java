/*
 * Feeds a fixed list of prebuilt views to a ViewPager as banner pages, and each view also serves
 * as its own page key.
 */
package adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

/**
 * 主界面banner适配器
 *
 */
public class BannerPagerAdapter extends PagerAdapter {

    private List<View> views;//view数组
    private Context context;
    private Toast toast;
    
    public BannerPagerAdapter(Context context, List<View> views){
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }
    //是否是同一张图片
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    //页面销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
    //创建view，即图片
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is attached here and removed again in destroyItem. A view can have only one
        // parent, so a page can come back into the pager's range only because that earlier removal
        // detached it.
        container.addView(views.get(position));
        return views.get(position);
    }
}
