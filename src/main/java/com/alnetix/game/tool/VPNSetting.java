/*
 * Checks network state and switches the device's preferred APN through the telephony carriers
 * content provider. setNetAPN first reads the current preferred entry; if its apn differs, it
 * finds a carriers row containing the wanted name, keeps its id in APNSet_Id, writes that id as
 * preferred and reads it back. getSim's return index follows the order of strAPN and the cases of
 * addCMNETAPN, so one value picks both the APN name and the row to add.
 */
package com.alnetix.game.tool;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.alnetix.game.debug.LogInfo;

/**
 * 调用系统的APN设置
 */
public class VPNSetting{
	/**
	 * The first URI lists every APN row; the second addresses the single preferred row, which
	 * takes an apn_id on update.
	 */
	public final Uri APN_TABLE_URI=Uri.parse("content://telephony/carriers");
	public final Uri PREFERRED_APN_URI=Uri.parse("content://telephony/carriers/preferapn");
	
	/**CMNET,UNINET,3GNET,CTNET*/
	final String[] strAPN={"cmnet","uninet","3gnet","ctnet"};
	Cursor cursor_current;
	/**网络是否可用*/
	public boolean isConnection(Context context){
		try{
			ConnectivityManager conManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null result here means no active network, and false is returned.
			if(conManager.getActiveNetworkInfo()!=null){
				return conManager.getActiveNetworkInfo().isAvailable();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	/**当前SIM卡网络类型*/
	public int getSim(Context context){
		try{
			TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String operator=telManager.getSimOperator();
			int type=telManager.getNetworkType();
			if(operator!=null){
				// Returns 0 for three operator codes and 3 for another; 46001 gives 1 only on EDGE
				// and 2 only on UMTS or HSDPA; any other code or network type, a null operator or
				// an exception gives -1.
				if(operator.equalsIgnoreCase("46000")||operator.equalsIgnoreCase("46002")||operator.equalsIgnoreCase("46007")){
					//中国移动
					return 0;
				}else if(operator.equalsIgnoreCase("46001")){
					//中国联通
					if(type==TelephonyManager.NETWORK_TYPE_EDGE){
						return 1;
					}else if(type==TelephonyManager.NETWORK_TYPE_UMTS || type==TelephonyManager.NETWORK_TYPE_HSDPA){
						return 2;
					}
				}else if(operator.equalsIgnoreCase("46003")){
					//中国电信
					return 3;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return -1;
	}
	/**判断是否WIFI*/
	public boolean isWifiCon(Context context){
		try{
			ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm!=null){
				// With no active network the exception is caught and false is returned.
				if(cm.getActiveNetworkInfo().getTypeName().equalsIgnoreCase("wifi")){
					return true;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	public boolean isSetOK(Context context){
		try{
			if(isConnection(context)){
				isWifiCon(context);
				return true;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	int APNSet_Id;
	boolean checkNetAPN(Context context,String strType){
		Cursor cursor_need=context.getContentResolver().query(APN_TABLE_URI, null, null, null, null);
		if(cursor_need!=null){
			while(cursor_need.moveToNext()){
				String strApn=cursor_need.getString(cursor_need.getColumnIndex("apn"));
				// This is a substring match, so the first row whose apn contains strType wins; the
				// cursor is closed on both exits.
				if(strApn.indexOf(strType)!=-1){
					APNSet_Id=Integer.parseInt(cursor_need.getString(cursor_need.getColumnIndex("_id")));
					cursor_need.close();
					return true;
				}
			}
			cursor_need.close();
		}
		return false;
	}
	
	public void setCMNet(Context context){
		setNetAPN(context, strAPN[0], true);
	}
	
	public void setNetAPN(Context context,String strType,boolean wait){
		try{
			// Nothing changes when the preferred APN already equals strType exactly; failures from
			// the queries or the id parsing reach the catch and are only logged.
			if(!getDefaultAPN(context, strType)){
				if(checkNetAPN(context, strType)){
					SetDefaultAPN(context,APNSet_Id,wait);
					return;
				}
				return;
			}
		}catch(Exception ex){
			LogInfo.err(ex.toString());
		}
	}
	
	String mobileInitalAPNSet_Id;
	/**增加APN设置
	 * 输入：type 网络类型
	 * */
	int addCMNETAPN(Context context,int type){
		ContentResolver cr=context.getContentResolver();
		ContentValues cv=new ContentValues();
		// An unmatched type leaves the values empty, and the insert is still tried.
		switch(type){
			case 0:
			{
				cv.put("name", "CMNET");
				cv.put("apn", "cmnet");
			}
			break;
			case 1:
			{
				cv.put("name", "UNNET");
				cv.put("apn", "uninet");
			}
			break;
			case 2:
			{
				cv.put("name", "3GNET");
				cv.put("apn", "3gnet");
			}
			break;
			case 3:
			{
				cv.put("name", "CTNET");
				cv.put("apn", "ctnet");
				cv.put("proxy", "10.0.0.200");
				cv.put("port", "80");
			}
			break;
		}
		
		Cursor c=null;
		try{
			Uri newRow=cr.insert(APN_TABLE_URI, cv);
			// The _id is read back through the new row's URI; 0 is returned when the insert yields
			// null or throws SQLException.
			if(newRow!=null){
				c=cr.query(newRow, null, null, null, null);
				int idindex=c.getColumnIndex("_id");
				c.moveToFirst();
				String s=c.getString(idindex);
				c.close();
				return Integer.parseInt(s);
			}
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		if(c!=null){
			c.close();
		}
		return 0;
	}
	/**设置默认APN*/
	public boolean SetDefaultAPN(Context context,int id,boolean wait){
		boolean result=false;
		ContentResolver resolver=context.getContentResolver();
		ContentValues values=new ContentValues();
		values.put("apn_id", id);
		try{
			resolver.update(PREFERRED_APN_URI, values, null, null);
			// Reads the preferred row back, filtered by the id, so true means the update took
			// effect.
			Cursor c=resolver.query(PREFERRED_APN_URI, new String[]{"name","apn"}, "_id="+id, null, null);
			if(c!=null){
				result=c.getCount()>0;
				c.close();
			}
			if(wait){
				// Blocks the calling thread for six seconds when wait is set; an interruption is
				// caught like any other error, and the result so far is returned.
				Thread.sleep(6000);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return result;
	}
	/**当前默认APN是否为指定类型*/
	boolean getDefaultAPN(Context context,String strType){
		cursor_current=context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
		// Only the first row is checked, with an exact comparison; on a match its id is kept in
		// mobileInitalAPNSet_Id.
		if(cursor_current.moveToFirst()){
			String apn=cursor_current.getString(cursor_current.getColumnIndex("apn"));
			if(apn.equals(strType)){
				mobileInitalAPNSet_Id=cursor_current.getString(cursor_current.getColumnIndex("_id"));
				cursor_current.close();
				return true;
			}
		}
		cursor_current.close();
		return false;
	}
}
