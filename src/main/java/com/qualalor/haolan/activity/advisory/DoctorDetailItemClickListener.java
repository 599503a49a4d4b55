/*
 * Handles a tap on one of the doctor's service rows. Logged-out users go to login and other
 * account types get a tip; otherwise the chosen service's price, points price and id are stored on
 * the activity, and the service name picks the flow: text consultation goes to checkOrderFlag or
 * the chat screen, phone consultation to consultPhone or the dialer, anything else to a not-open
 * toast.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.chat.activity.ChatActivity_;
import com.qualalor.haolan.common.InputUtils;

class DoctorDetailItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailItemClickListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        InputUtils.disableViewBriefly(view);
        // Logged out goes to login; the first login record is read only once logged in. Only
        // account type 3 may consult; any other type gets a tip.
        if (!activity.isLoggedIn || activity.loginRecords.get(0).getAccounttype() == 3) {
            if (!activity.isLoggedIn) {
                Intent logIntent = new Intent();
                logIntent.setClass(activity, LoginActivity_.class);
                // Nothing else runs on this tap; the user must tap the row again after logging in.
                activity.startActivityForResult(logIntent, 100);
            } else {
                // These are static fields, so the values are shared by every DoctorDetailActivity
                // instance and outlive this one.
                DoctorDetailActivity.tagOne = activity.getIntent().getExtras().getString("hxusername");
                DoctorDetailActivity.tagTwo = activity.getIntent().getExtras().getString("hxpassword");
                // The row position i indexes serviceList directly, so the list must match the
                // adapter's order.
                activity.selectedService = activity.serviceList.get(i);
                activity.deductMoney = activity.selectedService.getPrice();
                activity.deductIntegral = activity.selectedService.getPoints_price();
                activity.serviceId = activity.selectedService.getId();
                // Each name check tests for null first; a service without a name falls through to
                // the not-open toast.
                if (activity.selectedService.getServicename() != null && activity.selectedService.getServicename().equals("图文咨询")) {
                    // A missing hx username on the first login record blocks the text chat and
                    // shows a re-login toast instead.
                    if (activity.loginRecords.get(0).getHxusername() == null) {
                        Toast.makeText(activity.getApplicationContext(), "请重新登陆或者联系管理员！", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.consultTypeName = "图文咨询";
                        // deductMoney is parsed as an integer: above zero runs the paid order
                        // check; zero or less opens the chat directly, unless isOrderShown is
                        // already set.
                        if (Integer.valueOf(activity.deductMoney) > 0) {
                            activity.checkOrderFlag();
                        } else {
                            if (!activity.isOrderShown) {
                                activity.startActivity(new Intent(activity, ChatActivity_.class).putExtra("userId", activity.doctorDeal.getHxusername())
                                        .putExtra("doctorId", activity.doctorDeal.getId())
                                        .putExtra("doctorDeal", activity.doctorDeal)
                                        .putExtra("docName", activity.doctorDeal.getName()));
                            }
                        }
                    }
                } else if (activity.selectedService.getServicename() != null && activity.selectedService.getServicename().equals("电话咨询")) {
                    activity.consultTypeName = "电话咨询";
                    // Phone consultation clears isOrderShown before any order flow starts.
                    activity.isOrderShown = false;
                    if (Integer.valueOf(activity.deductMoney) > 0) {
                        activity.consultPhone();
                    } else {
                        // A free phone consultation skips payment and opens the dialer prefilled
                        // with doctorPhone through a tel: URI, without placing the call.
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + activity.doctorPhone));
                        activity.startActivity(intent);
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "此功能暂未开放！", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            activity.tip("只有患者账号才能咨询医生！");
        }
    }
}
