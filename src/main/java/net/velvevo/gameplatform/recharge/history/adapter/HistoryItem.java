/*
 * Inner adapter listing one group's orders, each row showing an icon, a decoded title, date, order
 * number and status text. The constructor collects the distinct icon URLs and queues one GET task
 * per URL with TaskManager, with this adapter as the handler. handleTask stores each bitmap in
 * bitmaps under its URL and counts finished tasks. When the count reaches total, it asks the
 * owning RechargeHistoryActivity to refresh, so rows are redrawn and getView can apply the icons.
 */
package net.velvevo.gameplatform.recharge.history.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.velvevo.gameplatform.bean.OrderRecord;
import net.velvevo.gameplatform.bean.PaymentConfig;
import net.velvevo.gameplatform.data.cache.BitmapCache;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.engine.io.TaskManager;
import net.velvevo.gameplatform.entry.RechargeHistoryActivity;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

public final class HistoryItem extends BaseAdapter implements IEventHandler {
    private LayoutInflater inflater;
    private List orders;
    private List channels;
    private Context context;
    /**
     * Maps URL to Bitmap and is filled only by handleTask.
     */
    HashMap bitmaps;
    private PaymentConfig paymentConfig;
    
    /**
     * Number of distinct URLs queued; countLoaded compares loadedCount against it.
     */
    int total = 0;
    
    /**
     * Used as a set, with the same URL as key and value, so duplicates collapse; five orders
     * sharing two URLs queue two tasks.
     */
    HashMap urlMap;
    
    /**
     * Tasks finished so far, whether they succeeded, failed or were cancelled.
     */
    int loadedCount;
    
    public HistoryItem(Context context, List orders) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
        this.bitmaps = new HashMap();
        this.urlMap = new HashMap();
        // Service 102 must return a non-null config, or the constructor throws on the next line.
        paymentConfig = (PaymentConfig) ServiceLocator.getService(102, PaymentConfig.class);
        channels = paymentConfig.getChannels();
        
