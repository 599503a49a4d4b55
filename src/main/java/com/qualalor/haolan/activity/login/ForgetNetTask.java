/*
 * Turns a server reply into user feedback. onSuccess reads the JSON result field and publishes
 * code 100 when it is 0, or 200 with a resultNote otherwise. onResult then shows a success toast
 * and finishes the activity for 100, or toasts the note for 200. onFailure shows a fixed
 * no-network toast.
 */
package com.qualalor.haolan.activity.login;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.qualalor.haolan.net.NetResponse;
import com.qualalor.haolan.net.NetTask;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetNetTask extends NetTask {
	final ForgetActivity owner;

	ForgetNetTask(ForgetActivity forgetactivity, Context context) {
		super(context);
		owner = forgetactivity;
	}

	@Override
	public void onResult(NetResponse response, Integer integer) {
		// Codes other than 100 and 200 produce no feedback at all.
		if (integer == 100) {
			Toast.makeText(owner, "修改成功，请重新登录！", Toast.LENGTH_SHORT).show();
			owner.finish();
		} else if (integer == 200) {
			String s = (String) response.get("resultNote");
			Toast.makeText(owner, s, Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	public void onSuccess(NetResponse response) {
		super.onSuccess(response);
		JSONObject jsonobject = response.getJson();
		Log.d("zd", response.getBody());
		try {
			// getInt throws JSONException if result is missing or not numeric; the catch below
			// then substitutes a fixed failure note, so the user still sees a 200 toast.
			if (jsonobject.getInt("result") == 0) {
				publishResult(response, Integer.valueOf(100));
			} else {
				response.put("resultNote",
						jsonobject.getString("resultNote"));
				publishResult(response, Integer.valueOf(200));
			}

		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			response.put("resultNote", "修改失败，请稍后重试！");
			publishResult(response, Integer.valueOf(200));
		}
	}

	@Override
	public void onFailure(NetResponse netresponse) {
		super.onFailure(netresponse);
		Log.d("ZZ", netresponse.getBody());
		Toast.makeText(owner, "世界上最遥远的距离就是没网~", Toast.LENGTH_SHORT).show();
	}
}
