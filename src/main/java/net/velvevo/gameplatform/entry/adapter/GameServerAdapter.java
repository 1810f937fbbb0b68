/*
 * Backs a list of game servers. The adapter keeps its own copy of the ServerInfo list, and getView
 * inflates or reuses one row per server and fills in its number, name and status text. Rows are
 * recycled through GameServerViewHolder, so each bind first restores the default colors and status
 * text taken from the first inflated row, then applies the server's flags. updateServers and
 * setSelectPosition change adapter state and call notifyDataSetChanged so the visible rows are
 * bound again.
 */
package net.velvevo.gameplatform.entry.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvevo.gameplatform.bean.ServerInfo;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 游戏服务适配器.
 */
public class GameServerAdapter extends BaseAdapter {

	/**
	 * 参数：游戏服务信息列表
	 */
	List gameServers = new ArrayList();
	int selectPosition;
	Context mContext;
	/**
	 * These defaults are filled once, from the first inflated row's views. Every bind reuses them
	 * to undo any colors and text a recycled row kept from a previous server.
	 */
	private ColorStateList defaultInfoColors;
	private ColorStateList defaultNameColors;
	private ColorStateList defaultChangeColors;
	private CharSequence defaultChangeText;

	/**
	 * 构造.
	 * @param context 当前上下文.
	 * @param servers 游戏服务信息列表. 
	 */
	public GameServerAdapter(Context context, List servers){
		mContext = context;
		// addAll copies the element references into the adapter's own list, so later changes to
		// the caller's list are not seen until updateServers is called.
		this.gameServers.addAll(servers);
	}

	/**
	 * @return 游戏服务信息数量
	 */
	@Override
	public int getCount() {
		return gameServers.size();
	}

	/**
	 * @param position 游戏服务信息的位置
	 */
	@Override
	public Object getItem(int position) {
		return gameServers.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The row id is simply the position.
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {   
		final ServerInfo server = (ServerInfo) gameServers.get(position);
		GameServerViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "game_service_item"), null);
			holder = new GameServerViewHolder();
			holder.serviceInfo = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "serviceinfo"));
			holder.serviceInfoName = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "serviceinfo_name"));
			holder.changeTv = (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "change_tv"));
			if(defaultInfoColors == null){
				defaultInfoColors = holder.serviceInfo.getTextColors();
				defaultNameColors = holder.serviceInfoName.getTextColors();
				defaultChangeColors = holder.changeTv.getTextColors();
				defaultChangeText = holder.changeTv.getText();
			}

			convertView.setTag(holder);
		}else{
			holder = (GameServerViewHolder) convertView.getTag();
		}

		// The label is the server number followed by the localized district string, e.g. server
		// number 12 gives "12" followed by that string.
		holder.serviceInfo.setText(new StringBuilder(String.valueOf(server.getServerNo())).append(mContext.getResources().getString(ResourceUtil.getStringId(mContext, "district"))).toString());

		holder.serviceInfoName.setText(server.getServerName());
		// Reset to the defaults before the flag checks; without this, a reused row that last
		// showed a new server would stay sky blue.
		holder.serviceInfo.setTextColor(defaultInfoColors);
		holder.serviceInfoName.setTextColor(defaultNameColors);
		holder.changeTv.setTextColor(defaultChangeColors);
		holder.changeTv.setText(defaultChangeText);
		// Only one status applies, checked in the order maintenance, new, recommended. A server
		// flagged both maintenance and new shows the maintenance text in the default colors; with
		// no flag set, the default change text stays.
		if("1".equals(server.getMaintenanceFlag())){
			//维护服务
			holder.changeTv.setText(ResourceUtil.getStringId(mContext, "maintenance_service"));
		}else if("1".equals(server.getNewFlag())){
			//新服
			holder.changeTv.setText(ResourceUtil.getStringId(mContext, "new_service"));
			holder.serviceInfoName.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "sky_blue")));
			holder.changeTv.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "sky_blue")));
			holder.serviceInfo.setTextColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "sky_blue")));

		}else if("1".equals(server.getRecommendFlag())){
			//推荐服务
			holder.changeTv.setText(ResourceUtil.getStringId(mContext, "command_service"));
		}

		return convertView;   
	}

	/**
	 * 选中当前服务.
	 * @param selectPosition
	 */
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		this.notifyDataSetChanged();
	}

	/**
	 * 更新游戏服务列表.
	 * @param servers 新的游戏服务列表.
	 */
	public void updateServers(List servers){
		gameServers.clear();
		gameServers.addAll(servers);
		this.notifyDataSetChanged();
	}
}
