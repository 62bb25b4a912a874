/*
 * Runs an emulator session for one ROM and the controls around it. onCreate reads the launch
 * extras, shows a loading dialog, starts binding the game-data service and installs the
 * environment callback that the core reports through. When the callback's contentLoaded fires, it
 * pairs connected controllers, applies the aspect ratio and scanline effect, and sets the ppsspp
 * core options. Key combos, the mode key, back and core requests all lead to
 * notifyMainAPKShowExitDialog, which starts a settings activity; onActivityResult then applies its
 * choices and saves them through the service. The shared system object holds the AV info that the
 * viewport and dialog code read, while mOpenDataManager stays null until the service connects.
 */
package com.vellerel.gameconsole.emulator;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.helper.loading.LoadingDialog;
import com.game.helper.localgamesetting.LocalGameSettingDialog;
import com.game.helper.util.GameConfigUtil;
import com.game.helper.util.Util;
import com.garletia.browser.retroactivity.AspectRatio;
import com.vellerel.BuildConfig;
import com.vellerel.app.AppSystem;
import com.vellerel.app.EnvironmentCallback;
import com.vellerel.app.JoypadManager;
import com.vellerel.bean.InputCode;
import com.vellerel.bean.InputDescriptorBean;
import com.vellerel.bean.SystemAVInfo;
import com.vellerel.gameconsole.IOpenDataManager;
import com.vellerel.gameconsole.monitor.EmulatorMonitor;
import com.vellerel.gameconsole.monitor.EmulatorMonitorListener;
import com.vellerel.gameconsole.opendata.entity.JoyPadBean;
import com.vellerel.gameconsole.opendata.entity.OpenGameEntityBean;
import com.vellerel.gameconsole.preferences.ConfigFile;
import com.vellerel.gameconsole.preferences.UserPreferences;
import com.vellerel.gameconsole.service.EmulatorService;
import com.vellerel.gameconsole.util.DebugUtil;
import com.vellerel.gameconsole.util.LogViewHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * Besides running the session, the activity is the listener for EmulatorMonitor, which reports
 * home, recent and save or load slot actions, and it is its own ServiceConnection for the data
 * service.
 */
public class GarleTiaEmulatorActivity extends RetroActivityCamera implements EmulatorMonitorListener, ServiceConnection {
    private static final String TAG = "GarleTiaEmulatorActivityTAG";
    private ScreenType mScreenType = ScreenType.NORMAL;
    private boolean mUpdateScreen = false;
    private String mRomPath;
    private String coreName;
    /**
     * Set in onResume from the QUITFOCUS extra; when true, onStop ends the whole process instead
     * of leaving the session paused.
     */
    private boolean quitfocus = false;
    private AppSystem system = null;
    /**
     * True from the moment the settings dialog is started until onResume clears it, so repeated
     * triggers in between open nothing.
     */
    private boolean isBusy = false;
    /**
     * Index for commonSetScreenType: 0 is the core aspect, 1 is 4:3 and 2 is full; the default 2
     * is used when the extra is absent.
     */
    private int screenMode = 2;
    /**
     * The handler's only message kind; both the core's openGameDialog request and the countdown
     * path post it.
     */
    private int HANDLER_MSG_SHOW_EXIT_DIALOG = 1;
    /**
     * The request code given to startActivityForResult; onActivityResult ignores results with any
     * other request code.
     */
    private int ACTIVITY_REQUEST_CODE = 200;
    /**
     * The result codes the settings dialog returns: 201 resumes play and applies the returned
     * settings, and 202 exits the game.
     */
    private int ACTIVITY_RESULT_CODE_RESUME_GAME = 201;
    private int ACTIVITY_RESULT_CODE_EXIT_GAME = 202;
    /**
     * Set to true unconditionally in onCreate, so ZoomScreenEffect always takes the shader
     * branches for effects 1 and 2.
     */
    private boolean isSupportHQ = false;
    private boolean isHomeGame = false;
    private EmulatorMonitor mEmulatorMonitor;
    private int logCount = 0;
    private TextView mTextView;
    /**
     * Held state of the Select-like and Start-like buttons, kept across key events so
     * dispatchKeyEvent can detect both held at once.
     */
    boolean selectPressed = false;
    boolean startPressed = false;
    private LoadingDialog mLoadingDialog;
    private OpenGameEntityBean mOpenGameEntityBean;
    private IOpenDataManager mOpenDataManager;
    private HashMap<Integer, Integer> mJoyPadMaps;
    /**
     * A value of -1 means no choice has been made; onActivityResult resets both fields to -1
     * before applying a pixel-perfect multiple.
     */
    private int mScreen = -1;
    /**
     * Effect index fed to ZoomScreenEffect: 0-2 select a shader mode, and a value above 2 is a
     * pixel multiple.
     */
    private int mScanline = -1;
    private Handler mHandler;
    private LogViewHelper logHelper;
    /**
     * Twenty-four comma-separated codes in the order nativePairKey expects; entries 0-15 lie
     * within -1..32768 and become key binds, while entries 16-23 lie outside that range and become
     * axis binds.
     */
    String DEFAULT_KEY_STR = "32768,16384,8192,4096,109,108,96,97,99,100,102,103,104,105,106,107,131071,-65535,65535,-65536,262143,-65533,196607,-65534";
    /**
     * The same list as DEFAULT_KEY_STR except for the first four entries; it is used for the one
     * product and vendor pair that pairJoyPad checks.
     */
    String DEFAULT_ONLY_KEY_STR = "19,20,21,22,109,108,96,97,99,100,102,103,104,105,106,107,131071,-65535,65535,-65536,262143,-65533,196607,-65534";

    CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Util is initialized before anything else because resetScreenForPerfect later reads the
        // screen size from it.
        Util.init(GarleTiaEmulatorActivity.this);
        // The dialog stays up until contentLoaded dismisses it or the window loses focus.
        showLoadingDialog();
        system = new AppSystem();
        // ROM and core_name come from the launching intent; core_name must be present, because
        // equals is called on the extra itself.
        mRomPath = getIntent().getStringExtra("ROM");
        coreName = getIntent().getStringExtra("core_name");
        screenMode = getIntent().getIntExtra("screenMode", 2);
        if(coreName.equals("pcsx_rearmed_libretro_android.so")){
            // This core always starts with effect 0, the plain no-shader path; every other core
            // uses the stored per-game scanline value.
            mScanline = 0;
        }else {
            mScanline = GameConfigUtil.getGameScanLine(GarleTiaEmulatorActivity.this);
        }
        isHomeGame = getIntent().getBooleanExtra("is_home_game", false);
        isSupportHQ = true;
        DebugUtil.i(TAG, "default screen="+screenMode+"-default scanline="+mScanline);
        // The binding is asynchronous, so mOpenDataManager and mOpenGameEntityBean stay null until
        // onServiceConnected runs.
        bindOpenDataServer();
        DebugUtil.i(TAG, "start initEmulatorCallBack");
        // The callback is stored in the inherited callback field, so the core's reports reach the
        // handlers defined below.
        initEmulatorCallBack();
        DebugUtil.i(TAG, "stop initEmulatorCallBack");
        initHandler();
        DebugUtil.i(TAG, "stop initHandler");
        // The monitor is given this activity both as a context and as its listener, and onDestroy
        // unregisters it.
        mEmulatorMonitor = new EmulatorMonitor(this, this);
        DebugUtil.i(TAG, "stop mEmulatorMonitor");

    }

    private void showLoadingDialog() {
        // The dialog is created lazily and shown only when not already showing, so repeated calls
        // never stack dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(GarleTiaEmulatorActivity.this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        // A null check guards against a dismiss before showLoadingDialog has ever run.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 在内容之上叠加一个显示原生日志的 TextView
     */
    private void createView() {
        // 外层 FrameLayout，这样才能在内容 View 之上浮动
        FrameLayout contentView = new FrameLayout(this);

        // 找到系统内容的 View，用于加成到外层 FrameLayout 上面，这样才会显示
        View androidContentView = getWindow().getDecorView().findViewById(android.R.id.content);

        mTextView = new TextView(this);
        mTextView.setText("Native Log Output");
        mTextView.setTextColor(Color.WHITE);
        mTextView.setBackgroundColor(0x80000000); // 半透明黑色，视情况而定吧

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP); // 悬浮在顶部右方
        int margin = 16; // 一些外边距
        layoutParams.setMargins(margin, margin, margin, margin);

        contentView.addView(androidContentView); // 内容放在底层
        contentView.addView(mTextView, layoutParams); // 悬浮View在上层，记得addView的顺序

        setContentView(contentView); // 设置Content View


    }

    public void updateText(String str) {
        // 注意更新 UI 前要确保在主线程中进行
        runOnUiThread(() -> mTextView.setText(str));
    }


    private void openGameDialogLater() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(1000 * 4, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(HANDLER_MSG_SHOW_EXIT_DIALOG);
                }
            }
        };
        countDownTimer.start();
    }


    private void initHandler() {
        // The handler is bound to the looper of the thread that runs onCreate, so dialog requests
        // posted from the callback are handled on that thread.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == HANDLER_MSG_SHOW_EXIT_DIALOG) {
                    notifyMainAPKShowExitDialog();
                }
            }
        };
    }

    private void initEmulatorCallBack() {
        DebugUtil.i(TAG, "initEmulatorCallBack");
        // The core reports input descriptors, AV info, geometry, load completion, save results and
        // dialog requests through these overrides, and each one updates system or the UI.
        callback = new EnvironmentCallback() {
            @Override
            public void setInputDescriptors(InputDescriptorBean[] inputDescriptors) {
                DebugUtil.i(TAG, "setInputDescriptors" + inputDescriptors.length);
                for (int i = 0; i < inputDescriptors.length; i++) {
                    // Descriptors are kept only for ports below MAX_USERS and ids below 16; all
                    // others are dropped silently.
                    if (inputDescriptors[i].getPort() < AppSystem.MAX_USERS && inputDescriptors[i].getId() < 16) {
                        if (inputDescriptors[i].getDevice() == AppSystem.DEVICE_JOYPAD) {
                            // A joypad button's description goes straight to its id slot on its
                            // port.
                            system.inputDescriptors[inputDescriptors[i].getPort()][inputDescriptors[i].getId()] = inputDescriptors[i].getDescription();
                        } else if (inputDescriptors[i].getDevice() == AppSystem.DEVICE_ANALOG) {
                            // An analog axis has no direction of its own, so its description fills
                            // both the plus and minus slots of that stick axis; for example, a
                            // left-stick X descriptor fills ANALOG_LEFT_X_PLUS and
                            // ANALOG_LEFT_X_MINUS.
                            if (inputDescriptors[i].getId() == AppSystem.DEVICE_ID_ANALOG_X) {
                                if (inputDescriptors[i].getIndex() == AppSystem.DEVICE_INDEX_ANALOG_LEFT) {
                                    system.inputDescriptors[inputDescriptors[i].getPort()][InputCode.AnalogBindSet.ANALOG_LEFT_X_PLUS] = inputDescriptors[i].getDescription();
                                    system.inputDescriptors[inputDescriptors[i].getPort()][InputCode.AnalogBindSet.ANALOG_LEFT_X_MINUS] = inputDescriptors[i].getDescription();
                                } else if (inputDescriptors[i].getIndex() == AppSystem.DEVICE_INDEX_ANALOG_RIGHT) {
                                    system.inputDescriptors[inputDescriptors[i].getPort()][InputCode.AnalogBindSet.ANALOG_RIGHT_X_PLUS] = inputDescriptors[i].getDescription();
                                    system.inputDescriptors[inputDescriptors[i].getPort()][InputCode.AnalogBindSet.ANALOG_RIGHT_X_MINUS] = inputDescriptors[i].getDescription();
                                }
                            } else if (inputDescriptors[i].getId() == AppSystem.DEVICE_ID_ANALOG_Y) {
                                if (inputDescriptors[i].getIndex() == AppSystem.DEVICE_INDEX_ANALOG_LEFT) {
                                    system.inputDescriptors[inputDescriptors[i].getPort()][InputCode.AnalogBindSet.ANALOG_LEFT_Y_PLUS] = inputDescriptors[i].getDescription();
                                    system.inputDescriptors[inputDescriptors[i].getPort()][InputCode.AnalogBindSet.ANALOG_LEFT_Y_MINUS] = inputDescriptors[i].getDescription();
                                } else if (inputDescriptors[i].getIndex() == AppSystem.DEVICE_INDEX_ANALOG_RIGHT) {
                                    system.inputDescriptors[inputDescriptors[i].getPort()][InputCode.AnalogBindSet.ANALOG_RIGHT_Y_PLUS] = inputDescriptors[i].getDescription();
                                    system.inputDescriptors[inputDescriptors[i].getPort()][InputCode.AnalogBindSet.ANALOG_RIGHT_Y_MINUS] = inputDescriptors[i].getDescription();
                                }
                            } else if ((inputDescriptors[i].getId() == AppSystem.DEVICE_ID_JOYPAD_L2 || inputDescriptors[i].getId() == AppSystem.DEVICE_ID_JOYPAD_R2) && inputDescriptors[i].getIndex() == AppSystem.DEVICE_INDEX_ANALOG_BUTTON) {
                                system.inputDescriptors[inputDescriptors[i].getPort()][inputDescriptors[i].getId()] = inputDescriptors[i].getDescription();
                            }
                        }
                    }
                }
                // The flag is set even when the array was empty or every entry was filtered out.
                system.hasInputDescriptors = true;
            }

            @Override
            public void setSystemAVInfo(SystemAVInfo systemAVInfo) {
                DebugUtil.i(TAG, "setSystemAVInfo");
                // The stored AV info is what notifyMainAPKShowExitDialog and resetScreenForPerfect
                // read the base size and aspect ratio from.
                system.systemAVInfo = systemAVInfo;
                Log.i("EnvironmentCallback", system.systemAVInfo.toString());
            }

            @Override
            public void setGeometry(SystemAVInfo.GameGeometry gameGeometry) {
                DebugUtil.i(TAG, "setGeometry");
                // This updates the stored AV info in place, so setSystemAVInfo must have run first
                // or this call throws on the null reference.
                system.systemAVInfo.setGeometry(gameGeometry);
                Log.i("EnvironmentCallback", gameGeometry.toString());
            }

            @Override
            public void contentLoaded() {
                Log.i("EnvironmentCallback", "Content Loaded"+screenMode);
                Log.i(TAG, "Content Loaded"+screenMode );
                // The steps run in order: the dialog is dismissed, controllers are bound, then the
                // aspect ratio and effect are applied and, last, the core options are set.
                dismissLoadingDialog();
                pairJoyPad();
                // Values outside 0-2 leave the core's current aspect ratio unchanged.
                if (screenMode >= 0 && screenMode < 3) {
                    commonSetScreenType(screenMode);
                }
                ZoomScreenEffect(mScanline);
                if (coreName.equalsIgnoreCase("ppsspp_libretro_android.so")) {
                    configPPSSPP();
                }
            }

            @Override
            public void onLoadGameDone() {
                DebugUtil.i(TAG, "onLoadGameDone");
                Log.i("EnvironmentCallback", "onLoadGameDone");
            }

            @Override
            public void saveStateCallback(int result) {
                DebugUtil.i(TAG, "saveStateCallback");
                Log.i("EnvironmentCallback", "saveStateCallback: " + result);
                Intent intent = new Intent();
                intent.setAction("EMULATOR_SAVE_STATE_RESULT_ACTION");
                // A result of 0 is reported as success and any other value as failure.
                intent.putExtra("save_state_flag", result == 0);
                sendBroadcast(intent);
            }

            @Override
            public void openGameDialog() {
                DebugUtil.i(TAG, "openGameDialog");
                if (mHandler != null) {
                    // The request is posted to the handler rather than handled directly, so the
                    // dialog always starts from the handler's looper.
                    mHandler.sendEmptyMessage(HANDLER_MSG_SHOW_EXIT_DIALOG);
                }

            }
        };
    }

    private void autoOpenAccessibilityService(Context context) {
        if (!isStartAccessibilityServiceEnable(context)) {
            String service = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            ComponentName cn = new ComponentName(context.getPackageName(), EmulatorService.class.getCanonicalName());
            String flattenToString = cn.flattenToString();
            if (service == null || !service.contains(flattenToString)) {
                service = service + ":" + flattenToString;
            }
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service);
            Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
            Log.d(TAG, "autoOpenAccessibilityService: SETTING ACCESSIBILITY SUCCESS!");
        }
    }

    private void configPPSSPP() {
        Log.i(TAG, "configPPSSPP");
        // Each call sets one named core option to the given value; the set is applied after
        // content has loaded, and only for the ppsspp core.
        setVariable("ppsspp_alternative_speed_1", "100%");
        setVariable("ppsspp_alternative_speed_2", "unlimited");
        setVariable("ppsspp_auto_frameskip", "disabled");
        setVariable("ppsspp_fps_limit", "custom1");
        setVariable("ppsspp_frameskip", "2");
        setVariable("ppsspp_frameskiptype", "Number of frames");
        setVariable("ppsspp_gpu_hardware_transform", "enabled");
        setVariable("ppsspp_hardware_tesselation", "enabled");
        setVariable("ppsspp_ignore_bad_memory_access", "enabled");
        setVariable("ppsspp_inflight_frames", "Up to 2");
        setVariable("ppsspp_internal_resolution", "480x272");
        setVariable("ppsspp_lazy_texture_caching", "enabled");
        setVariable("ppsspp_locked_cpu_speed", "80MHz");
        setVariable("ppsspp_skip_buffer_effects", "disabled");
        setVariable("ppsspp_texture_anisotropic_filtering", "16x");
        setVariable("ppsspp_texture_filtering", "Linear");
        setVariable("ppsspp_vertex_cache", "enabled");
    }

    private boolean isStartAccessibilityServiceEnable(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> serviceInfos = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        for (AccessibilityServiceInfo service : serviceInfos) {
            if (service.getId().contains(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private void bindOpenDataServer() {
        DebugUtil.i(TAG, "bindOpenDataServer");
        Intent intent = new Intent();
        // The service lives in another package and is named by an explicit component;
        // BIND_AUTO_CREATE starts it if it is not running.
        intent.setComponent(new ComponentName("com.vellerel.gameconsoleMenu", "com.vellerel.gameconsole.opendata.OpenDataServer"));
        bindService(intent, this, BIND_AUTO_CREATE);
        DebugUtil.i(TAG, "bindOpenDataServer22");
    }

    private void unBindOpenDataServer() {
        // The connection is released whether or not the service is connected, as bindService asks.
        unbindService(this);
    }

    private void commonSetScreenType(int screen) {
        DebugUtil.i(TAG, "commonSetScreenType");
        // Screen indices 0, 1 and 2 map to the core, 4:3 and full aspect ratios; any other value
        // does nothing.
        switch (screen) {
            case 0:
                setAspectRatio(AspectRatio.ASPECT_RATIO_CORE.getValue());
                break;
            case 1:
                setAspectRatio(AspectRatio.ASPECT_RATIO_4_3.getValue());
                break;
            case 2:
                setAspectRatio(AspectRatio.ASPECT_RATIO_FULL.getValue());
                break;
        }
    }

    private void notifyMainAPKShowExitDialog() {
        //避免弹出多次
        if (!isBusy) {
            // The flag stays set until onResume runs again after the dialog, so further combos,
            // key presses or core requests open nothing in between.
            isBusy = true;
            Intent exitActivityIntent = new Intent(this, LocalGameSettingDialog.class);
            // The game size is sent only after the core has reported AV info. When the aspect
            // ratio is 1 or less, width and height are swapped; for example, 256x224 at 1.33 is
            // sent as game_x 256 and game_y 224.
            if (system != null && system.systemAVInfo != null) {
                int gameBaseWidth = system.systemAVInfo.getGeometry().getBaseWidth();
                int gameBaseHeight = system.systemAVInfo.getGeometry().getBaseHeight();
                if (system.systemAVInfo.getGeometry().getAspectRatio() > 1) {
                    exitActivityIntent.putExtra("game_x", gameBaseWidth);
                    exitActivityIntent.putExtra("game_y", gameBaseHeight);
                } else {
                    exitActivityIntent.putExtra("game_x", gameBaseHeight);
                    exitActivityIntent.putExtra("game_y", gameBaseWidth);
                }
            }
            exitActivityIntent.putExtra("rompath", mRomPath);
            exitActivityIntent.putExtra("is_support_hq", isSupportHQ);
            // The PSP rows of the dialog belong to the ppsspp core, the one configPPSSPP serves.
            exitActivityIntent.putExtra("is_psp", coreName.equalsIgnoreCase("ppsspp_libretro_android.so"));
            if (mOpenGameEntityBean != null) {
                // The last saved scanline value is sent only once the service has returned this
                // ROM's entity.
                int last = mOpenGameEntityBean.getGameScanlineValue();
                exitActivityIntent.putExtra("game_scanline", last);
            }
            // Whatever the dialog returns comes back to onActivityResult under
            // ACTIVITY_REQUEST_CODE.
            startActivityForResult(exitActivityIntent, ACTIVITY_REQUEST_CODE);
            DebugUtil.i(TAG, "showLocalExitDialog");
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        DebugUtil.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugUtil.i(TAG, "onResume");
        // Clearing the flag here re-arms the dialog triggers each time the activity comes back to
        // the foreground.
        isBusy = false;
        // The mode value comes from the inherited sustainedPerformanceMode field.
        setSustainedPerformanceMode(sustainedPerformanceMode);
        DebugUtil.i(TAG, "onResume 1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The immersive-sticky fullscreen flag set hides the system bars.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            Intent intent = getIntent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The REFRESH extra is a decimal string; a non-numeric value throws
                // NumberFormatException here.
                String refreshRateString = intent.getStringExtra("REFRESH");
                if (refreshRateString != null) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.preferredRefreshRate = Integer.parseInt(refreshRateString);
                    getWindow().setAttributes(params);
                }
            }
            DebugUtil.i(TAG, "onResume2");
            // The QUITFOCUS and HIDEMOUSE extras act by their presence alone; their values are
            // never read.
            quitfocus = intent.hasExtra("QUITFOCUS");
            if (intent.hasExtra("HIDEMOUSE"))
                hideMouseCursor();
            // Without the extra, the screenMode read in onCreate stays.
            screenMode = intent.getIntExtra("screenMode", screenMode);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DebugUtil.i(TAG, "onResume3");
            // The notch setting comes from the default config file; a missing key throws, and the
            // catch below only logs it.
            String writeOverNotch = UserPreferences.getDefaultConfigPath(this);
            ConfigFile cfg = new ConfigFile(writeOverNotch);
            try {
                if (cfg.getBoolean("video_notch_write_over_enable")) {
                    getWindow().getAttributes().layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
            } catch (Exception ex) {
                DebugUtil.i(TAG, "onResume4");
                Log.w("Key doesn't exist yet.", ex.getMessage());
            }
        }
        DebugUtil.i(TAG, "onResume5");
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
        if (mEmulatorMonitor != null) {
            // The monitor is unregistered and pending handler messages are cleared, so no dialog
            // request runs after destruction.
            mEmulatorMonitor.unregister();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // The service binding is released last, after the monitor and handler are cleaned up.
        unBindOpenDataServer();
    }

    public void hideMouseCursor() {
        // mouse cursor hiding trick
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Method m;
            try {
                // setCursorVisibility is looked up by reflection; if the method is missing or the
                // call fails, the exception is ignored and the cursor is left as it is.
                m = InputManager.class.getMethod("setCursorVisibility", Boolean.TYPE);
                InputManager im = (InputManager) getSystemService(Context.INPUT_SERVICE);
                m.invoke(im, false);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException ignored) {
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugUtil.i(TAG, "onStop");
        if (quitfocus) {
            // With QUITFOCUS set, stopping the activity ends the whole process rather than leaving
            // the session in the background.
            System.exit(0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyId = event.getKeyCode();
        DebugUtil.i(TAG, "keyCode=" + keyId);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Select and BUTTON_9 count as select, and Start and BUTTON_10 count as start. These
            // events are always consumed here and never reach the base class.
            if (keyId == KeyEvent.KEYCODE_BUTTON_SELECT || keyId == KeyEvent.KEYCODE_BUTTON_START || keyId == KeyEvent.KEYCODE_BUTTON_9 || keyId == KeyEvent.KEYCODE_BUTTON_10) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_SELECT || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_9) {
                    selectPressed = true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_START || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_10) {
                    startPressed = true;
                }
                // The dialog opens on the down event that completes the pair; for example,
                // pressing Start while Select is held opens it.
                if (selectPressed && startPressed) {
                    notifyMainAPKShowExitDialog();
                }
                return true;
            }
        } else {
            // Releasing either button clears only its own flag, so the combo needs both pressed
            // again.
            if (keyId == KeyEvent.KEYCODE_BUTTON_SELECT || keyId == KeyEvent.KEYCODE_BUTTON_START || keyId == KeyEvent.KEYCODE_BUTTON_9 || keyId == KeyEvent.KEYCODE_BUTTON_10) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_START || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_10) {
                    startPressed = false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_SELECT || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_9) {
                    selectPressed = false;
                }
                return true;
            }
        }
        // The mode button opens the dialog and is consumed, while back opens it and still passes
        // on to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_MODE && event.getAction() == KeyEvent.ACTION_DOWN) {
            notifyMainAPKShowExitDialog();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            notifyMainAPKShowExitDialog();
            return super.dispatchKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugUtil.i(TAG, "onKeyDown=" + event.getKeyCode());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            // The loading dialog is dismissed whenever the window loses focus, not only when
            // content finishes loading.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
        DebugUtil.i(TAG, "onWindowFocusChanged" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugUtil.i(TAG, "requestCode=" + requestCode + "resultCode=" + resultCode);
        // Results with other request codes skip this block but still reach the base class at the
        // end.
        if (requestCode == ACTIVITY_REQUEST_CODE) {
            if (resultCode == ACTIVITY_RESULT_CODE_RESUME_GAME) {
                // gameDialogClosed runs before any setting is applied, and it runs even when no
                // data came back.
                gameDialogClosed();
                if (data != null) {
                    boolean isPixelPerfect = data.getBooleanExtra("is_pixelperfect", false);
                    Log.i(TAG, "isPixelPerfect=" + isPixelPerfect);
                    if (isPixelPerfect) {
                        // A pixel-perfect multiple is applied only when it is 3, 4 or 5; any other
                        // value leaves the screen unchanged.
                        int total = data.getIntExtra("multiple", -1);
                        mScanline = -1;
                        mScreen = -1;
                        DebugUtil.i(TAG, "multiple=" + total);
                        if (total > 2 && total <= 5) {
                            //保存游戏缩放配置
                            saveGameScanline(total);
                            // Full aspect is set first, then a viewport of multiple minus one; for
                            // example, 4 is saved as the scanline value and drawn at three times
                            // the base size.
                            commonSetScreenType(2);
                            resetScreenForPerfect(total - 1);
                        }
                    } else {
                        int total = data.getIntExtra("scanLine", 0);
                        int screen = data.getIntExtra("screen", 0);
                        // Both arrays index directly from the returned extras: scanLine 0-3 and
                        // screen 0-2.
                        String[] scanLines = {"原始", "平滑", "高清", "像素2倍"};
                        String[] screens = {"默认", "4：3", "全屏"};
                        DebugUtil.i(TAG, "total" + scanLines[total] + "==" + screens[screen]);
                        // The screen choice is applied only when it is 0-2, and the scanline
                        // choice only when it is 0-3. Only the scanline choice is saved.
                        mScreen = screen;
                        if (mScreen >= 0 && mScreen < 3) {
                            DebugUtil.i(TAG, "设置screen" + mScreen);
                            commonSetScreenType(mScreen);
                        }
                        mScanline = total;
                        if (mScanline >= 0 && mScanline < 4) {
                            ZoomScreenEffect(mScanline);
                            //保存游戏缩放配置
                            saveGameScanline(total);
                        }
                    }
                }

            } else if (resultCode == ACTIVITY_RESULT_CODE_EXIT_GAME) {
                // The exit result calls exitLocalGame from the base class and applies no settings.
                exitLocalGame();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void saveGameScanline(int scale) {
        // The cached entity is updated locally first, so a later dialog shows the new value even
        // if the remote update fails.
        if (mOpenGameEntityBean != null) {
            mOpenGameEntityBean.setGameScanlineValue(scale);
        }
        if (mOpenDataManager != null) {
            try {
                // The record is keyed by ROM path and home-game flag; a RemoteException is printed
                // and skipped, and nothing is written remotely before the service connects.
                mOpenDataManager.updateGameByPath(mRomPath, scale, isHomeGame);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 处理Shader
     */
    private void ZoomScreenEffect(int zoom) {
        // Effects 1 and 2 need HQ support; without it they fall back to 0.
        if (zoom == 1 || zoom == 2) {
            if (!isSupportHQ) {
                zoom = 0;
            }
        }
        DebugUtil.i(TAG, "ZoomScreenEffect");
        // The current filter is cleared first so the previous shader never stays on; for example,
        // -1 matches no branch and ends with no filter.
        switchFilter(null);
        if (zoom == ScreenType.NORMAL.ordinal()) {
            DebugUtil.i(TAG, "set normal shader");
            switchFilter(null);
            DebugUtil.i(TAG, "set normal shader2");
            DebugUtil.i(TAG, "set normal shader3");
        } else {
            if (isSupportHQ) {
                if (zoom == 1) {
                    Log.i(TAG, "applyShader");
                    // Shader presets are read from a shaders directory under the parent of the
                    // files directory: effect 1 uses the anti-aliasing preset and effect 2 uses
                    // the 2xSaL preset.
                    applyShader(getFilesDir().getParent() + "/shaders/shaders_glsl/anti-aliasing/advanced-aa-slow.glslp");
                } else if (zoom == 2) {
                    Log.i(TAG, "applyShader" + zoom);
                    applyShader(getFilesDir().getParent() + "/shaders/shaders_glsl/xsal/2xsal.glslp");
                } else if (zoom > 2) {
                    // Values above 2 are pixel multiples scaled one step down; for example, effect
                    // 4 draws at three times the base size.
                    resetScreenForPerfect(zoom - 1);
                }
            } else {
                if (zoom > 2) {
                    resetScreenForPerfect(zoom - 1);
                }
            }
        }
    }


    /**
     * A saved profile needs the data service bound. If mOpenDataManager is still null at this
     * point, every controller gets the default key list.
     */
    private void pairJoyPad() {
        DebugUtil.i(TAG, "pairJoyPad");
        if (mJoyPadMaps == null) {
            mJoyPadMaps = new HashMap<>();
        }
        // Every input device is checked, but only those JoypadManager reports as joysticks are
        // bound.
        int[] deviceIds = InputDevice.getDeviceIds();
        if (deviceIds != null && deviceIds.length > 0) {
            int count = 0;
            for (int i = 0; i < deviceIds.length; i++) {
                if (JoypadManager.isDeviceJoystick(deviceIds[i])) {
                    InputDevice inputDevice = InputDevice.getDevice(deviceIds[i]);
                    DebugUtil.i(TAG, inputDevice.getName() + "\n" + inputDevice.getProductId() + "-" + inputDevice.getVendorId());
                    try {
                        // A saved profile is looked up by device name and descriptor; when none is
                        // found or its key list is empty, a default list is used.
                        JoyPadBean joyPadBean = mOpenDataManager == null ? null : mOpenDataManager.getJoyPadByNameAndDesc(inputDevice.getName(), inputDevice.getDescriptor());
                        if (joyPadBean != null && !TextUtils.isEmpty(joyPadBean.getPadKeys())) {
                            Log.i("TestOpenServer", "" + joyPadBean.getPadKeys());
                            // The device whose id equals FIRST_DEVICE_ID always gets port 0. Other
                            // joysticks get ports 1, 2 and so on in device-list order, so ports
                            // start at 1 when that device is absent.
                            if (inputDevice.getId() == BuildConfig.FIRST_DEVICE_ID) {
                                nativePairKey(joyPadBean.getPadKeys(), 0, inputDevice.getName());
                            } else {
                                nativePairKey(joyPadBean.getPadKeys(), ++count, inputDevice.getName());
                            }
                        } else {
                            DebugUtil.i("TESTKEY按键", "设置默认");
                            if (inputDevice.getId() == BuildConfig.FIRST_DEVICE_ID) {
                                // This one product and vendor pair gets DEFAULT_ONLY_KEY_STR, and
                                // every other device gets DEFAULT_KEY_STR.
                                if (inputDevice.getProductId() == 6 && inputDevice.getVendorId() == 121) {
                                    nativePairKey(DEFAULT_ONLY_KEY_STR, 0, inputDevice.getName());
                                } else {
                                    nativePairKey(DEFAULT_KEY_STR, 0, inputDevice.getName());
                                }
                            } else {
                                if (inputDevice.getProductId() == 6 && inputDevice.getVendorId() == 121) {
                                    nativePairKey(DEFAULT_ONLY_KEY_STR, ++count, inputDevice.getName());
                                } else {
                                    nativePairKey(DEFAULT_KEY_STR, ++count, inputDevice.getName());
                                }
                            }
                        }
                    } catch (RemoteException e) {
                        // A remote failure skips only this device; the loop goes on with the rest.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void nativePairKey(String binds, int index, String name) {
        Log.i("TESTKEY", "nativePairKey 设置" + index);
        // Both arrays hold 35 slots and start with -1 in every slot, so any entry the list does
        // not set stays at -1 when sent.
        int[] keyBinds = new int[35];
        int[] axisBinds = new int[35];
        for (int i = 0; i < keyBinds.length; i++) {
            keyBinds[i] = -1;
            axisBinds[i] = -1;
        }
        int[] codes = null;
        // Each entry must parse as an int, or parseInt throws NumberFormatException.
        String[] entries = binds.split(",");
        if (entries != null && entries.length > 0) {
            codes = new int[entries.length];
            for (int i = 0; i < entries.length; i++) {
                codes[i] = Integer.parseInt(entries[i]);
            }
        }
        // Lists shorter than InputCode.INPUT_CODE_END are not mapped at all, and both all -1
        // arrays are still sent to the native side.
        if (codes != null && codes.length >= InputCode.INPUT_CODE_END) {
            // For these three named keypads, the first four entries are replaced with the D-pad
            // key codes, whatever the list holds.
            if (name.equals("p2-keypad") || name.equals("p1-keypad") || name.equals("mtk-kpd")) {
                codes[0] = KeyEvent.KEYCODE_DPAD_UP;
                codes[1] = KeyEvent.KEYCODE_DPAD_DOWN;
                codes[2] = KeyEvent.KEYCODE_DPAD_LEFT;
                codes[3] = KeyEvent.KEYCODE_DPAD_RIGHT;
            }
            // 范围内的值作为按键放入 keyBinds，其余的作为摇杆轴放入 axisBinds
            for (int i = 0; i < codes.length; i++) {
                // Entries from -1 to 32768 count as key codes and go to keyBinds. Anything outside
                // that range counts as an axis code and goes to axisBinds under its own remapping.
                // For example, 109 is a key, while 131071 and -65535 are axes.
                if ((codes[i] >= -1 && codes[i] <= 32768)) {
                    // Entries 0-3 shift up by four into keyBinds[4..7]. Entries 4-8 move to slots
                    // 2, 3, 0, 8 and 1. All later entries keep their own index.
                    if (i < 4) {
                        keyBinds[i + 4] = codes[i];
                    } else {
                        if (i == 4) {
                            keyBinds[2] = codes[i];
                        } else if (i == 5) {
                            keyBinds[3] = codes[i];
                        } else if (i == 6) {
                            keyBinds[0] = codes[i];
                        } else if (i == 7) {
                            keyBinds[8] = codes[i];
                        } else if (i == 8) {
                            keyBinds[1] = codes[i];
                        } else {
                            keyBinds[i] = codes[i];
                        }
                    }
                } else {
                    // Entries 16-23 are axes, and each one takes its value from the mirrored entry
                    // of its group of four: 16 reads 19, 17 reads 18, 20 reads 23, and so on. For
                    // example, with DEFAULT_KEY_STR, axisBinds[16] becomes codes[19], which is -65536.
                    if (i == 16) {
                        axisBinds[i] = codes[19];
                    } else if (i == 17) {
                        axisBinds[i] = codes[18];
                    } else if (i == 18) {
                        axisBinds[i] = codes[17];
                    } else if (i == 19) {
                        axisBinds[i] = codes[16];
                    } else if (i == 20) {
                        axisBinds[i] = codes[23];
                    } else if (i == 21) {
                        axisBinds[i] = codes[22];
                    } else if (i == 22) {
                        axisBinds[i] = codes[21];
                    } else if (i == 23) {
                        axisBinds[i] = codes[20];
                    } else if (i >= 4 && i <= 15) {
                        if (i == 4) {
                            axisBinds[2] = codes[i];
                        } else if (i == 5) {
                            axisBinds[3] = codes[i];
                        } else if (i == 6) {
                            axisBinds[0] = codes[i];
                        } else if (i == 7) {
                            axisBinds[8] = codes[i];
                        } else if (i == 8) {
                            axisBinds[1] = codes[i];
                        } else if (i == 9) {
                            axisBinds[9] = codes[i];
                        } else {
                            axisBinds[i] = codes[i];
                        }
                    } else {
                        axisBinds[i] = codes[i];
                    }
                }
            }
        }
        // The two logs list all 35 slots of each array in slot order.
        String keyBindsText = "";
        for (int i = 0; i < keyBinds.length; i++) {
            keyBindsText = keyBindsText + keyBinds[i] + ",";
        }
        Log.i("TESTKEY按键", "" + keyBindsText);
        String axisBindsText = "";
        for (int i = 0; i < axisBinds.length; i++) {
            axisBindsText = axisBindsText + axisBinds[i] + ",";
        }
        Log.i("TESTKEY轴", "" + axisBindsText);
        // The index passed here is the port that pairJoyPad chose.
        setJoystickBindNative(index, keyBinds, axisBinds);
    }

    private void resetScreenForPerfect(int res) {
        // Nothing happens until the core has reported AV info.
        if (system != null && system.systemAVInfo != null) {
            int gameBaseWidth = system.systemAVInfo.getGeometry().getBaseWidth();
            int gameBaseHeight = system.systemAVInfo.getGeometry().getBaseHeight();
            // When the aspect ratio is below 1, width and height are swapped before scaling.
            if (system.systemAVInfo.getGeometry().getAspectRatio() < 1) {
                int temp = gameBaseHeight;
                gameBaseHeight = gameBaseWidth;
                gameBaseWidth = temp;
            }
            int screenWidth = Util.getScreenWidth();
            int screenHeight = Util.getScreenHeight();
            // The view is centered on the screen. For example, 256x224 at res 3 on a 1920x1080
            // screen gives a 768x672 view placed at x 576 and y 204. A view larger than the screen
            // gets negative offsets.
            int viewWidth = gameBaseWidth * res;
            int viewHeight = gameBaseHeight * res;
            setCustomViewPort((screenWidth - viewWidth) / 2, (screenHeight - viewHeight) / 2, viewWidth, viewHeight);
            // The custom aspect ratio makes the viewport above take effect, and the shader is
            // cleared so pixels are drawn unfiltered.
            setAspectRatio(AspectRatio.ASPECT_RATIO_CUSTOM.getValue());
            switchFilter(null);
            DebugUtil.i(TAG, "屏幕分辨率：" + screenWidth + "x" + screenHeight + "\n" +
                    "游戏原始WxH=" + gameBaseWidth + "x" + gameBaseHeight + "\n" +
                    "设置宽高：" + viewWidth + "x" + viewHeight + "\n" + "multiple" + res);
        }
    }

    @Override
    public void onHomeClick() {
        DebugUtil.i(TAG, "onHomeClick");
    }

    @Override
    public void onRecentClick() {
        DebugUtil.i(TAG, "onRecentClick");
    }

    @Override
    public void onMenuSaveState(int slot) {
        DebugUtil.i(TAG, "saveState" + slot);
        // Only slots 0-9 are accepted; any other slot is logged and ignored.
        if (slot >= 0 && slot < 10) {
            saveState(slot);
        }
    }

    @Override
    public void onMenuLoadState(int slot) {
        DebugUtil.i(TAG, "loadState" + slot);
        if (slot >= 0 && slot < 10) {
            // The broadcast is sent only when loadState reports success; a failed load sends
            // nothing.
            if (loadState(slot)) {
                Intent intent = new Intent();
                intent.setAction("EMULATOR_LOAD_STATE_ACTION");
                intent.putExtra("load_state_flag", true);
                sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.i("TestOpenServer", "onServiceConnected");
        // The binder is wrapped as the data-manager interface, and the entity for this ROM is
        // fetched right away for the dialog and saveGameScanline.
        mOpenDataManager = IOpenDataManager.Stub.asInterface(iBinder);
        if (mOpenDataManager != null) {
            try {
                mOpenGameEntityBean = mOpenDataManager.getGameEntityByRomPath(mRomPath);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.i("TestOpenServer", "onServiceDisconnected");
        // Clearing the manager makes later pairing fall back to the default key lists; the cached
        // entity is kept.
        mOpenDataManager = null;
    }
}
