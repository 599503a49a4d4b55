/*
 * Supplies a ViewPager with pages from a list of fragments that can be swapped as a whole.
 * setFragments first removes the old fragments through the shared FragmentManager and then
 * installs the new list. getItemPosition reports every page as gone, so the pager rebuilds all
 * pages after the swap.
 */
package fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

/*
 * Viewpager的适配器，配合fragment器使用
 */

public class FragmentListAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;
	private FragmentManager fragmentManager;

	/**
	 * Leaves the list null, so setFragments must run before the pager asks for the count.
	 */
	public FragmentListAdapter(FragmentManager fm) {
		super(fm);
		this.fragmentManager = fm;
	}

	public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments){
		super(fm);
		this.fragmentManager = fm;
		this.fragments = fragments;
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;	
	}
	
	//重设Fragment
	public void setFragments(ArrayList<Fragment> fragments){
		if(this.fragments != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			for(Fragment f : this.fragments) {
				ft.remove(f);
			}
			
			ft.commit();
			// Runs the removal at once. The base class reuses a fragment already added under a
			// page's tag, so with the old ones gone it calls getItem on the new list.
			fragmentManager.executePendingTransactions();
		}
		this.fragments = fragments;
		notifyDataSetChanged();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int pos){
		Object obj = super.instantiateItem(container, pos);
		return obj;
	}
}
