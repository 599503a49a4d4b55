/*
 * Validates the medicine-chest form when submit is clicked. If it passes, the listener puts an
 * error handler and timeouts on the activity's REST client, then calls insertChest or updateChest.
 * A tempValue of "0" picks the insert keyed by userId, and any other value picks the update keyed
 * by Id. Each failed check shows one toast and stops the checks in this order: name, symptoms,
 * production date, validity date, then the order of the two dates.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;
import android.widget.Toast;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.widget.LoadingDialog;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

class HealthFamilyAddSubmitListener implements View.OnClickListener {

    /**
     * Hosting form. Its fields are read at click time, so each click checks the text as it is
     * then.
     */
    final HealthFamilyAddActivity activity;

    HealthFamilyAddSubmitListener(HealthFamilyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, before any check, whichever way validation then ends.
        InputUtils.disableViewBriefly(v);

        // Both branches of this test run the same checks and the same inner insert-or-update
        // choice, so tempValue decides the outcome only at the inner test.
        if (activity.tempValue.equals("0")) {
            // Each field is tested after trim, so input of only spaces counts as empty. The first
            // empty field shows its toast, and the fields after it are not checked.
            if (activity.nameEdit.getText().toString().trim().equals("")) {
                Toast.makeText(activity, "药品名不能为空", Toast.LENGTH_SHORT).show();
            } else if (activity.baseInfoEdit.getText().toString().trim().equals("")) {
                Toast.makeText(activity, "主治症状不能为空", Toast.LENGTH_SHORT).show();
            } else if (activity.createTimeView.getText().toString().trim().equals("")) {
                Toast.makeText(activity, "生产日期不能为为空", Toast.LENGTH_SHORT).show();
            } else if (activity.validityDateView.getText().toString().trim().equals("")) {
                Toast.makeText(activity, "有效日期不能为为空", Toast.LENGTH_SHORT).show();
            } else {
                // Only a result of exactly -1 from compareDates(production, validity) lets the
                // submit go on. Every other value shows the invalid-date toast.
                int begin = HealthFamilyAddActivity.compareDates(activity.createTimeView.getText().toString(), activity.validityDateView.getText().toString());
                if (begin != -1) {
                    Toast.makeText(activity, "有效日期无效", Toast.LENGTH_SHORT).show();
                } else {
                    // Shown only after every check has passed, just before the request setup.
                    LoadingDialog.show(activity.context, R.string.pull_to_refresh_footer_refreshing_label, true);
                    // The error handler is set before the call, so REST errors from this request
                    // go to serviceHelper.
                    activity.httpRequest.setRestErrorHandler(activity.serviceHelper);
                    // A new factory is built on each submit, with a 10000 ms (10 s) connect
                    // timeout and a 20000 ms (20 s) read timeout. It stays set on the RestTemplate
                    // after this request.
                    SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
                    httpConfig.setReadTimeout(20000);
                    httpConfig.setConnectTimeout(10000);
                    activity.httpRequest.getRestTemplate().setRequestFactory(httpConfig);

                    if (activity.tempValue.equals("0")) {
                        // Insert is keyed by userId. Update is keyed by the chest's Id instead.
                        activity.insertChest(activity.userId, activity.nameEdit.getText().toString(), "", activity.createTimeView.getText().toString(),
                                activity.validityDateView.getText().toString(), activity.baseInfoEdit.getText().toString());
                    } else {
                        // Both calls send an empty string as the third argument. Field text is
                        // sent untrimmed, because trim was used only for the emptiness checks.
                        activity.updateChest(activity.Id, activity.nameEdit.getText().toString(), "", activity.createTimeView.getText().toString(),
                                activity.validityDateView.getText().toString(), activity.baseInfoEdit.getText().toString());
                    }
                }
            }
        } else {
            // Same checks, toasts and request path as the branch above, in the same order.
            if (activity.nameEdit.getText().toString().trim().equals("")) {
                Toast.makeText(activity, "药品名不能为空", Toast.LENGTH_SHORT).show();
            } else if (activity.baseInfoEdit.getText().toString().trim().equals("")) {
                Toast.makeText(activity, "主治症状不能为空", Toast.LENGTH_SHORT).show();
            } else if (activity.createTimeView.getText().toString().trim().equals("")) {
                Toast.makeText(activity, "生产日期不能为为空", Toast.LENGTH_SHORT).show();
            } else if (activity.validityDateView.getText().toString().trim().equals("")) {
                Toast.makeText(activity, "有效日期不能为为空", Toast.LENGTH_SHORT).show();
            } else {
                int begin = HealthFamilyAddActivity.compareDates(activity.createTimeView.getText().toString(), activity.validityDateView.getText().toString());
                if (begin != -1) {
                    Toast.makeText(activity, "有效日期无效", Toast.LENGTH_SHORT).show();
                } else {
                    LoadingDialog.show(activity.context, R.string.pull_to_refresh_footer_refreshing_label, true);
                    activity.httpRequest.setRestErrorHandler(activity.serviceHelper);
                    SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
                    httpConfig.setReadTimeout(20000);
                    httpConfig.setConnectTimeout(10000);
                    activity.httpRequest.getRestTemplate().setRequestFactory(httpConfig);

                    if (activity.tempValue.equals("0")) {
                        activity.insertChest(activity.userId, activity.nameEdit.getText().toString(), "", activity.createTimeView.getText().toString(),
                                activity.validityDateView.getText().toString(), activity.baseInfoEdit.getText().toString());
                    } else {
                        activity.updateChest(activity.Id, activity.nameEdit.getText().toString(), "", activity.createTimeView.getText().toString(),
                                activity.validityDateView.getText().toString(), activity.baseInfoEdit.getText().toString());
                    }
                }
            }
        }
    }

}
