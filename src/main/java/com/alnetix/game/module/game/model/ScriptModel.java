/*
 * Keeps the text of one help entry: the id goes to BaseModel and parsing stores the DTO's message
 * as a String.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.ScriptListDto;

/**
 * 帮助内容
 */
public class ScriptModel extends BaseModel {
	
	/**文字内容*/
	private String msg;
	
	/**构造*/
	public ScriptModel(ScriptListDto bean){
		super(bean.getId());
	}

	// 数据解析
	public void parsing(Bean b) {
		ScriptListDto bean=(ScriptListDto)b;
		// getMsg() must be non-null here, as toString is called on it.
		msg=bean.getMsg().toString();
	}

	public String getMsg() {
		return msg;
	}
}
