/*
 * Handler that maps integer message codes to GWHandlerCallback methods, so a caller on any thread
 * can post a code and have the matching UI step run on the main looper. GWPlatformCarrier$3 and
 * $30, for example, post 201 to show loading. Codes run from 200 to 224, and some carry a payload
 * in obj or arg1 that the matching case casts to the type it needs.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import net.velvevo.gameplatform.bean.ServerInfo;

public class PlatformHandler extends Handler {
    private static final String TAG = "PlatformHandler";
    private GWHandlerCallback mCallback;

    public PlatformHandler(GWHandlerCallback callback) {
        // Binding to the main looper means every callback below runs on the UI thread, whichever
        // thread built this handler or sent the message.
        super(Looper.getMainLooper());

        this.mCallback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each case calls one callback. Codes 205 and 206 are accepted and ignored, while unknown
        // codes are logged.
        switch(msg.what) {
            case 200:
                mCallback.setBanner();
                break;
            case 201:
                mCallback.loading();
                break;
            case 202:
                mCallback.loadingEnd();
                break;
            case 203:
                mCallback.loginSuccess();
                break;
            case 204:
                mCallback.registSuccess();
                break;
            case 205:
            case 206:
                break;
            case 207:
                // Code 207 expects obj to hold a ServerInfo, whose four fields are passed on. Code
                // 223 calls the no-argument form instead.
                ServerInfo info = (ServerInfo) msg.obj;
                mCallback.addServerSuccess(info.getServerId(),info.getServerNo(),info.getServerName(),info.getServerUrl());
                break;
            case 208:
                mCallback.addServerFailed();
                break;
            case 209:
                mCallback.setGameBanner();
                break;
            case 210:
                mCallback.tmpUserOn();
                break;
            case 211:
                mCallback.tmpUserOff();
                break;
            case 212:
                mCallback.macAutoLogin();
                break;
            case 213:
                mCallback.tmpUserLogin();
                break;
            case 214:
                mCallback.improveEmail();
                break;
            case 215:
                // Codes 215, 217, 218, 221 and 222 cast obj to an Integer or String, so senders
                // must attach that type; 218 also passes arg1.
                mCallback.showPopupwindowByIndicator((Integer)msg.obj);
                break;
            case 216:
                mCallback.initPopupWindows();
                break;
            case 217:
                mCallback.showToast((String)msg.obj);
                break;
            case 218:
                mCallback.showPopupwindowWithMessage(msg.arg1, (String)msg.obj);
                break;
            case 219:
                mCallback.loadinglogin();
                break;
            case 220:
                mCallback.showLoginWin();
                break;
            case 221:
                mCallback.checkLogin((String)msg.obj);
                break;
            case 222:
                mCallback.backByPswError((String)msg.obj);
                break;
            case 223:
                mCallback.addServerSuccess();
                break;
            case 224:
                mCallback.initException();
                break;
            // Any other code is logged as an error and otherwise dropped.
            default:
                Log.e(TAG, "未知的消息..." + msg.what);
                break;
        }

    }
}
