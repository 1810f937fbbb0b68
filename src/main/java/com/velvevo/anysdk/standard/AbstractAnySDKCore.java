/*
 * Defines a base for SDK adapters in which every lifecycle hook and every user, payment, role and
 * account operation has an empty body. A subclass overrides only what its backend supports, and
 * every other call silently does nothing. Operations take a Bundle of arguments and report back
 * through an IANYSDKCallBack. The default bodies never invoke that callback, so a caller waiting
 * on a method that is not overridden gets no reply.
 */
package com.velvevo.anysdk.standard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The class is abstract but declares no abstract method. Only subclasses can be instantiated, yet
 * none of them is forced to implement anything.
 */
public abstract class AbstractAnySDKCore {
    public void anySdkApplicationOnCreate(Context context, Bundle bundle) {
    }

    public void anySdkApplicationAttachBaseContext(Context context, Bundle bundle) {
    }

    public void onAnySdkConfigurationChanged(Configuration configuration) {
    }

    public void anySdkOnStop() {
    }

    public void anySdkOnPause() {
    }

    public void anySdkOnResume() {
    }

    /**
     * This overload of anySdkOnResume also takes a callback. Overriding one overload does not
     * change what calls to the other one do.
     */
    public void anySdkOnResume(IANYSDKCallBack back) {
    }

    public void anySdkClearCache(Bundle bundle, IANYSDKCallBack back) {
    }

    public void setAnySdkContext(Activity activity) {
    }

    public void anySdkInit(Activity activity, Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkLogin(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkSwitchAccount(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkLeaderboard(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkPay(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkUserModify(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkLogout(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkIsLoginned(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkMoreGame(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkUserCenter(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkGetUserInfo(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkRegister(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkSetPassword(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkUpGrade(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkOrderInfo(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkOrderHistoryInfo(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkCreateRole(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkSubmitRoleInfo(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkExitGame(IANYSDKCallBack back) {
    }

    /**
     * anySdkShowFloation and anySdkDismissFloation take neither a Bundle nor a callback, so an
     * override has no channel for reporting success or failure.
     */
    public void anySdkShowFloation() {
    }

    public void anySdkDismissFloation() {
    }

    public void anySdkInviteFriend(Bundle bundle, IANYSDKCallBack back) {
    }

    public void anySdkRecycle() {
    }

    public void anySdkGetToken(Bundle bundle, IANYSDKCallBack back) {
    }
}
