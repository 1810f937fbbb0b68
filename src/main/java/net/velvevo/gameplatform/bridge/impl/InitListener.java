/*
 * Callback with two outcomes, one for failed and one for successful initialization.
 */
package net.velvevo.gameplatform.bridge.impl;

public interface InitListener
{

    public abstract void onFailed();

    public abstract void onSuccess();
}
