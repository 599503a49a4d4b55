/*
 * Returns the tapped address to the calling screen under OrderDetailActivity.RESULT_ADDRESS and
 * closes the address screen.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.chat.model.Address;

import java.util.List;

class ManageAddressItemClickListener implements AdapterView.OnItemClickListener {
    final ManageAddressActivity activity;
    final List addresses;
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Row i indexes the address list directly, so the list must stay in step with the
        // adapter's rows.
        Intent intent = new Intent();
        intent.putExtra("name", ((Address)this.addresses.get(i)).getName());
        intent.putExtra("phonenum", ((Address)this.addresses.get(i)).getPhonenum());
        intent.putExtra("id", ((Address)this.addresses.get(i)).getId());
        intent.putExtra("proName", ((Address)this.addresses.get(i)).getProName());
        intent.putExtra("cityName", ((Address)this.addresses.get(i)).getCityName());
        intent.putExtra("areaName", ((Address)this.addresses.get(i)).getAreaName());
        intent.putExtra("address", ((Address)this.addresses.get(i)).getAddress());
        intent.putExtra("code", ((Address)this.addresses.get(i)).getCode());
        // Besides the eight address fields, this path adds "addressPosition", which
        // ManageAddressSelectListener does not send.
        intent.putExtra("addressPosition", i);
        Log.d("qq", ((Address)this.addresses.get(i)).getCode());
        // The result code is RESULT_ADDRESS, not RESULT_OK, so the receiver has to check for that
        // code.
        this.activity.setResult(OrderDetailActivity.RESULT_ADDRESS, intent);
        this.activity.finish();
    }

    ManageAddressItemClickListener(ManageAddressActivity manageAddressActivity, List list) {
        this.activity = manageAddressActivity;
        this.addresses = list;
    }
}
