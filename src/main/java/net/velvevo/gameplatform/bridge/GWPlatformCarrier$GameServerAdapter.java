/*
 * List adapter for the server grid, showing a page of at most six ServerInfo entries taken from
 * carrier.servers. pre and next move the offset first by six and replace gameServers with a
 * sublist of that range. update marks one shown entry selected, copies its id, number and URL into
 * the carrier, and redraws. getView inflates or reuses a row and paints its button with the
 * selected or unselected drawable.
 */
package net.velvevo.gameplatform.bridge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.velvevo.gameplatform.bean.ServerInfo;
import net.velvevo.gameplatform.util.ResourceUtil;

class GWPlatformCarrier$GameServerAdapter extends BaseAdapter {
    final GWPlatformCarrier carrier;
    LayoutInflater inflater = LayoutInflater.from(GWPlatformCarrier.mContext);
    /**
     * Rows currently shown. After pre or next this is a subList view backed by carrier.servers,
     * not a copy of it.
     */
    List gameServers;
    /**
     * Offset of the shown page of six in carrier.servers.
     */
    int first;

    /**
     * first starts at 0, which pre and next treat as this list's offset in carrier.servers.
     */
    public GWPlatformCarrier$GameServerAdapter(GWPlatformCarrier carrier, List list) {
        super();
        this.carrier = carrier;
        this.gameServers = list;
    }

    @Override
    public int getCount() {
        return this.gameServers.size();
    }

    @Override
    public Object getItem(int i) {
        return this.gameServers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ServerInfo serverinfo = (ServerInfo) this.gameServers.get(i);
        GWPlatformCarrier$ViewHolder viewholder;
        // A null view means there is no row to recycle. The layout is inflated, its children are
        // looked up once, and they are kept in a ViewHolder tag so later calls skip findViewById.
        if (view == null) {
            view = this.inflater.inflate(ResourceUtil.getLayoutId(GWPlatformCarrier.mContext, "game_server_item"), null);
            viewholder = new GWPlatformCarrier$ViewHolder();
            viewholder.server_name = (TextView) view.findViewById(ResourceUtil.getId(GWPlatformCarrier.mContext, "server_name"));
            viewholder.iv_new = (ImageView) view.findViewById(ResourceUtil.getId(GWPlatformCarrier.mContext, "iv_new"));
            viewholder.ll_server_bt = (LinearLayout) view.findViewById(ResourceUtil.getId(GWPlatformCarrier.mContext, "ll_server_bt"));
            view.setTag(viewholder);
        } else {
            viewholder = (GWPlatformCarrier$ViewHolder) view.getTag();
        }
        viewholder.server_name.setText(serverinfo.getServerName());
        // Both branches set the background, so a recycled row never keeps the previous server's
        // selection look.
        if (serverinfo.isSelected()) {
            viewholder.ll_server_bt.setBackgroundResource(ResourceUtil.getDrawableId(GWPlatformCarrier.mContext, "server_bt_s"));
            return view;
        }
        viewholder.ll_server_bt.setBackgroundResource(ResourceUtil.getDrawableId(GWPlatformCarrier.mContext, "server_bt_d"));
        return view;
    }

    public int getFirst() {
        return this.first;
    }

    public List getList() {
        return this.gameServers;
    }

    // shows the previous page of six servers
    public void pre() {
        // Callers must keep first at 6 or more before calling, or subList gets a negative start
        // and throws. For example, first 12 becomes 6 and the page shows entries 6 to 11.
        this.first -= 6;
        this.gameServers = this.carrier.servers.subList(this.first, Math.min(this.first + 6, this.carrier.servers.size()));
    }

    // shows the next page of six servers
    public void next() {
        // Math.min below clips the last page: with 14 servers and first 6, first becomes 12 and
        // the page holds entries 12 and 13. The new first must not exceed the server count, or
        // subList throws.
        this.first += 6;
        this.gameServers = this.carrier.servers.subList(this.first, Math.min(this.first + 6, this.carrier.servers.size()));
    }

    // selects the server at the given position and deselects all others
    public void update(int i) {
        // Walks every shown entry once, using positions relative to the page rather than
        // carrier.servers. A position outside 0 to size-1 deselects everything and leaves the
        // carrier's server fields unchanged.
        int j = 0;
        do {
            if (j < this.gameServers.size()) {
                if (j == i) {
                    ((ServerInfo) this.gameServers.get(j)).setSelected(true);
                    // Only the matching entry writes the carrier fields and switches last_login_bt
                    // to the first icon, so the carrier's selection follows the last click.
                    this.carrier.serverid = ((ServerInfo) this.gameServers.get(j)).getServerId();
                    this.carrier.server_no = ((ServerInfo) this.gameServers.get(j)).getServerNo();
                    this.carrier.server_url = ((ServerInfo) this.gameServers.get(j)).getServerUrl();
                    this.carrier.last_login_bt.setBackgroundResource(ResourceUtil.getDrawableId(GWPlatformCarrier.mContext, "last_select_icon1"));
                } else {
                    ((ServerInfo) this.gameServers.get(j)).setSelected(false);
                }
                j++;
            } else {
                // The redraw happens once, after every flag is set, so getView paints all the new
                // backgrounds together.
                notifyDataSetChanged();
                return;
            }
        } while (true);
    }
}
