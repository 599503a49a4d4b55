/*
 * Confirms the address choice: it returns the selected address, or empty values when there is
 * none, to the caller under RESULT_ADDRESS and finishes the activity.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.chat.model.Address;

class ManageAddressSelectListener implements View.OnClickListener {
    @Override
    public void onClick(View p1) {
        // Both branches set the same eight extras and the same result code, so the receiver always
        // gets every key; empty strings mean no address was available.
        if (activity.addresses.size() != 0) {
            // addressPosition is refreshed from selectedAddressPosition() before any read, and it
            // must be an index inside addresses or get throws.
            activity.addressPosition = activity.selectedAddressPosition();
            Intent intent = new Intent();
            // Unlike ManageAddressItemClickListener, this path sends no "addressPosition" extra;
            // the index stays only in the activity field.
            intent.putExtra("name", ((Address) activity.addresses.get(activity.addressPosition)).getName());
            intent.putExtra("phonenum", ((Address) activity.addresses.get(activity.addressPosition)).getPhonenum());
            intent.putExtra("id", ((Address) activity.addresses.get(activity.addressPosition)).getId());
            intent.putExtra("proName", ((Address) activity.addresses.get(activity.addressPosition)).getProName());
            intent.putExtra("cityName", ((Address) activity.addresses.get(activity.addressPosition)).getCityName());
            intent.putExtra("areaName", ((Address) activity.addresses.get(activity.addressPosition)).getAreaName());
            intent.putExtra("address", ((Address) activity.addresses.get(activity.addressPosition)).getAddress());
            intent.putExtra("code", ((Address) activity.addresses.get(activity.addressPosition)).getCode());
            Log.d("qq", ((Address) activity.addresses.get(activity.addressPosition)).getCode());
            activity.setResult(OrderDetailActivity.RESULT_ADDRESS, intent);
            activity.finish();

        } else {
            // With an empty list there is no row to read, so every field is sent as an empty
            // string instead.
            Intent intent = new Intent();
            intent.putExtra("name", "");
            intent.putExtra("phonenum", "");
            intent.putExtra("id", "");
            intent.putExtra("proName", "");
            intent.putExtra("cityName", "");
            intent.putExtra("areaName", "");
            intent.putExtra("address", "");
            intent.putExtra("code", "");
            Log.d("qq", "");
            activity.setResult(OrderDetailActivity.RESULT_ADDRESS, intent);
            activity.finish();

        }



    }

    final ManageAddressActivity activity;

    ManageAddressSelectListener(ManageAddressActivity manageAddressActivity) {
        this.activity = manageAddressActivity;

    }
}
