/*
 * Maps resource names to integer IDs at runtime through Resources.getIdentifier, with one method
 * per resource type, and also offers a focus selector and a theme color helper. Each lookup
 * resolves against sPackageName when it is set and otherwise against the package of the Context
 * passed in. getIdentifier returns 0 when no resource of that type and name exists, so callers
 * must check for 0 before using the result.
 */
package com.vellerel.gameconsole.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.google.android.material.color.MaterialColors;

public class ResUtil {
    /**
     * Package used for lookups when non-null; while it is null, each getter uses
     * context.getPackageName() instead.
     */
    public static final String sPackageName = null;

    /**
     * Looks up a resource of type "string" by name and returns its ID, or 0 if absent.
     */
    public static int getStringID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "string", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "string", sPackageName);
    }

    /**
     * Takes the same path as getStringID, so both return the same ID for the same name.
     */
    public static int getStringGameID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "string", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "string", sPackageName);
    }

    public static int getDrawableID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "drawable", sPackageName);
    }

    public static int getColorID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "color", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "color", sPackageName);
    }

    public static int getLayoutID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "layout", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "layout", sPackageName);
    }

    public static int getAnimID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "anim", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "anim", sPackageName);
    }

    /**
     * Type "id" covers view IDs rather than a resource file or value.
     */
    public static int getID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "id", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "id", sPackageName);
    }

    public static int getXmlID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "xml", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "xml", sPackageName);
    }

    /**
     * The type name is "dimen", and the result is the resource ID, not a pixel size.
     */
    public static int getDimID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "dimen", sPackageName);
    }

    public static int getStyleID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "style", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "style", sPackageName);
    }

    public static int getArrayID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "array", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "array", sPackageName);
    }
    
    public static int getRawID(Context context, String name) {
        if (sPackageName == null) {
            return context.getResources().getIdentifier(name, "raw", context.getPackageName());
        }
        return context.getResources().getIdentifier(name, "raw", sPackageName);
    }


    /**
     * Shows normal when the view lacks focus (the negated state_focused) and focus when it has it.
     * Because the two state sets exclude each other, the order they are added in does not change
     * which one shows.
     */
    public static StateListDrawable createSelector(Drawable normal, Drawable focus) {
        StateListDrawable stateListDrawable=new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused }, normal);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focus);
        return stateListDrawable;
    }

    /**
     * Resolves a theme attribute ID to a color int through MaterialColors, returning defaultColor
     * when the theme does not define the attribute.
     */
    public static int getAttrColor(Context context, int attrResId, int defaultColor) {
        return MaterialColors.getColor(context, attrResId, defaultColor);
    }
}
