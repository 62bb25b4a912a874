/*
 * Binds one row of a local game settings dialog in a Leanback list and turns remote-control input
 * on that row into setting changes. setSettingBean stores the row's bean and shows its name and
 * current value. The key, click and popup callbacks then read and update that same bean and report
 * each new value through LocalGameSettingDialogItemListener. Left and right keys step the scan
 * line and screen type in place, and a click opens a SettingPopup for rows that have an option
 * list. The popup reports the chosen option back through onPopupSetting, while focus changes only
 * toggle a text shadow.
 */
package com.game.helper.localgamesetting;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.Presenter;

import com.game.helper.R;
import com.game.helper.util.DebugUtil;
import com.game.helper.util.ResUtil;
import com.game.helper.util.Util;

/**
 * The holder is its own click, focus, key and popup listener, so every callback works on the
 * fields set by the constructor and setSettingBean.
 */
public class LocalGameSettingDialogViewHolder extends Presenter.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener , SettingPopupListener  {
    private final static String TAG = "LocalGameSettingDialogVTAG";
    private RelativeLayout mLayout;
    private TextView mName;
    private TextView mDesc;
    private Context mContext;
    private LocalGameDialogSettingBean mBean;
    /**
     * Lets the row with index 0 request focus only on its first binding by this holder, so
     * rebinding the same holder does not pull focus back to it.
     */
    private boolean isFirst = true;
    private boolean isBlue = true;

    /**
     * Labels for screen types 0 to 2; onKey indexes this array with the type after clamping it to
     * that range.
     */
    private int[] SCREEN_STRS = {R.string.local_game_screen_type_0,
            R.string.local_game_screen_type_1, R.string.local_game_screen_type_2};
    /**
     * Base scan line labels for HQ rows; onKey looks up labels past index 2 by resource name.
     */
    private int[] GRAPHICS_STRS = {R.string.graphics_setting_0,
            R.string.graphics_setting_1, R.string.graphics_setting_2};

    /**
     * Values passed to the listener for a popup position, indexed by that position: CPU position 2
     * sends "150".
     */
    private String[] CPU_VALUE = {"0", "80", "150", "320"};
    /**
     * Rendering mode inverts the position, so position 0 sends "1" and position 1 sends "0".
     */
    private String[] RENDERING_VALUE = {"1", "0"};
    private String[] INTERNAL_VALUE = {"0", "1", "2"};
    private String[] FRAMESKIP = {"0","1","2","3","4"};




    LocalGameSettingDialogItemListener mListener;
    /**
     * The view must be a RelativeLayout that contains the title, description and background views
     * which initView looks up by id.
     */
    public LocalGameSettingDialogViewHolder(View view, Context context, LocalGameSettingDialogItemListener listener) {
        super(view);
        mContext = context;
        mLayout = (RelativeLayout)view;
        mListener = listener;
        initView();
    }

