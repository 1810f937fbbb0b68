/*
 * Click listener for the server grid's next page: it moves current_page forward one, slices
 * servers for that page into a new GameServerAdapter for gv_serverlist, and relights the page
 * dots.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.velvevo.gameplatform.util.ResourceUtil;

class GWPlatformCarrier$28 implements View.OnClickListener {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$28(GWPlatformCarrier carrier) {
        this.this$0 = carrier;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // On the last page, page_num, the click does nothing, so current_page never passes
        // page_num here.
        if (this.this$0.current_page < this.this$0.page_num) {
            GWPlatformCarrier carrier = this.this$0;
            carrier.current_page = carrier.current_page + 1;
            List listchild;
            // Six servers per page
            if (this.this$0.current_page * 6 < this.this$0.servers.size()) {
                // A full page: with 14 servers, moving to page 2 gives 12 < 14 and subList(6, 12),
                // six items.
                listchild = this.this$0.servers.subList((this.this$0.current_page - 1) * 6, this.this$0.current_page * 6);
                GWPlatformCarrier owner = this.this$0;
                GWPlatformCarrier outer = this.this$0;
                owner.adapter = new GWPlatformCarrier$GameServerAdapter(this.this$0, listchild);
            } else {
                // The last, possibly short, page: with 14 servers, moving to page 3 gives 18 ≥ 14,
                // so subList(12, 14) shows two items.
                listchild = this.this$0.servers.subList((this.this$0.current_page - 1) * 6, this.this$0.servers.size());
                GWPlatformCarrier owner = this.this$0;
                GWPlatformCarrier outer = this.this$0;
                owner.adapter = new GWPlatformCarrier$GameServerAdapter(this.this$0, listchild);
            }
            this.this$0.gv_serverlist.setAdapter(this.this$0.adapter);
            // Dot i carries id i + 101 and marks page i + 1; the current page's dot gets dot_wh
            // and the others dot_g.
            for (int i = 0; i < this.this$0.page_num; i++) {
                ImageView iv = (ImageView) this.this$0.ll_page_dot.findViewById(i + 101);
                if (i + 1 == this.this$0.current_page) {
                    iv.setImageResource(ResourceUtil.getDrawableId(GWPlatformCarrier.mContext, "dot_wh"));
                } else {
                    iv.setImageResource(ResourceUtil.getDrawableId(GWPlatformCarrier.mContext, "dot_g"));
                }
            }
        }
    }
}
