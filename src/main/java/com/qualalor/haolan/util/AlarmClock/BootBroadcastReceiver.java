/*
 * Starts AlarmServic on any broadcast it receives; the service's onCreate then reschedules all
 * open reminder alarms.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootBroadcastReceiver extends BroadcastReceiver {

   @Override
   public void onReceive(Context context, Intent intent) {
      context.startService(new Intent(context, AlarmServic.class));
      Log.d("Handler", "开机自动服务自动启动.....");
   }
}
