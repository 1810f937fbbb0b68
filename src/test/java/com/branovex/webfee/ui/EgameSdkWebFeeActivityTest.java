/*
 * Opens EgameSdkWebFeeActivity directly with user id 4660 and a price, clicks one pay method, and
 * keeps running the main looper while the work on other threads goes on. WebFeeServer is started
 * before each test and stopped after it. Each route must end in a toast while the activity is not
 * finishing. The SMS test also checks the message's address and opening digits, then reports the
 * SMS as sent.
 */
package com.branovex.webfee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import com.alnetix.host.Device;

import standin.WebFeeServer;

/**
 * The web-fee screen's jobs from its own start, against the stand-in web-fee server: each ends in its
 * message, and the screen stays open with nothing paid.
 */
@RunWith(RobolectricTestRunner.class)
public class EgameSdkWebFeeActivityTest {
	/**
	 * Set by open; each test calls open before view or toast.
	 */
	private EgameSdkWebFeeActivity activity;

	@Before
	public void start() throws Exception {
		WebFeeServer.start();
	}

	@After
	public void stop() {
		WebFeeServer.stop();
	}

	/** The screen as the game starts it: the player's id and the price in yuan. */
	private void open(int price) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), EgameSdkWebFeeActivity.class);
		in.putExtra("gameUserId", 4660);
		in.putExtra("feeCode", price);
		// setup takes the activity through create, start and resume, so its views exist for the
		// clicks.
		activity = Robolectric.buildActivity(EgameSdkWebFeeActivity.class, in).setup().get();
	}

	private View view(String id) {
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	/** Runs the main looper while the tasks work on their threads, until done or 15 s. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 300 rounds of 50 ms come to about 15 s; a condition already true skips the loop.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Running the queued main-thread messages lets anything posted to the main looper by
			// other threads take effect.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private String toast() throws InterruptedException {
		// Any toast ends the wait; the screen must still be open when it shows.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertFalse(activity.isFinishing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void smsFeeSendsTheSmsAndTheServerHasNoCharge() throws Exception {
		// Set before open, because open creates the screen.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("46003");
		open(5);
		view("egamewebfee_telfare").performClick();
		// The dialog opened by the phone-fare click is answered with its negative button, after
		// which the SMS goes out.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// The SMS is sent off the main thread, so the test waits for it.
		waitFor(() -> sms.getLastSentTextMessageParams() != null);
		assertEquals("10650000005", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(sms.getLastSentTextMessageParams().getText().startsWith("0511"));
		// the phone's report that the SMS went out
		sms.getLastSentTextMessageParams().getSentIntent().send(activity, Activity.RESULT_OK, null);
		// Although the SMS went out, the payment still fails.
		assertEquals("话费支付失败", toast());
	}

	@Test
	public void prepaidCardIsRefused() throws Exception {
		// With price 20, the ten-yuan card is hidden and the twenty-yuan card is shown.
		open(20);
		view("egamewebfee_card_cm").performClick();
		assertEquals(View.GONE, view("card_ten").getVisibility());
		assertEquals(View.VISIBLE, view("card_twenty").getVisibility());
		view("card_fifty").performClick();
		((EditText) view("card_number")).setText("1234567890123456");
		((EditText) view("card_pwd")).setText("987654321");
		view("card_confim").performClick();
		// The refusal names the card number that was typed.
		assertEquals("充值卡无效：无法向发卡方核实卡号1234567890123456", toast());
	}

	@Test
	public void alipayOrderEndsUnpaid() throws Exception {
		open(6);
		view("egamewebfee_alipay").performClick();
		assertEquals("支付宝支付失败", toast());
	}

	@Test
	public void handpayOrderEndsUnpaid() throws Exception {
		Device.installHandpay();
		open(6);
		view("egamewebfee_handpay").performClick();
		// ProgressDialog is itself an AlertDialog, so the progress spinner must be passed over to
		// reach the code dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
		// The message must end in exactly four digits.
		assertTrue(shadowOf(code).getMessage().toString().matches("请在掌中付的输入框中填写此验证码：\\d{4}"));
		code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("充值失败！", toast());
	}
}
