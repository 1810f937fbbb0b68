/*
 * Tutorial hint that draws a pulsing frame and a hand over a target rectangle taken from a
 * building, a hero or a given Rect. onTouchEvent returns true for down or up events outside the
 * rectangle and for every other action type. It returns false for down or up inside the rectangle,
 * or when no rectangle is set.
 */
package com.alnetix.game.module.game.guide;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.Tool;

public class GuideButton extends GuideBase {
    private Rect rect;

    private Action actionScaleRect;
    private Action actionScaleHand;

    public GuideButton(GuideInfo guideInfo) {
        super(guideInfo);

        // The frame shrinks from 1.2 to 0.4 by 0.04 per draw, about 20 draws per pulse.
        actionScaleRect = new Action("guide/guide_rect.png", 1.2f, 0.4f, 0.04f);
        // The hand shrinks from 1.0 to 0.8 by 0.05, about 4 to 5 draws per pulse.
        actionScaleHand = new Action("guide/guide_hand.png", 1f, 0.8f, 0.05f);


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rect != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    // Only down and up are tested against the rectangle; moves and other actions
                    // fall to the default case.
                    if (!rect.contains((int) event.getX(), (int) event.getY())) {// 点击区域在内的，不能传递 ，只有点在外面的才能传递
                        return true;
                    }
                    break;
                default:
                    return true;
            }
        }
        return false;
    }

    public void setRect(BuildBase build) {
        this.rect = build.getRectBuild();
    }

    public void setRect(NpcHero hero) {
        // The rectangle is built from the hero's map bounds.
        this.rect = new Rect(hero.getLeftMap(), hero.getTopMap(), hero.getRightMap(), hero.getBottomMap());
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    @Override
    public void onDraw(Drawer g, Paint paint) {
        try {
            if (rect != null) {

                // Both actions share the matrix from Tool.getMatrix; each resets it before use, so
                // drawing order does not matter.
                actionScaleRect.onDraw(g, paint, Tool.getMatrix(), rect.centerX(), rect.centerY());
                actionScaleHand.onDraw(g, paint, Tool.getMatrix(), rect.centerX(), rect.centerY());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One bitmap that pulses by shrinking around its centre. The scale steps once per draw, so the
     * pulse speed follows the frame rate.
     */
    class Action {
        Bitmap bit;
        float scale;
        float scaleMax;
        float scaleMin;
        float scaleSp;// 大小缩放速度
        int bitW, bitH;

        public Action(String bitPath, float max, float min, float sp) {
            bit = ResourcesModel.getInstance().loadBitmap(bitPath);
            // Half sizes, so translating by them centres the bitmap on (x, y).
            this.bitW = bit.getWidth() / 2;
            this.bitH = bit.getHeight() / 2;
            this.scale = 1f;
            this.scaleMax = max;
            this.scaleMin = min;
            this.scaleSp = sp;
        }

        private void onLogic() {
            scale -= scaleSp;
            if (scale < scaleMin) {
                scale = scaleMax;
            }
        }

        public void onDraw(Drawer g, Paint paint, Matrix matrix, int x, int y) {
            try {
                // The matrix is shared, so any earlier transform must be cleared first.
                matrix.reset();
                matrix.postTranslate(x - bitW, y - bitH);
                // Scaling about (x, y) after the translation keeps the image centred while it
                // shrinks.
                matrix.postScale(scale, scale, x, y);
                g.drawBitmap(bit, matrix, paint);
                // The scale advances only after a draw, so the first draw uses 1.0.
                onLogic();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
