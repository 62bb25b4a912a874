/*
 * Lists ten emulator save-state slots for one rom and lets the user save to or load from a slot by
 * broadcasting intents to the emulator. readDatas builds one bean per slot by probing files named
 * after the rom path with its extension removed, and initView hands those beans to a one-column
 * leanback grid whose presenter calls back onSaveState, onLoadState and onFocusStateBean. A
 * receiver registered in onCreateView and unregistered in onDestroy turns save results into
 * handler messages, and the handler re-probes the slot's files, closes the loading dialog or
 * rewrites the slot's bean and grid row. mCurSaveStateBean is shared by these paths: it is set on
 * focus or save and read when a result arrives, so a result is applied to whichever slot was
 * touched last.
 */
package com.game.helper.localgamesetting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.helper.R;
import com.game.helper.loading.LoadingDialog;
import com.game.helper.localgamesetting.LocalGameSetStateListener;
import com.game.helper.localgamesetting.LocalGameSettingDialog;
import com.game.helper.localgamesetting.SaveStateBean;
import com.game.helper.util.DebugUtil;
import com.game.helper.util.Util;
import com.game.helper.util.file.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the presenter's listener, so row focus, save and load requests on the grid arrive
 * through the three overridden callbacks.
 */
public class LocalGameSaveStateFragment extends Fragment implements LocalGameSetStateListener {
    private static final String TAG = "LocalGameSaveStateFragment";
    private View mRootView;
    private Handler mHandler;
    private StateBroadcast mStateBroadcast;
    private VerticalGridView mVerticalGridView;
    private ImageView mStateImageView;
    private TextView mStateText;
    ArrayObjectAdapter arrayObjectAdapter;
    ItemBridgeAdapter itemBridgeAdapter;
    private DialogLeftMenuPresenter mPresenter;
    /**
     * Passed to the presenter in initView; a fragment built by the no-argument constructor keeps
     * SAVE_STATE.
     */
    private GameStateType mType = GameStateType.SAVE_STATE;
    /**
     * One bean per slot, with list position equal to the bean's index; the handler relies on this
     * when it writes a bean back by its index. It stays empty when there is no rom path.
     */
    private ArrayList<SaveStateBean> mSaveDatas;
    private LoadingDialog mLoadingDialog;
    private Context mContext;
    /**
     * Last slot focused or saved; save results and state-file checks update this bean.
     */
    private SaveStateBean mCurSaveStateBean;
    private String mRomPath;
    /**
     * Chooses the "_psp" preview file names and is passed to the activity when sending a save
     * request.
     */
    private boolean isPSP;

    /**
     * Used when the framework recreates the fragment: a save page with no rom path.
     */
    public LocalGameSaveStateFragment() {
        initHandler();
    }

