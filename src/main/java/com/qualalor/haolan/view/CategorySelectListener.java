/*
 * Relays a tap on AreaPicker's category list to its OnSelectListener as one string: the item's
 * name and value joined by a comma, such as "Surgery,3".
 */
package com.qualalor.haolan.view;

import android.view.View;

import com.qualalor.haolan.adapter.advisory.ChooseAdapter;

import response.PersonNode;

	class CategorySelectListener implements ChooseAdapter.ItemSelectListener
	{
		final AreaPicker areaView;
		
		 CategorySelectListener(AreaPicker areaView){
			this.areaView = areaView;
		}

	    public void onItemSelected(View paramView, int paramInt){
			 // Nothing happens when no listener is set. firstAdapter is read at tap time, so the
			 // item comes from whatever adapter the picker holds then.
			 if (this.areaView.selectListener != null){
	                PersonNode bean = this.areaView.firstAdapter.getItem(paramInt);
	                this.areaView.selectListener.onSelect(bean.getName() + "," + bean.getValue());
			}
		}

}
