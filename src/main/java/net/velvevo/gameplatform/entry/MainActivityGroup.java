/*
 * Hosts child activities inside one container view through ActivityGroup's local activity manager,
 * and keeps its own list of registered activities for back navigation. onCreate reads the "page"
 * intent extra and calls switchAndAddAnimation, which builds an intent for one of four screens,
 * starts it as a child and puts its decor view in the container. back pops the top of the list and
 * restarts the activity beneath it through backToTargetActivity, or finishes the group when
 * nothing lies below. The static group field exposes the live instance, and static isQuota carries
 * the recharge flag into the RECHARGE switch.
 */
package net.velvevo.gameplatform.entry;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.velvevo.gameplatform.data.cache.BitmapCache;
import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.util.DebugLog;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.ScreenUtil;

public class MainActivityGroup extends ActivityGroup implements View.OnClickListener
{
  public static final int ACCOUNTLIST = 74;

  public static Activity from = null;
  public static final int IMPROVEACCOUNT = 73;
  /**
   * Static, so the last value read by onCreate is still used by later RECHARGE switches, including
   * those started from another instance.
   */
  private static boolean isQuota = false;
  public static final int LOGIN = 69;
  /**
   * Set in initData and cleared in onDestroy only while it still points at this instance, so
   * destroying an older group does not clear a newer one.
   */
  public static MainActivityGroup group;
  private static final float TARGET_HEAP_UTILIZATION = 0.75F;
  /**
   * Registered activities in push order; back, getActivity and cleanCurActivity treat the last
   * element as the top.
   */
  private ArrayList activityList;
  private LinearLayout[] common_item;
  private LinearLayout container;
  private LinearLayout friend;
  private LinearLayout home;
  /**
   * One map per tab, in the same order as common_item; key 0 holds the normal icon id and key 1
   * the selected icon id.
   */
  private ArrayList imageList;
  Animation next_animIn;
  Animation next_animOut;
  Animation pre_animIn;
  Animation pre_animOut;
  private LinearLayout recommend;
  private String page = "";
  /**
   * Starts at -1; this class only stores and returns it.
   */
  private int mActivityState = -1;
  /**
   * When true, onKeyDown consumes key code 4 before the superclass sees it.
   */
  private boolean back_shield_flag = false;

  /**
   * Loads the two pairs used by switchAndAddAnimation: a "next" pair and a "pre" pair, each with
   * an out animation for the leaving view and an in animation for the arriving one.
   */
  private void initAnimations() {
    this.next_animOut = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trans_next_out"));
    this.next_animIn = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trans_next_in"));
    this.pre_animOut = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trans_pre_out"));
    this.pre_animIn = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trans_pre_in"));
  }

  /**
   * Needs setUI to have run first, since it reads home, friend and recommend; the order 0, 1, 2
   * here must match the map order in initImageList for SetFocus to pick the right icons.
   */
  private void initCommon_Item() {
    this.common_item = new LinearLayout[] { this.home, this.friend, this.recommend };

    TextView ho = (TextView)this.common_item[0].findViewById(ResourceUtil.getViewId(this, "tab_text"));
    TextView fr = (TextView)this.common_item[1].findViewById(ResourceUtil.getViewId(this, "tab_text"));
    TextView re = (TextView)this.common_item[2].findViewById(ResourceUtil.getViewId(this, "tab_text"));

    ho.setText(ResourceUtil.getStringId(this, "home"));
    fr.setText(ResourceUtil.getStringId(this, "friends"));
    re.setText(ResourceUtil.getStringId(this, "recommend"));
  }

  /**
   * Publishing group here makes the instance reachable statically as soon as onCreate runs, before
   * any child is started.
   */
  private void initData() {
    group = this;
    this.activityList = new ArrayList();
  }

