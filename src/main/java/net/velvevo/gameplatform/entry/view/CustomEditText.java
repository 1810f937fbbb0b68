/*
 * Compound input built in code: an inner container holds a clear icon pinned right and a
 * single-line, borderless EditText laid out to its left. Touches on the input go to
 * CustomEditTextTouchListener and taps on the icon go to CustomEditTextClearListener; both receive
 * this view and can reach the package-private input and clickEdittext fields.
 * setClickEdittextListener wraps a public listener into that internal callback.
 */
package net.velvevo.gameplatform.entry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 带清除按钮的输入框: an EditText and a clear icon on a background container. The clear icon shows
 * only while changeClear finds text in the input.
 */
public class CustomEditText extends RelativeLayout {

	/**
	 * Told when the input is touched, with the input as the view.
	 */
	public interface ClickEdittextListener {
		void onEdittextClick(View view);
	}

	EditText input;
	CustomEditText$ClickEdittext clickEdittext;
	private ImageView clear;
	private RelativeLayout rl_edit_bg;

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		rl_edit_bg = new RelativeLayout(context);
		addView(rl_edit_bg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		clear = new ImageView(context);
		// A generated id lets the input be placed LEFT_OF the icon.
		clear.setId(View.generateViewId());
		clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		// Starts hidden; changeClear is what shows it.
		clear.setVisibility(View.GONE);
		clear.setOnClickListener(new CustomEditTextClearListener(this));
		LayoutParams clearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		clearParams.addRule(ALIGN_PARENT_RIGHT);
		clearParams.addRule(CENTER_VERTICAL);
		rl_edit_bg.addView(clear, clearParams);

		input = new EditText(context);
		// With its own background removed, the EditText takes on the look of the container behind
		// it.
		input.setBackgroundDrawable(null);
		input.setSingleLine(true);
		input.setGravity(Gravity.CENTER_VERTICAL);
		input.setOnTouchListener(new CustomEditTextTouchListener(this));
		// the layout's android:hint is the input's
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.hint });
		// getText(0) is null when the layout sets no hint, which leaves the input without one.
		input.setHint(a.getText(0));
		// The TypedArray must be recycled once read.
		a.recycle();
		LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		inputParams.addRule(LEFT_OF, clear.getId());
		rl_edit_bg.addView(input, inputParams);
	}

	public String getText() {
		return input.getText().toString();
	}

	public void setText(String text) {
		input.setText(text);
	}

	public void setHint(String hint) {
		input.setHint(hint);
	}

	public EditText getInput() {
		return input;
	}

	public View getClear() {
		return clear;
	}

	public View getRl_edit_bg() {
		return rl_edit_bg;
	}

	/**
	 * Shows the clear icon while the input holds text.
	 */
	public void changeClear() {
		// Call it after the text changes; nothing in this class calls it on its own.
		clear.setVisibility(input.getText().length() > 0 ? View.VISIBLE : View.GONE);
	}

	public void setClickEdittextListener(final ClickEdittextListener listener) {
		// Replaces any earlier callback; the listener is given input as the view, not this
		// container.
		clickEdittext = new CustomEditText$ClickEdittext() {
			@Override
			public void onClickForEdittext() {
				// A null listener fails only when the callback fires, not when it is set.
				listener.onEdittextClick(input);
			}
		};
	}
}
