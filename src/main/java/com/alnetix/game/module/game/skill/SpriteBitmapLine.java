/*
 * Draws a projectile as one bitmap stretched and rotated from the current point to the target,
 * stepping through a fixed list of frames. The constructor parses the resource spec and loads the
 * frames; each onDraw recomputes angle and scale, draws the current frame, then advances on the
 * timer, calling the listener's flyFinish once past the last frame.
 */
package com.alnetix.game.module.game.skill;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.resources.ResourcesModel;

import java.util.Vector;

/*
弹道 飞行 播放弹道的某一个固定图
 */
public class SpriteBitmapLine {

	private int timeDis = 50;

	/** 绘制x偏移 */
	private static final int off = 0;
	private SpriteFlyListener listener;

	/** 动画数组 */
	private Bitmap[] bitList;
	/** 当前动画播放帧 */
	private byte frameIndex;
	/** 动画帧宽度 */
	private int bitW;
	/** 动画帧高度 */
	private int bitH;
	/** 绘制的角度、缩放比例、两点距离 */
	private float rote, scale, pointDis;
	/** 变换矩阵 */
	private Matrix matrix;
	/** 计时器 */
	private long time;
	/**
	 * 是否在计时中
	 */
	private boolean isRun;

	// 播放一个规整的 某一个固定图
	// data 图片名称，图片张数,随机显示的帧数
	public SpriteBitmapLine(SpriteFlyListener listener,String data,int sp) {
		this.listener = listener;
		// data is name,count[,randomCount]; "bolt,4,2" loads fly/bolt_0.png to fly/bolt_3.png and
		// keeps two picked at random. sp becomes the frame interval.
		String[] dat = data.split(",");
		String ress = dat[0];
		int size = Integer.valueOf(dat[1]);
		int ranFrameNum = -1;
		if(dat.length > 2){
			ranFrameNum = Integer.valueOf(dat[2]);
		}
		timeDis = sp;
		init(ress, size,ranFrameNum);
	}

	/** 加载图片资源 */
	private void init(String ress, int size, int ranFrameNum) {
		Vector<Bitmap> bitVec = new Vector<Bitmap>();
		//先把所有图片加进去
		for (int i = 0; i < size; i++) {
			bitVec.addElement(ResourcesModel.getInstance().loadBitmap("fly/" + ress + "_" + i + ".png"));
		}
		//配置了每次随机显示的帧数，需要打乱
		if(ranFrameNum>0 && ranFrameNum<size){
			this.bitList = new Bitmap[ranFrameNum];
			for (int i = 0; i < ranFrameNum; i++) {
				int index = ToolGame.getInstance().getRandomNum(0, bitVec.size());
				bitList[i] = bitVec.elementAt(index);
				bitVec.removeElementAt(index);
			}
		}else{
			this.bitList = new Bitmap[size];
			for (int i = 0; i < size; i++) {
				bitList[i] = bitVec.elementAt(i);
			}
		}
		bitVec.removeAllElements();
		// 帧动画宽度
		bitW = this.bitList[0].getWidth();
		bitH = this.bitList[0].getHeight();
		initData();
	}

	// 初始化数据
	private void initData() {
		this.matrix = new Matrix();
		isRun = true;
	}

    /**
     * 根据x,y坐标，来绘制图片的放大缩放，翻转角度
     */
    private void checkFace(int x, int y, int targetX, int targetY) {
        rote = (float) ToolGame.getInstance().getAngle(x, y, targetX, targetY);
        pointDis = (float) ToolGame.getInstance().getPointDis(x, y, targetX, targetY);
        // scale stretches the frame width to the whole distance, e.g. distance 300 over a 60 wide
        // frame gives 5.
        scale = pointDis / bitW;
        // A target to the left mirrors the angle: with targetY greater than y rote becomes -180 -
        // rote, otherwise 180 - rote, so 30 becomes -210 or 150.
        if (targetX < x) {
            if (targetY > y) {
                rote += (-90 - rote) * 2;
            } else {
                rote += (90 - rote) * 2;
            }
        }
    }

	// 更新动画
	private void updata() {
		if (isRun) {
			long curTime = AppContext.getTime();
			if (curTime > time) {
				time = curTime +  timeDis;
				// flyFinish fires on the first tick after the last frame; frameIndex and isRun
				// stay as they are, so further calls repeat it each interval.
				if (frameIndex + 1 >= bitList.length) {
					listener.flyFinish();
				} else {
					frameIndex++;
				}
			}
		}
	}

	/** 动画的绘制 */
	public void onDraw(Drawer canvas, Paint paint, int x, int y, int targetX, int targetY) {
		try {
			checkFace(x, y, targetX, targetY);
			matrix.reset();
			matrix.postTranslate(x + off, y - bitH / 2);
			matrix.postScale(scale, 1f, x, y);
			matrix.postRotate(rote, x, y);
			canvas.drawBitmap(bitList[frameIndex], matrix, paint);
			updata();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
