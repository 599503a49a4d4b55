package com.qualalor.haolan.activity.online;

import app.chat.model.ChatBeanH;

/**
 * Hands the ChatBeanH captured at construction to bindProductDetail when run.
 */
class DrugDetailDataRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    final ChatBeanH data;

    DrugDetailDataRunnable(DrugDetailActivity_ activity, ChatBeanH data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        this.activity.bindProductDetail(this.data);
    }
}
