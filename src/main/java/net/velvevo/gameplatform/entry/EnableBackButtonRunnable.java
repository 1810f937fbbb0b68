/*
 * Runnable that, when run, makes the recharge activity's back control clickable again; the caller
 * decides when it runs.
 */
package net.velvevo.gameplatform.entry;

final class EnableBackButtonRunnable implements Runnable {
    final RechargeActivity activity;

    EnableBackButtonRunnable(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void run() {
        this.activity.back.setClickable(true);
    }
}
