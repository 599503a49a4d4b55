package com.qualalor.haolan.view;

import android.content.Context;
import android.view.View;

import com.qualalor.haolan.adapter.advisory.ChooseAdapter;

import response.PersonNode;

	class AreaRegionSelectListener implements ChooseAdapter.ItemSelectListener
	{
		final AreaPicker areaView;
		final Context context;

		AreaRegionSelectListener(AreaPicker areaView, Context context){
			this.areaView = areaView;
			this.context = context;
		}

		@Override
		public void onItemSelected(View paramView, int paramInt){
			// Marks the region and redraws the list, then loads its children by the chosen
			// item's name into the second list.
			this.areaView.firstAdapter.setSelection(paramInt);
			this.areaView.firstAdapter.notifyDataSetInvalidated();
			PersonNode bean = this.areaView.firstAdapter.getItem(paramInt);
			this.areaView.firstSelection = paramInt;
			this.areaView.secondSelection = 0;
			AreaPicker.loadSubRegionsOf(this.areaView, this.context, bean.getName());
		}

	}
