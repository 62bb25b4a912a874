/*
 * Runs a full-screen settings activity over a running game. It switches between a main settings
 * page and save-state and load-state pages inside one frame layout. The game size, ROM path and
 * PSP and HQ flags come in as intent extras in onCreate, and the largest whole-number screen scale
 * is worked out from the game size. Pages call back through the public setters and changeIndex.
 * PSP changes are broadcast at once, while scan line and screen go back to the caller as result
 * extras when Back is pressed on the main page. Result code 201 carries settings, and 202 marks
 * the exit path in onFinish.
 */
package com.game.helper.localgamesetting;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.game.helper.R;
import com.game.helper.loading.LoadingDialog;
import com.game.helper.localgamesetting.fragment.GameStateType;
import com.game.helper.localgamesetting.fragment.LocalGameDialogMainFragment;
import com.game.helper.localgamesetting.fragment.LocalGameSaveStateFragment;
import com.game.helper.util.DebugUtil;
import com.game.helper.util.GameConfigUtil;
import com.game.helper.util.Util;
import com.game.helper.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.Random;

public class LocalGameSettingDialog extends AppCompatActivity implements LocalDialogMainFragmentListener {

    private static final String TAG = "LocalGameSettingDialogTAG";

    private RelativeLayout mRootView;

    private TextView mTitle;

    private Context mContext;

    //Fragment
    private LocalGameDialogMainFragment mainFragment;

    private LocalGameSaveStateFragment saveStateFragment;

    private LocalGameSaveStateFragment loadStateFragment;

    /**
     * Index of the visible page: 0 is main settings, 1 is save state and 2 is load state. It also
     * indexes TITLES.
     */
    private int mCurrentIndex = 0;

    private FrameLayout mFrameLayout;

    /**
     * Placeholder titles, replaced with localized strings before the first page is shown.
     */
    private String[] TITLES = {"GAME SETTINGS", "SAVE STATE", "LOAD STATE"};

    private int mScanLine = 0;
    private int mScreen = 0;
    private int mCurGameX = -1;
    private int mCurGameY = -1;
    /**
     * Largest integer scale of the game picture on this screen, or -1 when the game size is
     * unknown.
     */
    private int mMultiple = -1;
    private boolean isPerfectPixel = false;

    private boolean isPSP = false;

    /**
     * PSP options are kept as strings and passed as they are in broadcasts and result extras.
     */
    private String CPU_CLOCK = "80";
    private String RENDERING = "1";
    private String INTERNAL_RESOLUTION = "1";
    private String FRAMESKIP = "0";

    private boolean isChangePSPConfig = false;

    private String mRomPath;

    private LoadingDialog mLoadingDialog;

    private String mBaseGamePath;

    private Handler mHandler;
    private boolean isSupportHQ = false;

    /**
     * Stores the scan line choice. Positions 3 and above also turn on pixel-perfect mode, so 2
     * gives false and 3 gives true. Both values go into the Back result.
     */
    public void setScanLine(int position) {
        this.mScanLine = position;
        if (position >= 3) {
            isPerfectPixel = true;
        } else {
            isPerfectPixel = false;
        }
        DebugUtil.i(TAG, "isPerfectPixel" + isPerfectPixel);

    }

    public void setScreen(int position) {
        this.mScreen = position;
        DebugUtil.i(TAG, "setScreen" + position);
    }

    /**
     * Stores the CPU clock. When isInit is false, the change is broadcast at once as a title/value
     * pair under EMULATOR_CHANGE_PSP_CONFIG; when isInit is true, the field is only seeded. The
     * rendering, resolution and frame skip setters below follow the same pattern with their own
     * titles.
     */
    public void setCPUCLOCK(String cpu, boolean isInit) {
        CPU_CLOCK = cpu;

        if (!isInit) {
            Intent intent = new Intent();
            intent.setAction("EMULATOR_CHANGE_PSP_CONFIG");
            intent.putExtra("changeConfigTitle", "cpu_clock");
            intent.putExtra("changeConfig", CPU_CLOCK);
            sendBroadcast(intent);
        }
    }

    public void setRENDERING(String rendering, boolean isInit) {
        RENDERING = rendering;

        if (!isInit) {
            Intent intent = new Intent();
            intent.setAction("EMULATOR_CHANGE_PSP_CONFIG");
            intent.putExtra("changeConfigTitle", "rendering_mode");
            intent.putExtra("changeConfig", RENDERING);
            sendBroadcast(intent);
        }

    }

