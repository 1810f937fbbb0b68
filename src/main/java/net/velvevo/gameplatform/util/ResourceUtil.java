/*
 * Resolves resource ids at runtime by name and type through Resources.getIdentifier in the app's
 * own package, with several alias names for each type. Every lookup goes through find, so a name
 * that does not exist yields 0 instead of an exception. getString is the one method that returns
 * something other than an id: it resolves the string id and then loads the text. A missing name
 * therefore makes it throw, because 0 is not a valid resource id.
 */
package net.velvevo.gameplatform.util;

import android.content.Context;

/**
 * 按名字查找资源id(代替R)。
 */
public final class ResourceUtil {

	private static int find(Context context, String name, String type) {
		// Returns 0 when no resource with this name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return find(context, name, "layout");
	}

	public static int getLayout(Context context, String name) {
		return getLayoutId(context, name);
	}

	public static int layout(Context context, String name) {
		return getLayoutId(context, name);
	}

	public static int getViewId(Context context, String name) {
		return find(context, name, "id");
	}

	public static int getId(Context context, String name) {
		return getViewId(context, name);
	}

	public static int id(Context context, String name) {
		return getViewId(context, name);
	}

	public static int getDrawableId(Context context, String name) {
		return find(context, name, "drawable");
	}

	/**
	 * Returns the drawable's resource id, not a Drawable.
	 */
	public static int getDrawable(Context context, String name) {
		return getDrawableId(context, name);
	}

	public static int drawable(Context context, String name) {
		return getDrawableId(context, name);
	}

	public static int drawableId(Context context, String name) {
		return getDrawableId(context, name);
	}

	public static int getStringId(Context context, String name) {
		return find(context, name, "string");
	}

	public static int stringId(Context context, String name) {
		return getStringId(context, name);
	}

	public static int string(Context context, String name) {
		return getStringId(context, name);
	}

	/**
	 * Looks up the string type only, in spite of its general name.
	 */
	public static int getResourceId(Context context, String name) {
		return getStringId(context, name);
	}

	/** 返回字符串本身 */
	public static String getString(Context context, String name) {
		return context.getString(getStringId(context, name));
	}

	public static int getStyleId(Context context, String name) {
		return find(context, name, "style");
	}

	public static int getAnimId(Context context, String name) {
		return find(context, name, "anim");
	}

	public static int getColorId(Context context, String name) {
		return find(context, name, "color");
	}

	/**
	 * Returns the color resource id, not an ARGB color value.
	 */
	public static int getColor(Context context, String name) {
		return getColorId(context, name);
	}

	public static int color(Context context, String name) {
		return getColorId(context, name);
	}
}
