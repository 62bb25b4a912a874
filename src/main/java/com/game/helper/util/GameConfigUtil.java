/*
 * Holds shared constants for the game front end and stores four display settings as ints in a
 * private SharedPreferences file. Each setting has an update method that writes its key with
 * commit and a getter that reads the same key, falling back to its own default. The remaining
 * fields are action name strings, folder names, per-system file extension lists and joypad axis
 * codes.
 */
package com.game.helper.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GameConfigUtil {

    /**
     * The value of each action constant equals its own name.
     */
    public static final String EMULATOR_SAVE_STATE_ACTION = "EMULATOR_SAVE_STATE_ACTION";
    public static final String EMULATOR_SAVE_STATE_RESULT_ACTION = "EMULATOR_SAVE_STATE_RESULT_ACTION";
    public static final String EMULATOR_LOAD_STATE_ACTION = "EMULATOR_LOAD_STATE_ACTION";
    public static final String EMULATOR_CHANGE_PSP_CONFIG = "EMULATOR_CHANGE_PSP_CONFIG";


    // for game
    public static String ONLINE_BASE_FILE_NAME = "onlinegames";
    /**
     * These are bare folder names with no separators, not full paths.
     */
    public static String LOCAL_BASE_FILE_NAME = "games";
    public static String ONLINE_BASE_FILE_GAME_PICTURES = "gamePictures";
    public static String LOCAL_BASE_CORES_NAME = "cores";
    public static String LOCAL_BASE_BIOS_NAME = "system";
    public static String HOMEGAMES_BASE_FILE_NAME = "homegames";

    public static String ONLINE_FILE_SHOOT_NAME = "shooting";
    public static String ONLINE_FILE_SPORTS_NAME = "sports";
    public static String ONLINE_FILE_FIGHTING_NAME = "fighting";
    public static String ONLINE_FILE_COOP_NAME = "cooperation";

    /**
     * Not assigned in this class, so it stays null until some caller sets it.
     */
    public static String BASE_USB_PATH;

    /**
     * Name of the SharedPreferences file used by every setting method below; MODE_PRIVATE keeps it
     * readable only by this app.
     */
    private static String CONFIG_NAME = "local_game_config";

    /**
     * commit writes synchronously and blocks the calling thread until the value is stored; its
     * boolean success result is ignored.
     */
    public static void updateGameScanLine(Context context, int code) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("local_game_scanline", code);
        editor.commit();
    }

    /**
     * Returns 0 when the scan-line value was never saved.
     */
    public static int getGameScanLine(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("local_game_scanline", 0);
    }

    public static void updatePSXScanLine(Context context, int code) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("psx_local_game_scanline", code);
        editor.commit();
    }

    /**
     * Defaults to 1, unlike the general scan-line setting, which defaults to 0.
     */
    public static int getPSXGameScanLine(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("psx_local_game_scanline", 1);
    }

    public static void updateGameScreen(Context context, int code) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("local_game_screen", code);
        editor.commit();
    }

    /**
     * Defaults to 2 when no screen mode was saved.
     */
    public static int getGameScreen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("local_game_screen", 2);
    }

    public static void updateNetGameScreen(Context context, int code) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("net_game_screen", code);
        editor.commit();
    }

    /**
     * Defaults to 0 when unset.
     */
    public static int getNetGameScreen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("net_game_screen", 0);
    }


    //game type filter
    public static String SNES9X_2010_SUFFIX = "smc,fig,sfc,gd3,gd7,dx2,bsx,swc";
    /**
     * Extension lists are comma-separated, lowercase and written without dots. Some entries, such
     * as bin, zip, cue and m3u, occur in several lists, so one extension alone may match more than
     * one system.
     */
    public static String ATARI_2600_SUFFIX = "a26,bin";
    /**
     * FBA and MAME2010 share the same single extension.
     */
    public static String FBA_SUFFIX = "zip";
    public static String MAME2010_SUFFIX = "zip";
    public static String NGPC_SUFFIX = "ngp,ngpc,ngc,npc";
    public static String WONDERSWAN_SUFFIX = "ws,wsc,pc2";
    public static String PCENGINE_SUFFIX = "pce,sgx,cue,ccd,chd,toc,m3u";
    public static String COMMODORE_64_SUFFIX = "d64,d71,d80,d81,d82,g64,g61,g41,x64,t64,tap,prg,p00,crt,bin,zip,gz,d6z,d7z,d8z,g6z,g4z,x6z,cmd,m3u,vfl,vsf,nib,nzb,d2m,d4m";
    public static String SEGA_MS_GG_MD_CD_SUFFIX = "mdx,md,smd,gen,bin,cue,iso,sms,bms,gg,sg,68k,sgd,chd,m3u";
    public static String N64_SUFFIX = "n64,v64,z64,bin,u1";
    public static String PS1_SUFFIX = "cue,toc,m3u,ccd,exe,pbp,chd,img,bin";
    public static String CPS_SUFFIX = "iso,zip,7z";
    public static String PSP_SUFFIX = "iso,elf,cso,prx,pbp";
    public static String DREAM_SUFFIX = "chd,cdi,elf,cue,gdi,lst,zip,dat,7z,m3u";
    public static String SMS_SUFFIX = "sms,bin,rom,col,gg,sg";
    public static String GB_SUFFIX = "cgb,dmg,gb,gbc,sgb";
    /**
     * Identical to GB_SUFFIX.
     */
    public static String GBC_SUFFIX = "cgb,dmg,gb,gbc,sgb";
    public static String GBA_SUFFIX = "gb,gbc,gba";
    public static String NES_SUFFIX = "nes,fds,unf,unif";


    /**
     * Saturn lists only one extension, cue.
     */
    public static String SATURN_SUFFIX = "cue";

    //joypad axis key codes
    public static final int JOYPAD_AXIS_GAS_PLUS = -65533;
    /**
     * The eight axis codes are all distinct; the plus codes are negative and the minus codes are
     * positive.
     */
    public static final int JOYPAD_AXIS_BRAKE_PLUS = -65534;
    public static final int JOYPAD_AXIS_RTRIGGER_PLUS = -65529;
    public static final int JOYPAD_AXIS_LTRIGGER_PLUS = -65530;

    public static final int JOYPAD_AXIS_GAS_MINIS = 262143;
    public static final int JOYPAD_AXIS_BRAKE_MINIS = 196607;
    public static final int JOYPAD_AXIS_RTRIGGER_MINIS = 524287;
    public static final int JOYPAD_AXIS_LTRIGGER_MINIS = 458751;
}
