/*
 * Positive-button handler of the account screen's logout dialog. It deletes the locally stored
 * user records, switches off the stored user's alarms and broadcasts a cancel for each of them,
 * logs out of the EaseMob chat client, opens the login screen and finishes the account activity. A
 * SQLException during the local cleanup is only printed, so the chat logout and the move to the
 * login screen still happen.
 */
package com.qualalor.haolan.activity.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.util.AlarmClock.Alarm;
import com.qualalor.haolan.util.AlarmClock.DbManager;

import java.sql.SQLException;
import java.util.List;

class LogoutClickListener
    implements DialogInterface.OnClickListener
{

    final AccountActivity activity;

    LogoutClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Deletes every row queryForAll returns, so all stored UserInfo records go, not only
            // the current user's.
            activity.userInfoDao.delete(activity.userInfoDao.queryForAll());

            DbManager dbManager = DbManager.getInstance(activity);
            // The stored user's id (read by the account screen); AppConstants.currentUserId is
            // set only once the health management screen has been opened.
            dbManager.setAlarmOpen(activity.userId, false);
            List<Alarm> queryClocks = dbManager.queryAlarms(activity.userId);
            // A null result from queryAlarms sends no broadcasts; otherwise each alarm goes out in
            // its own "cansleClock" broadcast with the Alarm as the "alarm" extra.
            if (queryClocks != null) {
                for (int i = 0; i < queryClocks.size(); i++) {
                    // AlarmServic cancels the alarm's clocks and then deletes them itself.
                    Intent cansleClockIntent = new Intent();
                    cansleClockIntent.setAction("cansleClock");
                    cansleClockIntent.putExtra("alarm", queryClocks.get(i));
                    activity.sendBroadcast(cansleClockIntent);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        EMChatManager.getInstance().logout(true);
        Intent loginIntent = new Intent();
        loginIntent.setClass(activity, LoginActivity_.class);
        activity.startActivity(loginIntent);
        activity.finish();
    }
}
