/*
 * Handles the positive button of the delete dialog: for menu index 0 it asks the activity to
 * delete the address at the stored row, then drops that row from the shared list and refreshes the
 * adapter.
 */
package com.qualalor.haolan.activity.online;

import android.content.DialogInterface;
import android.util.Log;

import app.chat.model.Address;

class ManageAddressDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final int position;
    final int menuIndex;
    final ManageAddressSwipeItemListener owner;
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // The position is read when the button is pressed, so it must still be a valid index into
        // the list at that moment or List.get throws.
        Address address = (Address)this.owner.addresses.get(this.position);
        // Any menu index other than 0 only dismisses the dialog.
        switch(this.menuIndex) {
            default:
                break;
            case 0:
            Log.d("ManageAddress",address.getId());
                this.owner.activity.deleteAddress(address.getId());
                // Removal comes before notifyDataSetChanged so the adapter redraws with the
                // shortened list.
                this.owner.addresses.remove(this.position);
                ((ManageAddressActivity)this.owner.activity).addressAdapter.notifyDataSetChanged();
                break;

        }

    }

    ManageAddressDeleteConfirmListener(ManageAddressSwipeItemListener manageAddressSwipeItemListener, int i, int j) {
        this.owner = manageAddressSwipeItemListener;
        this.position = i;
        this.menuIndex = j;
    }
}
