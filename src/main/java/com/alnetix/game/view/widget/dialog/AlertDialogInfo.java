/*
 * Builds and shows Android dialogs for the game, and sends the user's choice back through small
 * listener interfaces. Callers get the shared instance from getInstance and call one method per
 * dialog. Each method builds an AlertDialog.Builder, wires its button or item clicks to the
 * listener, and shows the dialog at once. Any exception while building is caught and printed, so a
 * failure shows no dialog and fires no callback. The three edit dialogs differ only in the layout
 * and view id they inflate: their confirm button hands back the typed text, and their cancel
 * button does nothing.
 */
package com.alnetix.game.view.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.main.R;

public class AlertDialogInfo {
	
	private static AlertDialogInfo instance = null;
	
	private AlertDialogInfo(){
	}
	
	/**
	 * Creates the single instance on the first call; the class holds no other state, so every
	 * caller shares the same helper.
	 */
	public static AlertDialogInfo getInstance(){
		if (instance == null) {
			instance = new AlertDialogInfo();
		}
		return instance;
	}
	
	//弹出窗口
	public void dialogAlert(final DialogButtonListener listener,String title,String message,String butLift,String butRight){
		try{
			// Builds on the activity held by AppContext, not on a context passed in, so this
			// depends on that activity being available.
			AlertDialog.Builder builder = new AlertDialog.Builder(AppContext.getActivity());
			builder.setTitle(title).setMessage(message);
			//添加AlertDialog.Builder对象的setPositiveButton()方法
	        builder.setPositiveButton(butLift,new DialogInterface.OnClickListener(){
	            @Override
	            public void onClick(DialogInterface dialog, int which){
	            	// The left label goes on the positive button, so callBackLeft fires for it and
	            	// callBackRight for the negative one; the dialog is dismissed after the
	            	// listener returns.
	            	listener.callBackLeft();
	                dialog.dismiss();
	            }
	        });
	        builder.setNegativeButton(butRight,new DialogInterface.OnClickListener(){
	            @Override
	            public void onClick(DialogInterface dialog, int which){
	            	listener.callBackRight();
	                dialog.dismiss();
	            }
	        });
	        builder.create().show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//弹出选择项
	public void dialogArraySelect(final Context context,final DialogSelectListener listener,String title,final int arrayID){
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			// Item 0 starts checked, and a tap on any row reports that row and closes the dialog
			// at once, so there is no separate confirm step.
			builder.setSingleChoiceItems(arrayID, 0,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					// Reads the same string array again so the reported text matches the row at
					// index which.
					String info = context.getResources().getStringArray(arrayID)[which];
					listener.callBackEvent(info,which);
					dialog.dismiss();
				}
			});
	        builder.create().show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void dialogEditText(final Context context,final DialogEditListener listener,String title,String hint,String message,String butLift,String butRight){
		try{
			LayoutInflater factory = LayoutInflater.from(context);  
			// Inflated with no parent, then attached to the dialog through setView.
			View myView = factory.inflate(R.layout.edittext, null);
			//获得EditText事件  
			final EditText text = (EditText) myView.findViewById(R.id.editText);  
			// A null hint or message leaves the layout's own values in place.
			if(hint != null){
				text.setHint(hint);
			}
			if(message != null){
				text.setText(message);
			}
			//创建一个AlertDialog对话框  
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			//给AlertDialog对话框设置标题并添加“取消”和“确定”按钮；注意取消按钮响应事件必须这样添加  
			alert.setTitle(title);
			alert.setView(myView);
			//监听按下对话框中OK按钮事件  
			alert.setPositiveButton(butLift,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					try{
						if (whichButton == DialogInterface.BUTTON_POSITIVE) {
							// A null listener is allowed; the button still closes the dialog, but
							// nothing is reported.
							if(listener != null){
								listener.callBackEvent(text.getText().toString());
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}  
			});
			//监听按下对话框中取消按钮事件  
			alert.setNegativeButton(butRight,new DialogInterface.OnClickListener() {
				// Empty handler: the button only closes the dialog, and the listener is not
				// called.
				public void onClick(DialogInterface dialog, int whichButton) {
				}  
			});
			// The back key and outside taps cannot close it, so one of the two buttons has to end
			// it.
			alert.setCancelable(false);
			//显示  
			alert.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void dialogEditNum(final Context context,final DialogEditListener listener,String title,String hint,String message,String butLift,String butRight){
		try{
			LayoutInflater factory = LayoutInflater.from(context);  
			// Same flow as dialogEditText, only with the editnum layout and its editNum view.
			View myView = factory.inflate(R.layout.editnum, null);
			//获得EditText事件  
			final EditText text = (EditText) myView.findViewById(R.id.editNum);  
			if(hint != null){
				text.setHint(hint);
			}
			if(message != null){
				text.setText(message);
			}
			//创建一个AlertDialog对话框  
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			//给AlertDialog对话框设置标题并添加“取消”和“确定”按钮；注意取消按钮响应事件必须这样添加  
			alert.setTitle(title);
			alert.setView(myView);
			//监听按下对话框中OK按钮事件  
			alert.setPositiveButton(butLift,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					try{
						if (whichButton == DialogInterface.BUTTON_POSITIVE) {
							if(listener != null){
								listener.callBackEvent(text.getText().toString());
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}  
			});
			//监听按下对话框中取消按钮事件  
			alert.setNegativeButton(butRight,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}  
			});
			alert.setCancelable(false);
			//显示  
			alert.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void dialogEditPwd(final Context context,final DialogEditListener listener,String title,String hint,String message,String butLift,String butRight){
		try{
			LayoutInflater factory = LayoutInflater.from(context);  
			// Same flow as dialogEditText, only with the editpwd layout and its editpwd view.
			View myView = factory.inflate(R.layout.editpwd, null);
			//获得EditText事件  
			final EditText text = (EditText) myView.findViewById(R.id.editpwd);  
			if(hint != null){
				text.setHint(hint);
			}
			if(message != null){
				text.setText(message);
			}
			//创建一个AlertDialog对话框  
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			//给AlertDialog对话框设置标题并添加“取消”和“确定”按钮；注意取消按钮响应事件必须这样添加  
			alert.setTitle(title);
			alert.setView(myView);
			//监听按下对话框中OK按钮事件  
			alert.setPositiveButton(butLift,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					try{
						if (whichButton == DialogInterface.BUTTON_POSITIVE) {
							if(listener != null){
								listener.callBackEvent(text.getText().toString());
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}  
			});
			//监听按下对话框中取消按钮事件  
			alert.setNegativeButton(butRight,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}  
			});
			alert.setCancelable(false);
			//显示  
			alert.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
