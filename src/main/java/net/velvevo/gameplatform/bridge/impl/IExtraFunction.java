/*
 * Declares operations beyond the core platform calls: opening the user center, with or without an
 * exit listener, and setting the screen orientation flag.
 */
package net.velvevo.gameplatform.bridge.impl;

import android.app.Activity;

import net.velvevo.gameplatform.bridge.IOnGameExitListener;

public interface IExtraFunction
{

    public abstract void openUserCenter(Activity activity);

    public abstract void openUserCenter(Activity activity, IOnGameExitListener iongameexitlistener);

    public abstract void setOrientation(boolean flag);
}
