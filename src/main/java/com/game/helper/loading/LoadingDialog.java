/*
 * Full-screen modal loading indicator. The constructor inflates the layout once and keeps its root
 * and text views, and each show() first sets the root background. The bgIsTrans flag is set only
 * by showTransparentBG and is cleared inside show(), so it affects just the next display. Text
 * visibility persists across shows: setOnlyLoading hides the text until show(String) reveals it
 * again.
 */
package com.game.helper.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.helper.R;
import com.game.helper.util.DebugUtil;
import com.game.helper.util.Util;

public class LoadingDialog extends Dialog {

    private static final String TAG = "LoadingDialogTAG";
    private Context mContext;

    private View mLayout;
    private RelativeLayout mRootView;
    private TextView mNotifyText;

    /**
     * One-shot flag. While false, show() uses the dim overlay.
     */
    private boolean bgIsTrans = false;


    public LoadingDialog(Context context) {
        super(context, R.style.ArcadeDialog);
        mContext = context;
        initView();
    }

    /**
     * Makes the text visible even after setOnlyLoading hid it. It then goes through show(), so the
     * background rule still applies.
     */
    public void show(String text) {
        if (mNotifyText != null) {
            //显示通知文本
            mNotifyText.setVisibility(View.VISIBLE);
            mNotifyText.setText(text);
        }
        show();
    }

    //显示透明背景
    public void showTransparentBG(){
        DebugUtil.i(TAG, "showTransparentBG");
        bgIsTrans = true;
        show();
    }

    /**
     * 仅loading样式，无文本
     */
    public void setOnlyLoading() {
        if (mNotifyText != null) {
            mNotifyText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        // With the flag unset, the root gets a semi-transparent black overlay. With it set, the
        // background becomes transparent and the flag is reset, so a later plain show() returns to
        // the overlay.
        if (!bgIsTrans) {
            if (mRootView != null) {
                mRootView.setBackgroundColor(Color.parseColor("#64000000"));
            }
        } else {
            if (mRootView != null) {
                mRootView.setBackgroundColor(Color.TRANSPARENT);
            }
            bgIsTrans = false;
        }
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stretches the window to the screen width and height that Util reports, instead of the
        // dialog's default size.
        getWindow().setLayout(Util.getScreenWidth(), Util.getScreenHeight());
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.loading_layout, null);
        mRootView = mLayout.findViewById(R.id.loading_root_view);
        mNotifyText = mLayout.findViewById(R.id.loading_text);
        // Sets the text size in raw pixels to whatever Util.getSize returns for 32.
        mNotifyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getSize(32));
        setContentView(mLayout);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
