/*
 * Shared helpers for the game UI: a modal spinner that fires a callback after a delay, clock-style
 * time strings, line wrapping by measured paint width, bitmap encoding, rotating, scaling and
 * whitening, string splitting and extraction, plus random and angle maths. One instance comes from
 * getInstance. The progressDialog field allows one loading spinner at a time. Both time formatters
 * build their result in the shared temp and text fields rather than in locals.
 */
package com.alnetix.frame.tool;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.game.main.HandlerCallBack;
import com.alnetix.game.main.HunterMain;
import com.alnetix.game.view.matrix.draw.MatrixBase;

import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class ToolGame {
	private static ToolGame instance = null;
	private ProgressDialog progressDialog;

	/**
	 * Lazily creates the single instance; every caller shares the same dialog, scratch fields and
	 * Random.
	 */
	public static ToolGame getInstance() {
		if (instance == null) {
			instance = new ToolGame();
		}
		return instance;
	}

	/**
	 * The field initializers, including random = null and colorMatrixFilter = null, run before
	 * this body, so the values set here are the ones kept. The zero-saturation filter is built
	 * once and reused by setPaintGray.
	 */
	private ToolGame() {
		random = new Random();
		// 设置饱和度为0（黑白）
		final ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0);
		colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
	}

	/** 使用ProgressDialog显示loading */
	public void loadingRunMain(final int time, final CallBackListener handlerCallBack) {
		// If a spinner is already showing, the whole call is skipped and this callback never
		// fires.
		if (progressDialog == null) {
			try {
				progressDialog = new ProgressDialog(HunterMain.instance);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(false);
				progressDialog.show();
				// A daemon timer runs the task once after time milliseconds. Cancelling it inside
				// run releases the timer thread after that single run.
				final Timer timer = new Timer(true);
				TimerTask task = new TimerTask() {
					public void run() {
						timer.cancel();
						hideLoading();
						// Unlike loadingRun, the callback is not invoked directly from the timer
						// thread but handed to HunterMain's addMessage, and the listener always
						// receives 0.
						HunterMain.instance.addMessage(0, new HandlerCallBack() {
							@Override
							public void callBack(int result) {
								handlerCallBack.callBack(0);
							}
						});
					}
				};
				timer.schedule(task, time);
			} catch (Exception e) {
				hideLoading();
				handlerCallBack.callBack(0);
			}
		}
	}

	public void loadingRun(final int time, final CallBackListener callBackListener) {
		if (progressDialog == null) {
			try {
				progressDialog = new ProgressDialog(HunterMain.instance);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(false);
				progressDialog.show();
				final Timer timer = new Timer(true);
				TimerTask task = new TimerTask() {
					public void run() {
						timer.cancel();
						hideLoading();
						callBackListener.callBack(0);
					}
				};
				timer.schedule(task, time);
			} catch (Exception e) {
				hideLoading();
				callBackListener.callBack(0);
			}
		}
	}

	/** 关闭loading */
	private void hideLoading() {
		if (progressDialog != null) {
			try {
				progressDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing the field is what lets the next loadingRun or loadingRunMain call show a
			// new spinner.
			progressDialog = null;
		}
	}

	/** 判断字符串空 */
	public boolean isStringEmpty(String str) {
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}

	/** 判断点击的区域 */
	public boolean isInRect(float x, float y, int l, int t, int r, int b) {
		// Bounds are strict, so a point exactly on an edge counts as outside.
		return x > l && x < r && y > t && y < b;
	}

	/***************************** 获取文字时间（00:00:00） ***************************/
	private Random random = null;
	private final String time0 = "00:00:00";
	private long temp = 0;
	private int value[] = null;

	/**
	 * Splits milliseconds into hours, minutes and seconds, each padded to two digits. For example,
	 * 3723000 ms gives 3723 s, so seconds are 3, minutes 2 and hours 1, producing "01:02:03". Zero
	 * or negative input returns time0.
	 */
	public final String getTimeText(long timeValue) {
		if (timeValue > 0) {
			if (value == null) {
				value = new int[3];
			}
			temp = timeValue / 1000;
			value[2] = (int) (temp % 60);
			temp /= 60;
			value[1] = (int) (temp % 60);
			temp /= 60;
			// The hour count is also taken modulo 60.
			value[0] = (int) (temp % 60);
			text = value[0] > 9 ? String.valueOf(value[0]) : "0" + String.valueOf(value[0]);
			for (int i = 1; i < value.length; i++) {
				text += ":" + (value[i] > 9 ? String.valueOf(value[i]) : "0" + String.valueOf(value[i]));
			}
			return text;
		}
		return time0;
	}

	/** 获取文字时间（00:00）分秒 */
	private final String time1 = "00:00";
	private int value1[] = null;
	private String text = null;

	/**
	 * Minutes are not wrapped into hours. For example, 3723000 ms gives 3723 s, so seconds are 3
	 * and minutes are 62, producing "62:03".
	 */
	public final String getTimeTextTwo(long timeValue) {
		if (timeValue > 0) {
			if (value1 == null) {
				value1 = new int[2];
			}
			temp = timeValue / 1000;
			value1[1] = (int) (temp % 60);
			temp /= 60;
			value1[0] = (int) temp;
			text = value1[0] > 9 ? String.valueOf(value1[0]) : "0" + String.valueOf(value1[0]);
			for (int i = 1; i < value1.length; i++) {
				text += ":" + (value1[i] > 9 ? String.valueOf(value1[i]) : "0" + String.valueOf(value1[i]));
			}
			return text;
		}
		return time1;
	}

	/***************************** 文本占行格式化 ***************************/
	/**
	 * describe:文本占行格式化 遇到\n时换行，超出宽度时自动换行
	 * 
	 * @param text      显示的文字
	 * @param maxWidth  每行的极限宽度，文字将在这宽度内进行自动换行 也就是一行的宽度
	 * @param paint     Paint对象
	 * @return String[]对象 显示的文字为很多行
	 */
	public final String[] StringFormat(String text, int maxWidth, Paint paint) {
		// Each pass of the do-loop emits one line. A line is ended by a '\n' or by the first
		// character whose width pushes the running total past maxWidth. Empty text still yields
		// one empty line.
		int indexStart = 0;
		int indexEnd = 0;
		int widthes = 0;
		int len = text.length();
		Vector<String> tempR = new Vector<String>();
		boolean wrap;
		int wrapNum = 0;
		do {
			wrap = false;
			for (; indexEnd < len; indexEnd++) {
				if (text.charAt(indexEnd) == '\n') {
					// Steps past the newline so the next line starts after it. The substring below
					// drops the newline with indexEnd - 1.
					indexEnd++;
					wrap = true;
					break;
				}
				widthes += paint.measureText(text, indexEnd, indexEnd + 1);
				// The indexEnd > indexStart check means a line breaks only after it already holds
				// at least one character. A single glyph wider than maxWidth therefore becomes its
				// own line instead of looping forever. The overflowing character is not consumed
				// and starts the next line.
				if (widthes > maxWidth && indexEnd > indexStart) {
					break;
				}
			}
			wrapNum++;
			if (wrap) {
				tempR.addElement(text.substring(indexStart, indexEnd - 1));
			} else {
				tempR.addElement(text.substring(indexStart, indexEnd));
			}
			indexStart = indexEnd;
			widthes = 0;
		} while (indexEnd < len);
		String[] resultR = new String[wrapNum];
		tempR.copyInto(resultR);
		return resultR;
	}

	/***************************** Bitmap与字节流互相转化 ***************************/

	/** Bitmap 转 byte[] */
	public final byte[] BitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG output is lossless, so the quality value 100 has no effect on the data.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/** byte[] 转 Bitmap */
	public final Bitmap BytesToBimap(byte[] imgData) {
		// An empty array returns null without decoding.
		if (imgData.length != 0) {
			return BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
		} else {
			return null;
		}
	}

	/***************************** 图片处理 ***************************/

	/**
	 * describe:旋转图片 transform为旋转的角度
	 */
	public final Bitmap getRotateBitmap(Bitmap bitmap, int transform) {
		Matrix matrix = new Matrix();
		matrix.postRotate(transform);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return newbmp;
	}

	/** 缩放图片 */
	public final Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Scale factors are target size over source size. For example, a 100x50 bitmap zoomed to
		// 200x25 uses factors 2.0 and 0.5.
		float scaleWidht = (float) w / width;
		float scaleHeight = (float) h / height;
		Bitmap newbmp = zoomBitmap(bitmap, scaleWidht, scaleHeight);
		return newbmp;
	}

	public final Bitmap zoomBitmap(Bitmap bitmap, float scaleWidht, float scaleHeight) {
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return newbmp;
	}

	/** 根据原Bitmap生成新的黑白Bitmap,并返回(调用方法须回收原Bitmap) */
	public final Bitmap getBitmapGray(Bitmap bit) {
		// Draws the source onto a new ARGB_8888 MatrixBase surface of the same size after setGray.
		// The source bitmap is left untouched.
		MatrixBase matrix = new MatrixBase(bit.getWidth(), bit.getHeight(), Bitmap.Config.ARGB_8888);
		matrix.setGray();
		matrix.onDrawBitmap(bit, 0, 0);
		return matrix.getBitmap();
	}

	/***************************** 使用矩阵变成纯黑白 ***************************/
	// 设置画笔灰度
	private ColorMatrixColorFilter colorMatrixFilter = null;

	public final void setPaintGray(Paint paint) {
		try {
			paint.setColorFilter(colorMatrixFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 恢复画笔
	public final void setPaintNone(Paint paint) {
		paint.setColorFilter(null);
	}

	/** 获得纯白色的Bitmap图片（调用者用完bitmap一定要回收） */
	public Bitmap getBitWhite(Bitmap bit, float scale) {
		try {
			int w = (int) (bit.getWidth() * scale);
			int h = (int) (bit.getHeight() * scale);
			MatrixBase matrix = new MatrixBase(w, h, Bitmap.Config.ARGB_8888);
			ColorMatrix colorMatrix = new ColorMatrix();
			// 获取数组
			float[] d = colorMatrix.getArray();
			// Every entry of the 4x5 colour matrix, offsets included, is set to 1. Each output
			// channel, alpha too, becomes R+G+B+A+1, which saturates to 255 for any visible pixel.
			// A fully transparent pixel becomes (1,1,1,1), which is almost invisible.
			for(int i=0;i<d.length;i++) {
				d[i] = 1;
			}
			colorMatrix.set(d);
			ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
			matrix.getPaint().setColorFilter(colorMatrixFilter);
			matrix.getDrawer().drawBitmap(bit, 0, 0, w, h, matrix.getPaint());
			return matrix.getBitmap();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Splits _strMsg on _subStr into an array. For example, "a,b,c" split on "," gives
	 * ["a","b","c"]. With "a," the loop stops on the empty remainder and gives ["a"], while ",a"
	 * gives ["","a"]. Empty input gives an empty array.
	 */
	public String[] dealDatMsg(String _strMsg, String _subStr) {
		Vector<String> vector = null;
		String[] strMoney = null;
		String tempSource = _strMsg;
		try {
			vector = new Vector<>();
			while (tempSource.length() > 0) {
				String tempCardMoney = "";
				int index = tempSource.indexOf(_subStr);
				if (index < 0) {
					tempCardMoney = tempSource;
					vector.addElement(tempCardMoney);
					break;
				}
				tempCardMoney = tempSource.substring(0, index);
				vector.addElement(tempCardMoney);
				// Resumes one character past the start of the match.
				tempSource = tempSource.substring(index + 1);
			}
			int size = vector.size();
			strMoney = new String[size];
			vector.copyInto(strMoney);
			return strMoney;
		} catch (Exception e) {
			e.printStackTrace();
			return strMoney;
		} finally {
			// Only the working Vector is cleared; the returned array was already copied out.
			if (vector != null) {
				vector.removeAllElements();
			}
		}
	}

	/**
	 * 获取字符串start到end之间的字符
	 * 
	 * @param src   源数据
	 * @param start 字符开始
	 * @param end   字符结束
	 */
	public String getSubString(String src, String start, String end) {
		// Returns the text between the first start and the first end, for example "b" from "a[b]c"
		// with "[" and "]". If end is null or absent, it returns everything after start. If start
		// is absent, it returns null. If end occurs before start, substring throws and src is
		// returned unchanged.
		String re = src;

		int st = src.indexOf(start);

		if (st == -1) {
			re = null;
		} else {
			int s = start.length();

			try {
				if (end == null || !src.contains(end)) {
					re = src.substring(st + s);
				} else {
					int ed = src.indexOf(end);
					re = src.substring(st + s, ed);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return re;
	}

	// 获取一定范围的随机数
	public int getRandomNum(int min, int max) {
		// The result lies from min to max - 1; for example, 5 and 10 give 5 to 9. When max equals
		// min, the modulo divides by zero and throws.
		return Math.abs(random.nextInt()) % (max - min) + min;
	}

	/**
	 * 根据圆的半径和角度，获取半径圆的X点的座标偏移量 半径R 角度 *PI / 180 =弧
	 */
	// 获取X点的座标偏移量
	public int getArcX(float R, float a) {
		// a is in degrees. The cast truncates toward zero, so R=10, a=90 gives 0.
		return (int) (R * Math.cos(a * Math.PI / 180));
	}

	// 获取Y点点的座标偏移量
	public int getArcY(float R, float a) {
		return (int) (R * Math.sin(a * Math.PI / 180));
	}

	// 获取两点间的距离
	public double getPointDis(float startX, float startY, float endX, float endY) {
		return Math.hypot(Math.abs(endX - startX), Math.abs(endY - startY));
	}

	// 保留2位小数点 不进位 例如9.13566 -> 9.13
	public float getFloat2(float f) {
		// Truncates toward zero rather than flooring, so -9.135 becomes -9.13.
		float r = (int) (f * 100);
		r /= 100;
		return r;
	}

	/**
	 * 获取两点连线与水平方向的夹角（角度）
	 * 
	 * @param x0 起始坐标
	 */
	public double getAngle(int x0, int y0, int x1, int y1) {
		// asin limits the result to the range -90 to 90 degrees, so mirrored points share one
		// angle. For example, both (0,0)→(1,1) and (0,0)→(-1,1) give 45.
		double sinX = (y1 - y0) / Math.hypot(x1 - x0, y1 - y0);
		double angle = 180 * Math.asin(sinX) / Math.PI;
		return angle;
	}

}
