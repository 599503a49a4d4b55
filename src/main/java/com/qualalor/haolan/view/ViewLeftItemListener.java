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
			// Marks the province and redraws the list, then loads specialties by the chosen item's
			// name, using the context captured at construction.
			this.viewLeft.groupAdapter.setSelection(paramInt);
			this.viewLeft.groupAdapter.notifyDataSetInvalidated();
			PersonNode bean = this.viewLeft.groupAdapter.getItem(paramInt);
			this.viewLeft.groupIndex = paramInt;
			this.viewLeft.specialtyIndex = 0;
			this.viewLeft.loadSpecialties(this.context, bean.getName());
		}

	}