    /**
     * A null bean is ignored and the previously bound bean stays in place.
     */
    public void setSettingBean(LocalGameDialogSettingBean bean){
        if (bean == null)
            return;
        mBean = bean;
        if (null != mBean) {
            if (null != mName){
                mName.setText(bean.getName());
            }
            // Only the row with index 0 asks for focus, and only once per holder because of
            // isFirst.
            if (bean.getIndex() == 0 && isFirst){
                isFirst = false;
                mLayout.requestFocus();
            }
            switch (bean.getType()){
                case SCANLINE:
                    // Scan line values 0 to 6 get the label named graphics_setting_ plus the
                    // value. For 7 and above, the description keeps its old text and visibility.
                    if (mDesc != null && bean.getScanLine()<7) {
                        mDesc.setVisibility(View.VISIBLE);
                        mDesc.setText(mContext.getResources().getText(ResUtil.getStringID(mContext,"graphics_setting_" + bean.getScanLine())));
                    }
                    break;
                case SCREEN_SETTING:
                    int type = mBean.getScreenType();
                    // Types outside 0..2 leave the description as it was.
                    if (type >= 0 && type < 3) {
                        mDesc.setVisibility(View.VISIBLE);
                        mDesc.setText(mContext.getResources().getText(ResUtil.getStringID(mContext, "local_game_screen_type_" + bean.getScreenType())));
                    }
                    break;
                case RENDERING_MODE:
                case INTERNAL_RESOLUTION:
                case CPU_CLOCK:
                case FRAMESKIP:
                    mDesc.setVisibility(View.VISIBLE);
                    // An empty bean description keeps whatever text the view already shows.
                    if (!TextUtils.isEmpty(bean.getDesc())) {
                        mDesc.setText(bean.getDesc());
                    }
                    break;
            }
        }
    }
    private void initView(){
        mLayout.setFocusable(true);
        mLayout.setFocusableInTouchMode(true);
        // setDefaultFocusHighlightEnabled exists only from API 26. Turning it off leaves focus to
        // be shown by the item background drawable and the shadow set in onFocusChange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayout.setDefaultFocusHighlightEnabled(false);
        }
        mLayout.setOnFocusChangeListener(this);
        mLayout.setOnClickListener(this);
        mLayout.setOnKeyListener(this);
        if (isBlue) {
            mLayout.findViewById(R.id.local_dialog_setting_item_content_bg_view).setBackgroundResource(R.drawable.game_setting_item_bg_blue_selector);
        } else {
            mLayout.findViewById(R.id.local_dialog_setting_item_content_bg_view).setBackgroundResource(R.drawable.e6_setting_item_bg_selector);
        }
        mName = mLayout.findViewById(R.id.local_dialog_setting_item_title);
        mDesc = mLayout.findViewById(R.id.local_dialog_setting_item_desc);

