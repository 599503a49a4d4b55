/*
 * Serves a replaceable list of views as ViewPager pages through the older View-based callbacks,
 * which is why deprecation warnings are suppressed. Each view is its own page key, and no pager
 * state is saved or restored.
 */
package fragment;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/*
 * 可重设界面的ViewPager适配器,并且item界面销毁
 */
@SuppressWarnings("deprecation")
public class SettableViewPagerAdapter extends PagerAdapter {
	
	private List<View> views;

	public SettableViewPagerAdapter(){}

	/**
	 * Only swaps the reference and does not notify the pager; views must be set before getCount is
	 * first called.
	 */
	public void setViews(List<View> views){

		this.views = views;
	}
	
    @Override
    public void destroyItem(View container, int position, Object object)
      {
         ((ViewPager) container).removeView(views.get(position));

      }
    
    @Override
    public void finishUpdate(View container)
    {
    }

    @Override
    public int getCount()
    {
         return views.size();
    }

    /**
     * Adds the view at child index 0 and returns the view itself as the page key, which
     * isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(View container, int position)
    {
         ((ViewPager) container).addView(views.get(position), 0);

         return (views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
      return (view == object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    @Override
    public Parcelable saveState()
    {
          // Returning null means the pager keeps no saved state for this adapter.
          return (null);
    }

    @Override
    public void startUpdate(View container)
    {
    }
}
