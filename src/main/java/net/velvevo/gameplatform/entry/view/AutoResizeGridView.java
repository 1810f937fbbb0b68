/*
 * Grid that measures with a huge AT_MOST height, so it takes the total height of all its rows
 * instead of a bounded, scrolling height.
 */
package net.velvevo.gameplatform.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义GridView(自适应高度).
 */

public class AutoResizeGridView extends GridView {  
    public AutoResizeGridView(Context context) {  
        super(context);  
    }  
    
    public AutoResizeGridView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  

    public AutoResizeGridView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  

    @Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // 高度上限设为Integer.MAX_VALUE >> 2，使内容全部展开.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        // The width spec passes through unchanged and only the height is replaced; 536870911
        // (MAX_VALUE >> 2) stays inside MeasureSpec's 30-bit size field.
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
}
