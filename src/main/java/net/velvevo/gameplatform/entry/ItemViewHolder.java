/*
 * Groups one ImageView and one TextView so both can be kept together as one object.
 */
package net.velvevo.gameplatform.entry;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	ImageView imageView;
	TextView textView;
}
