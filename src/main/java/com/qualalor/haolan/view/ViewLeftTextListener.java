/*
 * Records the chosen specialty index on ViewLeft and, when a listener is set, reports that
 * specialty's name and value joined by a comma.
 */
package com.qualalor.haolan.view;

import android.view.View;

import com.qualalor.haolan.adapter.advisory.ChooseAdapter;

import response.PersonNode;

	class ViewLeftTextListener implements ChooseAdapter.ItemSelectListener
	{
		
		final ViewLeft viewLeft;

		ViewLeftTextListener(ViewLeft viewLeft){
			this.viewLeft = viewLeft;
		}

		
		@Override
		public void onItemSelected(View paramView, int paramInt){
			// The index is stored even when no listener is set, so ViewLeft keeps the last choice
			// either way.
			this.viewLeft.specialtyIndex = paramInt;
			if (this.viewLeft.listener != null){
				PersonNode bean = this.viewLeft.specialtyAdapter.getItem(paramInt);
				this.viewLeft.listener.onSelect(bean.getName() + "," + bean.getValue());
			}
		}

}
