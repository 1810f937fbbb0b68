/*
 * Holds the three child views of one server row so getView can reuse them from the row's tag.
 */
package net.velvevo.gameplatform.bridge;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GWPlatformCarrier$ViewHolder {
    ImageView iv_new;
    LinearLayout ll_server_bt;
    TextView server_name;
}