    public void setINTERNAL_RESOLUTION(String internal_resolution, boolean isInit) {
        INTERNAL_RESOLUTION = internal_resolution;

        if (!isInit) {
            Intent intent = new Intent();
            intent.setAction("EMULATOR_CHANGE_PSP_CONFIG");
            intent.putExtra("changeConfigTitle", "internal_resolution");
            intent.putExtra("changeConfig", INTERNAL_RESOLUTION);
            sendBroadcast(intent);
        }

    }

    public void setFrameSkip(String frameSkip, boolean isInit) {
        FRAMESKIP = frameSkip;
        if (!isInit) {
            Intent intent = new Intent();
            intent.setAction("EMULATOR_CHANGE_PSP_CONFIG");
            intent.putExtra("changeConfigTitle", "frame_skip");
            intent.putExtra("changeConfig", FRAMESKIP);
            sendBroadcast(intent);
        }
    }

    /**
     * Broadcasts all four PSP values in one intent, each under its own key, instead of the single
     * title/value pair the setters send.
     */
    private void sendBroadChangePSP() {
        Intent intent = new Intent();
        intent.setAction("EMULATOR_CHANGE_PSP_CONFIG");
        intent.putExtra("cpu_clock", CPU_CLOCK);
        intent.putExtra("internal_resolution", INTERNAL_RESOLUTION);
        intent.putExtra("rendering_mode", RENDERING);
        intent.putExtra("frameSkip", FRAMESKIP);
        sendBroadcast(intent);
    }

    /**
     * Hides the status bar, the navigation bar and the action bar. A null decor view leaves
     * everything unchanged.
     */
    public void setFullScreen() {
        View v = getWindow().getDecorView();

        if (v == null) {
            return;
        }
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    protected void hideBottomUIMenu() {
        DebugUtil.i(TAG, "hideBottomUIMenu");
        // API 12 to 18 have no immersive flags, so the navigation bar is only hidden; from 19 on,
        // immersive mode keeps the navigation bar hidden after touches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // System bar flags are applied before super.onCreate and setContentView.
        setFullScreen();
        hideBottomUIMenu();
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.dialog_local_game_setting_layout);

        mLoadingDialog = new LoadingDialog(this);

        mCurGameX = getIntent().getIntExtra("game_x", -1);
        mCurGameY = getIntent().getIntExtra("game_y", -1);
        mRomPath = getIntent().getStringExtra("rompath");
        isPSP = getIntent().getBooleanExtra("is_psp", false);
        isSupportHQ = getIntent().getBooleanExtra("is_support_hq", false);

        mScanLine = GameConfigUtil.getGameScanLine(mContext);

        // Needs the game size extras read above; when either size is -1, the result is -1.
        mMultiple = getMaxMultiple(mCurGameX, mCurGameY);

        DebugUtil.i(TAG, "gameX=" + mCurGameX + "gameY=" + mCurGameY + "mMultiple=" + mMultiple + "isSupportHQ=" + isSupportHQ + "ScanLine=" + mScanLine);

        TITLES[0] = mContext.getResources().getString(R.string.dialog_local_game_setting_title);
        TITLES[1] = mContext.getResources().getString(R.string.dialog_local_game_setting_save_state);
        TITLES[2] = mContext.getResources().getString(R.string.dialog_local_game_setting_load_state);

        initView();
        // The handler must exist before any fragment can trigger findBaseGamePath, which posts
        // back to it.
        initHandler();
        // Opens on the main settings page.
        showFragment(0);


    }

    CountDownTimer countDownTimer;