        // 加载数据
        loadImages();
        
    }
    
    private void loadImages() {
        for (int i = 0; i < orders.size(); i++) {
            OrderRecord order = (OrderRecord) orders.get(i);
            String url = order.getUrl();
            // A null URL is kept as a single HashMap key as well.
            urlMap.put(url, url);
        }
        Iterator iterator = urlMap.keySet().iterator();
        // total is fixed before any task is queued, so an early callback still compares against
        // the full count. With no orders it stays 0, no task runs and nothing is ever posted.
        total = urlMap.size();
        while(iterator.hasNext()) {
            String url = (String) urlMap.get(iterator.next());
            // 将图标加载任务放入任务队列中
            NetTask task = new NetTask(null, url, "GET", url, this);
            TaskManager.getInstance().addTask(task);
        }
    }
    
    @Override
    public final int getCount() {
        return orders.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return orders.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder(this);
            convertView = inflater.inflate(ResourceUtil.getLayout(this.context, "recharge_history_list_item2"), null);
            holder.icon = (ImageView) convertView.findViewById(ResourceUtil.getId(this.context, "imageView1"));
            holder.channel = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "zhifubao"));
            holder.title = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "textView1"));
            holder.date = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "textView2"));
            holder.orderNo = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "textView3"));
            holder.status = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "textView4"));
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        
        // Even positions get list_1 and odd ones get list_2; for example, rows 0 and 2 use list_1
        // and row 1 uses list_2.
        if(position %2 == 0) {
            
            convertView.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceUtil.getDrawable(context, "list_1")));
            
        } else {
            convertView.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceUtil.getDrawable(context, "list_2")));
        }
        
        paymentConfig = (PaymentConfig) ServiceLocator.getService(102, PaymentConfig.class);
        channels = paymentConfig.getChannels();
        
        // 得到指定索引对应的订单数据
        OrderRecord record = (OrderRecord) orders.get(position);
        
        // Icons are applied only after at least one bitmap is stored; until then a recycled row
        // keeps whatever icon it already had.
        if(bitmaps.size() != 0) {
            
            Bitmap icon = null;
            try {
                Logger2.log(3, " myrd getview url  === " + record.getUrl());
                // May be null when this URL's download failed or was not stored.
                icon = (Bitmap) bitmaps.get(record.getUrl());
                // setTargetDensity(DisplayMetrics) is found and called by reflection so the bitmap
                // scales to the screen density. Any exception is caught and printed, and the icon
                // is left unset.
                Method method = BitmapDrawable.class.getMethod("setTargetDensity", DisplayMetrics.class);
                BitmapDrawable bd = new BitmapDrawable(icon);
                method.invoke(bd, context.getApplicationContext().getResources().getDisplayMetrics());
                holder.icon.setBackgroundDrawable(bd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        
        // Titles arrive as Base64 and are decoded with the platform default charset. Malformed
        // input throws IllegalArgumentException out of getView.
        byte[] bytes = Base64.decode(record.getTitle(), Base64.DEFAULT);
        String title = new String(bytes);
        holder.title.setText(title);
        
        String createTime = RechargeHistoryActivity.formatTime(((OrderRecord) orders.get(position)).getCreateTime());
        String trimDate = RechargeHistoryActivity.trimDate2(createTime);
        holder.date.setText(trimDate);
        
        // 订单号
        holder.orderNo.setText(record.getOrderNo());
        
        // 订单状态
        String s = "";
        // The status must be a numeric string, or parseInt throws. Codes 1 and 5 share one text,
        // while 2, 3, 4 and any other code show an empty status.
        switch (Integer.parseInt(record.getStatus())) {
        case 0:
            s = "已下单";
            break;
        case 1:
            s = "已向第三方平台申请";
            break;
        case 5:
            s = "已向第三方平台申请";
            break;
        case 6:
            s = "向游戏充值";
            break;
        
        case 7:
            s = "游戏充值成功";
            break;
        case 8:
            s = "完成";
            break;
        
        default:
            break;
        }
        holder.status.setText(s);
        
        return convertView;
    }
    
    @Override
    public final void handleTask(int msgId, NetTask task, int arg2) {
        // Cancelled or failed downloads are counted as finished, so completion is still posted.
        if (task == null) {
            // A null task returns without counting, so loadedCount can then never reach total.
            return;
        }
        if (task.isCancelled() || task.isFailed()) {
            countLoaded();
            return;
        }
        switch (msgId) {
        // 图片下载完成
            case 1: {
                Object object = task.getResult();
                Bitmap image = null;
                String url = null;
                // A Bitmap result is used directly. Otherwise the bitmap comes from BitmapCache
                // under the task key, and stays null if the cache lacks it.
                if (object instanceof Bitmap) {
                    image = (Bitmap) task.getResult();
                    // The task key is the URL, so the bitmap is filed under the same string that
                    // getView looks up.
                    url = (String) task.getKey();
                    
                } else {
                    url = (String) task.getKey();
                    BitmapCache cache = BitmapCache.getInstance();
                    if (cache.contains(url)) {
                        image = cache.get(url);
                    }
                }
                // Only downloads with an image and a URL passing isValidUrl are stored, but every
                // finished download counts toward total.
                if (image != null && InputValidator.isValidUrl(url)) {
                    bitmaps.put(url, image);
                    Logger2.log(3, " myrd url  === " + url);
                }
                countLoaded();
                break;
            }
            // Other message ids neither store nor count.
            default: {
                break;
            }
            
        }
    }

    /**
     * Counts one finished download; once all have finished, the history is refreshed and the
     * spinner goes.
     */
    private void countLoaded() {
        // With total 3, the third finished task triggers both posts, whether it succeeded or not;
        // a fourth would not, because the test is equality.
        loadedCount++;
        // context must be a RechargeHistoryActivity, or this cast throws.
        // UPDATE_RECHARGE_HISTORY is posted before message 2.
        if(loadedCount == total) {
            ((RechargeHistoryActivity)context).postMessage(RechargeHistoryActivity.UPDATE_RECHARGE_HISTORY);
            ((RechargeHistoryActivity)context).postMessage(2);
        }
    }
    
}