  private void initImageList() {
    this.imageList = new ArrayList();
    HashMap home_imglist_hashmap = new HashMap();
    home_imglist_hashmap.put(Integer.valueOf(0), Integer.valueOf(ResourceUtil.getDrawableId(this, "common_tab_home_normal")));
    home_imglist_hashmap.put(Integer.valueOf(1), Integer.valueOf(ResourceUtil.getDrawableId(this, "common_tab_home_selected")));

    HashMap fri_imglist_hashmap = new HashMap();
    fri_imglist_hashmap.put(Integer.valueOf(0), Integer.valueOf(ResourceUtil.getDrawableId(this, "common_tab_friend_normal")));
    fri_imglist_hashmap.put(Integer.valueOf(1), Integer.valueOf(ResourceUtil.getDrawableId(this, "common_tab_friend_selected")));

    HashMap rec_imglist_hashmap = new HashMap();
    rec_imglist_hashmap.put(Integer.valueOf(0), Integer.valueOf(ResourceUtil.getDrawableId(this, "common_tab_recommend_normal")));
    rec_imglist_hashmap.put(Integer.valueOf(1), Integer.valueOf(ResourceUtil.getDrawableId(this, "common_tab_recommend_selected")));

    this.imageList.add(home_imglist_hashmap);
    this.imageList.add(fri_imglist_hashmap);
    this.imageList.add(rec_imglist_hashmap);
  }

  private void initLogSystem() {
    DebugLog.setEnabled(false);
  }

  private void setData() {
  }

  private void setListener() {
    this.home.setOnClickListener(this);
    this.friend.setOnClickListener(this);
    this.recommend.setOnClickListener(this);
  }

  /**
   * Must run after setContentView, since findViewById searches the common_group layout set there.
   */
  private void setUI() {
    this.container = ((LinearLayout)findViewById(ResourceUtil.getViewId(this, "content")));
    this.home = ((LinearLayout)findViewById(ResourceUtil.getViewId(this, "item_home")));
    this.friend = ((LinearLayout)findViewById(ResourceUtil.getViewId(this, "item_friend")));
    this.recommend = ((LinearLayout)findViewById(ResourceUtil.getViewId(this, "item_recommend")));
  }

  /**
   * Highlights tab paramInt and resets the other two: the chosen tab gets the item background and
   * its key-1 icon, the rest lose their background and get their key-0 icon. For paramInt 1,
   * friend is selected and home and recommend are drawn normal; a value outside 0 to 2 leaves all
   * three normal. common_item and imageList must already be filled by initCommon_Item and
   * initImageList, or they are null here.
   */
  public void SetFocus(int paramInt) {
    for (int i = 0; i < 3; i++) {
      LinearLayout localLinearLayout = this.common_item[i];
      if (i != paramInt) {
        localLinearLayout.findViewById(ResourceUtil.getViewId(this, "tab_item")).setBackgroundDrawable(null);
        localLinearLayout.findViewById(ResourceUtil.getViewId(this, "tab_icon")).setBackgroundResource(((Integer)((HashMap)this.imageList.get(i)).get(Integer.valueOf(0))).intValue());
      } else {
        localLinearLayout.findViewById(ResourceUtil.getViewId(this, "tab_item")).setBackgroundResource(ResourceUtil.getDrawableId(this, "common_tab_item_bg"));
        localLinearLayout.findViewById(ResourceUtil.getViewId(this, "tab_icon")).setBackgroundResource(((Integer)((HashMap)this.imageList.get(paramInt)).get(Integer.valueOf(1))).intValue());
      }
    }
  }

  /**
   * Switches without animation; the last flag only matters when animate is true.
   */
  public void SwitchActivity(int pageId, Object obj, boolean clearTop) {
    switchAndAddAnimation(pageId, obj, clearTop, false, false);
  }

  public void addActivity(Activity paramActivity)
  {
    this.activityList.add(paramActivity);
  }

  /**
   * With a list [A, B, C], C is removed and B is started again, leaving [A, B]; with one or no
   * entries the whole group finishes. backToTargetActivity adds nothing to the list, so the new
   * top is the restarted activity's old entry.
   */
  public void back() {
    Activity localActivity = null;

    if (this.activityList.size() > 1) {
      int i = this.activityList.size() - 2;
      localActivity = (Activity)this.activityList.get(i);
    }

    if (localActivity != null) {
      int j = this.activityList.size() - 1;
      this.activityList.remove(j);
      backToTargetActivity(localActivity);
    } else {
      finish();
    }
  }

