/*
 * Lists the payment channels and, when one is chosen, picks the amount list and the amount shown
 * for it. The constructor sets activity.initCount to two icons per channel and queues a download
 * for each icon URL. BitmapTaskHandler counts finished downloads and loadIcon counts empty URLs,
 * so the activity can refresh once initedCount reaches initCount. getView draws each row with the
 * selected or normal icon taken from activity.bitmapCaches. selectChannel chooses between the
 * default, order and channel amounts, sets selectedPosition and faceMoney, and wires up either the
 * grid (fragments -1 and 1) or the spinner popup (fragment 3).
 */
package net.velvevo.gameplatform.entry;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.velvevo.gameplatform.bean.AmountItem;
import net.velvevo.gameplatform.bean.PayChannel;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.engine.io.TaskManager;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PayChannelAdapter extends BaseAdapter {
    final RechargeActivity activity;
    /**
     * Created with the constructing thread's Looper, so the adapter must be built on a thread that
     * has one.
     */
    private final Handler iconHandler = new ChannelIconHandler(this);
    /**
     * One shared handler receives the result of every icon task that loadIcon starts.
     */
    private BitmapTaskHandler iconTaskHandler;
    LayoutInflater inflater;
    List payChannels;
    /**
     * Index from the most recent selectChannel call, mirrored into activity.channelSelectPosition.
     */
    int selectedChannel;

    public PayChannelAdapter(RechargeActivity rechargeActivity, List list) {
        this.activity = rechargeActivity;
        this.iconTaskHandler = new BitmapTaskHandler(rechargeActivity, (byte) 0);
        this.inflater = LayoutInflater.from(rechargeActivity);
        this.payChannels = list;
        // Each channel has two icons (selected and normal)
        rechargeActivity.initCount = this.payChannels.size() * 2;
        // initCount is set before any download starts. Example: 3 channels give initCount 6, and
        // BitmapTaskHandler fires the refresh when its count equals 6.
        for (int i = 0; i < this.payChannels.size(); i++) {
            Message message = new Message();
            String selectedIconUrl = ((PayChannel) this.payChannels.get(i)).getSelectedIconUrl();
            message.obj = selectedIconUrl;
            // For each channel in list order, the selected icon is requested first and the normal
            // icon second.
            loadIcon(selectedIconUrl);
            String iconUrl = ((PayChannel) this.payChannels.get(i)).getIconUrl();
            message.obj = iconUrl;
            loadIcon(iconUrl);
        }
        Logger2.log(3, "PayChannelAdapter init  payChannels.size() " + this.payChannels.size());
    }

    public final int getCount() {
        return this.payChannels.size();
    }

    public final Object getItem(int i) {
        return this.payChannels.get(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    /**
     * Returns the index of the first entry whose integer value equals str, comparing parsed ints
     * so that "010" matches "10". With no match it returns 0, which falls back to the first
     * amount. Non-integer text such as "10.5" throws NumberFormatException.
     */
    private static int indexOfAmount(String str, List list) {
        int i = 0;
        while (i < list.size()) {
            if (Integer.parseInt(str) == Integer.parseInt((String) list.get(i))) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * Inflates a new row for every position instead of reusing the passed view.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Logger2.log(3, "getView position " + i + "  bitmapCaches " + this.activity.bitmapCaches.size());
        PayChannel payChannel = (PayChannel) this.payChannels.get(i);
        String channelCode = payChannel.getChannelCode();
        View inflate = this.inflater.inflate(ResourceUtil.getLayoutId(this.activity, "recharge_title_list_item"), null);
        ItemViewHolder itemViewHolder = new ItemViewHolder();
        itemViewHolder.textView = (TextView) inflate.findViewById(ResourceUtil.getViewId(this.activity, "name"));
        itemViewHolder.imageView = (ImageView) inflate.findViewById(ResourceUtil.getViewId(this.activity, "icon"));
        Bitmap bitmap;
        // Before any list click, row 0 is drawn as selected; after a click, tmpPosMark marks the
        // selected row.
        if (this.activity.lvHasClicked) {
            if (i == this.activity.tmpPosMark) {
                inflate.setBackgroundDrawable(this.activity.getResources().getDrawable(ResourceUtil.getDrawableId(this.activity, "left_bg_hl")));
                // Selected rows look up the selected icon URL in bitmapCaches and other rows the
                // normal one. A bitmap not yet cached leaves the icon blank until the list is
                // redrawn.
                bitmap = (Bitmap) this.activity.bitmapCaches.get(((PayChannel) this.payChannels.get(i)).getSelectedIconUrl());
                if (bitmap != null) {
                    itemViewHolder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            } else {
                inflate.setBackgroundColor(this.activity.getResources().getColor(ResourceUtil.getColorId(this.activity, "transparent")));
                bitmap = (Bitmap) this.activity.bitmapCaches.get(((PayChannel) this.payChannels.get(i)).getIconUrl());
                if (bitmap != null) {
                    itemViewHolder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        } else if (i == 0) {
            inflate.setBackgroundDrawable(this.activity.getResources().getDrawable(ResourceUtil.getDrawableId(this.activity, "left_bg_hl")));
            bitmap = (Bitmap) this.activity.bitmapCaches.get(((PayChannel) this.payChannels.get(i)).getSelectedIconUrl());
            if (bitmap != null) {
                itemViewHolder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
        } else {
            inflate.setBackgroundColor(this.activity.getResources().getColor(ResourceUtil.getColorId(this.activity, "transparent")));
            bitmap = (Bitmap) this.activity.bitmapCaches.get(((PayChannel) this.payChannels.get(i)).getIconUrl());
            if (bitmap != null) {
                itemViewHolder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
        }
        itemViewHolder.textView.setText(payChannel.getName());
        // Each row gets its own click listener carrying its position and channel code.
        inflate.setOnClickListener(new ChannelButtonClickListener(this, i, channelCode));
        return inflate;
    }

    /**
     * Records the index and requests a list redraw before the amount state is worked out.
     */
    public final void selectChannel(int i) {
        this.selectedChannel = i;
        this.activity.channelSelectPosition = this.selectedChannel;
        notifyDataSetChanged();
        Logger2.log(2, "selectChannel ! ");
        List amountItems;
        // amountItems is the order's amount list, or null when there is no order.
        if (this.activity.orderFrom != null) {
            amountItems = this.activity.orderFrom.getAmountItems();
            Logger2.log(2, "selectChannel rabs.size " + amountItems.size());
            for (int i2 = 0; i2 < amountItems.size(); i2++) {
                Logger2.log(2, "selectChannel rabs.num  " + ((AmountItem) amountItems.get(i2)).getAmount());
            }
        } else {
            amountItems = null;
        }
        // Defaults are used when the channel has no amounts and, in addition, either the fragment
        // is neither -1 nor 1 or the order gives no amounts. Example: fragment 3 with an empty
        // channel list uses the defaults even when the order has amounts, while fragment 1 with
        // order amounts takes the else branch.
        if (((PayChannel) this.payChannels.get(i)).getAmountItems().size() <= 0 && (this.activity.curFragment_id != -1 && this.activity.curFragment_id != 1 || this.activity.orderFrom == null || amountItems == null || amountItems.size() <= 0)) {
            // Neither the channel nor the order provides amounts: fall back to the default amounts
            this.activity.getDefaultMoneyAdapter();
            // Throws NumberFormatException if payMoney is not an integer string at this point.
            this.activity.faceMoney = Integer.parseInt(this.activity.payMoney);
            Logger2.log(2, "AAA curFragment_id : " + this.activity.curFragment_id);
            if (this.activity.curFragment_id == -1 || this.activity.curFragment_id == 1) {
                // While isQuota is set, the grid and the game currency label are left unchanged.
                if (!this.activity.isQuota) {
                    if (this.activity.isotherinput) {
                        // The label shows faceMoney times rates[2], then rates[3], inside
                        // parentheses. Example: faceMoney 10 with rates[2] "100" shows "(1000",
                        // then rates[3], then ")".
                        this.activity.get_game_currency.setText("(" + String.valueOf(this.activity.faceMoney * Integer.parseInt(this.activity.rates[2])) + this.activity.rates[3] + ")");
                    }
                    // Binds the grid to the activity's current faceMoneyAdapter and a fresh click
                    // listener.
                    this.activity.gw_gv_face_money.setAdapter(this.activity.faceMoneyAdapter);
                    this.activity.gw_gv_face_money.setOnItemClickListener(new MoneyItemClickListener(this));
                }
            } else if (this.activity.curFragment_id == 3) {
                Logger2.log(2, "22 DETAIL_TYPE_PHONE_CARD lastClickSelPos :: " + this.activity.lastClickSelPos);
                // On the first visit to fragment 3, the amount defaults to 10, unless the game fixed it.
                if (this.activity.lastClickSelPos == -1 && !this.activity.isQuota) {
                    this.activity.payMoney = "10";
                    this.activity.initMoneyView();
                }
                if (!this.activity.isQuota) {
                    this.activity.select_money_tv.setText(new StringBuilder(String.valueOf(this.activity.payMoney)).append("元").toString());
                    // A new spinner popup replaces the static one on each selection; it lists
                    // faceMoneyAdapter's items and takes the width of select_money.
                    RechargeActivity.spinerPopWindow = new RechargeActivity$RechargeSpinerPopWindow(this.activity, this.activity, this.activity.faceMoneyAdapter);
                    RechargeActivity.spinerPopWindow.setOnDismissListener(new MoneyPopupDismissHandler(this));
                    RechargeActivity.spinerPopWindow.setWidth(this.activity.select_money.getWidth());
                    RechargeActivity.spinerPopWindow.setItemListener(new MoneySpinnerItemHandler(this));
                }
            }
        } else {
            // Saves the previous selectedPosition in updateSelected before it is replaced.
            this.activity.updateSelected = this.activity.selectedPosition;
            List channelAmountItems = ((PayChannel) this.payChannels.get(i)).getAmountItems();
            // A pending lastSelectedPosition wins once and is then reset to -1.
            if (this.activity.lastSelectedPosition != -1) {
                this.activity.selectedPosition = this.activity.lastSelectedPosition;
                this.activity.lastSelectedPosition = -1;
            } else if ((this.activity.curFragment_id == -1 || this.activity.curFragment_id == 1) && this.activity.orderFrom != null && amountItems != null && amountItems.size() > 0) {
                Logger2.log(2, "111  list payMoney  " + this.activity.payMoney);
                this.activity.faceMoneyAdapter = new FaceMoneyAdapter(this.activity, amountItems);
                List arrayList = new ArrayList();
                for (int i3 = 0; i3 < amountItems.size(); i3++) {
                    Logger2.log(2, "111  list i  :: " + i3 + "  Amount  " + ((AmountItem) amountItems.get(i3)).getAmount());
                    arrayList.add(((AmountItem) amountItems.get(i3)).getAmount());
                }
                // Example: order amounts 10, 30 and 50 with payMoney "30" give selectedPosition 1,
                // while payMoney "20" gives 0.
                this.activity.selectedPosition = indexOfAmount(this.activity.payMoney, arrayList);
            } else if (channelAmountItems.size() > 0) {
                Logger2.log(2, "222  list payMoney  " + this.activity.payMoney);
                // Otherwise the channel's own amount items back the grid and the selection.
                this.activity.faceMoneyAdapter = new FaceMoneyAdapter(this.activity, channelAmountItems);
                List amounts = ((PayChannel) this.payChannels.get(i)).getAmounts();
                // Sorts the amount strings as text and then numerically; the numeric pass sets the
                // final order, e.g. "100", "20", "5" become "5", "20", "100".
                Collections.sort(amounts);
                Collections.sort(amounts, new AmountComparator(this));
                this.activity.selectedPosition = indexOfAmount(this.activity.payMoney, amounts);
            }
            // When the channel has amounts, faceMoney is read from the channel's amount at
            // selectedPosition, so that index must fit the channel's amount list.
            if (channelAmountItems.size() > 0) {
                this.activity.faceMoney = Integer.parseInt((String) ((PayChannel) this.payChannels.get(i)).getAmounts().get(this.activity.selectedPosition));
            } else {
                Logger2.log(2, "111  selectedPosition  " + this.activity.selectedPosition);
                // Reached only when the channel has no amounts, which in this branch means
                // fragment -1 or 1 with non-empty order amounts.
                this.activity.faceMoney = Integer.parseInt(((AmountItem) this.activity.orderFrom.getAmountItems().get(this.activity.selectedPosition)).getAmount());
            }
            if (this.activity.curFragment_id == -1 || this.activity.curFragment_id == 1) {
                Logger2.log(2, "111  isotherinput  " + this.activity.isotherinput + " faceMoney ");
                if (!this.activity.isQuota) {
                    if (this.activity.isotherinput) {
                        this.activity.get_game_currency.setText("(" + String.valueOf(this.activity.faceMoney * Integer.parseInt(this.activity.rates[2])) + this.activity.rates[3] + ")");
                    }
                    this.activity.gw_gv_face_money.setAdapter(this.activity.faceMoneyAdapter);
                    this.activity.gw_gv_face_money.setOnItemClickListener(new MoneyItemClickListener(this));
                }
            } else if (this.activity.curFragment_id == 3) {
                Logger2.log(2, "11 DETAIL_TYPE_PHONE_CARD lastClickSelPos :: " + this.activity.lastClickSelPos);
                if (this.activity.lastClickSelPos == -1 && !this.activity.isQuota) {
                    // Defaults to the first channel amount in its unsorted order, unless the game fixed it.
                    this.activity.payMoney = ((AmountItem) channelAmountItems.get(0)).getAmount();
                    this.activity.initMoneyView();
                }
                if (!this.activity.isQuota) {
                    this.activity.select_money_tv.setText(new StringBuilder(String.valueOf(this.activity.payMoney)).append("元").toString());
                    RechargeActivity.spinerPopWindow = new RechargeActivity$RechargeSpinerPopWindow(this.activity, this.activity, this.activity.faceMoneyAdapter);
                    RechargeActivity.spinerPopWindow.setOnDismissListener(new MoneyPopupDismissHandler(this));
                    RechargeActivity.spinerPopWindow.setWidth(this.activity.select_money.getWidth());
                    RechargeActivity.spinerPopWindow.setItemListener(new MoneySpinnerItemHandler(this));
                }
            }
        }
    }

    /**
     * Queues a GET task tagged "icon", the tag BitmapTaskHandler requires before it stores the
     * bitmap and counts the result. An empty URL has nothing to fetch, so it is counted as done at
     * once; only BitmapTaskHandler compares the counts.
     */
    public final void loadIcon(String str) {
        if (InputValidator.isNotEmpty(str)) {
            Logger2.log(3, "findIconByTask url : " + str);
            TaskManager.getInstance().addTask(new NetTask(str, str, "GET", "icon", this.iconTaskHandler));
            return;
        }
        this.activity.initedCount = this.activity.initedCount + 1;
    }

}
