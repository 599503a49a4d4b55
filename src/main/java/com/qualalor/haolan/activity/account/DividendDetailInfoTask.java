/*
 * Runs the per-user dividend query off the calling thread: when BackgroundExecutor runs the task,
 * execute passes the stored doctor user id and client id to
 * DividentDetailActivity_.queryDividentsForUser for the held activity.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class DividendDetailInfoTask
    extends BackgroundExecutor.Task
{

    DividendDetailInfoTask(DividentDetailActivity_ activity, String tag, int id, String reason, String doctorUserId, String clientId) {
        super(tag, id, reason);
        this.activity = activity;
        this.doctorUserId = doctorUserId;
        this.clientId = clientId;
    }

    @Override
    public void execute() {
        try {
            DividentDetailActivity_.queryDividentsForUser(activity, doctorUserId, clientId);
        } catch (Throwable e) {
            // Any throwable, errors included, goes to the default uncaught-exception handler on
            // the worker thread rather than back into the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    final DividentDetailActivity_ activity;
    final String doctorUserId;
    final String clientId;
}
