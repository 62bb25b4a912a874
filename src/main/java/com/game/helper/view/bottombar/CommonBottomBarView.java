/*
 * Builds an Android bottom bar as a RelativeLayout holding a right-aligned horizontal row of
 * button icons, each followed by its label. Both constructors store the context, the button types
 * and the background flag, then call initView once. Only the four-argument constructor supplies
 * custom labels, which initView reads by the same index as the types. All views are built up
 * front, so getView just returns the finished layout and destroy only logs.
 */
package com.game.helper.view.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.game.helper.R;
import com.game.helper.util.DebugUtil;
import com.game.helper.util.Util;

/**
 * 底部功能栏
 * 
 * 
 */
public class CommonBottomBarView {

	private static final String TAG = "CommonBottomViewTAG";

	/**
	 * 内容父类
	 */
	private RelativeLayout mLayout;

	/**
	 * 存在的是否使用半透明背景颜色
	 */
	private boolean hasBackColor;

	/**
	 * 按钮父类
	 */
	private LinearLayout mBtnLayout;

	/**
	 * 按钮描述
	 */
	private String[] mDesc;

	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * 按钮的控件类型
	 */
	private CommonBottomBarType[] mBtnTypes;

	/**
	 * 底部功能栏的初始化构造
	 * 
	 * @param context
	 *            上下文
	 * @param hasBackColor
	 *            是否使用半透明背景颜色
	 * @param btnTypes
	 *            使用的按钮
	 */
	public CommonBottomBarView(Context context, boolean hasBackColor,
			CommonBottomBarType[] btnTypes) {
		mContext = context;
		mBtnTypes = btnTypes;
		this.hasBackColor = hasBackColor;
		// Passing false makes initView ignore mDesc, which stays null here, and use the fixed
		// string resource for each type.
		initView(false);
	}

	/**
	 * 底部功能栏的初始化构造
	 * 
	 * @param context
	 *            上下文
	 * @param hasBackColor
	 *            是否使用半透明背景颜色
	 * @param btnTypes
	 *            使用的按钮
	 * @param desc
	 *            按键的描述
	 */
	public CommonBottomBarView(Context context, boolean hasBackColor,
			CommonBottomBarType[] btnTypes, String[] desc) {
		mContext = context;
		mBtnTypes = btnTypes;
		this.hasBackColor = hasBackColor;
		DebugUtil.i(TAG, "init");
		// mDesc must be set before initView(true) runs, since the loop reads it; entry i labels
		// mBtnTypes[i].
		mDesc = desc;
		initView(true);
	}

