/*
 * Delivers a logistics result, made of company, status, tracking number and an item list, to
 * LogisticsActivity_.callSuperShowLogistics when run.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class LogisticsQueryRunnable implements Runnable{
    final LogisticsActivity_ activity;
    final List items;
    final String company;

    final String status;

    final String trackingNumber;
    @Override
    public void run() {
        LogisticsActivity_.callSuperShowLogistics(this.activity, this.company,status,trackingNumber,items);
    }

    /**
     * Arguments arrive as company, status, tracking number, list, and callSuperShowLogistics
     * receives them in that same order with the list last.
     */
    LogisticsQueryRunnable(LogisticsActivity_ logisticsActivity_, String company,String status,String trackingNumber, List list) {
        this.activity = logisticsActivity_;
        this.company=company;
        this.status=status;
        this.trackingNumber=trackingNumber;
        this.items = list;
    }
}
