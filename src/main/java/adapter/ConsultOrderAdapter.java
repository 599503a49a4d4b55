/*
 * Renders consult orders as list rows that show service, price, creation time, status, doctor and
 * order type, reusing views through a holder kept in the view tag. Each row's text and colour come
 * from codes in the ConsultOrder: currency "1" means a money price, status codes 1 to 7 map to
 * fixed labels, and order type "1" picks one of two labels. Currency, status and order type are
 * compared with equals, so each must be non-null.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.ConsultOrder;

import com.qualalor.haolan.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单适配器
 *
 */

public class ConsultOrderAdapter extends BaseAdapter {

    private List<ConsultOrder> orders;
    Context context;

    public ConsultOrderAdapter(Context context, List<ConsultOrder> orders2) {
        this.context = context;
        this.orders = orders2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder order = null;
        if (convertView == null) {
            order = new OrderHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activty_order, null);
            order.doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
            order.orderType = (TextView) convertView.findViewById(R.id.order_type);
            order.serviceName = (TextView) convertView.findViewById(R.id.order_servicename);
            order.price = (TextView) convertView.findViewById(R.id.order_price);
            order.createTime = (TextView) convertView.findViewById(R.id.order_create_time);
            order.statusCn = (TextView) convertView.findViewById(R.id.order_statusCN);
            // Captures the layout's own colour list once for each inflated view so later binds can
            // restore it.
            order.statusCnDefaultColor = order.statusCn.getTextColors();
            convertView.setTag(order);
        } else {
            order = (OrderHolder) convertView.getTag();
        }

        ConsultOrder c = this.orders.get(position);
        order.serviceName.setText(c.getServiceName());
        // Example: currency "1" with price "12.5" shows "￥12.50"; any other currency shows the raw
        // price after the points label, e.g. "积分 300". In the money case the price must parse as a
        // double, or parseDouble throws.
        if (c.getCurrency().equals("1")) {
            DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
            String mMoney = df.format(Double.parseDouble(c.getPrice()));// 返回的是String类型的
            order.price.setText("￥" + mMoney);
        } else {
            order.price.setText("积分 " + c.getPrice());
        }
        order.createTime.setText(formatTime(c.getCreateTime()));
        String statusCode = c.getStatus();
        String status = "";
        // Reset before choosing the label, because a recycled view may still carry the colour an
        // earlier row set for status 4 or 5.
        order.statusCn.setTextColor(order.statusCnDefaultColor);
        if (statusCode.equals("1")) {
            status = "等待";
        } else if (statusCode.equals("2")) {
            status = "超时";
        } else if (statusCode.equals("3")) {
            status = "取消";
        } else if (statusCode.equals("4")) {
            status = "超时-退款失败";
            // Only statuses 4 and 5 change the text colour from the layout default.
            order.statusCn.setTextColor(Color.parseColor("#34acfc"));
        } else if (statusCode.equals("5")) {
            status = "完成";
            order.statusCn.setTextColor(Color.parseColor("#ec6768"));
        } else if (statusCode.equals("6")) {
            status = "超时-退款失败";
        } else if (statusCode.equals("7")) {
            status = "取消-退款失败";
        }

        // Status codes outside 1 to 7 leave the label empty.
        order.statusCn.setText(status);
        order.doctorName.setText(c.getDoctorName());
        if (c.getOrderType().equals("1")) {
            order.orderType.setText("点单");
        } else {
            order.orderType.setText("抢单");
        }

        return convertView;
    }

    private class OrderHolder {
        private TextView doctorName;//医生姓名

        private TextView orderType;

        private TextView serviceName;

        private TextView price;

        private TextView createTime;

        private TextView statusCn;

        private ColorStateList statusCnDefaultColor;
    }

    /**
     * 格式化日期
     */
    public static String formatTime(String time) {
        // The input is epoch milliseconds as a decimal string, and non-numeric input throws
        // NumberFormatException. The result uses the device's default time zone, e.g. "0" in UTC
        // gives "1970-01-01 00:00:00".
        Date date = new Date(Long.parseLong(time));// 转型
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss"); // 格式化日期显示
        String format = simpleDateFormat.format(date);
        return format;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
