/*
 * Runs the game as an Android activity. On create it builds a FrameView sized to the default
 * display, creates a Handler, enters the main scene, makes the view the content, then lets
 * SDKModel set up its view. Other code posts work through addMessage, which queues a
 * HandlerCallBack that the handler runs in order; scene changes and exit both take this route.
 * Lifecycle calls go on to SDKModel and SoundManager, and an isPause flag set in onPause lets the
 * next resume restart music once.
 */
package com.alnetix.game.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;

import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.module.db.DBTool;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.FrameView;
import com.alnetix.game.view.ViewUnit;

public class HunterMain extends Activity {
	/**
	 * Non-null only while a spinner is shown; showLoad and hideLoading use null as the hidden
	 * state.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Set in onInitActivity and cleared by exit; the lock-screen check in onReset reads it.
	 */
	public static HunterMain instance = null;
	public FrameView frameView = null;// 游戏画布

	private BroadcastReceiver receiver = null;
	private Handler handle;// 用于切换线程

	// -----------背景音乐相关----------start-------------
	
	private boolean isPause;

	// -----------背景音乐相关----------end-------------

	public Handler getHandle() {
		// Null until onCreate has run createHandler.
		return handle;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolSystem.getInstance().setHttpOnMain();// 设置http在主线程运行
		onInitActivity();
	}

	// 初始化游戏
	private void onInitActivity() {
		instance = this;// 实例
		isPause = false;
		Display display = getWindowManager().getDefaultDisplay();// 获得屏幕
		// An existing FrameView is kept, so a repeat call does not replace the canvas.
		if (frameView == null) {
			frameView = new FrameView(instance, display.getWidth(),
					display.getHeight());
		}
		// addMessage dereferences handle, so the handler must exist before any scene code that may
		// post messages runs.
		createHandler();
		setCurrentView();// 设置当生视图
		setContentView(frameView);
		initView();
	}
	
	private void initView() {
		SDKModel.getInstance().initView();
    }
		
	// 创建快捷启动方式
	public void addShortcut() {
		// 判断是否从来没创建过
		String key = "shortcut";
		// A null read means the flag was never saved; any saved value skips creating the shortcut.
		String isShortcut = DBTool.getInstance().readData(key, null);
		// 如果没创建过 往下走
		if (isShortcut == null) {
			ToolSystem.getInstance().addShortcut(this,
					R.drawable.ic_launcher_none,
					ToolSystem.getInstance().getResString(this, R.string.app_name));
			// Saving the flag keeps later calls from adding a second shortcut.
			DBTool.getInstance().saveData(key, "1");
		}
	}

	// --------------------------消息---------------

	private HandlerCallBack handlerCallBack;

	public void setHandlerCallBack(HandlerCallBack handlerCallBack) {
		this.handlerCallBack = handlerCallBack;
	}

	/**
	 * The callback travels with its message, so each queued message runs its own callback.
	 */
	public void addMessage(int event, HandlerCallBack handlerCallBack) {
		// Also kept as the fallback callback for messages that carry none.
		setHandlerCallBack(handlerCallBack);
		Message ms = new Message();
		ms.what = event;
		ms.obj = handlerCallBack;
		// The Handler was built with the no-argument constructor during onCreate, so callbacks run
		// later on that thread's looper, in the order sent.
		handle.sendMessage(ms); // 遵循队列机制
	}

	private void createHandler() {
		if (handle == null) {
			handle = new Handler() {
				public void handleMessage(Message msg) {
					// Runs the callback carried by this message, else the one set last.
					HandlerCallBack cb = msg.obj instanceof HandlerCallBack ? (HandlerCallBack) msg.obj
							: handlerCallBack;
					cb.callBack(msg);
				}
			};
		}
	}

	// --------------------------加载---------------

	public void showLoad() {
		// Does nothing if a dialog is already up, so repeated calls show a single spinner.
		if (progressDialog == null) {
			try {
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 加载圈
				// Not cancelable by the user, so only hideLoading removes it.
				progressDialog.setCancelable(false);
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
				// Reset so a later showLoad can try again.
				progressDialog = null;
			}
		}
	}

