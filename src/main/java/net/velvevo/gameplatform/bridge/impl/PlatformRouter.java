/*
 * Routes game-side platform calls to one concrete GamePlatform chosen at runtime. Either init
 * overload first reads the app's manifest meta-data into static config fields and uses the
 * "online" value to pick GWPlatformSelf or GWPlatformCarrier. All later forwarding calls go to
 * that choice, so init must run first. Forwarding methods catch the platform's GameException2, or
 * any Exception for a few of them, and log a warning instead of rethrowing. The user-center and
 * orientation methods do not touch the platform and act directly.
 */
package net.velvevo.gameplatform.bridge.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import net.velvevo.gameplatform.AppConfig2;
import net.velvevo.gameplatform.exception.GameException2;
import net.velvevo.gameplatform.bridge.GWPlatformCarrier;
import net.velvevo.gameplatform.bridge.GWPlatformSelf;
import net.velvevo.gameplatform.bridge.GamePlatform;
import net.velvevo.gameplatform.bridge.IOnEnterGameListener;
import net.velvevo.gameplatform.bridge.IOnGameExitListener;
import net.velvevo.gameplatform.bridge.IOnGameMusicListener;
import net.velvevo.gameplatform.bridge.IOnLoginListener;
import net.velvevo.gameplatform.bridge.IOnRechargeListener;
import net.velvevo.gameplatform.entry.MainActivityGroup;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.DebugLog;
import net.velvevo.gameplatform.util.VelvevoConfig;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.SessionManager;

