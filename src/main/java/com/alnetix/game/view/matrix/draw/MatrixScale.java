/*
 * Keeps a buffer of width by height and the factors that stretch it to a scene of sceneW by
 * sceneH, e.g. 1280 over 640 gives 2.0. setScale writes the factors into the matrix used by
 * onDraw. resetMotionEvent divides touch coordinates by them, so a touch at 400 maps back to
 * buffer x 200.
 */
package com.alnetix.game.view.matrix.draw;

import android.view.MotionEvent;

import com.alnetix.game.debug.LogInfo;

/**
 * @Description: 可改变分辨率的绘制
 */
public class MatrixScale extends MatrixBase {
  public float scalingX = 1.0f, scalingY = 1.0f;

  public MatrixScale(int sceneW, int sceneH, int width, int height) {
    super(width, height);
    setScalingX(sceneW / (float) width);
    setScalingY(sceneH / (float) height);
  }

  public MatrixScale(int width, int height) {
    this(width, height, width, height);
  }

  //缩放
  public void setScaling(float scaling) {
    setScalingX(scaling);
    setScalingY(scaling);
  }

  public void setScalingX(float scalingx) {
    // A zero factor is logged and ignored, keeping the previous value, so resetMotionEvent never
    // divides by zero.
    if (scalingx != 0) {
      this.scalingX = scalingx;
    } else {
      LogInfo.println("setScalingX - 0");
    }
  }

  public void setScalingY(float scalingy) {
    if (scalingy != 0) {
      this.scalingY = scalingy;
    } else {
      LogInfo.println("setScalingY - 0");
    }
  }

  //设定缩放值
  public void setScale() {
    // onDrawBitmap(bit,x,y) resets this same matrix, so call this again after drawing into the
    // buffer and before onDraw.
    getMatrix().setScale(scalingX, scalingY);
  }

  //事件重构
  public void resetMotionEvent(MotionEvent event) {
    event.setLocation(event.getX() / scalingX, event.getY() / scalingY);
  }
}
