/*
 * Plain package-private holder for one text view, one image view and one relative layout; it has
 * no logic, and its fields start null.
 */
package net.velvevo.gameplatform.bridge;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PopupWindowManager$ViewHolder
{

    TextView account;
    ImageView iv_delete;
    RelativeLayout rl_account_item;

    PopupWindowManager$ViewHolder()
    {
    }
}
