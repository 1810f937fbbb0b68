/*
 * Declares the single initialization call that takes a context and reports its outcome through an
 * InitListener.
 */
package net.velvevo.gameplatform.bridge.impl;

import android.content.Context;

public interface ICommonFunction
{

    public abstract void init(Context context, InitListener initlistener);
}
