package net.velvevo.gameplatform.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Banner image view of the carrier windows; the carrier sets its bitmap itself.
 */
public class AsyncLoadImageView extends ImageView {

	public AsyncLoadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
