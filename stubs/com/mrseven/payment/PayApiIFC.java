/*
 * Stand-in for the outside 掌中付 (handpay) pay service interface, which is not available here: billing is not rebuilt.
 * Every payment answers "1" (failed), so nothing is ever paid.
 */
package com.mrseven.payment;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PayApiIFC {

	int PAY_ID_CMCC = 1;

	/** @return "0" paid, "1" failed */
	String PayApi(Context context, int payId, String arg, String orderUrl, String extra) throws RemoteException;

	abstract class Stub {

		/** The service's interface behind a bound binder; the stand-in service when there is none. */
		public static PayApiIFC a(IBinder binder) {
			IInterface local = binder == null ? null : binder.queryLocalInterface(PayApiIFC.class.getName());
			if (local instanceof PayApiIFC) {
				return (PayApiIFC) local;
			}
			return new PayApiIFC() {
				@Override
				public String PayApi(Context context, int payId, String arg, String orderUrl, String extra) {
					return "1";
				}
			};
		}
	}
}
