/*
 * Starts shake, rotation, scale and fade property animations on a View, all with an
 * accelerate-decelerate interpolator. Each player* method returns without animating while the
 * shared public flag ANIM_IS_OPEN is false, which is its starting value, so the flag must be set
 * to true before any of these methods has an effect. getAlphaAnim skips that check and returns an
 * animator that has not been started.
 */
package com.game.helper.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimaUtils {

    /**
     * Log tag for the scale animation's listener.
     */
    private static final String TAG = "AnimaUtilsTAG";

    //是否开启动画
    public static boolean ANIM_IS_OPEN = false;

    public static void playerFlutterAnim(View view, String propertyName) {
        if (!ANIM_IS_OPEN) {
            return;
        }
        // The view shakes 20 units each way and returns to 0 within 200 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, propertyName, 0.0f, 20.0f, -20.0f, 0.0f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(200);
        anim.start();
    }

    /**
     * Always starts from 0, not from the view's current rotation; for example, angle 90 with
     * duration 300 gives a quarter turn in 300 ms.
     */
    public static void playerRotationAnim(View view, int angle, int duration) {
        if (!ANIM_IS_OPEN) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0.0f, angle);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        anim.start();
    }

    /**
     * Runs from angle back to 0, which undoes playerRotationAnim when it is called with the same
     * angle.
     */
    public static void playerRotationResetAnim(View view, int angle, int duration) {
        if (!ANIM_IS_OPEN) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", angle, 0.0f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        anim.start();
    }

    /**
     * The set's duration and interpolator are applied to both child animators, so X and Y scale in
     * step; the listener only writes to the log.
     */
    public static void playerScaleResetAnim(View view, float startX, float endX, float startY, float endY, int duration) {
        if (!ANIM_IS_OPEN) {
            return;
        }
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator animx = ObjectAnimator.ofFloat(view, "scaleX", startX, endX);
        ObjectAnimator animy = ObjectAnimator.ofFloat(view, "scaleY", startY, endY);
        anim.play(animx).with(animy);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                DebugUtil.i(TAG, "onAnimationEnd");
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                DebugUtil.i(TAG, "onAnimationCancel");
                super.onAnimationCancel(animation);
            }
        });
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        anim.start();
    }

    /**
     * Animates alpha from start to end; for example, 1 to 0 fades the view out, and the view keeps
     * the end value afterward.
     */
    public static void playerAlphaResetAnim(View view, float start, float end, int duration) {
        if (!ANIM_IS_OPEN) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", start, end);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        anim.start();
    }

    /**
     * When ANIM_IS_OPEN is false this method returns early and the listener never fires, so code
     * that waits on onAnimationEnd will not run.
     */
    public static void playerAlphaResetAnim(View view, float start, float end, int duration, Animator.AnimatorListener listener) {
        if (!ANIM_IS_OPEN) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", start, end);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        anim.addListener(listener);
        anim.start();
    }

    /**
     * Ignores ANIM_IS_OPEN and does not start the animator, so the caller must start it.
     */
    public static ObjectAnimator getAlphaAnim(View view, float start, float end, int duration) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", start, end);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        return anim;
    }
}
