package com.vellerel.gameconsole.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service the emulator screen names when it turns accessibility on for itself.
 */
public class EmulatorService extends AccessibilityService {

    /**
     * Both callbacks do nothing; the service only has to exist for accessibility to be turned on.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
