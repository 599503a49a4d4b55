/*
 * Confirms a payment. It shows the amount passed in the "amount" extra and offers two buttons: one
 * opens GoodsDetailActivity_ for the "goodId" extra, the other opens a fresh online pharmacy list.
 * The views and extras are read only in initViews, after the layout is bound.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.util.ActivityStack;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.account.GoodsDetailActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(value = R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity {

    @ViewById(value = R.id.tv_amount)
    TextView amountText;
    @Extra(value = "goodId")
    String goodId;
    @Extra(value = "amount")
    String amount;
    @ViewById(value = R.id.btn_online)
    Button onlineButton;
    @ViewById(value = R.id.btn_order_detail)
    Button orderDetailButton;

    @AfterViews
    void initViews() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("支付成功");

        // The amount is appended as given. With "35.00" the text ends in ￥35.00, and if the extra
        // is missing, amount is null and the text ends in ￥null.
        amountText.setText("订单金额：￥"+amount);
        orderDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GoodsDetailActivity_.class);
                // The order detail screen reads the order id under the same key "goodId".
                intent.putExtra("goodId",goodId);
                // This screen is recorded on ActivityStack before the detail screen starts.
                ActivityStack.add(PayResultActivity.this);
                startActivity(intent);
            }
        });
        onlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new pharmacy list screen; unlike the detail button, this one does not
                // add the current screen to ActivityStack.
                startActivity(new Intent(context, OnlinePharmacyActivity_.class));
            }
        });
    }
}
