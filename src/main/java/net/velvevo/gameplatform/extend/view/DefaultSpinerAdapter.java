/*
 * Concrete account drop-down adapter; adds nothing to AbstractSpinerAdapter except making it
 * instantiable.
 */
package net.velvevo.gameplatform.extend.view;

import android.content.Context;

/**
 * 下拉列表适配器
 * 
 */
public final class DefaultSpinerAdapter extends AbstractSpinerAdapter
{

	public DefaultSpinerAdapter(Context context) {
		super(context);
	}
}
