/*
 * Handles the confirm button of a call dialog. It reads the first stored user's id, records the
 * call through the receiver activity, then starts an ACTION_CALL intent for the receiver's phone
 * number and closes the dialog.
 */
package com.qualalor.haolan.activity.healthnews;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.chat.model.UserInfo;

import java.sql.SQLException;
import java.util.List;

class CallClickListener
    implements DialogInterface.OnClickListener
{

    CallClickListener(HealthInfoDetailActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stays empty when the user table has no rows, so the call is then recorded with an empty
        // user id.
        String userId = "";
        try {
            List<UserInfo> userList = receiver.infoDao.queryForAll();
            if (null != userList && userList.size() > 0) {
                userId = userList.get(0).getId();
            }
            // The error handler is set on the API client before recordPhoneCall, so that request
            // reports its errors through the receiver's session.
            receiver.api.setRestErrorHandler(receiver.session);
            receiver.recordPhoneCall("1001", userId);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // The number is put after the tel: scheme so the dialer treats the data as a phone
            // number.
            intent.setData(Uri.parse("tel:" + receiver.phoneNumber));
            receiver.startActivity(intent);
            dialog.dismiss();
        } catch (SQLException e) {
            // If the user query fails, the call is neither recorded nor placed, and the dialog is
            // left open.
            e.printStackTrace();
        }
    }

    final HealthInfoDetailActivity receiver;

}
