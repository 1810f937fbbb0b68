/*
 * Turns a script's message into a queue of ScriptBase steps and hands them out one at a time,
 * front first.
 */
package com.alnetix.game.module.game.plot;

import com.alnetix.game.debug.GameException;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.plot.body.ScriptBase;
import com.alnetix.game.module.game.plot.body.ScriptManager;

import java.util.Vector;

/**
 * 剧情管理器
 * 
 * 
 */
public class PlotControl {

	/** 剧情脚本数据 */
	private Vector<ScriptBase> scriptList;

	public PlotControl() {
		scriptList = new Vector<ScriptBase>();
	}

	/**
	 * Splits the message on '#' and keeps each piece that ScriptManager turns into a non-null
	 * step. For example, with "a#b#c" where b yields null, the queue is [a, c]. It throws
	 * GameException when the message is empty or when no piece yields a step.
	 */
	public void onInit(String id) {
		// Clears leftover steps from an earlier plot, so each call starts a fresh queue.
		scriptList.removeAllElements();
		String msg = ModelManager.getInstance().getModelScript(id).getMsg();
		if (msg == null || msg.length() == 0) {
			throw new GameException("解析脚本数据为空：" + id);
		}
		String[] list = msg.split("#");
		if (list != null) {
			ScriptBase body = null;
			for (int i = 0; i < list.length; i++) {
				body = ScriptManager.getScriptBody(list[i]);// 取得一条剧情
				if (body != null) {
					scriptList.addElement(body);
				}
			}
		}
		if (scriptList.size() == 0) {
			throw new GameException("剧情为空：" + id);
		}
	}

	/**
	 * Removes and returns the head step, or null when the queue is empty. PlotInfo treats null as
	 * the end of the plot.
	 */
	public ScriptBase getNextScript() {
		ScriptBase result = null;
		if (scriptList.size() > 0) {
			result = scriptList.elementAt(0);
			scriptList.removeElementAt(0);
		}
		return result;
	}
}
