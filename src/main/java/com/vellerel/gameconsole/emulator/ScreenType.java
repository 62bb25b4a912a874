package com.vellerel.gameconsole.emulator;

/**
 * Screen filter modes; NORMAL (ordinal 0) means no shader.
 */
public enum ScreenType {
    /**
     * Keep NORMAL first: ordinal 0 is the value that means no shader.
     */
    NORMAL
}
