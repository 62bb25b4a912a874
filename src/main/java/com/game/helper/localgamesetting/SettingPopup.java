/*
 * Shows a transparent popup that lists the options of one setting as a scrollable vertical column
 * of focusable text rows. The option list is picked from SettingPopupType and, for graphics, from
 * HQ support and a multiple limit. Each row carries its index as a tag. Focus changes swap the
 * row's background and shadow, and a click turns the index into a position and label for
 * SettingPopupListener, then dismisses. Dismissing drops both drawable references, after which
 * focus changes skip background swaps.
 */
package com.game.helper.localgamesetting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.game.helper.R;
import com.game.helper.util.DebugUtil;
import com.game.helper.util.ResUtil;
import com.game.helper.util.Util;

public class SettingPopup extends PopupWindow implements View.OnFocusChangeListener, View.OnClickListener {

	private static final String TAG = "SettingPopupTAG";
	private RelativeLayout mLayout;
	private TextView[] mTexts;
	private Context mContext;
	private Drawable mNormalDrawable;
	private Drawable mFocusDrawable;
	
	private int mFocusColor;
	private int mDefaultColor;
	
	/**
	 * Each array holds string resource IDs in row order, so a row's index is its index here,
	 * except for the appended graphics rows.
	 */
	private int [] SCREEN_STRS = {
		R.string.local_game_screen_type_0, R.string.local_game_screen_type_1, R.string.local_game_screen_type_2
	};
	private int[] GRAPHICS_STRS = {
		R.string.graphics_setting_0, R.string.graphics_setting_1, R.string.graphics_setting_2
	};
	
	/**
	 * Used when HQ is not supported, so only the first graphics entry appears ahead of any
	 * appended entries.
	 */
	private int [] GRAPHICS_NO_HQ_STRS = {
		R.string.graphics_setting_0
	};
	
	private int[] CPU_STRS = {
		R.string.cpu_clock_setting_0, R.string.cpu_clock_setting_1, R.string.cpu_clock_setting_2, R.string.cpu_clock_setting_3
	};
	
	private int [] RENDERING_MODE_STR = {R.string.buffered_mode_setting_0, R.string.buffered_mode_setting_1};
	private int [] INTERNAL_RESOLUTION_STR = {R.string.internal_resolution_setting_0, R.string.internal_resolution_setting_1,
			R.string.internal_resolution_setting_2, };
	private int[] FRAMESKIP_STR = {R.string.frame_skip_0, R.string.frame_skip_1, R.string.frame_skip_2, R.string.frame_skip_3, R.string.frame_skip_4};
	/**
	 * The default -1, like any value outside 1..5, adds no extra graphics rows; the short
	 * constructor always leaves it at -1 with HQ off.
	 */
	private int mMaxMultiple = -1;
	private boolean isSupportHQ = false;
	private SettingPopupType mType;
	private SettingPopupListener mListener;
	
	public SettingPopup(Context context, SettingPopupType type, SettingPopupListener listener) {
		super(context);
		mContext = context;
		mType = type;
		mListener = listener;
		initDrawable();
		initView();
	}
	
	public SettingPopup(Context context, SettingPopupType type, SettingPopupListener listener, int maxMultiple, boolean isSupportHQ) {
		super(context);
		mContext = context;
		mType = type;
		mListener = listener;
		
		mMaxMultiple = maxMultiple;
		this.isSupportHQ = isSupportHQ;
		
		initDrawable();
		initView();
	}
	
	private void initDrawable() {
		mNormalDrawable = ResUtil.getDrawable(mContext, R.drawable.local_game_select_mean_item_def);
		mFocusDrawable = ResUtil.getDrawable(mContext, R.drawable.local_game_select_mean_item_fos);
		// -1 is the ARGB int 0xFFFFFFFF, opaque white, so text is white whether focused or not;
		// focus shows through the drawable and shadow only.
		mFocusColor = -1;
		mDefaultColor = -1;
	}
	
