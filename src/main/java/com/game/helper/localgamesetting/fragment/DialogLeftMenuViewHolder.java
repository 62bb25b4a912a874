/*
 * One focusable row of the save/load state menu, showing a SaveStateBean's name. A click sends the
 * bound bean to the listener's save or load callback, chosen by GameStateType. Gaining focus
 * reports the bean through onFocusStateBean and flips the text colour.
 */
package com.game.helper.localgamesetting.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.game.helper.R;
import com.game.helper.localgamesetting.LocalGameSetStateListener;
import com.game.helper.localgamesetting.SaveStateBean;
import com.game.helper.util.ResUtil;
import com.game.helper.util.Util;

public class DialogLeftMenuViewHolder extends Presenter.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
	private static final String TAG = "DialogLeftMenuViewHoldeTAG";
	private TextView mName;
	private RelativeLayout mLayout;
	private Context mContext;
	private SaveStateBean mBean;
	/**
	 * Never changed in this class, so the blue selector and the white/black text swap are the only
	 * paths taken.
	 */
	private boolean isBlue = true;
	private LocalGameSetStateListener mListener;
	private GameStateType mType;
	
	public DialogLeftMenuViewHolder(View view, Context context, LocalGameSetStateListener listener, GameStateType type) {
		super(view);
		mLayout = (RelativeLayout) view;
		mContext = context;
		mListener = listener;
		mType = type;
		initView();
	}
	
	/**
	 * A null bean is ignored, so the earlier bean and text stay. An empty state name shows the
	 * no_date_text string instead.
	 */
	public void setMenuBean(SaveStateBean bean) {
		if(bean == null) {
			return;
		}
		mBean = bean;
		if(TextUtils.isEmpty(bean.getStateName())) {
			if(mName != null) {
				mName.setText(mContext.getResources().getString(ResUtil.getStringID(mContext, "no_date_text")));
			}
		} else {
			if(mName != null) {
				mName.setText(bean.getStateName());
			}
		}
	}
	
	/**
	 * Needs mLayout already set and a TextView with id menu_textview inside the inflated row.
	 */
	private void initView() {
		if(isBlue) {
			mLayout.setBackgroundResource(R.drawable.blue_savestate_bg_selector);
		} else {
			mLayout.setBackgroundResource(R.drawable.e6_savestate_bg_selector);
		}
		mLayout.setFocusable(true);
		mLayout.setFocusableInTouchMode(true);
		mLayout.setOnClickListener(this);
		mName = mLayout.findViewById(R.id.menu_textview);
		if(isBlue) {
			mName.setTextColor(Color.WHITE);
		}
		mName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getSize(16));
		mName.setTypeface(mName.getTypeface(), Typeface.BOLD);
		mLayout.setOnFocusChangeListener(this);
	}

	/**
	 * Passes the bound bean to the save or load callback; the bean is null if setMenuBean has not
	 * yet stored one.
	 */
	@Override
	public void onClick(View v) {
		if(mType == null) {
			return;
		}
		
		switch (mType) {
		case LOAD_STATE:
			if(mListener != null) {
				mListener.onLoadState(mBean);
			}
			break;

		case SAVE_STATE:
			if(mListener != null) {
				mListener.onSaveState(mBean);
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * A focused row's text turns black over the selector and the listener learns which bean has
	 * focus; losing focus restores white.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			if(isBlue) {
				mName.setTextColor(Color.BLACK);
			}
			if(mListener != null) {
				mListener.onFocusStateBean(mBean);
			}
		} else {
			if(isBlue) {
				mName.setTextColor(Color.WHITE);
			}
		}
	}

}