  /**
   * Starts a fresh child from the activity's class rather than reusing the given instance, with
   * the class name as its id, and swaps its decor view into the container. The new intent is built
   * without extras, so nothing from the old intent is passed on.
   */
  public void backToTargetActivity(Activity paramActivity)
  {
    this.container.removeAllViews();
    Intent localIntent = new Intent(this, paramActivity.getClass());
    String str = paramActivity.getClass().getName();
    View decorView = getLocalActivityManager().startActivity(str, localIntent).getDecorView();
    this.container.addView(decorView);
  }

  /**
   * Same as the Activity overload but takes the class directly, so no instance is needed.
   */
  public void backToTargetActivity(Class paramClass) {
    this.container.removeAllViews();
    Intent localIntent = new Intent(this, paramClass);
    String str = paramClass.getName();
    View decorView = getLocalActivityManager().startActivity(str, localIntent).getDecorView();
    this.container.addView(decorView);
  }

  /**
   * Returns false only when DataManager2 reports state 0.
   */
  public boolean checkLogin() {
    return DataManager2.getInstance().getState() != 0;
  }

  public void cleanActivityList()
  {
    this.activityList.clear();
  }

  /**
   * Drops the top entry; on an empty list the index is -1 and ArrayList.remove throws
   * IndexOutOfBoundsException.
   */
  public void cleanCurActivity() {
    int i = this.activityList.size() - 1;
    this.activityList.remove(i);
  }

  /**
   * Shows a confirm dialog with no title through startAlert, with MainGroupFinishClickListener on
   * the positive button and MainGroupDismissClickListener on the negative one.
   */
  public void exitDiaLog() {
    startAlert(null, getString(ResourceUtil.getStringId(this, "isexit_currentpage")), true, getString(ResourceUtil.getStringId(this, "determine")), new MainGroupFinishClickListener(this), true, getString(ResourceUtil.getStringId(this, "newsbox_cancal")), new MainGroupDismissClickListener(this));
  }

  /**
   * Searches from the top of the list down, so the most recently added match wins; returns null
   * when nothing matches or the list is null.
   */
  public Activity getActivity(String paramString)
  {
    if (this.activityList != null) {
      for (int i = -1 + this.activityList.size(); i >= 0; i--) {
        Activity localActivity = (Activity)this.activityList.get(i);
        String str1 = localActivity.getClass().getName();
        // a name with a dot is matched in full, otherwise against the simple class name
        if (paramString.indexOf(".") > 0) {
          if (paramString.equals(str1))
            return localActivity;
        }
        else {
          // A class in the default package has no dot, so j is -1 and it never matches here; for
          // example "RechargeActivity" matches net.velvevo.gameplatform.entry.RechargeActivity
          // through the text after the last dot.
          int j = str1.lastIndexOf(".");
          if (j != -1) {
            if (paramString.equals(str1.substring(j + 1))) {
              return localActivity;
            }
          }
        }
      }
      return null;
    }
    return null;
  }

  public int getmActivityState() {
    return this.mActivityState;
  }

  /**
   * The cast needs the container's layout params to be RelativeLayout.LayoutParams; setting them
   * back on the container is what applies the new margin.
   */
  public void hideBottom() {
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.container.getLayoutParams();
    localLayoutParams.bottomMargin = 0;
    this.container.setLayoutParams(localLayoutParams);
  }

