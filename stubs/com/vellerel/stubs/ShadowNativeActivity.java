/*
 * Stand-in for the device's NativeActivity under Robolectric: android.app.NativeActivity loads the
 * native library in onCreate, which the Robolectric sandbox cannot do. This shadow runs only
 * Activity.onCreate, and for the game screen starts the engine stand-in (ShadowRetroActivityCamera).
 */
package com.vellerel.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import com.vellerel.gameconsole.emulator.RetroActivityCamera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
    @RealObject
    private NativeActivity nativeActivity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        reflector(ActivityReflector.class, nativeActivity).onCreate(savedInstanceState);
        if (nativeActivity instanceof RetroActivityCamera) {
            ((ShadowRetroActivityCamera) Shadow.extract(nativeActivity)).startEngine();
        }
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
