/*
 * Runs one payment through an external pay service using static shared state. PlamPay stores the
 * caller's context, user and amount and, when the helper detects the pay app, shows the code
 * strOrder in a dialog whose confirm button binds the service. Once connected, a worker thread
 * calls PayApi with the order URL, and the handler then unbinds and stops the service, closes the
 * progress dialog and toasts the result. The order URL must be set through setOrderUrl before
 * PlamPay, since PlamPay only reads that same field back.
 */
package com.branovex.handpay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.branovex.webfee.EgameFee;
import com.branovex.webfee.EgameFeeChannel;
import com.branovex.webfee.common.L;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;
import com.mrseven.payment.MobileSecurePayHelper;
import com.mrseven.payment.PayApiIFC;

public class PlamPayWebFee {
	static ProgressDialog progressDialog;
	/**
	 * Outcome of PayApi, read by the handler: "0" is success and "1" is failure, and any other
	 * value shows no toast.
	 */
	static String m_result = null;
	/**
	 * Monitor held around the assignment of mService in onServiceConnected.
	 */
	static Integer lock = 0;
	static Context mContext;
	static PayApiIFC mService = null;
	static int mGameUserId;
	static int mFeeMoney;
	static String orderUrl;
	public static void PlamPay(Context context, int GameUserId, int m_nAmount, String strOrder) {
		mContext = context;
		mGameUserId = GameUserId;
		mFeeMoney = m_nAmount;

		final MobileSecurePayHelper mobilesecurePay = new MobileSecurePayHelper(context);
		boolean isMobile_spExist = mobilesecurePay.detectMobile_sp();
		orderUrl = getOrderUrl();
		L.d("orderUrl",orderUrl+"");
		if (isMobile_spExist) {
			// The dialog appears only when an order URL is set; otherwise a toast says the order
			// number is empty.
			if (!TextUtils.isEmpty(orderUrl) & isMobile_spExist) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("请在掌中付的输入框中填写此验证码："+strOrder).setPositiveButton("确定", new PayConfirmListener()).show();				
			} else {
				Toast.makeText(mContext, "订单号为空", Toast.LENGTH_SHORT).show();
			}
		}
	}
	public static String getOrderUrl() {
		return orderUrl;
	}
	public static void setOrderUrl(String orderUrl) {
		PlamPayWebFee.orderUrl = orderUrl;
	}
	/** The pay service's intent, made explicit to the app that serves it: Android 5.0 on binds no implicit one */
	static Intent payApiIntent() {
		Intent intent = new Intent("com.mrseven.payment.PayApiIFC");
		ResolveInfo service = mContext.getPackageManager().resolveService(intent, 0);
		return service == null ? intent : intent.setPackage(service.serviceInfo.packageName);
	}
	public static ServiceConnection mPayApiConnection = new ServiceConnection()
	{
		// Built with the no-argument constructor, so it is tied to the Looper of the thread that
		// initializes this class, and handleMessage runs there rather than on the worker thread.
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				// 结果处理
				mContext.unbindService(mPayApiConnection);
				mContext.stopService(payApiIntent());

				if (progressDialog != null)
				{
					progressDialog.dismiss();
					progressDialog = null;
				}

				// m_result: 0-成功，1-失败
				L.d("m_result2", m_result);
				if (m_result.equals("0"))
				{
					Toast.makeText(mContext, "充值成功！", Toast.LENGTH_SHORT)
							.show();

					// 充值成功
					if (null != EgameFee.getEgameFeeResultListener()) {
						EgameFee.getEgameFeeResultListener();
						int gameUserId = mGameUserId;
						int feeMoney = mFeeMoney;
						EgameFeeChannel channel = EgameFeeChannel.HANDPAY;
					}
					
					// After a success, the payment screen closes if it is the context that called
					// PlamPay.
					if (mContext instanceof EgameSdkWebFeeActivity) {
						((EgameSdkWebFeeActivity) mContext).finish();
					}

				}
				else if (m_result.equals("1"))
				{
					Toast.makeText(mContext, "充值失败！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		};

		// 绑定成功后回调此函数
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			synchronized (lock)
			{
				// Wraps the raw binder in the PayApiIFC proxy.
				mService = PayApiIFC.Stub.a(service);
				lock.notify(); // 解锁
			}

			synchronized (lock)
			{
				if (mService == null)
				{
					try
					{
						lock.wait(); // 等待onServiceConnected函数显示执行完成，并唤醒此锁
					}
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}
				}
			}

			// 启动订单请求处理线程
			new Thread()
			{
				// Fixed payment method id passed to PayApi.
				int mPayId = PayApiIFC.PAY_ID_CMCC; // 目前支持的支付方式

				public void run()
				{
					try
					{
						// This blocking call runs off the handler's thread, and the order URL is
						// read when the thread runs.
						m_result = mService.PayApi(mContext, mPayId, null, getOrderUrl(), null);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// 通知结果
					handler.sendEmptyMessage(0);
				}
			}.start();
		}

		// 销毁后回调此函数
		public void onServiceDisconnected(ComponentName name)
		{
		}
	};
}