	private void initView() {
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mLayout = new RelativeLayout(mContext);
		
		ScrollView sv = new ScrollView(mContext);
		// The scroll area has a fixed 360 by 330 scaled size, independent of the popup width and
		// height set at the end of this method.
		RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams((int) Util.get720Size(360), (int) Util.get720Size(330));
		mLayout.addView(sv, pm);
		
		LinearLayout view = new LinearLayout(mContext);
		view.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams pm2 = new FrameLayout.LayoutParams((int) Util.get720Size(360), (int) Util.get720Size(330));
		sv.addView(view, pm2);
		
		int [] strs = null;
		DebugUtil.i(TAG, "mMaxMultiple" + mMaxMultiple);
		if(mType == SettingPopupType.SCREEN_SETTING) {
			strs = SCREEN_STRS;
		} else if(mType == SettingPopupType.GRAPHICS_SETTING) {
			strs = GRAPHICS_STRS;
			if(!isSupportHQ) {
				strs = GRAPHICS_NO_HQ_STRS;
			}
			// This appends mMaxMultiple - 1 entries. With HQ and mMaxMultiple 3, count is 3 + 2 =
			// 5, and i 3 and 4 look up graphics_setting_3 and graphics_setting_4. Without HQ and
			// mMaxMultiple 3, count is 1 + 2 = 3, and i 1 and 2 look up the same two names.
			if(mMaxMultiple > 0 && mMaxMultiple <= 5) {
				int count = strs.length + mMaxMultiple - 1;
				int [] strsTemp = new int[count];
				// without HQ support the extra entries skip graphics_setting_1 and graphics_setting_2
				int startCount = 2;
				for (int i = 0; i < count; i++) {
					if(i < strs.length) {
						strsTemp[i] = strs[i];
					} else {
						if(isSupportHQ) {
							strsTemp[i] = ResUtil.getStringID(mContext, "graphics_setting_" + (i));
						} else {
							strsTemp[i] = ResUtil.getStringID(mContext, "graphics_setting_" + (i + startCount));
						}
					}
				}
				strs = strsTemp;
			}
		} else if(mType == SettingPopupType.CPU_CLOCK) {
			strs = CPU_STRS;
		} else if(mType == SettingPopupType.RENDERING_MODE) {
			strs = RENDERING_MODE_STR;
		} else if(mType == SettingPopupType.INTERNAL_RESOLUTION) {
			strs = INTERNAL_RESOLUTION_STR;
		} else if(mType == SettingPopupType.FRAMESKIP) {
			strs = FRAMESKIP_STR;
		}
		// Rows are 320 by 76 scaled units, and the popup is sized to fit every row exactly; for
		// example, five frame-skip rows give a height of 5 * h.
		int w = (int) Util.get720Size(320);
		int h = (int) Util.get720Size(76);
		mTexts = new TextView[strs.length];
		for (int i = 0; i < strs.length; i++) {
			TextView text = new TextView(mContext);
			LinearLayout.LayoutParams pm3 = new LinearLayout.LayoutParams(w, h);
			view.addView(text, pm3);
			
			text.setTextColor(mDefaultColor);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.get720Size(24));
			text.setFocusable(true);
			text.setPadding((int) Util.get720Size(48), 0, (int) Util.get720Size(48), 0);
			text.setFocusableInTouchMode(true);
			text.setGravity(Gravity.CENTER);
			// onClick reads this tag back as the row index.
			text.setTag(i);
			text.setText(mContext.getResources().getString(strs[i]));
			if(mNormalDrawable != null) {
				text.setBackground(mNormalDrawable);
			}
			text.setOnClickListener(this);
			text.setOnFocusChangeListener(this);
			// The focus listener is already attached, so when focus is granted the first row
			// starts out highlighted.
			if(i == 0) {
				text.requestFocus();
			}
			mTexts[i] = text;
		}
		
		this.setWidth(w);
		this.setHeight(h * strs.length);
		this.setContentView(mLayout);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(v == null) {
			return;
		}
		
