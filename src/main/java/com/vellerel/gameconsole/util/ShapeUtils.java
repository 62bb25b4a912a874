/*
 * Builds GradientDrawable shapes in code: solid and gradient rectangles and ovals, uniform or
 * per-corner radii, and outlined boxes. It also wraps pairs of them in StateListDrawables that
 * switch on the view's focused state. Each selector builder makes one drawable per state through
 * getRadiiShape, getShape or getBorderAndContent and adds the focused one first. caculateColor and
 * getHexString work on "#AARRGGBB" strings instead, stepping one color toward another. Every call
 * creates new drawables and keeps no state.
 */
package com.vellerel.gameconsole.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.game.helper.util.Util;

public class ShapeUtils {
    /**
     * Which corners a shape rounds; NO_RADIUS leaves all corners square. getGradientShape only
     * tells LEFT_RIGHT_TOP apart from the rest, while getRadiiShape handles each value.
     */
    public enum SHAPE_CONNER {
        LEFT_TOP,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        LEFT_BOTTOM,
        LEFT_RIGHT_TOP,
        LEFT_RIGHT_BOTTOM,
        ALL,
        NO_RADIUS

    }
    /**
     * Solid rectangle with all four corners rounded to radius pixels; a radius of 0 gives square
     * corners.
     */
    public static GradientDrawable getShape(int colorValue, int radius){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColor(colorValue);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable getOvalShape(int colorValue){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(colorValue);
        return drawable;
    }

    /**
     * Two-color linear gradient drawn inside an oval; for example, TOP_BOTTOM runs from startColor
     * at the top to endColor at the bottom.
     */
    public static GradientDrawable getOvalGradientShape(int startColor, int endColor,GradientDrawable.Orientation orientation) {
        int[] colors = { startColor, endColor };
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.OVAL); // 设置成圆形
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 线形渐变
        return drawable;
    }

    /**
     * Both strings must be one leading character followed by exactly eight hex digits, or
     * substring/parseInt throw. Example: start "#FF000000", end "#FF0000FF" and fraction 0.5 give
     * blue 0 + 255 × 0.5 = 127.5, which the int cast cuts to 127. The result is "#ff00007f",
     * lowercase because Integer.toHexString is used.
     */
    public static String caculateColor(String startColor,String endColor,float fraction) {
        int startAlpha = Integer.parseInt(startColor.substring(1, 3), 16);
        int startRed = Integer.parseInt(startColor.substring(3, 5), 16);
        int startGreen = Integer.parseInt(startColor.substring(5, 7), 16);
        int startBlue = Integer.parseInt(startColor.substring(7), 16);

        int endAlpha = Integer.parseInt(endColor.substring(1, 3), 16);
        int endRed = Integer.parseInt(endColor.substring(3, 5), 16);
        int endGreen = Integer.parseInt(endColor.substring(5, 7), 16);
        int endBlue = Integer.parseInt(endColor.substring(7), 16);

        // Differences are floats so fraction scales them without early truncation; with fraction
        // between 0 and 1, each channel stays between its start and end values.
        float a1 = endAlpha - startAlpha;
        float r1 = endRed - startRed;
        float g1 = endGreen - startGreen;
        float b1 = endBlue - startBlue;
        return "#" + getHexString((int) (startAlpha + a1 * fraction))
                + getHexString((int) (startRed + r1 * fraction))
                + getHexString((int) (startGreen + g1 * fraction))
                + getHexString((int) (startBlue + b1 * fraction));
    }

    /**
     * Pads to two characters so the four channels line up, e.g. 7 gives "07" and 255 gives "ff";
     * values above 255 would give three digits.
     */
    public static String getHexString(int currentValue) {
        String hexString = Integer.toHexString(currentValue);
        if (hexString.length() == 1)
            hexString = "0" + hexString;
        return hexString;
    }

    /**
     * Three-stop left-to-right gradient with midColor at the center and no corner radius.
     */
    public static GradientDrawable getShape(int startColor,int midColor,int endColor){
        int[] colors = { startColor,midColor,endColor };
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }

    /**
     * Left-to-right two-color gradient. The radii array is ordered top-left, top-right,
     * bottom-right, bottom-left, each as an x,y pair.
     */
    public static GradientDrawable getGradientShape(SHAPE_CONNER conner, int startColor,
                                                    int endColor,int radius) {
        int[] colors = { startColor,endColor };
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Only LEFT_RIGHT_TOP rounds just the top two corners; every other value, NO_RADIUS
        // included, rounds all four.
        switch (conner){
            case LEFT_RIGHT_TOP:
                drawable.setCornerRadii(new float[]{
                        radius,radius,radius,radius,
                        0,0,0,0});
                break;
            default:
                drawable.setCornerRadii(new float[]{
                        radius,radius,radius,radius,
                        radius,radius,radius,radius});
                break;
        }
        return drawable;
    }

    /**
     * Solid rectangle rounding only the corners named by conner, using the same eight-value
     * layout. For example, LEFT_BOTTOM fills only the last pair, so radius 12 rounds just the
     * bottom-left corner.
     */
    public static GradientDrawable getRadiiShape(SHAPE_CONNER conner, int colorValue,int radius){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColor(colorValue);
        drawable.setShape(GradientDrawable.RECTANGLE);
        switch (conner){
            case LEFT_RIGHT_TOP:
                drawable.setCornerRadii(new float[]{
                        radius,radius,radius,radius,
                        0,0,0,0});
                break;
            case LEFT_RIGHT_BOTTOM:
                drawable.setCornerRadii(new float[]{
                        0,0,0,0,
                        radius,radius,radius,radius});
                break;
            case LEFT_TOP:
                drawable.setCornerRadii(new float[]{
                        radius,radius,0,0,0,0,0,0});
                break;
            case RIGHT_TOP:
                drawable.setCornerRadii(new float[]{
                        0,0,radius,radius,0,0,0,0});
                break;
            case RIGHT_BOTTOM:
                drawable.setCornerRadii(new float[]{
                        0,0,0,0,radius,radius,0,0});
                break;
            case LEFT_BOTTOM:
                drawable.setCornerRadii(new float[]{
                        0,0,0,0,0,0,radius,radius});
                break;
            case ALL:
                drawable.setCornerRadius(radius);
                break;
            // NO_RADIUS lands here and sets no radius, so the corners stay square whatever radius
            // is passed.
            default:
                break;
        }
        return drawable;
    }

    /**
     * Focus selector of two getRadiiShape rectangles that share the corner layout and differ only
     * in color.
     */
    public static Drawable getSelector(SHAPE_CONNER conner, int normalColor,int focusColor,
                                       int radius) {
        StateListDrawable stateListDrawable=new StateListDrawable();  //声明样式选择器
        GradientDrawable normalDrawable=null,focusDrawable=null;
        switch (conner){
            case LEFT_RIGHT_TOP:
            case ALL:
                normalDrawable=getRadiiShape(conner,normalColor,radius);
                focusDrawable=getRadiiShape(conner,focusColor,radius);
                break;
            case NO_RADIUS:
                normalDrawable=getRadiiShape(conner,normalColor,0);
                focusDrawable=getRadiiShape(conner,focusColor,0);
                break;
            default:
                normalDrawable=getRadiiShape(conner,normalColor,radius);
                focusDrawable=getRadiiShape(conner,focusColor,radius);
                break;
        }
        // StateListDrawable shows the first added state set that matches. Focused and not-focused
        // exclude each other, so exactly one drawable applies at any time.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * Rounded rectangle selector whose focused state adds a borderWidth stroke in focusBorderColor
     * around focusContentColor.
     */
    public static Drawable getBorderSelector( int normalContentColor,
                                              int focusContentColor,
                                              int borderWidth, int normalBorderColor,
                                              int focusBorderColor, int borderRadius) {
        StateListDrawable drawable=new StateListDrawable();
        GradientDrawable normalDrawable=null,focusDrawable=null;
        // the unfocused state is drawn without a border
        normalDrawable=getBorderAndContent(borderWidth,Color.TRANSPARENT,
                normalContentColor,borderRadius);
        focusDrawable=getBorderAndContent(borderWidth,focusBorderColor,focusContentColor,
                borderRadius);
        drawable.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        drawable.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        return drawable;
    }

    public static GradientDrawable getBorderAndContent(int borderWidth, int color, int contentColor,
                                                       int radius){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);// 四边形
        // Only a color equal to Color.TRANSPARENT (0x00000000) skips the stroke; any other value
        // draws one.
        if (color!=Color.TRANSPARENT){
            gradientDrawable.setStroke(borderWidth, color); // 设置边界宽度和颜色
        }
        gradientDrawable.setColor(contentColor); // 内容填充色
        gradientDrawable.setCornerRadius(radius);// 四边形边角圆度
        return gradientDrawable;
    }

