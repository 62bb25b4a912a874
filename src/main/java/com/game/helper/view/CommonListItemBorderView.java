/*
 * An ImageView that draws a border shape from ShapeUtils, chosen either by a COMMON_BORDER_TYPE or
 * by explicit values, and that can pulse its own alpha in a loop. The shape methods differ in
 * where the color comes from: init reads the theme attribute through MaterialColors, setRadiusType
 * reads it through ResUtil, and setRadiusTypeAndColor takes it as an argument. startAnim,
 * startAnima and SetListener drive the pulse through the shared isStop, isBig and objectAnimator.
 * destroyAnim and clearAnim end the pulse, and nothing animates while AnimaUtils.ANIM_IS_OPEN is
 * false.
 */
package com.game.helper.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.game.helper.R;
import com.game.helper.util.AnimaUtils;
import com.game.helper.util.DebugUtil;
import com.game.helper.util.ResUtil;
import com.game.helper.util.ShapeUtils;
import com.game.helper.util.Util;
import com.google.android.material.color.MaterialColors;

import java.lang.ref.WeakReference;

/**
 * 通用游戏边框
 */
public class CommonListItemBorderView extends ImageView {
    private static final String TAG = "CommonListItemBorderViewTAG";
    Animation animation1;
    Animation animation2;
    int index = 0;
    /**
     * True while no pulse is running; startAnima only proceeds when it is set, which keeps a
     * second animator from driving the same view.
     */
    boolean isStop = false;
    COMMON_BORDER_TYPE mType = COMMON_BORDER_TYPE.NO_RADIUS;
    AnimatorSet animatorSet;
    ObjectAnimator objectAnimator;
    /**
     * Length in milliseconds of each half of the pulse, so one fade down plus one fade up takes
     * 4000 ms.
     */
    private int animDuration = 2000;
    /**
     * Direction of the next pulse: true fades from 1 down to 0.7, false fades back up; SetListener
     * flips it after each run.
     */
    private boolean isBig = true;
    private float minScale = 0.975f;
    WeakReference<Context> reference;

    public CommonListItemBorderView(Context context) {
        super(context);
        // Field initializers have already run, so init sees mType as NO_RADIUS; the weak context
        // reference is set only after the first shape is drawn.
        init();
        reference = new WeakReference<>(context);
    }

