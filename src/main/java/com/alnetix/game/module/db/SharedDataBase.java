/*
 * Opens a private SharedPreferences file by name for a given Context, returning either its editor
 * for writes or the preferences object for reads.
 */
package com.alnetix.game.module.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedDataBase {
	/**
	 * 获取存储编辑器
	 * @param context
	 * @param dataName
	 * @return
	 */
	public Editor DBEditor(Context context, String dataName) {  
        // A null context yields null instead of throwing, leaving callers to check.
        if (context == null) {  
            return null;  
        }
        SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);  
        Editor editor = null;  
        if (sp != null) {  
            editor = sp.edit();
        }
        return editor;  
    }
	
	public SharedPreferences shareRead(Context context, String dataName) {  
		if (context == null) {  
			return null;  
		}
		return context
				.getSharedPreferences(dataName, Context.MODE_PRIVATE);
	}  
}