public final class PlatformRouter
    implements GamePlatform, IExtraFunction
{

    private static PlatformRouter instance = null;
    public static boolean sdkEnabled = true;
    public IOnGameExitListener exitListener;
    /**
     * Set only by loadMetaData and null until an init method runs; before that, methods that catch
     * any Exception just log a warning, while those catching only GameException2 let the
     * NullPointerException reach the caller.
     */
    private GamePlatform platform;

    public static PlatformRouter getInstance()
    {
        // DebugLog.init runs on every call, not only when the instance is first created.
        DebugLog.init();
        if (instance == null)
        {
            instance = new PlatformRouter();
        }
        return instance;
    }

    private void loadMetaData(Context context)
    {
        ApplicationInfo applicationinfo = null;
        try
        {
            // Flag 128 asks the package manager to include the manifest meta-data bundle that the
            // next lines read.
            applicationinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        }
        catch (PackageManager.NameNotFoundException namenotfoundexception)
        {
            namenotfoundexception.printStackTrace();
        }
        Bundle metaData = applicationinfo.metaData;
        // The gamekey, source, channel and online entries are trimmed of surrounding whitespace
        // before being stored in static fields.
        SessionManager.gameKey = metaData.getString("gamekey").trim();
        SessionManager.source = metaData.getString("source").trim();
        VelvevoConfig.authToken = metaData.getString("channel").trim();
        // The channel may be configured with a leading "C"
        if (VelvevoConfig.authToken.startsWith("C"))
        {
            // For example, a channel of C1001 is stored as 1001, and a channel without the prefix
            // is kept as it is.
            VelvevoConfig.authToken = VelvevoConfig.authToken.substring(1);
        }
        // The same online value is assigned to all four config fields, so right after this line
        // they hold identical strings.
        AppConfig2.onlineType = AppConfig2.channel = AppConfig2.carrierType = AppConfig2.CHANNELID = metaData.getString("online").trim();
        // Unlike the other entries, serverurl is passed on without trimming.
        VelvevoConfig.setBaseUrl(metaData.getString("serverurl"));
        // mobile.self selects GWPlatformSelf, and mobile.cmcc, mobile.cmct or mobile.cmccmm select
        // GWPlatformCarrier. Any other value, for example mobile.other, throws a RuntimeException
        // before platform is assigned.
        if ("mobile.self".equals(AppConfig2.onlineType))
        {
            platform = GWPlatformSelf.getInstance();
            return;
        } else
        {
            if ("mobile.cmcc".equals(AppConfig2.onlineType) || "mobile.cmct".equals(AppConfig2.onlineType) || "mobile.cmccmm".equals(AppConfig2.onlineType))
            {
                platform = GWPlatformCarrier.getInstance();
                return;
            }
            throw new RuntimeException("\u4E0A\u7EBF\u6E20\u9053\u672A\u627E\u5230...\u8BF7\u68C0\u67E5metaData\u4E2D\"online\"\u7684\u914D\u7F6E !");
        }
    }

    @Override
    public final void closeAllWindows()
    {
        // Catches any Exception, so a failure from the call, including one caused by an unset
        // platform, is logged as a warning and swallowed.
        try
        {
            platform.closeAllWindows();
            return;
        }
        catch (Exception exception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }

    @Override
    public final void init(Context context)
    {
        // Meta-data must load first because it sets platform, which the next line calls.
        loadMetaData(context);
        platform.init(context);
    }

    @Override
    public final void init(Context context, InitListener initlistener)
    {
        // Same order as the one-argument init, with the listener handed to the chosen platform.
        loadMetaData(context);
        platform.init(context, initlistener);
    }

    @Override
    public final boolean isAppOnForeground(Context context)
    {
        boolean flag1;
        try
        {
            // If the platform call throws any Exception, false is returned in place of the
            // platform's answer.
            flag1 = platform.isAppOnForeground(context);
        }
        catch (Exception exception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
            return false;
        }
        return flag1;
    }

    @Override
    public final void openLoginPortWindow(Context context, boolean flag, IOnLoginListener iononloginlistener)
    {
        // Delegates to the three-argument openLoginWindow, which picks landscape or portrait from
        // the orientation flag, so this call can still open the landscape window.
        openLoginWindow(context, flag, iononloginlistener);
    }

    @Override
    public final void openLoginWindow(Context context, IOnLoginListener iononloginlistener)
    {
        try
        {
            platform.openLoginWindow(context, iononloginlistener);
        }
        catch (GameException2 gameexception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }

    @Override
    public final void openLoginWindow(Context context, boolean flag, IOnGameMusicListener iongamemusiclistener, IOnGameExitListener iongameexitlistener)
    {
        try
        {
            platform.openLoginWindow(context, flag, iongamemusiclistener, iongameexitlistener);
        }
        catch (GameException2 gameexception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }

    @Override
    public final void openLoginWindow(Context context, boolean flag, IOnLoginListener iononloginlistener)
    {
        try
        {
            // The fullScreen flag is stored globally before the window opens, even if the platform
            // call then throws.
            AppConfig2.fullScreen = flag;
            Logger2.log(3, (new StringBuilder("GWGlobalData.isOrientationLand = ")).append(AppConfig2.orientationLand).toString());
            // orientationLand is set through setOrientation; true opens the landscape login window
            // and false the portrait one.
            if (AppConfig2.orientationLand)
            {
                platform.openLoginWindow(context, flag, iononloginlistener);
                return;
            } else
            {
                platform.openLoginPortWindow(context, flag, iononloginlistener);
                return;
            }
        }
        catch (GameException2 gameexception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }

    @Override
    public final void openUserCenter(Activity activity)
    {
        // Starts MainActivityGroup on the user_center page with no network check, unlike the
        // two-argument overload.
        Intent intent = new Intent(activity, MainActivityGroup.class);
        // The calling activity is put in a static field on MainActivityGroup before the start
        // call, so it is already set when the new activity runs.
        MainActivityGroup.from = activity;
        intent.putExtra("page", "user_center");
        activity.startActivity(intent);
    }

    @Override
    public final void openUserCenter(Activity activity, IOnGameExitListener iongameexitlistener)
    {
        // The listener is stored before the network check, so it is kept even when no page opens.
        exitListener = iongameexitlistener;
        if (NetworkUtil.isNetworkAvailable(activity))
        {
            Intent intent = new Intent(activity, MainActivityGroup.class);
            MainActivityGroup.from = activity;
            intent.putExtra("page", "user_center");
            activity.startActivity(intent);
            return;
        } else
        {
            // Without a network, only a toast with the network_error string appears, and no
            // activity starts.
            CustomerToast.showToast(activity, ResourceUtil.getString(activity, "network_error"), 0);
            return;
        }
    }

    @Override
    public final void recharge(Context context, String s, String s1)
    {
        try
        {
            // Each recharge overload maps to the platform overload with the same arguments; a
            // GameException2 is logged, while any other exception propagates to the caller.
            platform.recharge(context, s, s1);
        }
        catch (GameException2 gameexception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }

    @Override
    public final void recharge(Context context, String s, String s1, String s2, String s3, int i)
    {
        // Forwards with flag false; the seven-argument overload takes the flag explicitly.
        recharge(context, s, s1, s2, s3, false, i);
    }

    @Override
    public final void recharge(Context context, String s, String s1, String s2, String s3, boolean flag, int i)
    {
        try
        {
            platform.recharge(context, s, s1, s2, s3, flag, i);
            return;
        }
        catch (GameException2 gameexception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }

    @Override
    public final void recharge(Context context, IOnRechargeListener iononrechargelistener, String... as)
    {
        try
        {
            platform.recharge(context, iononrechargelistener, as);
        }
        catch (GameException2 gameexception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }

    @Override
    public final void saveBackTime()
    {
        try
        {
            // Like saveFrontTime, this catches any Exception rather than only GameException2.
            platform.saveBackTime();
        }
        catch (Exception exception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }

    @Override
    public final void saveFrontTime()
    {
        try
        {
            platform.saveFrontTime();
        }
        catch (Exception exception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }

    @Override
    public final void setOrientation(boolean flag)
    {
        // Only stores the flag; it takes effect on the next three-argument openLoginWindow or
        // openLoginPortWindow call.
        AppConfig2.orientationLand = flag;
    }

    @Override
    public final void updateServer(String s, IOnEnterGameListener ionentergamelistener)
    {
        try
        {
            platform.updateServer(s, ionentergamelistener);
        }
        catch (GameException2 gameexception)
        {
            DebugLog.warn("GWPlatform", "\u5F53\u524D\u6E20\u9053\u4E0D\u652F\u6301\u8BE5\u65B9\u6CD5or\u529F\u80FD");
        }
    }
}
