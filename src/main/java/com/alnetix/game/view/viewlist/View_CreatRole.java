/*
 * Runs the role creation screen, where the player picks one of three jobs, enters a name and
 * submits. onInit loads images, composes a static background, creates the buttons and three job
 * cards, then selects a random job. Buttons report back through callButtonEvent by id: ids 0 to 2
 * change the job, ZXNAME opens a text dialog that stores the name, and ZXJIANGHU validates the
 * name, sends a RoleCreateReq and starts loading. gameLogic advances the cards each frame, and
 * onDraw paints background, cards, name box, login button and title in that order.
 */
package com.alnetix.game.view.viewlist;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.message.request.RoleCreateReq;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.TextServiceImpl;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.Loading;
import com.alnetix.game.view.alert.AlerterApp;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.viewlist.body.JobBody;
import com.alnetix.game.view.widget.button.ButtonBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrixScale;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.AlertDialogInfo;
import com.alnetix.game.view.widget.dialog.DialogEditListener;

@SuppressLint("WrongCall")
//创建角色页面
public class View_CreatRole extends BaseView implements ButtonOwnerLisener {
  private Bitmap bitBG = null, bitFrame = null;
  private Bitmap titleUIName;//标题背景图片
  private ButtonImageMatrixScale btnLogin = null;
  private ButtonBase btnName = null;
  private ButtonImageMatrixScale[] btnJob = null;
  private String name = null;
  private JobBody[] jobBody;//3个职业的卡牌
  private byte jobType;//当前的职业类型
  private XmlSpriteInfo sprite;
  /**
   * Ids for the submit and name buttons, kept apart from the job ids 0 to 2 so callButtonEvent can
   * tell them from job types.
   */
  private final static int ZXJIANGHU = 10, ZXNAME = 11;

  @Override
  public void onInit() {
    bitBG = initBG();
    sprite = ResourcesModel.getInstance().getXmlspriteInfo("res/view", "eff.dat");
    bitFrame = ResourcesModel.getInstance().loadBitmap("view/createframe.png");
    titleUIName = ResourcesModel.getInstance().loadBitmap("game/title_bg_0.png");

    //创建3个卡牌
    jobBody = new JobBody[3];
    // The cards start beyond the left, top and right edges of the view; setJob then gives the
    // chosen one a center position.
    jobBody[0] = new JobBody("view/createiconkl.png", -150, AppData.VIEW_HEIGHT >> 1);
    jobBody[1] = new JobBody("view/createiconqh.png", AppData.VIEW_WIDTH >> 1, -140);
    jobBody[2] =
        new JobBody("view/createiconss.png", AppData.VIEW_WIDTH + 120, AppData.VIEW_HEIGHT >> 1);
    //创建3个点击按钮
    btnJob = new ButtonImageMatrixScale[3];
    int btnY = 540;
    // The first arguments 278, 349 and 420 step by 71 and all share 540, and each id equals the
    // button's index so callButtonEvent can pass it straight to setJob.
    btnJob[0] =
        new ButtonImageMatrixScale(278, btnY, "view/createtitlekl.png", "view/createtitlekl.png",
            this, 0);
    btnJob[0].setScaleDown(0.9f);
    btnJob[1] =
        new ButtonImageMatrixScale(349, btnY, "view/createtitleqh.png", "view/createtitleqh.png",
            this, 1);
    btnJob[1].setScaleDown(0.9f);
    btnJob[2] =
        new ButtonImageMatrixScale(420, btnY, "view/createtitless.png", "view/createtitless.png",
            this, 2);
    btnJob[2].setScaleDown(0.9f);

    //随机选择职业
    jobType = (byte) ToolGame.getInstance().getRandomNum(0, 3);
    setJob(jobType);
  }

