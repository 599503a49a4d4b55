package com.qualalor.haolan.activity.online;

class ShopListEditTask extends executor.TaskRunner.BackgroundTask {
    final ShopListEditActivity_ activity;

    ShopListEditTask(ShopListEditActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ShopListEditActivity_.access$3200(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
