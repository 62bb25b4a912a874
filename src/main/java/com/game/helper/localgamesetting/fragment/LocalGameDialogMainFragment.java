/*
 * Builds the in-game settings menu shown inside a LocalGameSettingDialog host activity and passes
 * each choice back to that activity. When the view is created, initData fills a list of setting
 * beans. PSP games get seven rows, seeded from ppsspp.ini on external storage; other games get
 * five rows, whose screen and scan-line values come from GameConfigUtil and the constructor.
 * initView then hands the list to a leanback grid through LocalGameSettingDialogPresenter, which
 * calls back into this fragment as its item listener. Clicks switch the host's page or end the
 * game, value changes go to the host, and scan-line changes also toggle row 3 and may be saved.
 */
package com.game.helper.localgamesetting.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.game.helper.R;
import com.game.helper.loading.LoadingDialog;
import com.game.helper.localgamesetting.LocalDialogMainFragmentListener;
import com.game.helper.localgamesetting.LocalGameDialogSettingBean;
import com.game.helper.localgamesetting.LocalGameSettingDialog;
import com.game.helper.localgamesetting.LocalGameSettingDialogItemListener;
import com.game.helper.localgamesetting.LocalGameSettingDialogPresenter;
import com.game.helper.localgamesetting.LocalGameSettingDialogType;
import com.game.helper.util.DebugUtil;
import com.game.helper.util.GameConfigUtil;
import com.game.helper.util.ResUtil;
import com.game.helper.util.Util;
import com.game.helper.view.CommonListItemBorderView;
import com.game.helper.view.bottombar.CommonBottomBarType;
import com.game.helper.view.bottombar.CommonBottomBarView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class LocalGameDialogMainFragment extends Fragment implements LocalGameSettingDialogItemListener {
    private static final String TAG = "LocalGameDialogMainFragTAG";
    private VerticalGridView mListView;
    private ArrayList<LocalGameDialogSettingBean> mDatas;
    private Context mContext;
    /**
     * Stays -1 unless the constructor sets it; every bean gets this value as its maximum multiple.
     */
    private int mMultiple = -1;
    private CommonBottomBarView mBottomView;
    private LocalGameSettingDialogPresenter mPresenter;
    /**
     * Holds the row last reported by onItemFocus, so onDestroy can stop its animation.
     */
    private CommonListItemBorderView mCusCommonListItemBorderView;
    ArrayObjectAdapter arrayObjectAdapter;
    ItemBridgeAdapter itemBridgeAdapter;
    private LoadingDialog mLoadingDialog;

    /**
     * Chooses the seven-row PSP list in initData instead of the five-row list.
     */
    private boolean isPSP = false;
    private boolean isSupportHQ = false;
    /**
     * Holds the keys readUserConfig found; it is only filled when isPSP is true.
     */
    private HashMap<String, String> mapHash;
    /**
     * Defaults to 1 when the no-argument constructor is used. In the five-row list it decides
     * whether row 3 is clickable and which scan-line value row 4 starts with.
     */
    private int mScanLine = 1;
    /**
     * onScanLineChange saves the scan line only when this path names an existing file.
     */
    private String mRomPath;
    private LocalDialogMainFragmentListener mListener;

    /**
     * The no-argument constructor leaves isPSP false, mRomPath null and mListener null.
     * onScanLineChange then saves nothing.
     */
    public LocalGameDialogMainFragment() {
    }

    /**
     * Only stores values for initData to read later; no rows are built until onCreateView runs.
     * The listener gets onFinish when the exit row is clicked.
     */
    public LocalGameDialogMainFragment(int multiple, boolean isPSP, LoadingDialog loadingDialog, String romPath, boolean hq, int scanline, LocalDialogMainFragmentListener listener) {
        mMultiple = multiple;
        this.isPSP = isPSP;
        this.mLoadingDialog = loadingDialog;
        this.mRomPath = romPath;
        isSupportHQ = hq;
        this.mScanLine = scanline;
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.dialog_fragment_main_layout, container, false);
        DebugUtil.i("LocalGameSettingDialogTAG", "create LocalGameDialogMainFragment");
        // mContext must be set before initData, which loads titles through it. initData must run
        // before initView, which copies mDatas into the adapter.
        mContext = getContext();
        initData();
        initView(mainView);
        return mainView;
    }

    private void initData() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        String strTitle;
        if (isPSP) {
            mapHash = readUserConfig(mRomPath);
            // Rows 0-2 use the same titles and types as the first three general rows. Rows 3-6
            // take the title and type two positions further on. For example, i = 3 uses title
            // suffix 5 and LocalGameSettingDialogType.values()[5], so types 3 and 4 never appear
            // in this list.
            for (int i = 0; i < 7; i++) {
                LocalGameDialogSettingBean localGameDialogSettingBean = new LocalGameDialogSettingBean();
                localGameDialogSettingBean.setIndex(i);
                if (i < 3) {
                    strTitle = mContext.getResources().getString(ResUtil.getStringID(mContext, "local_game_dialog_setting_item_title_" + i));
                    localGameDialogSettingBean.setType(LocalGameSettingDialogType.values()[i]);
                } else {
                    strTitle = mContext.getResources().getString(ResUtil.getStringID(mContext, "local_game_dialog_setting_item_title_" + (i + 2)));
                    localGameDialogSettingBean.setType(LocalGameSettingDialogType.values()[i + 2]);
                    // Rows 3-6 show CPU speed, rendering mode, internal resolution and frame skip,
                    // each only when the file supplied that key. A value outside the handled set
                    // leaves the description unset and is not passed to the host.
                    if (i == 3) {
                        if (mapHash != null && mapHash.containsKey("CPUSpeed")) {
                            if (mapHash.get("CPUSpeed").equals("0")) {
                                localGameDialogSettingBean.setDesc(mContext.getResources().getString(R.string.cpu_clock_setting_0));
                                // The true flag marks values loaded at start-up; the change
                                // callbacks further down pass false for choices made in the list.
                                getBaseDialog().setCPUCLOCK(mapHash.get("CPUSpeed"), true);
                            } else {
                                if (mapHash.get("CPUSpeed") != null)
                                    localGameDialogSettingBean.setDesc(mapHash.get("CPUSpeed") + "M");
                                getBaseDialog().setCPUCLOCK(mapHash.get("CPUSpeed"), true);
                            }
                        }
                    } else if (i == 4) {
                        if (mapHash != null && mapHash.containsKey("RenderingMode")) {
                            // Only 0 and 1 are recognised, and each selects its own string
                            // resource.
                            if (mapHash.get("RenderingMode").equals("0")) {
                                localGameDialogSettingBean.setDesc(mContext.getResources().getString(R.string.buffered_mode_setting_1));
                                getBaseDialog().setRENDERING(mapHash.get("RenderingMode"), true);
                            } else if (mapHash.get("RenderingMode").equals("1")) {
                                localGameDialogSettingBean.setDesc(mContext.getResources().getString(R.string.buffered_mode_setting_0));
                                getBaseDialog().setRENDERING(mapHash.get("RenderingMode"), true);
                            }
                        }
                    } else if (i == 5) {
                        if (mapHash != null && mapHash.containsKey("InternalResolution")) {
                            // The values 0, 1 and 2 each map to their own string resource; any
                            // other value sets nothing.
                            if (mapHash.get("InternalResolution").equals("0")) {
                                localGameDialogSettingBean.setDesc(mContext.getResources().getString(R.string.internal_resolution_setting_0));
                                getBaseDialog().setINTERNAL_RESOLUTION(mapHash.get("InternalResolution"), true);
                            } else if (mapHash.get("InternalResolution").equals("1")) {
                                localGameDialogSettingBean.setDesc(mContext.getResources().getString(R.string.internal_resolution_setting_1));
                                getBaseDialog().setINTERNAL_RESOLUTION(mapHash.get("InternalResolution"), true);
                            } else if (mapHash.get("InternalResolution").equals("2")) {
                                localGameDialogSettingBean.setDesc(mContext.getResources().getString(R.string.internal_resolution_setting_2));
                                getBaseDialog().setINTERNAL_RESOLUTION(mapHash.get("InternalResolution"), true);
                            }
                        }
                    } else if (i == 6) {
                        if (mapHash != null && mapHash.containsKey("FrameSkip")) {
                            String frame = mapHash.get("FrameSkip");
                            // 0 uses the frame_skip_0 string, and 1 to 4 show as the number
                            // followed by FPS, so 2 becomes 2 FPS.
                            if (frame.equals("0")) {
                                localGameDialogSettingBean.setDesc(mContext.getResources().getString(R.string.frame_skip_0));
                                getBaseDialog().setFrameSkip(frame, true);
                            } else if (frame.equals("1") || frame.equals("2") || frame.equals("3") || frame.equals("4")) {
                                localGameDialogSettingBean.setDesc(frame + " FPS");
                                getBaseDialog().setFrameSkip(frame, true);
                            }
                        }
                    }
                }
                localGameDialogSettingBean.setName(strTitle);
                localGameDialogSettingBean.setMaxMultiple(mMultiple);
                mDatas.add(localGameDialogSettingBean);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                LocalGameDialogSettingBean localGameDialogSettingBean = new LocalGameDialogSettingBean();
                localGameDialogSettingBean.setIndex(i);
                strTitle = mContext.getResources().getString(ResUtil.getStringID(mContext, "local_game_dialog_setting_item_title_" + i));
                // The general list gets five rows with types values()[0] to values()[4]; every row
                // records whether HQ is supported.
                localGameDialogSettingBean.setSupportHQ(isSupportHQ);
                localGameDialogSettingBean.setType(LocalGameSettingDialogType.values()[i]);
                localGameDialogSettingBean.setName(strTitle);
                localGameDialogSettingBean.setMaxMultiple(mMultiple);
                if (i == 3) {
                    int scan = mScanLine;
                    // Without HQ support, scan is forced to 0, so row 3 stays clickable. With HQ,
                    // a value of 2 or more disables the row: mScanLine 2 gives canClick false.
                    if (!isSupportHQ) {
                        scan = 0;
                    }
                    DebugUtil.i(TAG, "scanline=" + scan);
                    if (scan >= 2) {
                        localGameDialogSettingBean.setCanClick(false);
                    } else {
                        localGameDialogSettingBean.setCanClick(true);

                    }
                    // The stored screen choice is read from GameConfigUtil and pushed to the host
                    // activity straight away.
                    localGameDialogSettingBean.setScreenType(GameConfigUtil.getGameScreen(mContext));
                    onScreenChange(localGameDialogSettingBean.getScreenType());
                    localGameDialogSettingBean.setMaxMultiple(mMultiple);
                } else if (i == 4) {
                    int scan = mScanLine;
                    // Without HQ, the values 1 and 2 drop to 0, while 0 and anything from 3 up are
                    // kept. So mScanLine 2 gives 0, but 3 stays 3.
                    if (!isSupportHQ && (scan == 1 || scan == 2)) {
                        scan = 0;
                    }
                    localGameDialogSettingBean.setScanLine(scan);
                    localGameDialogSettingBean.setMaxMultiple(mMultiple);
                    // This runs inside initData, before initView creates arrayObjectAdapter, so
                    // only the save and the forward to the host take effect here.
                    onScanLineChange(localGameDialogSettingBean.getScanLine());
                }
                mDatas.add(localGameDialogSettingBean);
            }
        }
    }

    /**
     * A host activity of any other type makes this cast throw ClassCastException.
     */
    private LocalGameSettingDialog getBaseDialog() {
        return (LocalGameSettingDialog) getActivity();
    }

    /**
     * Reads ppsspp.ini from a fixed folder on external storage. The returned map holds only the
     * four keys the PSP rows display. A missing file gives an empty map.
     */
    private HashMap<String, String> readUserConfig(String path) {
        HashMap<String, String> hashMap = new HashMap<>();
        DebugUtil.i(TAG, "readUserConfig");
        File userFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                "PSP" + File.separator + "SYSTEM" + File.separator + "ppsspp.ini");
        if (userFile.exists()) {
            DebugUtil.i(TAG, "readUserConfig1111");
            try {
                FileInputStream tempfin = new FileInputStream(userFile);
                // The whole file is read in one call sized by available() and decoded with the
                // platform default charset.
                byte[] temp = new byte[tempfin.available()];
                tempfin.read(temp);
                String tempStr = new String(temp);
                DebugUtil.i(TAG, "readUserConfig2222");
                String[] lines = tempStr.split("\n");
                if (lines != null && lines.length > 0) {
                    for (int i = 0; i < lines.length; i++) {
                        if (!TextUtils.isEmpty(lines[i])) {
                            // Only lines of the form key = value, with one space on each side of
                            // the equals sign, split into exactly two parts. Section headers and
                            // lines spaced any other way are skipped. Trimming the value also
                            // drops a trailing carriage return, so "CPUSpeed = 222\r" stores 222.
                            String[] temp2 = lines[i].split(" = ");
                            if (temp2 != null && temp2.length == 2) {
                                // If a key appears on more than one line, the last one wins
                                // because put overwrites it.
                                if (temp2[0].equals("CPUSpeed")) {
                                    Log.i(TAG, temp2[0] + "=" + temp2[1]);
                                    hashMap.put("CPUSpeed", temp2[1].trim());
                                }
                                if (temp2[0].equals("RenderingMode")) {
                                    Log.i(TAG, temp2[0] + "=" + temp2[1]);
                                    hashMap.put("RenderingMode", temp2[1].trim());
                                }
                                if (temp2[0].equals("InternalResolution")) {
                                    Log.i(TAG, temp2[0] + "=" + temp2[1]);
                                    hashMap.put("InternalResolution", temp2[1].trim());
                                }
                                if (temp2[0].equals("FrameSkip")) {
                                    Log.i(TAG, temp2[0] + "=" + temp2[1]);
                                    hashMap.put("FrameSkip", temp2[1].trim());
                                }
                            }
                        }
                    }
                }
                tempfin.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return hashMap;
    }


    private void initView(View view) {
        mListView = view.findViewById(R.id.local_game_setting_list_view);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
        // The design sizes pass through Util.getSize: 546 wide, 300 high, with a top margin of
        // 100.
        lp.width = Util.getSize(546);
        lp.height = Util.getSize(300);
        lp.topMargin = Util.getSize(100);
        mListView.setLayoutParams(lp);
        // The presenter gets this fragment as its listener, so clicks, focus and value changes on
        // the rows come back to the callbacks below.
        mPresenter = new LocalGameSettingDialogPresenter(mContext, this);
        arrayObjectAdapter = new ArrayObjectAdapter(mPresenter);
        itemBridgeAdapter = new ItemBridgeAdapter(arrayObjectAdapter);
        mListView.setAdapter(itemBridgeAdapter);
        mListView.setVerticalSpacing(0);
        // Rows are added only once the adapter is attached; from then on, onScanLineChange can
        // reach row 3 through arrayObjectAdapter.
        arrayObjectAdapter.addAll(0, mDatas);
        // The bottom bar shows the A and B button hints; it is 42 high after scaling and pinned to
        // the bottom of the root layout.
        mBottomView = new CommonBottomBarView(mContext, true, new CommonBottomBarType[]{CommonBottomBarType.BTN_A, CommonBottomBarType.BTN_B});
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Util.getSize(42));
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        DebugUtil.i(TAG, "add relativelayout");
        ((RelativeLayout) view.findViewById(R.id.local_game_setting_root_view)).addView(mBottomView.getView(), bottomLp);
    }

    @Override
    public void onDestroy() {
        DebugUtil.i(TAG, "onDestroy");
        // The field is null until some row has gained focus.
        if (mCusCommonListItemBorderView != null) {
            DebugUtil.i(TAG, "onDestroy111");
            mCusCommonListItemBorderView.destroyAnim();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(LocalGameDialogSettingBean data) {
        if (data == null) {
            return;
        }
        LocalGameSettingDialog dialog = (LocalGameSettingDialog) getActivity();
        // Null data returns early above; any type other than the three cases does nothing here.
        switch (data.getType()) {
            case GAME_SAVE:
                // changeIndex switches the host dialog's page: 1 for a save row, 2 for a load row.
                dialog.changeIndex(1);
                break;
            case GAME_LOAD:
                dialog.changeIndex(2);
                break;
            case EXIT_GAME:
                if (mListener != null) {
                    mListener.onFinish();
                }
                break;
        }
    }

    @Override
    public void onItemFocus(LocalGameDialogSettingBean data, CommonListItemBorderView view) {
        // Only the latest focused row is kept; earlier ones are not tracked.
        mCusCommonListItemBorderView = view;
    }

    @Override
    public void onScanLineChange(int value) {
        DebugUtil.i(TAG, "onScanLineChange=" + value);
        // A value of 3 or more disables row 3. A smaller value re-enables it, but only if it was
        // disabled. Either branch redraws row 3 with notifyItemChanged after checking the adapter
        // exists and its size, so while initData runs no row changes.
        if (value >= 3) {
            if (arrayObjectAdapter != null && arrayObjectAdapter.size() > 2) {
                ((LocalGameDialogSettingBean) arrayObjectAdapter.get(3)).setCanClick(false);
                if (itemBridgeAdapter != null) {
                    itemBridgeAdapter.notifyItemChanged(3);
                }
            }
        } else {
            if (arrayObjectAdapter != null && arrayObjectAdapter.size() > 4) {
                LocalGameDialogSettingBean localGameDialogSettingBean = ((LocalGameDialogSettingBean) arrayObjectAdapter.get(3));
                if (!localGameDialogSettingBean.isCanClick()) {
                    localGameDialogSettingBean.setCanClick(true);
                    if (itemBridgeAdapter != null) {
                        itemBridgeAdapter.notifyItemChanged(3);
                    }
                }
            }
        }
        // 保存扫描线设置
        File romFile = mRomPath == null ? null : new File(mRomPath);
        // The value is saved through GameConfigUtil only when the ROM path names an existing file;
        // the host activity is told of it in every case.
        if (romFile != null && romFile.exists()) {
            DebugUtil.i(TAG, "tempBasePath" + romFile.getParent());
            GameConfigUtil.updateGameScanLine(mContext, value);
        }
        DebugUtil.i(TAG, "onScanLineChange" + value);
        ((LocalGameSettingDialog) getActivity()).setScanLine(value);
    }

    @Override
    public void onScreenChange(int value) {
        // Called once from initData with the stored screen choice, and later on changes from the
        // list.
        DebugUtil.i(TAG, "onScreenChange" + value);
        ((LocalGameSettingDialog) getActivity()).setScreen(value);
    }

    @Override
    public void onChangeCPUClock(String value) {
        ((LocalGameSettingDialog) getActivity()).setCPUCLOCK(value, false);
    }

    @Override
    public void onChangeRenderingMode(String value) {
        ((LocalGameSettingDialog) getActivity()).setRENDERING(value, false);
    }

    @Override
    public void onChangeInternal(String value) {
        ((LocalGameSettingDialog) getActivity()).setINTERNAL_RESOLUTION(value, false);
    }

    @Override
    public void onChangeFrameSkip(String value) {
        ((LocalGameSettingDialog) getActivity()).setFrameSkip(value, false);
    }

}