  //初始化背景图片
  private Bitmap initBG() {
    // Draws the stretched background, then the top and bottom strips across the full width, into
    // one view-sized buffer so onDraw needs only one bitmap draw for the backdrop.
    Bitmap bitB = ResourcesModel.getInstance().loadBitmap("view/createbg.jpg");
    MatrixBase matrix = new MatrixBase(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT);
    matrix.getDrawer().drawBitmap(
        bitB,
        0,
        0,
        AppData.VIEW_WIDTH,
        AppData.VIEW_HEIGHT,
        matrix.getPaint()
    );
    Bitmap bitDown = ResourcesModel.getInstance().loadBitmap("view/createbgdown.png");
    Bitmap bitUp = ResourcesModel.getInstance().loadBitmap("view/createbgup.png");
    matrix.getDrawer().drawBitmap(
        bitUp,
        0,
        0,
        AppData.VIEW_WIDTH,
        bitUp.getHeight(),
        matrix.getPaint()
    );
    matrix
        .getDrawer()
        .drawBitmap(
            bitDown,
            0,
            AppData.VIEW_HEIGHT - bitDown.getHeight(),
            AppData.VIEW_WIDTH,
            bitDown.getHeight(),
            matrix.getPaint()
        );

    // The login and name buttons are created here as well; the name box is placed from the login
    // button's rect, so it must come after it.
    btnLogin =
        new ButtonImageMatrixScale(AppData.VIEW_WIDTH >> 1, AppData.VIEW_HEIGHT - 24, (byte) 1,
            (byte) 2, "view/btn1.png", "view/btn1.png", "view/createbtntitle.png",
            "view/createbtntitle.png", this, ZXJIANGHU);
    btnLogin.setScaleDown(0.96f);

    int nameW = 128, textH = 32;
    int btnY = btnLogin.rect.top - 20;
    // The name box is 128 by 32 and centered, with its bottom 20 pixels above the login button; on
    // an 800 wide view it spans x 336 to 464.
    btnName =
        new ButtonBase(
            ((AppData.VIEW_WIDTH - nameW) / 2),
            btnY - textH,
            (AppData.VIEW_WIDTH + nameW) / 2,
            btnY,
            this,
            ZXNAME
        );

    return matrix.getBitmap();
  }

