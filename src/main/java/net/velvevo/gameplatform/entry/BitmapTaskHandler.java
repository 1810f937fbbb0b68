package net.velvevo.gameplatform.entry;

import android.graphics.Bitmap;

import net.velvevo.gameplatform.data.cache.BitmapCache;
import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;

/**
 * Receives icon download results and counts each icon result against activity.initCount to detect
 * when all channel icons are ready.
 */
final class BitmapTaskHandler implements IEventHandler {
    final RechargeActivity activity;

    private BitmapTaskHandler(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    public final void handleTask(int i, NetTask netTask, int i2) {
        Bitmap icon;
        Logger2.log(3, "BitmapHandleTask  task.getParameter() :: " + netTask.getParameter());
        // Only tasks tagged "icon" are handled. The parameter must be a non-null String.
        if (((String) netTask.getParameter()).equals("icon")) {
            String str;
            if (netTask.getResult() instanceof Bitmap) {
                icon = (Bitmap) netTask.getResult();
                str = netTask.getUrl();
            } else {
                // When the result is not a Bitmap, falls back to the shared BitmapCache entry for
                // the same URL.
                String url = netTask.getUrl();
                BitmapCache cache = BitmapCache.getInstance();
                if (cache.contains(url)) {
                    icon = cache.get(url);
                    str = url;
                } else {
                    icon = null;
                    str = url;
                }
            }
            // An icon that is neither downloaded nor cached is not stored, but its result is still
            // counted so that initedCount can reach initCount.
            if (icon != null && InputValidator.isNotEmpty(str)) {
                this.activity.bitmapCaches.put(str, icon);
            }
            this.activity.initedCount = this.activity.initedCount + 1;
            Logger2.log(3, " initedCount = " + this.activity.initedCount + "initCount " + this.activity.initCount);
            // Refresh the UI once every channel icon has been loaded
            if (this.activity.initedCount == this.activity.initCount && !this.activity.isInitBitmaps) {
                this.activity.updateUIHandler.sendEmptyMessage(1);
                // Keeps message 1 from being sent again if more results arrive later.
                this.activity.isInitBitmaps = true;
            }
        }
    }

    /**
     * Package-visible route to the private constructor. The byte argument is ignored.
     */
    BitmapTaskHandler(RechargeActivity rechargeActivity, byte b) {
        this(rechargeActivity);
    }
}
