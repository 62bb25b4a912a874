/*
 * Looks up Android resource ids by name and type through Resources.getIdentifier, and builds or
 * fetches drawables and theme colors. Each get*ID method resolves against sPackageName when it is
 * set and otherwise against the context's own package; because sPackageName is a final null, every
 * lookup uses context.getPackageName(). A name that is not found yields 0, which callers must
 * check before using the id.
 */
package com.game.helper.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.color.MaterialColors;

public class ResUtil {
    /**
     * A non-null value here would send every id lookup to that package's resources.
     */
    public static final String sPackageName = null;

    /**
     * For example, fileName "title" finds the same id as R.string.title, or 0 if no such string
     * exists.
     */
    public static int getStringID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "string", context.getPackageName());

        return context.getResources().getIdentifier(fileName, "string", sPackageName);
    }

    /**
     * Performs the same lookup as getStringID, with type string.
     */
    public static int getStringGameID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "string", context.getPackageName());

        return context.getResources().getIdentifier(fileName, "string", sPackageName);
    }

    public static int getDrawableID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());

        return context.getResources().getIdentifier(fileName, "drawable", sPackageName);
    }

    public static int getColorID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "color", context.getPackageName());

        return context.getResources().getIdentifier(fileName, "color", sPackageName);
    }

    public static int getLayoutID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "layout", context.getPackageName());

        return context.getResources().getIdentifier(fileName, "layout", sPackageName);
    }

    public static int getAnimID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "anim", context.getPackageName());

        return context.getResources().getIdentifier(fileName, "anim", sPackageName);
    }

    /**
     * Type id finds view ids that are declared in layouts or in id resources.
     */
    public static int getID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "id", context.getPackageName());
        return context.getResources().getIdentifier(fileName, "id", sPackageName);
    }

    public static int getXmlID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "xml", context.getPackageName());
        return context.getResources().getIdentifier(fileName, "xml", sPackageName);
    }

    /**
     * The type name is dimen, not dim.
     */
    public static int getDimID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "dimen", context.getPackageName());
        return context.getResources().getIdentifier(fileName, "dimen", sPackageName);
    }

    public static int getStyleID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "style", context.getPackageName());
        return context.getResources().getIdentifier(fileName, "style", sPackageName);
    }

    public static int getArrayID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "array", context.getPackageName());
        return context.getResources().getIdentifier(fileName, "array", sPackageName);
    }

    /**
     * Type raw finds files under res/raw by their name without an extension.
     */
    public static int getRawID(Context context, String fileName) {
        if (sPackageName == null)
            return context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        return context.getResources().getIdentifier(fileName, "raw", sPackageName);
    }

    /**
     * Chooses by focus, not by press: an unfocused view shows defaultDrawable and a focused one
     * shows pressedDrawable. A StateListDrawable uses the first state set that matches, in the
     * order they were added, and the negated attribute matches any state without focus, so the two
     * entries cover every case.
     */
    public static StateListDrawable createSelector(Drawable defaultDrawable, Drawable pressedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        return drawable;
    }

    //获取attr的color
    public static int getAttrColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    /**
     * Above API 23 the drawable is loaded with the context's theme, so theme attributes inside it
     * resolve; on API 23 and below the older call is used, without a theme.
     */
    public static Drawable getDrawable(Context context, int id) {
        Drawable drawable = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            drawable = context.getResources().getDrawable(id, context.getTheme());
        } else {
            drawable = context.getResources().getDrawable(id);
        }
        if (drawable == null) {
            ResourcesCompat.getDrawable(context.getResources(), id, context.getTheme());
        }
        return drawable;
    }
}