    public CommonListItemBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        reference = new WeakReference<>(context);
    }

    public CommonListItemBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        reference = new WeakReference<>(context);
    }

    /**
     * 使用这个方法设置圆角
     */
    public void setRadiusAuto(int radius, int colorID, int width) {
        // The arguments reach ShapeUtils in a different order than they are received (width, then
        // colorID, then radius), and mType is left unchanged.
        setImageDrawable(ShapeUtils.getConnerRadiusShape(width, colorID, radius));
    }

    public void setRadiusType(COMMON_BORDER_TYPE type) {
        mType = type;
        int colorID = ResUtil.getAttrColor(getContext(), R.attr.common_border_color, -1);
        DebugUtil.i(TAG, "getColorID=" + colorID + "===" + -1);
        // Every case passes Util.getSize(6) first and the same theme color; only the third
        // argument varies. So the YELLOW_ types draw in that same color, and NO_RADIUS and
        // YELLOW_NO_RADIUS give the same shape.
        switch (mType) {
            case NO_RADIUS:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, 0));
                break;
            case RADIUS_36:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(36)));
                break;
            case RADIUS_84:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(84)));
                break;
            case RADIUS_100:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(100)));
                break;
            case YELLOW_NO_RADIUS:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, 0));
                break;
            case YELLOW_20_RADIUS:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(20)));
                break;
            case YELLOW_RADIUS_100:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(100)));
                break;
        }
    }

    public void setRadiusTypeAndColor(COMMON_BORDER_TYPE type, int colorID) {
        // Only two types are handled, and any other type leaves the current drawable as it is.
        // mType is not updated either, so it still reflects the last setRadiusType call.
        switch (type) {
            case NO_RADIUS:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, 0));
                break;
            case YELLOW_20_RADIUS:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(20)));
                break;

        }
    }

    private void init() {
        int colorID = MaterialColors.getColor(getContext(), R.attr.common_border_color, -1);
        switch (mType) {
            case NO_RADIUS:
                // Here NO_RADIUS passes Util.getSize(6) as the third argument, whereas
                // setRadiusType passes 0 for the same type.
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(6)));
                break;
            case RADIUS_36:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(36)));
                break;
            case RADIUS_84:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(84)));
                break;
            case RADIUS_100:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(100)));
                break;
            case YELLOW_NO_RADIUS:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, 0));
                break;
            case YELLOW_20_RADIUS:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(20)));
                break;
            case YELLOW_RADIUS_100:
                setImageDrawable(ShapeUtils.getConnerRadiusShape(Util.getSize(6), colorID, Util.getSize(100)));
                break;
        }
    }


    /**
     * A running cycle is stopped first, so only one animator loops. isStop must be true before
     * startAnima; isBig resets so each start fades down first.
     */
    public void startAnim() {
        destroyAnim();
        isBig = true;
        isStop = true;
        startAnima();
    }

    private Animation getAlphaAnimation(int index) {
        Animation alphaAnimation1 = null;
        // Index 0 gives a 1000 ms fade from 0.5 to 1, and any other value a 300 ms fade from 1 to
        // 0.5; the reverse repeat mode only matters once a repeat count is set.
        if (index == 0) {
            alphaAnimation1 = new AlphaAnimation(0.5f, 1);
            alphaAnimation1.setDuration(1000);
        } else {
            alphaAnimation1 = new AlphaAnimation(1, 0.5f);
            alphaAnimation1.setDuration(300);
        }
        alphaAnimation1.setInterpolator(new LinearInterpolator());
        alphaAnimation1.setRepeatMode(Animation.REVERSE);
        return alphaAnimation1;
    }

    public void clearAnim() {
        if (!AnimaUtils.ANIM_IS_OPEN) {
            return;
        }
        isStop = true;
        // clearAnimation stops view Animations such as those from getAlphaAnimation, while the
        // property animator has to be cancelled separately below.
        clearAnimation();
        if (objectAnimator != null) {
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
        // Unlike destroyAnim, this snaps alpha and scale back to 1 at once so the view does not
        // stay half faded.
        animate().alpha(1).setDuration(0);
        animate().scaleX(1).scaleY(1).setDuration(0);
    }

    /**
     * 清除动画
     */
    public void destroyAnim() {
        if (!AnimaUtils.ANIM_IS_OPEN) {
            return;
        }
        // Alpha stays wherever the pulse stopped; clearAnim is the call that restores full
        // opacity.
        isStop = true;
        clearAnimation();
        if (objectAnimator != null) {
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
    }

    private void startAnima() {
        if (!AnimaUtils.ANIM_IS_OPEN) {
            return;
        }
        if (isStop == false) {
            return;
        }
        isStop = false;
        if (isBig) {
            // Fades from full opacity to 0.7 over animDuration; the else branch is the mirror fade
            // back up, and together they make one 4000 ms cycle.
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0.7f);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, alphaHolder);
            objectAnimator.setDuration(animDuration);
            objectAnimator.start();
            objectAnimator.addListener(new SetListener());
        } else {
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0.7f, 1f);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, alphaHolder);
            objectAnimator.setDuration(animDuration);
            objectAnimator.start();
            objectAnimator.addListener(new SetListener());
        }
    }

    private class SetListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // clearAnim and destroyAnim remove this listener before they cancel, so a manual stop
            // does not restart the loop.
            isBig = !isBig;
            // Setting isStop before calling startAnima lets it pass its guard and launch the
            // opposite fade, so the loop keeps running until it is stopped.
            isStop = true;
            objectAnimator.cancel();
            startAnima();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * init and setRadiusType handle all seven values; setRadiusTypeAndColor handles only NO_RADIUS
     * and YELLOW_20_RADIUS.
     */
    public enum COMMON_BORDER_TYPE {
        NO_RADIUS,//外框无圆角
        RADIUS_36,//圆角36的外框
        RADIUS_84,//圆角84的外框
        RADIUS_100,//圆角100的外框
        YELLOW_RADIUS_100,//黄色100圆角
        YELLOW_NO_RADIUS,//黄色无圆角
        YELLOW_20_RADIUS,//黄色20圆角
    }
}