	/**
	 * hasCustomerText picks the label source: true reads mDesc by button index, false reads a
	 * fixed string resource per type.
	 */
	private void initView(boolean hasCustomerText) {
		// One typeface is shared by every icon and label view built below.
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Poppins-SemiBold.ttf");

		mLayout = new RelativeLayout(mContext);
		if (hasBackColor) {
			// #B2000000 is ARGB, so alpha 0xB2 (178 of 255, about 70%) over black; without the
			// flag no background is set.
			int color = Color.parseColor("#B2000000");
			mLayout.setBackgroundColor(color);
		}

		int buttonW = Util.getSize(48);
		// 不存在按钮则不进行操作
		if (mBtnTypes == null || mBtnTypes.length <= 0) {
			// mLayout already exists here, so with null or empty types getView still returns a
			// layout, just with no buttons.
			return;
		}
		mBtnLayout = new LinearLayout(mContext);
		mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
		mBtnLayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams pm = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		pm.addRule(RelativeLayout.CENTER_VERTICAL);
		pm.rightMargin = Util.getSize(20);
		// WRAP_CONTENT with CENTER_VERTICAL and ALIGN_PARENT_RIGHT pins the row to the right edge,
		// vertically centred, inside the right margin.
		pm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mLayout.addView(mBtnLayout, pm);
		// Each icon is laid out as a square of this size.
		buttonW = Util.getSize(20);
		int leftMargin = Util.getSize(6);

		// Each type adds two children, icon then label, so three types give six children in the
		// order icon, label, icon, label, icon, label.
		for (int i = 0; i < mBtnTypes.length; i++) {

			TextView btnView = new TextView(mContext);
			btnView.setGravity(Gravity.CENTER);
			btnView.setTextColor(Color.WHITE);
			btnView.setPadding(0, 0, 0, 0);
			// COMPLEX_UNIT_PX applies the Util.getSize value as raw pixels rather than scaled sp.
			btnView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Util.getSize(14));
			LinearLayout.LayoutParams imgPm = new LinearLayout.LayoutParams(
					buttonW, buttonW);
			btnView.setTypeface(tf);
			// BTN_LEFT_RIGHT and BTN_TOP_BOTTOM match no case here, so their icon view gets no
			// background.
			switch (mBtnTypes[i]) {
			case BTN_SELECT_START:
				btnView.setBackgroundResource(R.drawable.hand_bottom_bar_start);
				break;
			case BTN_SELECT_SELECT:
				btnView.setBackgroundResource(R.drawable.hand_bottom_bar_select);
				break;
			case BTN_X:
				btnView.setBackgroundResource(R.drawable.hand_bottom_bar_x);
				break;
			case BTN_A:
				btnView.setBackgroundResource(R.drawable.hand_bottom_bar_a);
				break;
			case BTN_B:
				btnView.setBackgroundResource(R.drawable.hand_bottom_bar_b);
				break;
			case BTN_Y:
				btnView.setBackgroundResource(R.drawable.hand_bottom_bar_y);
				break;
			}
			// This 18 margin sets the gap from the previous label, while the label's smaller
			// margin keeps it close to its own icon.
			imgPm.leftMargin = Util.getSize(18);
			imgPm.gravity = Gravity.CENTER_VERTICAL;
			mBtnLayout.addView(btnView, imgPm);

			TextView descTv = new TextView(mContext);
			descTv.setGravity(Gravity.CENTER);
			descTv.setPadding(0, 0, 0, 0);
			descTv.setTextColor(Color.WHITE);
			descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Util.getSize(12));
			descTv.setTypeface(tf);
			// Both select types share the exit-game default label.
			switch (mBtnTypes[i]) {
			case BTN_SELECT_SELECT:
			case BTN_SELECT_START:
				if (hasCustomerText) {
					// A null or shorter mDesc leaves the label empty rather than using the
					// default; for example, three types with two descriptions give the third
					// button no text.
					if (mDesc != null && mDesc.length > i) {
						descTv.setText(mDesc[i]);
					}
				} else {
					descTv.setText(mContext.getResources().getString(
							R.string.bottom_bar_exit_game_text));
				}
				descTv.setTextColor(Color.WHITE);
				break;
			case BTN_X:
				if (hasCustomerText) {
					if (mDesc != null && mDesc.length > i) {
						descTv.setText(mDesc[i]);
					}
				} else {
					descTv.setText(mContext.getResources().getString(
							R.string.bottom_bar_collect));
				}
				descTv.setTextColor(Color.WHITE);
				break;
			case BTN_A:
				if (hasCustomerText) {
					if (mDesc != null && mDesc.length > i) {
						descTv.setText(mDesc[i]);
					}
				} else {
					descTv.setText(mContext.getResources().getString(
							R.string.bottom_bar_ok));
				}
				break;
			case BTN_B:
				if (hasCustomerText) {
					if (mDesc != null && mDesc.length > i) {
						descTv.setText(mDesc[i]);
					}
				} else {
					descTv.setText(mContext.getResources().getString(
							R.string.bottom_bar_back));
				}
				break;
			case BTN_Y:
				if (hasCustomerText) {
					if (mDesc != null && mDesc.length > i) {
						descTv.setText(mDesc[i]);
					}
				} else {
					descTv.setText(mContext.getResources().getString(
							R.string.bottom_bar_search));
				}
				descTv.setTextColor(Color.WHITE);
				break;
			}
			LinearLayout.LayoutParams descPm = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			descPm.leftMargin = leftMargin;
			descPm.gravity = Gravity.CENTER_VERTICAL;
			mBtnLayout.addView(descTv, descPm);

		}

	}

	/**
	 * 释放资源
	 */
	public void destroy() {
		// Only writes a log line; the views stay attached wherever the caller added them.
		DebugUtil.i(TAG, "destroy");
	}

	/**
	 * 得到View
	 */
	public View getView() {
		// Returns the single layout built during construction, the same object on every call.
		return mLayout;
	}
}