    /**
     * Same selector as getSelector(SHAPE_CONNER, ...), but normalColor and focusColor are theme
     * attribute IDs, not color ints.
     */
    public static Drawable getAttrSelector(Context context, SHAPE_CONNER conner, int normalColor,int
            focusColor,int radius) {
        // If the theme does not define an attribute, the normal state falls back to opaque black
        // and the focused state to opaque white.
        int normalColorValue= ResUtil.getAttrColor(context,normalColor,0xFF000000);
        int focusColorValue=  ResUtil.getAttrColor(context,focusColor,0xFFFFFFFF);
        StateListDrawable stateListDrawable=new StateListDrawable();  //声明样式选择器
        GradientDrawable normalDrawable=null,focusDrawable=null;
        switch (conner){
            case LEFT_RIGHT_TOP:
            case ALL:
                normalDrawable=getRadiiShape(conner,normalColorValue,radius);
                focusDrawable=getRadiiShape(conner,focusColorValue,radius);
                break;
            case NO_RADIUS:
                normalDrawable=getRadiiShape(conner,normalColorValue,0);
                focusDrawable=getRadiiShape(conner,focusColorValue,0);
                break;
            default:
                normalDrawable=getRadiiShape(conner,normalColorValue,radius);
                focusDrawable=getRadiiShape(conner,focusColorValue,radius);
                break;
        }
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * Fixed selector: 0xFFFFFFFF unfocused and 0xFFFFFF00 focused, with the corner radius taken
     * from Util.getSize(188).
     */
    public static Drawable getSelector() {
        StateListDrawable stateListDrawable=new StateListDrawable();  //声明样式选择器
        GradientDrawable normalDrawable = getShape(0xFFFFFFFF, Util.getSize(188));
        GradientDrawable focusDrawable = getShape(0xFFFFFF00, Util.getSize(188));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused},focusDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused},normalDrawable);
        return stateListDrawable;
    }

    /**
     * The focused color comes first here, the reverse of getSelector(SHAPE_CONNER, normalColor,
     * focusColor, radius).
     */
    public static Drawable getSelector(int focusColor,int normalColor) {
        StateListDrawable stateListDrawable=new StateListDrawable();  //声明样式选择器
        GradientDrawable normalDrawable = getShape(normalColor, Util.getSize(188));
        GradientDrawable focusDrawable = getShape(focusColor, Util.getSize(188));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused},focusDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused},normalDrawable);
        return stateListDrawable;
    }

    /**
     * Oval outline of strokeWidth in strokeColor, with no fill color set.
     */
    public static GradientDrawable getOvalShape(int strokeWidth,int strokeColor){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setStroke(strokeWidth,strokeColor);
        return drawable;
    }

    public static GradientDrawable getConnerRadiusShape(int strokeWidth,int strokeColor,int radius){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(strokeWidth,strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Stroke plus fill with uniform rounded corners; the shape stays GradientDrawable's default
     * rectangle.
     */
    public static GradientDrawable getConnerSolidRadiusShape(int strokeWidth,int strokeColor,
                                                             int radius,int color){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setStroke(strokeWidth,strokeColor);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
