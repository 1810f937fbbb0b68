/*
 * Decodes bitmaps from the SD card or the app assets and caches each result under its path in a
 * weak-keyed map, so repeated loads of one path share one Bitmap. The map is emptied and dropped
 * by onRelease, so loadBitmap must not be called after it.
 */
package com.alnetix.game.module.resources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.app.AppContext;

import java.io.InputStream;
import java.util.WeakHashMap;

public class BitmapManager {
	private WeakHashMap<String, Bitmap> hashMap=null;
	/**
	 * Appended to the path only when the stream is opened, never to the cache key.
	 */
	private String image="";//一后缀
	
	protected BitmapManager(){
		hashMap = new WeakHashMap<String, Bitmap>();
	}
	
	protected Bitmap loadBitmap(String strUrl,int restype){
		Bitmap b=null;
		if(strUrl!=null){
			b=hashMap.get(strUrl);
			if(b==null){
				InputStream is = null;
				try{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					options.inPurgeable = true;
					options.inInputShareable = true;
					switch(restype) {
					case 0://SD卡
						is = ToolSystem.getInstance().getInputBySDCard(strUrl+image);
						break;
					case 1://assets
						is = ToolSystem.getInstance().getInputByAssets(AppContext.getActivity(), strUrl+image);
						break;
					default:
						break;
					}
					b = BitmapFactory.decodeStream(is,null,options);
					// Only non-null results are cached, so a failed decode is tried again on the
					// next call with the same path.
					if(b!=null){
						hashMap.put(strUrl, b);
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					try{
						if (is != null)
							is.close();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
		return b;
	}

	protected void onRelease(){
		image = null;
		if(hashMap!=null){
			hashMap.clear();
			hashMap=null;
		}
	}
}
