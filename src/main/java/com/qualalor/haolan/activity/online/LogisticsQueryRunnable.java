package com.qualalor.haolan.activity.online;

import java.util.List;

class LogisticsQueryRunnable implements Runnable{
    final LogisticsActivity_ activity;
    final List items;
    final String orderId;

    final String company;

    final String number;
    @Override
    public void run() {
        LogisticsActivity_.callSuperShowLogistics(this.activity, this.orderId,company,number,items);
    }

    LogisticsQueryRunnable(LogisticsActivity_ logisticsActivity_, String orderId,String company,String number, List list) {
        this.activity = logisticsActivity_;
        this.orderId=orderId;
        this.company=company;
        this.number=number;
        this.items = list;
    }
}