        // The sizes are applied as raw pixels, so whatever Util.getSize returns is taken as px.
        mName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getSize(16));
        mDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getSize(12));
    }

    @Override
    public void onClick(View v) {
        // Rows without a bean or a type ignore clicks.
        if (mBean == null || mBean.getType()==null)return;
        DebugUtil.i(TAG,"click" + mBean.getType());
        // A null popup type means the row has no option list, and the click goes to the listener
        // instead.
        SettingPopupType popupType = getPopupType(mBean.getType());
        if (popupType != null) {
            // A screen row locked by pixel perfect opens no popup.
            if (popupType != SettingPopupType.SCREEN_SETTING || mBean.isCanClick()) {
                new SettingPopup(mContext, popupType, this, mBean.getMaxMultiple(), mBean.isSupportHQ()).showPopup(mLayout);
            }
            return;
        }
       // Reached only for types that getPopupType maps to null.
       if (mListener !=null)mListener.onItemClick(mBean);
    }

    /**
     * The option list for a setting row, or null for the rows that act on a click.
     */
    private static SettingPopupType getPopupType(LocalGameSettingDialogType type) {
        switch (type) {
            case SCREEN_SETTING:
                return SettingPopupType.SCREEN_SETTING;
            case SCANLINE:
                return SettingPopupType.GRAPHICS_SETTING;
            case CPU_CLOCK:
                return SettingPopupType.CPU_CLOCK;
            case RENDERING_MODE:
                return SettingPopupType.RENDERING_MODE;
            case INTERNAL_RESOLUTION:
                return SettingPopupType.INTERNAL_RESOLUTION;
            case FRAMESKIP:
                return SettingPopupType.FRAMESKIP;
            default:
                return null;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus, title and description get a shadow colored #005A95. Its sizes come from
        // Util.get720Size, and a radius of 0 clears it on blur.
        if (hasFocus) {
            if(null!=mName)mName.setShadowLayer(Util.get720Size(5), Util.get720Size(3), Util.get720Size(3), Color.parseColor("#005A95"));
            if(null!=mDesc)mDesc.setShadowLayer(Util.get720Size(5), Util.get720Size(3), Util.get720Size(3), Color.parseColor("#005A95"));
        } else {
            if(null!=mName)mName.setShadowLayer(0, 0, 0, 0);
            if(null!=mDesc)mDesc.setShadowLayer(0, 0, 0, 0);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key handling reads the bean bound by setSettingBean. Only scan line and screen rows
        // react; all other types fall through to the return.
        switch (mBean.getType()){
            case SCANLINE:
                int strs[] = GRAPHICS_STRS;
                if (!mBean.isSupportHQ()){
                    strs = new int[1];
                    strs[0] = R.string.graphics_setting_0;
                }
                // A max multiple from 1 to 5 extends the label list by max minus 1 entries. Other
                // values keep the base list.
                int max = mBean.getMaxMultiple();
                if (mBean.getMaxMultiple()>0&&mBean.getMaxMultiple()<=5){
                    // With HQ and max 3 the list has 5 entries: three from GRAPHICS_STRS and then
                    // graphics_setting_3 and graphics_setting_4. Without HQ and max 4 it holds
                    // graphics_setting_0, then graphics_setting_3, 4 and 5, because index i maps
                    // to i + 2.
                    int []  tempStr = new int[strs.length+max -1];
                    for (int i = 0; i < strs.length+max -1; i++) {
                        if (i<strs.length){
                            tempStr[i] = strs[i];
                        }else{
                            if (mBean.isSupportHQ()){
                                tempStr[i] =ResUtil.getStringID(mContext,"graphics_setting_" + i);
                            }else {
                                tempStr[i] =ResUtil.getStringID(mContext,"graphics_setting_" + (i+2));
                            }

                        }
                    }

                    strs = tempStr;
                }
                DebugUtil.i(TAG, mBean.getScanLine()+"-"+max+ "tempStr=" +strs.length);

                // Only key-down events change the scan line, so a press and its release step once.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int line = mBean.getScanLine();
                    if (mBean.isSupportHQ()){
                        // In HQ mode the scan line equals the label index, clamped to 0 through
                        // strs.length - 1.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (line > 0) {
                                line -= 1;
                            } else {
                                line = 0;
                            }
                            if (line >= 2) {
                                mBean.setCanClick(false);
                            }else{
                                mBean.setCanClick(true);
                            }
                            mBean.setScanLine(line);
                            mDesc.setText(mContext.getResources().getString(strs[line]));
                            if (mListener != null) {
                                mListener.onScanLineChange(line);
                            }
                        }else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                            // Right stops at the last label. With 5 labels the line stays at 4.
                            if (line < strs.length-1) {
                                line += 1;
                            } else {
                                line = strs.length-1;
                            }
                            if (line >= 2) {
                                mBean.setCanClick(false);
                            }else{
                                mBean.setCanClick(true);
                            }
                            mBean.setScanLine(line);
                            mDesc.setText(mContext.getResources().getString(strs[line]));
                            if (mListener != null) {
                                mListener.onScanLineChange(line);
                            }
                        }
                    }else {
                        // Without HQ support the scan line steps between 0 and the multiples 3..6
                        // that have a label: strs index i (from 1) stands for the value i + 2.
                        int last = strs.length > 1 ? strs.length + 1 : 0;
                        // last is the scan line value of the final label. With max 4 the labels
                        // end at graphics_setting_5, so last is 5. With a single label, last is 0
                        // and every key lands on 0.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // The non-HQ sequence is 0, 3, 4, 5, 6, up to the last label. Left
                            // from 3 goes back to 0. Left from 0, or from any value outside 3..7,
                            // jumps to the last label.
                            if (line > 3 && line <= 7) {
                                line -= 1;
                            } else if (line == 3) {
                                line = 0;
                            } else {
                                line = last;
                            }
                            // Example with last 5: Left from 0 jumps to 5, Left from 5 gives 4,
                            // and Left from 3 gives 0.
                            line = Math.min(line, last);
                            if (line == 0){
                                // The listener is told before the bean and label change. This
                                // branch calls it without a null check.
                                mListener.onScanLineChange(0);
                                mBean.setScanLine(0);
                                mDesc.setText(mContext.getResources().getString(strs[0]));
                            }else{
                                mListener.onScanLineChange(line);
                                mBean.setScanLine(line);
                                // line is never above the last label's value here.
                                if (mBean.getScanLine() > 0 && mBean.getScanLine() <= last) {
                                    mDesc.setText(mContext.getResources().getString(ResUtil.getStringID(mContext, "graphics_setting_" + line)));
                                }
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Right moves 0 to 3, then 4, then 5, then 6, and stops at the last
                            // label.
                            if (line == 0) {
                                // Values 1 and 2 are not in the sequence. Right from them, or from
                                // 5 and up, goes to 6 and is then clamped to last.
                                line = 3;
                            } else if (line == 3) {
                                line = 4;
                            } else if (line == 4) {
                                line = 5;
                            } else {
                                line = 6;
                            }
                            // Example with max 2: last is 3, so Right from 3 yields 4, which this
                            // clamp turns back to 3.
                            line = Math.min(line, last);
                            mBean.setScanLine(line);
                            if (mBean.getScanLine() >= 0 && mBean.getScanLine() <= last) {
                                mDesc.setText(mContext.getResources().getString(ResUtil.getStringID(mContext, "graphics_setting_" + line)));
                            }
                            mListener.onScanLineChange(line);

                        }

                    }
                }
                break;
            case SCREEN_SETTING:
                // A screen row whose bean is not clickable only shows a toast. Its type stays
                // unchanged.
                if (mBean.isCanClick()){
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        int type= mBean.getScreenType();
                        // Left and Right step the screen type within 0 to 2. The bean, the label
                        // and the listener all get the clamped value.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (type > 0) {
                                type -= 1;
                            } else {
                                type = 0;
                            }
                            mBean.setScreenType(type);
                            mDesc.setText(mContext.getResources().getString(SCREEN_STRS[type]));
                            if (mListener != null) {
                                mListener.onScreenChange(type);
                            }
                        }else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                            if (type < 2) {
                                type += 1;
                            } else {
                                type = 2;
                            }
                            mBean.setScreenType(type);
                            mDesc.setText(mContext.getResources().getString(SCREEN_STRS[type]));
                            if (mListener != null) {
                                mListener.onScreenChange(type);
                            }
                        }
                    }
                }else {
                    // This branch does not check the key action, so both the press and the release
                    // of Left or Right reach the toast call.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                        Toast.makeText(mContext,mContext.getResources().getString(R.string.pixel_perfect_can_not_resize),Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

        // The event is never marked as consumed, so the framework's default key handling still
        // runs after each of these updates.
        return false;
    }

    /**
     * Called by SettingPopup with the chosen position and its label text. The label is shown at
     * once, and the listener gets a value that depends on the row type. The bean's stored scan
     * line or screen type is not updated here.
     */
    @Override
    public void onPopupSetting(int position, String data) {
       if (mDesc != null){
           mDesc.setText(data);
       }
        DebugUtil.i(TAG,"onPopupSetting" + position+"---"+data);
       // Screen and scan line rows pass the position itself as the new value.
       if (mBean != null && mBean.getType() == LocalGameSettingDialogType.SCREEN_SETTING){
           if (mListener != null) {
               mListener.onScreenChange(position);
           }
       }
        if (mBean != null && mBean.getType() == LocalGameSettingDialogType.SCANLINE){
            if (mListener != null) {
                mListener.onScanLineChange(position);
            }
        }
        // Position must index into CPU_VALUE, so 0 to 3. For example, 1 sends "80".
        if (mBean != null && mBean.getType() == LocalGameSettingDialogType.CPU_CLOCK){
            if (mListener != null) {
                mListener.onChangeCPUClock(CPU_VALUE[position]);
            }
        }
        // Position must be 0 or 1. The value sent is the opposite digit.
        if (mBean != null && mBean.getType() == LocalGameSettingDialogType.RENDERING_MODE){
            if (mListener != null) {
                mListener.onChangeRenderingMode(RENDERING_VALUE[position]);
            }
        }
        // Positions 0 to 2 send the same number as a string.
        if (mBean != null && mBean.getType() == LocalGameSettingDialogType.INTERNAL_RESOLUTION){
            if (mListener != null) {
                mListener.onChangeInternal(INTERNAL_VALUE[position]);
            }
        }
        // Positions 0 to 4 send the same number as a string.
        if (mBean != null && mBean.getType() == LocalGameSettingDialogType.FRAMESKIP){
            if (mListener != null) {
                mListener.onChangeFrameSkip(FRAMESKIP[position]);
            }
        }
    }
}
