/*
 * Connection test scene with four labelled buttons laid out in a 2x2 grid. A touch is offered to
 * the buttons in order. Pressing the button with key 0 asks AppContext to connect to the
 * configured server host and port, and the other keys do nothing.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.widget.button.ButtonImageBase;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

public class Scene_TestConnection extends BaseView implements ButtonOwnerLisener {
    /*ui*/
    ButtonImageBase but0,but1,but2,but3;
    /**服务器ip*/
    public static final String strServerLogin = "203.0.113.10";
    /**服务器端口号*/
    public static final int serverID = 9000;

    @Override
    public void onInit() {
        // The last argument is the key passed back to callButtonEvent.
        but0=new ButtonImageBase(100, 100, (byte)0, (byte)0, "ui/btn00.png", "ui/btn01.png", this, 0);
        but1=new ButtonImageBase(300, 100, (byte)0, (byte)0, "ui/btn00.png", "ui/btn01.png", this, 1);

        but2=new ButtonImageBase(100, 300, (byte)0, (byte)0, "ui/btn00.png", "ui/btn01.png", this, 2);
        but3=new ButtonImageBase(300, 300, (byte)0, (byte)0, "ui/btn00.png", "ui/btn01.png", this, 3);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // The else-if chain stops at the first button that reports handling the event.
        if(but0.onTouchEvent(event)){}
        else if(but1.onTouchEvent(event)){}
        else if(but2.onTouchEvent(event)){}
        else if(but3.onTouchEvent(event)){}
    }

    @Override
    public void onDraw(Drawer canvas, Paint paint) {
        canvas.drawColor(Color.BLACK);
        but0.onDraw(canvas,paint,"连接",20);
        but1.onDraw(canvas,paint,"注册",20);
        but2.onDraw(canvas,paint,"连接old",20);
        but3.onDraw(canvas,paint,"注册old",20);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void callButtonEvent(int key) {
        switch(key){
            case 0:
                // The host string and the port come from the static constants above.
                AppContext.getInstance().connection(strServerLogin, serverID);
                break;
            case 1:
                break;
        }
    }
}