	public void hideLoading() {
		if (progressDialog != null) {
			try {
				progressDialog.cancel();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Cleared even if cancel threw, so the next showLoad builds a new dialog.
			progressDialog = null;
		}
	}

	public void setCurrentView() {// 必须在setContentView前调用
		// An error while entering the main scene is printed and swallowed, so setup still reaches
		// setContentView.
		try {
			setMainView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 进入主场景
	 */
	public void setMainView() {
		AppView.getInstance().gotoMainView();
	}
	
	public ViewUnit getMainView(){
		return SDKModel.getInstance().getMainView();
	}

	public void changeCurScene(final ViewUnit _viewUnit) {
		// Nothing is queued when there is no scene or no view, as after exit has nulled frameView.
		if (_viewUnit == null || frameView == null) {
			return;
		}
		// The scene swap is queued through the handler instead of being done on the caller's
		// thread; the callback ignores the event code 0.
		this.addMessage(0, new HandlerCallBack() {
			@Override
			public void callBack(int event) {
				frameView.chanageScene(_viewUnit);
			}
		});
	}

	/** 监听手机返回键 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 用户点击了返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK && frameView != null) {
			// Every key returns false without calling the superclass handler.
			AppView.getInstance().keyBackEvent();
		}
		return false;
	}
	
	protected void onPause() {
		super.onPause();
		// ------------背景音乐--------start--------
		SoundManager.getInstance().stopMusic();
		// ------------背景音乐--------end--------
		SDKModel.getInstance().onPause();
		// Tells onReset that the app went to the background.
		isPause = true;
	}

	protected void onResume() {// 应用进入前台调用
		super.onResume();
		onReset();
		SDKModel.getInstance().onResume();
	}

	/** 重新运行程序 */
	private void onReset() {
		// Music restarts only on a resume that follows onPause; the first resume after onCreate
		// skips it because isPause starts false.
		if (isPause == true) {
			if( ToolSystem.getInstance().isPhoneLock(this) == false){
				// ------------背景音乐---------- start----------
				SoundManager.getInstance().rePlayerMusic();
				// ------------背景音乐---------- end----------
			}else{
				// When the phone is locked, the replay is handed to RunHandler with 2000 and a
				// listener whose isReturn turns true once the phone is unlocked.
				new RunHandler(2000,new RunListener(){

					@Override
					public boolean isReturn() {
						return !ToolSystem.getInstance().isPhoneLock(HunterMain.instance);
					}
					@Override
					public void dealEvent() {
						// ------------背景音乐---------- start----------
						SoundManager.getInstance().rePlayerMusic();
						// ------------背景音乐---------- end----------
					}
				});
			}
			// Cleared at once, even while the locked-phone replay is still pending.
			isPause = false;
		}
	}

	protected void onStop() {
		SDKModel.getInstance().onStop();
		super.onStop();
	}

	protected void onDestroy() {
		// Dismisses any spinner first, since the dialog belongs to this activity.
		hideLoading();// 关闭加载框
		SDKModel.getInstance().onDestroy();
		super.onDestroy();
	}

	/* 退出游戏 */
	public void Exit_Game() {
		// exit is queued, so it runs after any messages already waiting.
		this.addMessage(0, new HandlerCallBack() {
			public void callBack(final int event) {
				exit();
			}
		});
	}

	public void exit() {
		try {
			
			// Steps run in order; an exception in any one is printed and skips the rest, including
			// finish and System.exit.
			SDKModel.getInstance().logoutUser();
			
			SoundManager.getInstance().stopMusic();// 停音乐
			
			hideLoading();// 消除进度条
			if (frameView != null) {
				frameView.destroyDrawingCache(); // 清理绘制缓存
				frameView = null;// 删除view
			}
			
			if (instance != null) {
				instance = null;
			}
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
			finish(); // 关闭当前Activity.
			
			System.gc();// 手动回收
			// Ends the whole process; this call does not return normally.
			System.exit(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SDKModel receives the result after the base class has handled it.
		SDKModel.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
