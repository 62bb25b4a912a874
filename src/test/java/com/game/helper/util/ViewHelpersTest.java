/*
 * Checks small UI and utility helpers under Robolectric: a themed border view's stroke and fade
 * animation, a bottom bar's button label, resource lookups by name in two packages, colour
 * blending and shape drawables, a static animation switch and a shared thread pool. Tests that
 * build views call Util.init with the application first. AnimaUtils.ANIM_IS_OPEN is a static flag
 * shared across the process, so each test that turns it on turns it off again, keeping other tests
 * on the default path.
 */
package com.game.helper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.helper.R;
import com.game.helper.util.thread.ThreadPoolUtil;
import com.game.helper.view.CommonListItemBorderView;
import com.game.helper.view.bottombar.CommonBottomBarType;
import com.game.helper.view.bottombar.CommonBottomBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGradientDrawable;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    @Test
    public void borderViewDrawsInTheThemesBorderColor() {
        Application app = RuntimeEnvironment.getApplication();
        // Util is initialised before the view is built, and the expected width below also comes
        // from Util.getSize, so both sides of that assertion use the same scaling.
        Util.init(app);
        // The view gets the fullActivity theme, and the test expects that theme to supply the
        // stroke colour asserted below.
        CommonListItemBorderView view = new CommonListItemBorderView(new ContextThemeWrapper(app, R.style.fullActivity));
        view.setRadiusType(CommonListItemBorderView.COMMON_BORDER_TYPE.RADIUS_36);
        // Shadow.extract gives the Robolectric shadow of the drawable, which records the stroke
        // colour and width set on it.
        ShadowGradientDrawable border = Shadow.extract(view.getDrawable());
        assertEquals(0xFF00A0FF, border.getStrokeColor());
        assertEquals(Util.getSize(6), border.getStrokeWidth());
    }

    @Test
    public void borderViewStopsItsFadeLoop() throws Exception {
        Util.init(RuntimeEnvironment.getApplication());
        CommonListItemBorderView view = new CommonListItemBorderView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.fullActivity));
        // getCurrentAnimationsCount is a static ValueAnimator method reached by reflection and
        // invoked with a null receiver. Reading it before and after shows whether any animator was
        // left running.
        Method running = ValueAnimator.class.getMethod("getCurrentAnimationsCount");
        int before = (int) running.invoke(null);
        // The flag is switched on so that startAnim actually animates. It is a process-wide
        // static, so it is switched off again straight after clearAnim.
        AnimaUtils.ANIM_IS_OPEN = true;
        view.startAnim();
        // Starting twice checks that a second start leaves no extra animator that clearAnim would
        // miss.
        view.startAnim();
        view.clearAnim();
        AnimaUtils.ANIM_IS_OPEN = false;
        // No fade animator is left running.
        assertEquals(before, (int) running.invoke(null));
    }

    @Test
    public void bottomBarLabelsTheSelectSelectButton() {
        Application app = RuntimeEnvironment.getApplication();
        Util.init(app);
        // The single BTN_SELECT_SELECT type and the single label "Menu" are paired by their
        // position in the two arrays.
        CommonBottomBarView bar = new CommonBottomBarView(app, true,
                new CommonBottomBarType[]{CommonBottomBarType.BTN_SELECT_SELECT}, new String[]{"Menu"});
        // The button row is expected as the first child of the bar's root, and the label as that
        // row's second child.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) bar.getView()).getChildAt(0);
        assertEquals("Menu", ((TextView) buttons.getChildAt(1)).getText().toString());
    }

    @Test
    public void resUtilFindsResourcesByNameInBothPackages() {
        Application app = RuntimeEnvironment.getApplication();
        // Each package has its own R and ResUtil, so each lookup is checked against its own
        // package's identifiers.
        assertEquals(R.string.graphics_setting_2, ResUtil.getStringID(app, "graphics_setting_2"));
        assertEquals(R.drawable.hand_bottom_bar_a, ResUtil.getDrawableID(app, "hand_bottom_bar_a"));
        assertEquals(com.vellerel.gameconsole.R.string.ppsspp_libretro_android,
                com.vellerel.gameconsole.util.ResUtil.getStringID(app, "ppsspp_libretro_android"));
        // An unknown name gives 0 rather than throwing.
        assertEquals(0, ResUtil.getStringID(app, "no_such_string"));

        Drawable normal = new GradientDrawable();
        Drawable focused = new GradientDrawable();
        StateListDrawable selector = ResUtil.createSelector(normal, focused);
        // With the focused state set, the selector must show the focused drawable. An empty state
        // array falls back to the normal one.
        selector.setState(new int[]{android.R.attr.state_focused});
        assertSame(focused, selector.getCurrent());
        selector.setState(new int[0]);
        assertSame(normal, selector.getCurrent());
    }

    @Test
    public void shapeUtilsBlendColorsAndDrawBorders() {
        // At fraction 0.5, alpha 0x00 and 0xFF give 127.5, which is written as 7f, so the value is
        // truncated rather than rounded. The output is lowercase #aarrggbb.
        assertEquals("#7f000000", ShapeUtils.caculateColor("#00000000", "#FF000000", 0.5f));
        // Channel by channel at 0.5: red 0x00 and 0x14 give 0x0a, green 0x00 and 0x28 give 0x14,
        // blue stays 00 and alpha stays ff.
        assertEquals("#ff0a1400", com.vellerel.gameconsole.util.ShapeUtils.caculateColor("#FF000000", "#FF142800", 0.5f));
        // The second argument is expected back as the stroke colour and the fourth as the fill
        // colour, which getLastSetColor reports.
        GradientDrawable shape = ShapeUtils.getConnerSolidRadiusShape(4, 0xFF112233, 10, 0xFF445566);
        ShadowGradientDrawable shadow = Shadow.extract(shape);
        assertEquals(0xFF112233, shadow.getStrokeColor());
        assertEquals(0xFF445566, shadow.getLastSetColor());

        // White is a border colour like any other; the unfocused state of a border selector has none.
        ShadowGradientDrawable white = Shadow.extract(ShapeUtils.getBorderAndContent(4, Color.WHITE, Color.BLACK, 0));
        assertEquals(Color.WHITE, white.getStrokeColor());
        white = Shadow.extract(com.vellerel.gameconsole.util.ShapeUtils.getBorderAndContent(4, Color.WHITE, Color.BLACK, 0));
        assertEquals(Color.WHITE, white.getStrokeColor());
        StateListDrawable selector = (StateListDrawable) ShapeUtils.getBorderSelector(Color.BLACK, Color.GRAY, 4, Color.WHITE, Color.WHITE, 0);
        // An empty state array selects the unfocused entry.
        selector.setState(new int[0]);
        assertEquals(0, ((ShadowGradientDrawable) Shadow.extract(selector.getCurrent())).getStrokeWidth());
    }

    @Test
    public void animaUtilsAnimateOnlyWhenSwitchedOn() {
        View view = new View(RuntimeEnvironment.getApplication());
        AnimaUtils.ANIM_IS_OPEN = false;
        AnimaUtils.playerRotationAnim(view, 90, 100);
        // idleFor advances Robolectric's paused main-looper clock by 200 ms, twice the 100 ms
        // duration, so any animation that started has finished before the rotation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0f, view.getRotation(), 0f);

        AnimaUtils.ANIM_IS_OPEN = true;
        AnimaUtils.playerRotationAnim(view, 90, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The switch is turned off before asserting, so a failing assertion cannot leave it on for
        // later tests.
        AnimaUtils.ANIM_IS_OPEN = false;
        assertEquals(90f, view.getRotation(), 0f);
    }

    @Test
    public void threadPoolRunsWorkOffTheCallingThread() throws Exception {
        // The latch lets the test wait up to 5 seconds for the task, and the AtomicReference
        // carries the worker thread back to the test thread.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> ran = new AtomicReference<>();
        ThreadPoolUtil.getInstance().execute(() -> {
            ran.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The task must run on a thread other than the test's, and that thread's name must carry
        // the pool's prefix.
        assertNotSame(Thread.currentThread(), ran.get());
        assertTrue(ran.get().getName().startsWith("MangoTask #"));
    }
}
