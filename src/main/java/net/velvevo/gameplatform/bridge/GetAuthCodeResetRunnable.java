/*
 * Delayed task that re-enables code requests by restoring indicator 6 and clickCount 0, unless the
 * manager's hasWinSkiped flag is set.
 */
package net.velvevo.gameplatform.bridge;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class GetAuthCodeResetRunnable implements Runnable {
    final  GetAuthCodeClickListener owner;

    GetAuthCodeResetRunnable( GetAuthCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.manager.hasWinSkiped) {
            owner.manager.indicator = 6;
            owner.manager.clickCount = 0;
        }
    }
}
