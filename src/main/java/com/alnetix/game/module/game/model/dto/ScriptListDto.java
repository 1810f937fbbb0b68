/*
 * Holds one script entry as an id plus a growable text buffer. build seeds the buffer from the
 * row's second field, and addMsg appends later parts, each preceded by '#'.
 */
package com.alnetix.game.module.game.model.dto;

import com.alnetix.game.debug.LogInfo;

/******************************************************
剧本
******************************************************/
public class ScriptListDto extends Bean {
		private String id;		//唯一ID
		private StringBuffer msg; //剧本内容，追加部分以#分隔

		@Override
		public void build(String value) {
				if(value==null || value.isEmpty()){
						throw new IllegalArgumentException("value is empty");
				}
				String [] args=value.split("#");
				if(args.length!=2){
						LogInfo.println("ScriptListDto - build - error: " + value);
						throw new IllegalArgumentException("length is not match");
				}
				this.id=args[0];
				this.msg=new StringBuffer(args[1]);
		}

		public String getId() {
				return id;
		}

		public StringBuffer getMsg() {
				return msg;
		}

		/**
		 * build must run first, since msg is null until then. Example: after build("s1#intro"),
		 * addMsg("next") makes getMsg() read intro#next.
		 */
		public void addMsg(String msg) {
				this.msg.append("#"+msg);
		}
}
