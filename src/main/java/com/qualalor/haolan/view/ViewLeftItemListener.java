package com.qualalor.haolan.view;

import android.content.Context;
import android.view.View;

import com.qualalor.haolan.adapter.advisory.ChooseAdapter;

import response.PersonNode;

	class ViewLeftItemListener implements ChooseAdapter.ItemSelectListener
	{
		final ViewLeft viewLeft;
		final Context context;

		ViewLeftItemListener(ViewLeft viewLeft, Context context){
			this.viewLeft = viewLeft;
			this.context = context;
		}
		
		@Override
		public void onItemSelected(View paramView, int paramInt){
			// Marks the province and redraws the list, then loads cities by the chosen item's
			// name, using the context captured at construction.
			this.viewLeft.provinceAdapter.setSelection(paramInt);
			this.viewLeft.provinceAdapter.notifyDataSetInvalidated();
			PersonNode bean = this.viewLeft.provinceAdapter.getItem(paramInt);
			this.viewLeft.loadCities(this.context, bean.getName());
		}

	}
