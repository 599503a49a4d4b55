/*
 * Maps a tap on one of the three menu entries to its ChatActivity result code and hands it to
 * ContextMenu.choose, which returns that code with the row position and closes the menu.
 */
package com.qualalor.haolan.chat.activity;

import android.view.View;

import com.qualalor.haolan.R;

/**
 * Turns a tap on a menu entry into its result code.
 */
class ContextMenuClickListener implements View.OnClickListener {
    final ContextMenu menu;

    ContextMenuClickListener(ContextMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // A view with any other id falls through to default and does nothing, so the menu stays
        // open.
        switch (v.getId()) {
            case R.id.menu_copy:
                menu.choose(ChatActivity.RESULT_CODE_COPY);
                break;
            case R.id.menu_resend:
                menu.choose(ChatActivity.RESULT_CODE_RESEND);
                break;
            case R.id.menu_delete:
                menu.choose(ChatActivity.RESULT_CODE_DELETE);
                break;
            default:
                break;
        }
    }
}
