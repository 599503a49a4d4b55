package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.ActivityStack;
import com.qualalor.haolan.activity.BaseActivity;

@ee.m_2(a = R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity {

    @ee.bp_2(a = R.id.tv_amount)
    TextView amountText;
    @ee.x_2(a = "goodId")
    String goodId;
    @ee.x_2(a = "amount")
    String amount;
    @ee.bp_2(a = R.id.btn_online)
    Button onlineButton;
    @ee.bp_2(a = R.id.btn_order_detail)
    Button orderDetailButton;

    @ee.e_2
    void initViews() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("支付成功");

        // An amount of "12.50" shows as 订单金额：￥12.50. Java concatenation turns a null amount into
        // the text null.
        amountText.setText("订单金额：￥"+amount);
        orderDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ProductDetailActivity_.class);
                // goodId is passed on under the key "productId", not "goodId".
                intent.putExtra("productId",goodId);
                ActivityStack.add(PayResultActivity.this);
                startActivity(intent);
            }
        });
        onlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the order-detail button, this one does not add this activity to
                // ActivityStack before starting.
                startActivity(new Intent(context, OnlineHomeActivity_.class));
            }
        });
    }
}