  public boolean isBack_shield_flag() {
    return this.back_shield_flag;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed()
  {
    // Forwards the back press to the child currently shown so each screen decides where to go; the
    // group handles it itself only when no child is current.
    Activity localActivity = getLocalActivityManager().getCurrentActivity();
    if (localActivity != null)
      localActivity.onBackPressed();
    else
      super.onBackPressed();
  }

  @Override
  public void onClick(View paramView)
  {
    paramView.getId();
    // Whichever tab was clicked, the registered activity list is emptied.
    cleanActivityList();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    Window localWindow = getWindow();

    localWindow.addFlags(1024);

    localWindow.clearFlags(2048);

    // Window features must be requested before setContentView, or the framework throws.
    localWindow.requestFeature(1);

    initLogSystem();

    // The layout has to be set before setUI looks up its views.
    setContentView(ResourceUtil.getLayoutId(this, "common_group"));

    initData();

    initAnimations();

    setUI();

    // Picks the start page; the string literals come first in the comparisons below, so a missing
    // extra (null) matches nothing and no child is started.
    this.page = getIntent().getStringExtra("page");

    String str = getIntent().getStringExtra("account");

    if ("third".equals(this.page))
      SwitchActivity(THIRDLOGIN, null, true);
    else if ("recharge".equals(this.page)) {
      // Kept in the static field because the RECHARGE case of switchAndAddAnimation reads
      // isQuota, not the passed object.
      isQuota = getIntent().getBooleanExtra("isQuota", false);
      SwitchActivity(RECHARGE, Boolean.valueOf(isQuota), true);
    } else if ("rechargecmcc".equals(this.page)) {
      SwitchActivity(RECHARGECMCC, null, true);
    } else if ("rechargect".equals(this.page)) {
      SwitchActivity(RECHARGECT, null, true);
    } else if ("recharge_cmccmm".equals(this.page)) {
      SwitchActivity(RECHARGECMCCMM, null, true);
    } else if ("user_center".equals(this.page)) {
      // The only start page that animates, with the "next" pair; if no child is current yet, only
      // the incoming view is animated.
      switchAndAddAnimation(USER_CENTER, null, true, true, true);
    } else if ("login".equals(this.page)) {
      SwitchActivity(LOGIN, str, true);
    } else if ("serverlist".equals(this.page)) {
      SwitchActivity(SERVERLIST, null, true);
    } else if ("improveaccount".equals(this.page)) {
      SwitchActivity(IMPROVEACCOUNT, null, true);
    } else if ("accountlist".equals(this.page)) {
      SwitchActivity(ACCOUNTLIST, getIntent().getStringExtra("tmpUserStatus"), true);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Releases the shared bitmap cache when the group is destroyed.
    BitmapCache.getInstance().release();
    if (group == this) {
      group = null;
    }
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Returning true consumes the key, so super.onKeyDown never handles it while the shield flag
    // is set.
    if ((paramInt == 4) && (this.back_shield_flag)) {
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }

  /**
   * ArrayList.remove(Object) drops only the first equal entry; a null argument is ignored.
   */
  public void removeActivity(Activity paramActivity) {
    if (paramActivity != null)
      this.activityList.remove(paramActivity);
  }

  public void setBack_shield_flag(boolean paramBoolean)
  {
    this.back_shield_flag = paramBoolean;
  }

  public void setmActivityState(int paramInt) {
    this.mActivityState = paramInt;
  }

  /**
   * Sets a 56 dp bottom margin, converted to pixels by ScreenUtil.dipToPx; switchAndAddAnimation
   * calls this first, so a page with no case keeps the margin.
   */
  public void showBottom() {
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.container.getLayoutParams();
    localLayoutParams.bottomMargin = ScreenUtil.dipToPx(getApplicationContext(), 56.0F);
    this.container.setLayoutParams(localLayoutParams);
  }

  /**
   * Skipped entirely once isFinishing() is true. paramBoolean1 adds the positive button with
   * paramString3 and the first listener, and paramBoolean2 adds the negative button with
   * paramString4 and the second; synchronized makes concurrent callers build and show their
   * dialogs one at a time.
   */
  public synchronized void startAlert(String paramString1, String paramString2, boolean paramBoolean1, String paramString3, DialogInterface.OnClickListener paramOnClickListener1, boolean paramBoolean2, String paramString4, DialogInterface.OnClickListener paramOnClickListener2) {
    if (!isFinishing()) {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
      localBuilder.setTitle(paramString1);
      localBuilder.setMessage(paramString2);
      if (paramBoolean1) {
        localBuilder.setPositiveButton(paramString3, paramOnClickListener1);
      }
      if (paramBoolean2) {
        localBuilder.setNegativeButton(paramString4, paramOnClickListener2);
      }
      localBuilder.create().show();
    }
  }

  /**
   * pageId picks the screen; obj carries page data (a Map for RECHARGE_HISTORY, or any object
   * whose toString becomes "where" for RECHARGE_HELP); clearTop adds FLAG_ACTIVITY_CLEAR_TOP;
   * animate turns on transitions; next picks the animation pair.
   */
  public void switchAndAddAnimation(int pageId, Object obj, boolean clearTop, boolean animate, boolean next)
  {
    Intent localIntent = null;

    Object localObject2 = null;

    // Restored first so each matching case can hide it again; a page that matches no case returns
    // with the margin still set.
    showBottom();

    // Only USER_CENTER, RECHARGE, RECHARGE_HISTORY and RECHARGE_HELP have a screen here; any
    // other page switches nothing.
    switch (pageId)
    {
    default:
      break;
    case USER_CENTER:
      localIntent = new Intent(this, UserCenterActivity.class);
      hideBottom();
      break;
    case RECHARGE:
      localIntent = new Intent(this, RechargeActivity.class);
      localIntent.putExtra("isQuota", isQuota);
      hideBottom();
      break;
    case RECHARGE_HISTORY:
      // obj must be a Map for this page. A missing key puts a null extra.
      localObject2 = (Map)obj;
      localIntent = new Intent(this, RechargeHistoryActivity.class);
      localIntent.putExtra("gameIconUrl", (String)((Map)localObject2).get("gameIconUrl"));
      localIntent.putExtra("gameName", (String)((Map)localObject2).get("gameName"));
      localIntent.putExtra("account", (String)((Map)localObject2).get("account"));
      localIntent.putExtra("where", (String)((Map)localObject2).get("where"));
      hideBottom();
      break;
    case THIRDLOGIN:
      break;
    case RECHARGE_HELP:
      localIntent = new Intent(this, RechargeHelpActivity.class);
      // obj must not be null here, or toString throws NullPointerException; RechargeHelpActivity
      // reads this extra as "where".
      localIntent.putExtra("where", obj.toString());
      hideBottom();
    }
    if (localIntent == null) {
      return;
    }

    if (clearTop) {
      localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    if (animate) {
      // The outgoing view animates before the new child starts. next picks the "next"
      // pair over the "pre" pair.
      Activity localActivity = getLocalActivityManager().getCurrentActivity();
      if (localActivity != null) {
        View localView2 = localActivity.getWindow().getDecorView();
        if (next)
          localView2.startAnimation(this.next_animOut);
        else {
          localView2.startAnimation(this.pre_animOut);
        }
      }
    }

    // The child id is the page number as text, for example "57" for RECHARGE, so repeated switches
    // to one page use the same id, while backToTargetActivity uses class names as ids.
    View localView1 = getLocalActivityManager().startActivity(new StringBuilder(String.valueOf(pageId)).toString(), localIntent).getDecorView();
    if (animate) {
      if (next)
        localView1.startAnimation(this.next_animIn);
      else {
        localView1.startAnimation(this.pre_animIn);
      }
    }
    // Replaces whatever the container held, including a view added by backToTargetActivity.
    this.container.removeAllViews();
    this.container.addView(localView1, -1, -1);
  }

  /**
   * Page ids passed as pageId; RechargeHelpActivity passes the literals 66 and 57, which equal
   * USER_CENTER and RECHARGE.
   */
  public static final int CHANGE_PASSWORD = 67;
  public static final int FINDPASSWORD = 71;
  public static final int ORDERCONFIRM = 59;
  public static final int ORDERFROM = 58;
  public static final int ORDERTHIRD = 60;
  public static final int PAYMENTRESULT = 61;
  public static final int RECHARGE = 57;
  public static final int RECHARGE_HELP = 68;
  public static final int REGIST = 70;
  public static final int SERVERLIST = 72;
  public static final int THIRDLOGIN = 53;
  public static final int USER_CENTER = 66;
  public static final int RECHARGECMCCMM = 64;
  public static final int RECHARGE_HISTORY = 65;
  public static final int RECHARGECT = 63;
  public static final int RECHARGECMCC = 62;
}
