/*
 * Builds Android GradientDrawable backgrounds (solid, oval, stroked and linear-gradient rectangles
 * with chosen rounded corners) and wraps pairs of them in StateListDrawable selectors keyed on
 * focus. Each selector builder calls getShape, getRadiiShape or getBorderAndContent twice, once
 * per color, and registers the focused drawable before the unfocused one. SHAPE_CONNER picks which
 * corners receive the radius. caculateColor and getHexString form a separate string path that
 * blends two "#AARRGGBB" colors channel by channel.
 */
package com.game.helper.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class ShapeUtils {

    /**
     * Rounds all four corners by the same radius, given in pixels and widened from int to float.
     */
    public static GradientDrawable getShape(int bgColor, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bgColor);
        shape.setCornerRadius(radius);
        return shape;
    }

    /**
     * Fills an oval with one color and sets no stroke; the oval fills the drawable's bounds, so a
     * square view shows a circle.
     */
    public static GradientDrawable getOvalShape(int bgColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(shape.OVAL);
        shape.setColor(bgColor);
        return shape;
    }

    /**
     * Clips a two-color linear gradient to an oval; orientation sets the direction, so TOP_BOTTOM
     * puts startColor at the top and endColor at the bottom.
     */
    public static GradientDrawable getOvalGradientShape(int startColor, int endColor, GradientDrawable.Orientation orientation) {
        int[] colors = new int[]{startColor, endColor};
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    /**
     * Both strings must have the form "#AARRGGBB": characters 1-2 are alpha, 3-4 red, 5-6 green,
     * and the rest blue. A shorter string throws StringIndexOutOfBoundsException, and non-hex
     * digits throw NumberFormatException.
     */
    public static String caculateColor(String fromColor, String toColor, float percentage) {
        int fromA = Integer.parseInt(fromColor.substring(1, 3), 16);
        int fromR = Integer.parseInt(fromColor.substring(3, 5), 16);
        int fromG = Integer.parseInt(fromColor.substring(5, 7), 16);
        int fromB = Integer.parseInt(fromColor.substring(7), 16);
        int toA = Integer.parseInt(toColor.substring(1, 3), 16);
        int toR = Integer.parseInt(toColor.substring(3, 5), 16);
        int toG = Integer.parseInt(toColor.substring(5, 7), 16);
        int toB = Integer.parseInt(toColor.substring(7), 16);
        // Each channel is (to - from) * percentage + from, truncated toward zero by the int cast.
        // For example, blending #FF000000 to #FFFFFFFF at 0.5 gives red 255 * 0.5 + 0 = 127.5,
        // which becomes 127 and then "7f", so the result is "#ff7f7f7f". A percentage of 0 returns
        // fromColor and 1 returns toColor, both in lowercase hex.
        return "#" + getHexString((int) ((toA - fromA) * percentage + fromA))
                + getHexString((int) ((toR - fromR) * percentage + fromR))
                + getHexString((int) ((toG - fromG) * percentage + fromG))
                + getHexString((int) ((toB - fromB) * percentage + fromB));
    }

    /**
     * Pads a single hex digit to two, so 10 becomes "0a". Every value from 0 to 255 yields exactly
     * two characters, so the four channels concatenate into a valid eight-digit color.
     */
    public static String getHexString(int value) {
        String stringHexValue = Integer.toHexString(value);
        if (stringHexValue.length() == 1) {
            stringHexValue = "0" + stringHexValue;
        }
        return stringHexValue;
    }

    /**
     * Spaces three color stops evenly from left to right; no corner radius is set, so the corners
     * stay square.
     */
    public static GradientDrawable getShape(int startColor, int middleColor, int endColor) {
        int[] colors = new int[]{startColor, middleColor, endColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    /**
     * Only LEFT_RIGHT_TOP is treated specially here: it rounds the two top corners and leaves the
     * bottom ones square. Every other enum value, NO_RADIUS included, rounds all four corners.
     */
    public static GradientDrawable getGradientShape(SHAPE_CONNER conner, int startColor, int endColor, int radius) {
        int[] colors = new int[]{startColor, endColor};//分别为开始颜色，结束颜色
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        switch (conner) {
            case LEFT_RIGHT_TOP:
                gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                break;
            default:
                gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                break;
        }
        return gradientDrawable;
    }

    /**
     * Builds a solid rectangle that rounds only the corners named by conner.
     */
    public static GradientDrawable getRadiiShape(SHAPE_CONNER conner, int color, int radius) {
        //setCornerRadii 的数组每两个值为一个角的 (x, y) 半径，顺序依次为：
        //topLeft;
        //topRight;
        //bottomRight;
        //bottomLeft;
        GradientDrawable rectShape = new GradientDrawable();
        rectShape.setColor(color);
        rectShape.setShape(GradientDrawable.RECTANGLE);
        // NO_RADIUS has no case in this switch, so no radius is applied and the corners keep
        // GradientDrawable's default of square.
        switch (conner) {
            case LEFT_RIGHT_TOP:
                rectShape.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                break;
            case LEFT_TOP:
                rectShape.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, 0, 0});
                break;
            case RIGHT_TOP:
                rectShape.setCornerRadii(new float[]{0, 0, radius, radius, 0, 0, 0, 0});
                break;
            case RIGHT_BOTTOM:
                rectShape.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, 0, 0});
                break;
            case LEFT_BOTTOM:
                rectShape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, radius, radius});
                break;
            case LEFT_RIGHT_BOTTOM:
                rectShape.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                break;
            case ALL:
                // ALL uses the single-radius setter, which has the same effect as eight equal
                // values in setCornerRadii.
                rectShape.setCornerRadius(radius);
                break;
        }
        return rectShape;
    }

    /**
     * Only LEFT_RIGHT_TOP, ALL and NO_RADIUS build shapes here, and NO_RADIUS forces the radius to
     * 0 regardless of the argument.
     */
    public static Drawable getSelector(SHAPE_CONNER conner, int defaultColor, int selectColor, int radius) {
        GradientDrawable defaultDrawable = null;
        GradientDrawable selectDrawable = null;
        StateListDrawable drawable = new StateListDrawable();
        switch (conner) {
            case LEFT_RIGHT_TOP:
            case ALL:
                defaultDrawable = getRadiiShape(conner, defaultColor, radius);
                selectDrawable = getRadiiShape(conner, selectColor, radius);
                break;
            case NO_RADIUS:
                defaultDrawable = getRadiiShape(conner, defaultColor, 0);
                selectDrawable = getRadiiShape(conner, selectColor, 0);
            default:
                break;
        }
        // StateListDrawable uses the first entry whose state set matches, so the focused entry
        // must be added first. The negated attribute means "not focused", so the second entry
        // covers every other state.
        drawable.addState(new int[]{android.R.attr.state_focused}, selectDrawable);
        drawable.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
        return drawable;
    }

    // The unfocused state is drawn without a border; only the focused state uses selectBorderColor.
    public static Drawable getBorderSelector(int defaultColor, int selectColor, int borderWidth, int defaultBorderColor, int selectBorderColor, int radius) {
        StateListDrawable drawable = new StateListDrawable();
        // Transparent is the "no border" marker, so defaultBorderColor is never read.
        GradientDrawable defaultDrawable = getBorderAndContent(borderWidth, Color.TRANSPARENT, defaultColor, radius);
        GradientDrawable selectDrawable = getBorderAndContent(borderWidth, selectBorderColor, selectColor, radius);
        drawable.addState(new int[]{android.R.attr.state_focused}, selectDrawable);
        drawable.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
        return drawable;
    }

    /**
     * 获取一个又边框和实心色的矩形shape
     *
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     * @param contentColc 实心色
     * @return GradientDrawable
     */
    public static GradientDrawable getBorderAndContent(int borderWidth, int borderColor, int contentColc, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Passing Color.TRANSPARENT skips setStroke entirely, so borderWidth has no effect for
        // that call.
        if (borderColor != Color.TRANSPARENT) {
            shape.setStroke(borderWidth, borderColor);
        }
        shape.setColor(contentColc);
        shape.setCornerRadius(radius);
        return shape;
    }


    /**
     * Works like getSelector(conner, ...), but the two colors are resolved from theme attributes
     * through ResUtil.getAttrColor, with Color.BLACK and Color.WHITE passed alongside the default
     * and selected attributes respectively.
     */
    public static Drawable getAttrSelector(Context context, SHAPE_CONNER conner, int attDefaultColor, int attSelectColor, int radius) {
        GradientDrawable defaultDrawable = null;
        GradientDrawable selectDrawable = null;
        int defaultColor = ResUtil.getAttrColor(context, attDefaultColor, Color.BLACK);
        int selectColor = ResUtil.getAttrColor(context, attSelectColor, Color.WHITE);
        StateListDrawable drawable = new StateListDrawable();
        switch (conner) {
            case LEFT_RIGHT_TOP:
            case ALL:
                defaultDrawable = getRadiiShape(conner, defaultColor, radius);
                selectDrawable = getRadiiShape(conner, selectColor, radius);
                break;
            case NO_RADIUS:
                defaultDrawable = getRadiiShape(conner, defaultColor, 0);
                selectDrawable = getRadiiShape(conner, selectColor, 0);
                break;
        }
        drawable.addState(new int[]{android.R.attr.state_focused}, selectDrawable);
        drawable.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
        return drawable;
    }

    /**
     * Shows white when unfocused and yellow when focused, with both shapes using the radius
     * Util.getSize(188).
     */
    public static Drawable getSelector() {
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable defaultDrawable = getShape(Color.WHITE, Util.getSize(188));
        GradientDrawable selectDrawable = getShape(Color.YELLOW, Util.getSize(188));
        drawable.addState(new int[]{android.R.attr.state_focused}, selectDrawable);
        drawable.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
        return drawable;
    }

    /**
     * The selected color comes first and the default color second, which is the reverse of the
     * order in getSelector(conner, defaultColor, selectColor, radius).
     */
    public static Drawable getSelector(int selectColor, int defaultColor) {
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable defaultDrawable = getShape(defaultColor, Util.getSize(188));
        GradientDrawable selectDrawable = getShape(selectColor, Util.getSize(188));
        drawable.addState(new int[]{android.R.attr.state_focused}, selectDrawable);
        drawable.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
        return drawable;
    }

    /**
     * Draws only an oval outline; no fill color is set, so the inside stays transparent.
     */
    public static GradientDrawable getOvalShape(int strokeWidth, int stokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(shape.OVAL);
        shape.setStroke(strokeWidth, stokeColor);
        return shape;
    }

    /**
     * Draws a rounded rectangle outline with no fill.
     */
    public static GradientDrawable getConnerRadiusShape(int strokeWidth, int stokeColor, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(shape.RECTANGLE);
        shape.setStroke(strokeWidth, stokeColor);
        shape.setCornerRadius(radius);
        return shape;
    }

    /**
     * Draws a stroked rectangle with a solid fill; no shape is set, so GradientDrawable's default
     * rectangle is used.
     */
    public static GradientDrawable getConnerSolidRadiusShape(int strokeWidth, int stokeColor, int radius, int solidColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(strokeWidth, stokeColor);
        shape.setCornerRadius(radius);
        shape.setColor(solidColor);
        return shape;
    }


    /**
     * Selects corners for getRadiiShape, getGradientShape and the selector builders.
     * LEFT_RIGHT_TOP means both top corners, and LEFT_RIGHT_BOTTOM means both bottom corners.
     */
    public enum SHAPE_CONNER {
        LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM, LEFT_BOTTOM, LEFT_RIGHT_TOP, LEFT_RIGHT_BOTTOM, ALL, NO_RADIUS;
    }

}