  @Override
  public void gameLogic() {
    try {
      for (int i = 0; i < jobBody.length; i++) {
        jobBody[i].onLogic();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onTouchEvent(MotionEvent event) {
    try {
      // The login and name buttons get the event first; job buttons see it only if neither handled
      // it, and the loop stops at the first job button that does.
      if (btnLogin.onTouchEvent(event) || btnName.onTouchEvent(event)) {

      } else {
        for (int i = 0; i < btnJob.length; i++) {
          if (btnJob[i].onTouchEvent(event)) {
            break;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDraw(Drawer canvas, Paint paint) {
    try {
      //背景
      canvas.drawBitmap(bitBG, 0, 0, paint);
      //小图标
      onDrawIcon(canvas, paint);
      //名字
      onDrawName(canvas, paint);
      //按钮
      btnLogin.onDraw(canvas, paint);
      //标题
      onDrawTitle(canvas, paint);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onDrawTitle(Drawer canvas, Paint paint) {
    uiTitleT(canvas, paint, Tool.getResString(R.string.chuangdangjianghu), 32);
  }

  /**
   * 文字的标题
   */
  public void uiTitleT(Drawer canvas, Paint paint, String title, int y) {
    try {
      canvas.drawBitmap(titleUIName, (AppData.VIEW_WIDTH / 2) - 150, y, paint);
      paint.setTextSize(24f);
      ToolDrawer.getInstance().drawTextAlign(title, canvas, paint, AppData.VIEW_WIDTH >> 1, y + 25,
          ColorConstant.color_ui_title, Color.BLACK);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onDrawIcon(Drawer canvas, Paint paint) {
    try {
      for (int i = 0; i < jobBody.length; i++) {
        jobBody[i].onDraw(canvas, paint);
      }

      for (int i = 0; i < btnJob.length; i++) {
        // The selected job button gets a -30 offset, and its frame and effect sprite are drawn 4
        // pixels left and 32 up from the button's rect to match.
        btnJob[i].onDraw(canvas, paint, 0, i == jobType ? -30 : 0);
        if (i == jobType) {
          canvas.drawBitmap(bitFrame, btnJob[i].rect.left - 4, btnJob[i].rect.top - 30 - 2, paint);
          sprite.onDraw(canvas, paint, btnJob[i].rect.left - 4, btnJob[i].rect.top - 30 - 2, 0);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onDrawName(Drawer canvas, Paint paint) {
    try {
      if (btnName != null) {
        paint.setColor(Color.rgb(128, 79, 12));
        ToolDrawer.getInstance().fillRoundRect(canvas, paint, btnName.rect.left, btnName.rect.top,
            btnName.rect.right, btnName.rect.bottom, 8, 8);

        paint.setColor(btnName.isDown() ? Color.WHITE : Color.rgb(88, 59, 29));
        // Three outlines, each inset by one more pixel, make a 3 pixel border that turns white
        // while the box is pressed.
        for (int i = 0; i < 3; i++) {
          ToolDrawer.getInstance().drawRoundRect(canvas, paint, btnName.rect.left + i,
              btnName.rect.top + i, btnName.rect.right - i, btnName.rect.bottom - i, 8, 8);
        }

        paint.setTextSize(18f);
        // REPLACE sets the clip to the name box so a long name is cut at its edge; resetClip runs
        // after the try, so the clip is restored even if drawing throws.
        canvas.clipRect(btnName.rect, Region.Op.REPLACE);
        ToolDrawer.getInstance().drawRectString(name, btnName.rect, canvas, paint, Color.WHITE,
            Color.BLACK);

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    Tool.resetClip(canvas);
  }

  //直接释放所有资源
  @Override
  public void onRelease() {
    bitBG = null;
    btnLogin = null;
    btnName = null;
    btnJob = null;
    name = null;
    sprite = null;
    bitFrame = null;
    titleUIName = null;
    jobBody = null;
  }

  //验证人物姓名是否非法
  private boolean isName() {
    // Shows one alert and returns false for a null or empty name, a length that TextServiceImpl
    // reports as -1, or a length over 12; otherwise it returns true.
    boolean isbo = false;
    if (name == null || name.length() == 0) {
      AlerterApp.getInstance().addText(Tool.getResString(R.string.create_name_alert3));
    } else {
      int length = TextServiceImpl.getLength(name);
      if (length == -1) {
        AlerterApp.getInstance().addText(Tool.getResString(R.string.create_name_alert1));
      } else if (length > 12) {
        AlerterApp.getInstance().addText(Tool.getResString(R.string.create_name_alert2));
      } else {
        isbo = true;
      }
    }
    return isbo;
  }

  private void setJob(int type) {
    jobType = (byte) type;
    for (int i = 0; i < jobBody.length; i++) {
      if (jobType == i) {
        // Only the selected card gets a center position at half the view width and a third of its
        // height; every other card goes to setWai.
        jobBody[jobType].setCenter(AppData.VIEW_WIDTH >> 1, AppData.VIEW_HEIGHT / 3);
      } else {
        jobBody[i].setWai();
      }
    }
  }

  @Override
  public void callButtonEvent(int id) {
    switch (id) {
      case 0:
      case 1:
      case 2: {
        setJob(id);
        break;
      }

      case ZXNAME: {
        AlertDialogInfo.getInstance().dialogEditText(AppContext.getActivity(),
            new DialogEditListener() {
              @Override
              public void callBackEvent(String str) {
                // A null result leaves the current name; otherwise spaces at both ends are trimmed
                // before storing.
                if (str != null) {
                  name = str.trim();
                }
              }
            },
            Tool.getResString(R.string.create_name_title),
            Tool.getResString(R.string.create_name_hint), name,
            Tool.getResString(R.string.ok),
            Tool.getResString(R.string.cancel)
        );
        break;
      }
      case ZXJIANGHU: {
        // Nothing is sent unless isName passes, and the loading screen starts right after the
        // request is handed to AppContext.
        if (isName()) {
          RoleCreateReq roleCreateReq =
              RoleModel.getInstance().getMessageRoleCreateReq(name, jobType);
          AppContext.getInstance().sendMessage(roleCreateReq);
          Loading.getInstance().onStart(false);
        }
        break;
      }
      default:
        break;
    }
  }
}
