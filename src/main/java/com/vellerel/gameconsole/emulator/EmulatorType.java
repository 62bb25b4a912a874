package com.vellerel.gameconsole.emulator;

/**
 * Systems the launcher can install a core for.
 */
public enum EmulatorType {
    /**
     * Declaration order fixes each ordinal; new systems go at the end so existing ordinals keep
     * their meaning.
     */
    NES,
    CPS2,
    NEOGEO,
    PS1,
    PSP
}
