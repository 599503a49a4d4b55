/*
 * One object is both the list's item-click listener and the adapter's edit callback for
 * ChooseAddressActivity. The addresses list must be the same list, in the same order, that the
 * adapter shows, because a row position indexes it directly.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualalor.haolan.adapter.online.AddressAdapter;

import java.util.List;

import app.chat.model.Address;

/**
 * Rows of the address chooser. Tapping a row hands that address back with result code
 * OrderDetailActivity.RESULT_ADDRESS and the same extras as the address manager; the edit icon
 * opens the address manager.
 */
class ChooseAddressPickListener implements AdapterView.OnItemClickListener, AddressAdapter.OnEditClickListener {
    final ChooseAddressActivity activity;
    /**
     * Indexed by row position, so it must match the adapter's rows one for one.
     */
    final List<Address> addresses;

    ChooseAddressPickListener(ChooseAddressActivity activity, List<Address> addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes straight from the AdapterView. If this list differs from the adapter's,
        // the wrong address is picked or IndexOutOfBoundsException is thrown.
        Address address = addresses.get(position);
        Intent intent = new Intent();
        intent.putExtra("name", address.getName());
        intent.putExtra("phonenum", address.getPhonenum());
        intent.putExtra("id", address.getId());
        intent.putExtra("proName", address.getProName());
        intent.putExtra("cityName", address.getCityName());
        intent.putExtra("areaName", address.getAreaName());
        intent.putExtra("address", address.getAddress());
        intent.putExtra("code", address.getCode());
        // The chosen row index is sent as well; for example, the third row gives 2.
        intent.putExtra("addressPosition", position);
        // The result is set before finish so that the caller's onActivityResult receives it.
        activity.setResult(OrderDetailActivity.RESULT_ADDRESS, intent);
        activity.finish();
    }

    @Override
    public void click(View v) {
        Intent intent = new Intent(activity, ManageAddressActivity_.class);
        // The value is the String "2", not an int, so it has to be read with getStringExtra.
        intent.putExtra("flagAddress", "2");
        // The chooser stays open underneath, and the user comes back to it after managing
        // addresses.
        activity.startActivity(intent);
    }
}