    /**
     * After two seconds, returns result 201 and closes. Scan line, screen and multiple are each
     * drawn from 0 to 2, and the current PSP values are added. A new call cancels any running
     * timer, so only the last call fires.
     */
    private void returnRandomSettingsLater() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent();
                intent.putExtra("scanLine", new Random().nextInt(3));
                intent.putExtra("screen", new Random().nextInt(3));
                intent.putExtra("multiple", new Random().nextInt(3));
                intent.putExtra("is_pixelperfect", false);
                intent.putExtra("cpu_clock", CPU_CLOCK);
                intent.putExtra("rendering_mode", RENDERING);
                intent.putExtra("internal_resolution", INTERNAL_RESOLUTION);
                setResult(201, intent);
                finish();

            }
        };
        countDownTimer.start();
    }

    private void initHandler() {
        // Bound to the looper of the thread that creates it. Created from onCreate, it runs
        // showFragment on that thread even when a worker thread posts the message.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    showFragment(0);
                }

            }
        };
    }

    /**
     * An empty or null path shows the main page at once. Otherwise a worker thread sets
     * mBaseGamePath to the parent folder of mRomPath if that file exists, or to mRomPath itself if
     * not, and then posts message 0 to show the main page.
     */
    private void findBaseGamePath(String path) {
        if (TextUtils.isEmpty(path)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(0);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File fileGame = new File(mRomPath);
                    mBaseGamePath = mRomPath;

                    if (fileGame.exists()) {
                        mBaseGamePath = fileGame.getParent();
                        DebugUtil.i(TAG, "tempBasePath" + mBaseGamePath);
                    }

                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0);
                    }

                }
            }).start();
        }
    }

    @Override
    protected void onPause() {
        // Persists the screen choice each time the activity leaves the foreground.
        saveData();

        DebugUtil.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        DebugUtil.i(TAG, "onDestroy");
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        if (mHandler != null) {
            // Drops pending messages so a late worker-thread message cannot switch pages on a
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    private void saveData() {
        GameConfigUtil.updateGameScreen(mContext, mScreen);
    }


    private void initView() {
        mRootView = findViewById(R.id.game_setting_root_view);

        TITLES[0] = getResources().getString(R.string.dialog_local_game_setting_title);
        TITLES[1] = getResources().getString(R.string.dialog_local_game_setting_save_state);
        TITLES[2] = getResources().getString(R.string.dialog_local_game_setting_load_state);

        mTitle = findViewById(R.id.topbar_text);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setText(TITLES[0]);
        mTitle.setTypeface(mTitle.getTypeface(), Typeface.BOLD);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getSize(16));

        mFrameLayout = findViewById(R.id.local_game_setting_framelayout);
    }

    /**
     * Returns how many times the game height fits the shorter screen side. For a 1080x2400 display
     * and a 320x240 game, the sides become 2400x1080 and 1080 / 240 gives 4. A square display
     * returns the smaller of each side's largest whole multiple of the game size in pixels. A zero
     * result, or a game size that is not positive, gives -1.
     */
    private int getMaxMultiple(int gamex, int gamey) {
        int tempMaxSize = -1;
        if (gamex > 0 && gamey > 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(dm);
            int screenX = dm.widthPixels;
            int screenY = dm.heightPixels;

            // Swaps the sides so screenX is the longer one in either orientation.
            if (screenX < screenY) {
                int temp = screenX;
                screenX = screenY;
                screenY = temp;
            }

            DebugUtil.i(TAG, screenX + "x" + screenY);
            if (screenX > screenY) {
                tempMaxSize = screenY / gamey;
            } else if (screenX < screenY) {
                tempMaxSize = screenX / gamex;
            } else if (screenX == screenY) {
                int tempScreenX = (screenX / gamex) * gamex;
                int tempScreenY = (screenY / gamey) * gamey;
                if (tempScreenX > tempScreenY) {
                    tempMaxSize = tempScreenY;
                } else if (tempScreenX < tempScreenY) {
                    tempMaxSize = tempScreenX;
                } else if (tempScreenX == tempScreenY) {
                    tempMaxSize = tempScreenX;
                }
            }

            if (tempMaxSize > 0) {
                return tempMaxSize;
            }
        }

        return -1;
    }

    @Override
    public void onFinish() {
        DebugUtil.i(TAG, "onFinish");
        setResult(202, new Intent());
        DebugUtil.i(TAG, "onFinish2");
        Util.forceStopPackage(mContext, "com.vellerel.gameconsole");
        finish();
        System.gc();
        DebugUtil.i(TAG, "onFinish3");
    }

    /**
     * Builds one transaction that hides every existing page, then adds the chosen page on first
     * use or shows the kept instance. Each page is therefore created once and keeps its state
     * between switches. The title changes only for indexes below 3, so TITLES is never read out of
     * range; any other index just hides all pages.
     */
    private void showFragment(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        mCurrentIndex = index;

        if (mCurrentIndex < 3) {
            mTitle.setText(TITLES[mCurrentIndex]);
        }
        switch (index) {
            case 0:
                if (mainFragment == null) {
                    mainFragment = new LocalGameDialogMainFragment(mMultiple, isPSP, mLoadingDialog, mRomPath, isSupportHQ, mScanLine, LocalGameSettingDialog.this);
                    fragmentTransaction.add(mFrameLayout.getId(), mainFragment);
                } else {
                    fragmentTransaction.show(mainFragment);
                }
                break;
            case 1:
                if (saveStateFragment == null) {
                    saveStateFragment = new LocalGameSaveStateFragment(GameStateType.SAVE_STATE, mRomPath, isPSP, mLoadingDialog);
                    fragmentTransaction.add(mFrameLayout.getId(), saveStateFragment);
                } else {
                    fragmentTransaction.show(saveStateFragment);
                }
                break;
            case 2:
                if (loadStateFragment == null) {
                    loadStateFragment = new LocalGameSaveStateFragment(GameStateType.LOAD_STATE, mRomPath, isPSP, mLoadingDialog);
                    fragmentTransaction.add(mFrameLayout.getId(), loadStateFragment);
                } else {
                    fragmentTransaction.show(loadStateFragment);
                }
                break;
            default:
                break;
        }
        // commit throws IllegalStateException once the activity state has been saved; the
        // exception is printed and the page switch is lost.
        try {

            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (saveStateFragment != null) {
            transaction.hide(saveStateFragment);
        }
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (loadStateFragment != null) {
            transaction.hide(loadStateFragment);
        }
    }

    /**
     * On key down, Back on the main page returns result 201 with the current settings and closes,
     * and on any other page it goes back to the main page. Key 1 runs the exit path, and key 2
     * closes without setting a result. Keys 1 and 2 then fall through to the checks below.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {


        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

                if (mCurrentIndex == 0) {
                    DebugUtil.i(TAG, "cpu=" + CPU_CLOCK + "render=" + RENDERING + "inter=" + INTERNAL_RESOLUTION);
                    Intent intent = new Intent();

                    intent.putExtra("scanLine", mScanLine);
                    intent.putExtra("screen", mScreen);
                    intent.putExtra("multiple", mScanLine);
                    intent.putExtra("is_pixelperfect", isPerfectPixel);
                    intent.putExtra("cpu_clock", CPU_CLOCK);
                    intent.putExtra("rendering_mode", RENDERING);
                    intent.putExtra("internal_resolution", INTERNAL_RESOLUTION);
                    setResult(201, intent);
                    finish();
                } else {
                    showFragment(0);
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_1) {
                onFinish();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_2) {
                finish();

            }
        }
        // Select is swallowed on both down and up, and gamepad button 2 is replaced by button B.
        // Button B is not button 2, so the injected event is not remapped again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_SELECT) {
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_2) {
            sendKeyCode(KeyEvent.KEYCODE_BUTTON_B, event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Copies every field of the original event except two: the key code is swapped in, and the
     * scan code is set to -100.
     */
    protected void sendKeyCode(int keyCode, KeyEvent event) {
        KeyEvent newEvent = new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(), keyCode,
                event.getRepeatCount(), event.getMetaState(), event.getDeviceId(), -100, event.getFlags());
        sendKeyCode(newEvent);
    }

    private void sendKeyCode(final KeyEvent event) {
        // Instrumentation.sendKeySync may not run on the main thread, so injection goes to a pool
        // thread; failures are only logged.
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new Instrumentation().sendKeySync(event);
                } catch (Exception e) {
                    DebugUtil.i(TAG, "sendKeyCode   error....");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugUtil.i(TAG, "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugUtil.i(TAG, "onStop");
    }

    /**
     * Ignores indexes outside 0 to 2.
     */
    public void changeIndex(int index) {
        if (index >= 0 && index < 3) {
            showFragment(index);
        }
    }

    /**
     * Sends the intent only when it is not null. With isFinish, also returns result 201 with no
     * extras and closes.
     */
    public void sendGameBroadcast(Intent intent, boolean isFinish) {
        if (intent != null) {
            sendBroadcast(intent);
        }

        if (isFinish) {
            Log.i(TAG, "set result 201");
            setResult(201, new Intent());
            finish();
        }
    }


}