		// A focused row gets a white shadow with radius 5 and offset 3,3 in scaled units. An
		// unfocused row gets radius 0, which removes the shadow.
		if(hasFocus) {
			if(mFocusDrawable != null) {
				v.setBackground(mFocusDrawable);
			}
			if(v instanceof TextView) {
				TextView text = (TextView) v;
				text.setTextColor(mFocusColor);
				text.setShadowLayer(Util.get720Size(5), Util.get720Size(3), Util.get720Size(3), Color.parseColor("#FFFFFF"));
			}
		}  else {
			if(mNormalDrawable != null) {
				v.setBackground(mNormalDrawable);
			}
			if(v instanceof TextView) {
				TextView text = (TextView) v;
				text.setTextColor(mDefaultColor);
				text.setShadowLayer(Util.get720Size(0), Util.get720Size(0), Util.get720Size(0), Color.parseColor("#FFFFFF"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// A view without an Integer tag reports nothing, but it still dismisses the popup below.
		if(v != null && (v.getTag() instanceof Integer)) {
			int index = (Integer) v.getTag();
			DebugUtil.i(TAG, "click" + index);
			switch (mType) {
			case SCREEN_SETTING:
				if(index >= 0 && index < SCREEN_STRS.length) {
					if(mListener != null) {
						mListener.onPopupSetting(index, mContext.getResources().getString(SCREEN_STRS[index]));
					}
				}
				break;

			case GRAPHICS_SETTING:
				if(isSupportHQ) {
					// The bound is the rows initView showed.
					if(index >= 0 && index < mTexts.length) {
						if(mListener != null) {
							mListener.onPopupSetting(index, mContext.getResources().getString(ResUtil.getStringID(mContext, "graphics_setting_" + (index))));
						}
					}
				} else {
					// Without HQ, rows after the first are reported as index + 2, so the position
					// matches the graphics_setting_ suffix used when the rows were built. For
					// example, row 1 reports position 3 with the text of graphics_setting_3.
					if(index >= 0 && index < mTexts.length) {
						if(mListener != null) {
							if(index == 0) {
								mListener.onPopupSetting(index, mContext.getResources().getString(ResUtil.getStringID(mContext, "graphics_setting_" + (index))));
							} else if(index > 0 && index < GRAPHICS_STRS.length + 3) {
								mListener.onPopupSetting(index + 2, mContext.getResources().getString(ResUtil.getStringID(mContext, "graphics_setting_" + (index + 2))));
							}
						}
					}
				}
				break;
			// For this case and the ones below, the label is looked up by name from the index,
			// which follows the order of the matching ID array. Only the lower bound is checked.
			case CPU_CLOCK:
				if(index >= 0) {
					if(mListener != null) {
						mListener.onPopupSetting(index, mContext.getResources().getString(ResUtil.getStringID(mContext, "cpu_clock_setting_" + index)));
					}
				}
				break;
				
			case INTERNAL_RESOLUTION:
				if(index >= 0) {
					if(mListener != null) {
						mListener.onPopupSetting(index, mContext.getResources().getString(ResUtil.getStringID(mContext, "internal_resolution_setting_" + index)));
					}
				}
				break;
				
			case RENDERING_MODE:
				if(index >= 0) {
					if(mListener != null) {
						mListener.onPopupSetting(index, mContext.getResources().getString(ResUtil.getStringID(mContext, "buffered_mode_setting_" + index)));
					}
				}
				break;
				
			case FRAMESKIP:
				if(index >= 0) {
					if(mListener != null) {
						mListener.onPopupSetting(index, mContext.getResources().getString(ResUtil.getStringID(mContext, "frame_skip_" + index)));
					}
				}
				break;
				
		    default:
				break;
			}
		}
		// This runs on every click, so choosing any row closes the popup.
		this.dismiss();
		
	}

	/**
	 * Once the window closes, destroy nulls both drawables, so later focus changes only alter text
	 * colour and shadow.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		destroy();
	}
	
	public void destroy() {
		if(mNormalDrawable != null) {
			mNormalDrawable = null;
		}
		if(mFocusDrawable != null) {
			mFocusDrawable = null;
		}
	}
	
	public View getView() {
		return mLayout;
	}
	
	/**
	 * Shows the popup below the anchor view, using PopupWindow's default drop-down placement.
	 */
	public void showPopup(View anchor) {
		this.showAsDropDown(anchor);
	}
}