    /**
     * loadingDialog may be null; showLoadingDialog then creates one from the fragment's context.
     */
    public LocalGameSaveStateFragment(GameStateType type, String romPath, boolean isPSP, LoadingDialog loadingDialog) {
        this.mType = type;
        this.mRomPath = romPath;
        this.mLoadingDialog = loadingDialog;
        this.isPSP = isPSP;
        initHandler();
    }

    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("EMULATOR_SAVE_STATE_ACTION");
        intentFilter.addAction("EMULATOR_LOAD_STATE_ACTION");
        intentFilter.addAction("EMULATOR_SAVE_STATE_RESULT_ACTION");
        mStateBroadcast = new StateBroadcast();
        // Uses mContext, so it must run after onCreateView has assigned it; onDestroy unregisters
        // the same receiver.
        mContext.registerReceiver(mStateBroadcast, intentFilter);
    }

    private void initHandler() {
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // what 0 is posted 300 ms after a successful save result and re-probes that slot's
                // preview and state files.
                if (msg.what == 0) {
                    int index = msg.getData().getInt("index");
                    checkSaveState(index);
                } else if (msg.what == 1) {
                    dismissLoading();
                    DebugUtil.i(TAG, "ccc");
                } else if (msg.what == 2) {
                    String path = msg.getData().getString("state_path");
                    int index = msg.getData().getInt("index");
                    mCurSaveStateBean.setPath(path);
                    mCurSaveStateBean.setStateName(mContext.getResources().getString(R.string.game_save_text) + (index + 1));
                    if (LocalGameSaveStateFragment.this.mSaveDatas != null) {
                        // Uses the bean's own index as the position, not the index carried in the
                        // message.
                        LocalGameSaveStateFragment.this.mSaveDatas.set(mCurSaveStateBean.getIndex(), mCurSaveStateBean);
                    }
                    if (arrayObjectAdapter != null && arrayObjectAdapter.size() > mCurSaveStateBean.getIndex()) {
                        arrayObjectAdapter.replace(mCurSaveStateBean.getIndex(), mCurSaveStateBean);
                        if (itemBridgeAdapter != null) {
                            itemBridgeAdapter.notifyItemChanged(mCurSaveStateBean.getIndex());
                        }
                    }
                }

            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // mContext must be set before the loading dialog, receiver and file scan use it, and
        // readDatas must fill mSaveDatas before initView copies it into the adapter.
        View view = inflater.inflate(R.layout.game_save_state_layout, container, false);
        DebugUtil.i("LocalGameSettingDialogTAG","create LocalGameSaveStateFragment");
        mContext = getContext();
        showLoadingDialog();
        initBroadcast();
        readDatas();
        initView(view);
        return view;
    }

    private void readDatas() {
        if (mSaveDatas == null) {
            mSaveDatas = new ArrayList<>();
        }
        // Without a rom path no slots are built, so the grid shows nothing.
        if (TextUtils.isEmpty(mRomPath)) {
            dismissLoading();
            return;
        }
        // Slots 0 to 9. For rom /sdcard/roms/game.iso, slot 0's state file is
        // /sdcard/roms/game.state and slot 3's is /sdcard/roms/game.state3.
        for (int i = 0; i < 10; i++) {
            SaveStateBean stateBean = new SaveStateBean();
            stateBean.setIndex(i);
            File file = new File(mRomPath);
            // If the rom file is missing, the bean is added carrying only its index.
            if (file.exists()) {
                String basePath = file.getPath();
                String noExName = getFileNameNoEx(mRomPath);
                DebugUtil.i(TAG, "base path=" + basePath + "noExName=" + noExName);
                File tempFile;
                if (i == 0) {
                    tempFile = new File(noExName + ".state");
                } else {
                    tempFile = new File(noExName + ".state" + i);
                }
                // A found state file marks the slot as used with a non-empty path and a one-based
                // label.
                if (tempFile.exists()) {
                    DebugUtil.i(TAG, "state file has" + i);
                    stateBean.setPath(file.getAbsolutePath());
                    stateBean.setStateName(mContext.getResources().getString(R.string.game_save_text) + (i + 1));
                } else {
                    // Empty path and name mark the slot as unused.
                    stateBean.setPath("");
                    stateBean.setStateName("");
                }
                // Preview for slot 3 is game_psp.state3.png on PSP, otherwise game.state3.png;
                // slot 0 drops the number.
                if (i == 0) {
                    if (isPSP) {
                        tempFile = new File(noExName + "_psp" + ".state.png");
                    } else {
                        tempFile = new File(noExName + ".state.png");
                    }
                } else {
                    if (isPSP) {
                        tempFile = new File(noExName + "_psp" + ".state" + i + ".png");
                    } else {
                        tempFile = new File(noExName + ".state" + i + ".png");
                    }
                }
                if (tempFile.exists()) {
                    DebugUtil.i(TAG, "png file has" + i);
                    stateBean.setStatePngPath(tempFile.getAbsolutePath());
                } else {
                    // The jpg fallback has no "_psp" form, so game.state3.jpg is tried for both
                    // kinds.
                    if (i == 0) {
                        tempFile = new File(noExName + ".state.jpg");
                    } else {
                        tempFile = new File(noExName + ".state" + i + ".jpg");
                    }
                    if (tempFile.exists()) {
                        DebugUtil.i(TAG, "jpg file has" + i);
                        stateBean.setStatePngPath(tempFile.getAbsolutePath());
                    } else {
                        stateBean.setStatePngPath("");
                    }
                }
            }
            mSaveDatas.add(stateBean);
        }
        // Dismissed here because the scan is complete; onCreateView showed the dialog before it
        // began.
        dismissLoading();
        DebugUtil.i(TAG, "bbb");
    }

    private void initView(View v) {
        mRootView = v.findViewById(R.id.save_load_state_root_view);
        mVerticalGridView = v.findViewById(R.id.game_save_left_menu);
        mStateImageView = v.findViewById(R.id.state_img_icon);
        mStateImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mStateText = v.findViewById(R.id.state_img_text);
        mStateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getSize(16));
        mPresenter = new DialogLeftMenuPresenter(mContext, mType, this);
        arrayObjectAdapter = new ArrayObjectAdapter(mPresenter);
        itemBridgeAdapter = new ItemBridgeAdapter(arrayObjectAdapter);
        mVerticalGridView.setAdapter(itemBridgeAdapter);
        mVerticalGridView.setNumColumns(1);
        mVerticalGridView.setVerticalSpacing(Util.getSize(8));
        // The adapter receives the same bean objects as mSaveDatas, so preview paths set later on
        // list items are also seen through the adapter.
        arrayObjectAdapter.addAll(0, mSaveDatas);

    }

    /**
     * Shows loading, then broadcasts the slot index under "saveState". The bean is remembered so
     * the asynchronous result knows which slot to refresh. The host activity must be a
     * LocalGameSettingDialog for the cast to succeed.
     */
    @Override
    public void onSaveState(SaveStateBean bean) {
        showLoadingDialog();
        Intent saveIntent = new Intent();
        saveIntent.setAction("EMULATOR_SAVE_STATE_ACTION");
        saveIntent.putExtra("saveState", bean.getIndex());
        ((LocalGameSettingDialog) getActivity()).sendGameBroadcast(saveIntent, isPSP);
        this.mCurSaveStateBean = bean;
        DebugUtil.i(TAG, "onSaveState" + bean.toString());
    }

    /**
     * Copies the fixed screenshot psp_cur_screenshot.png from the external storage root to the
     * slot's "_psp" png name, where slot 0 has no number; nothing happens if the rom file or
     * screenshot is missing.
     */
    private void copyPngToTF(int index) {
        File file = new File(mRomPath);
        if (file.exists()) {
            String basePath = file.getPath();
            String noExName = getFileNameNoEx(mRomPath);
            DebugUtil.i(TAG, "copy basePath" + basePath + "noExName=" + noExName);
            String tempBaseName = null;
            if (index == 0) {
                tempBaseName = noExName + "_psp" + ".state.png";
            } else {
                tempBaseName = noExName + "_psp" + ".state" + index + ".png";
            }
            File tempFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "psp_cur_screenshot.png");
            if (tempFile.exists()) {
                FileUtils.copyOtherFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "psp_cur_screenshot.png", tempBaseName);
            }
        }
    }

    /**
     * Broadcasts the slot index under "loadState". The loading dialog stays up until the receiver
     * gets a load result whose flag is true.
     */
    @Override
    public void onLoadState(SaveStateBean bean) {
        showLoadingDialog();
        Intent loadIntent = new Intent();
        loadIntent.setAction("EMULATOR_LOAD_STATE_ACTION");
        loadIntent.putExtra("loadState", bean.getIndex());
        ((LocalGameSettingDialog) getActivity()).sendGameBroadcast(loadIntent, true);
    }

    /**
     * Records the focused bean as current. A stored preview path is loaded with Glide, bypassing
     * the memory and disk caches so a screenshot rewritten at the same path shows its new content;
     * a slot without one clears the image and re-probes its files, which may have appeared after
     * the initial scan.
     */
    @Override
    public void onFocusStateBean(SaveStateBean bean) {
        if (bean != null) {
            this.mCurSaveStateBean = bean;
            DebugUtil.i(TAG, "onFocusStateBean=" + bean.getStatePngPath());
            if (TextUtils.isEmpty(bean.getStatePngPath())) {
                mStateImageView.setImageDrawable(null);
                // Limits the probe to the ten slot indexes readDatas creates.
                if (bean.getIndex() >= 0 && bean.getIndex() < 10) {
                    checkSaveState(bean.getIndex());
                }
            } else {
                Glide.with(mContext).load(new File(bean.getStatePngPath())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mStateImageView);
            }
        }
    }

    /**
     * Looks for the slot's png preview, then its jpg, shows the first found and stores its path on
     * the list bean. If the state file also exists and a current bean is set, it posts what 2 so
     * the handler fills in that bean's path and label. Whenever the rom path is non-empty the
     * loading dialog is dismissed, even if the rom file is missing.
     */
    private void checkSaveState(int index) {

        DebugUtil.i(TAG, "checkSaveState" + index);
        if (!TextUtils.isEmpty(mRomPath)) {
            File file = new File(mRomPath);
            if (file.exists()) {
                String tempBaseName;
                String basePath = file.getPath();
                String noExName = getFileNameNoEx(mRomPath);
                DebugUtil.i(TAG, "basePath" + basePath + "noExName=" + noExName);
                if (index == 0) {
                    if (isPSP) {
                        tempBaseName = noExName + "_psp" + ".state.png";
                    } else {
                        tempBaseName = noExName + ".state.png";
                    }
                } else {
                    if (isPSP) {
                        tempBaseName = noExName + "_psp" + ".state" + index + ".png";
                    } else {
                        tempBaseName = noExName + ".state" + index + ".png";
                    }
                }
                File tempPng = new File(tempBaseName);
                DebugUtil.i(TAG, "tempPng=" + tempBaseName);
                if (tempPng.exists()) {
                    DebugUtil.i(TAG, "tempPng  exists");
                    Glide.with(mContext).load(tempPng).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mStateImageView);
                    // Guards against an empty or short slot list before writing the preview path.
                    if (mSaveDatas != null && index >= 0 && index < mSaveDatas.size()) {
                        mSaveDatas.get(index).setStatePngPath(tempBaseName);
                    }
                } else {
                    if (index == 0) {
                        tempBaseName = noExName + ".state.jpg";
                    } else {
                        tempBaseName = noExName + ".state" + index + ".jpg";
                    }
                    File tempjpg = new File(tempBaseName);
                    if (tempjpg.exists()) {
                        DebugUtil.i(TAG, "tempjpg  exists");
                        Glide.with(mContext).load(tempjpg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mStateImageView);
                        if (mSaveDatas != null && index >= 0 && index < mSaveDatas.size()) {
                            mSaveDatas.get(index).setStatePngPath(tempBaseName);
                        }
                    } else {
                        DebugUtil.i(TAG, "tempPng  not exists");
                    }
                }
                // State file names follow the same numbering as in readDatas: no suffix for slot
                // 0, the slot number otherwise.
                if (index == 0) {
                    tempBaseName = noExName + ".state";
                } else {
                    tempBaseName = noExName + ".state" + index;
                }
                File stateFile = new File(tempBaseName);
                if (stateFile.exists()) {
                    DebugUtil.i(TAG, "state  exists");
                    if (this.mCurSaveStateBean != null && mHandler != null) {
                        Message msg = new Message();
                        msg.what = 2;
                        Bundle data = new Bundle();
                        data.putString("state_path", stateFile.getAbsolutePath());
                        data.putInt("index", index);
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    }
                } else {
                    DebugUtil.i(TAG, "state  not exists");
                }
            }
            dismissLoading();
            DebugUtil.i(TAG, "aaa");
        }
    }

    /**
     * 去除文件名中的后缀
     */
    public String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Removing pending messages drops any delayed what-0 re-probe so it cannot run after the
     * fragment is destroyed. The receiver is non-null only if onCreateView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mStateBroadcast != null) {
            mContext.unregisterReceiver(mStateBroadcast);
        }
    }

    /**
     * Below API 23 no dialog is shown at all. The dialog is created on first use when none was
     * passed in.
     */
    private void showLoadingDialog() {
        DebugUtil.i(TAG, "showLoading");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            DebugUtil.i(TAG, "showLoading...");
            mLoadingDialog.showTransparentBG();
        }
    }

    private void dismissLoading() {
        DebugUtil.i(TAG, "dismissLoading");
        // Safe to call repeatedly; it only acts while the dialog is showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Receives emulator broadcasts on the actions registered in initBroadcast and hands save
     * results to the handler.
     */
    private class StateBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (!(TextUtils.isEmpty(action))) {
                if (action.equals("EMULATOR_SAVE_STATE_RESULT_ACTION")) {
                    // A missing flag reads as false and only closes the loading dialog.
                    boolean result = intent.getBooleanExtra("save_state_flag", false);
                    DebugUtil.i(TAG, "存档" + result);
                    if (result) {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = 0;
                            Bundle data = new Bundle();
                            // With no current bean the bundle carries no index, getInt returns 0,
                            // and slot 0 is probed.
                            if (mCurSaveStateBean != null) {
                                data.putInt("index", mCurSaveStateBean.getIndex());
                            }
                            msg.setData(data);
                            mHandler.sendMessageDelayed(msg, 300);
                        }
                    } else {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                } else if (action.equals("EMULATOR_LOAD_STATE_ACTION")) {
                    boolean result = intent.getBooleanExtra("load_state_flag", false);
                    DebugUtil.i(TAG, "读档" + result);
                    if (result) {
                        dismissLoading();
                        DebugUtil.i(TAG, "ddd");
                        ((LocalGameSettingDialog) getActivity()).finish();
                    }
                }
            }
        }
    }
}
