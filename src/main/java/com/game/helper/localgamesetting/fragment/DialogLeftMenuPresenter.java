/*
 * Leanback presenter for the rows of a save/load state menu. Every holder it creates is inflated
 * from dialog_left_menu_item_view and gets this presenter's context, listener and GameStateType.
 * Binding passes each SaveStateBean to its holder for display and for later click and focus
 * callbacks.
 */
package com.game.helper.localgamesetting.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.leanback.widget.Presenter;

import com.game.helper.R;
import com.game.helper.localgamesetting.LocalGameSetStateListener;
import com.game.helper.localgamesetting.SaveStateBean;

public class DialogLeftMenuPresenter extends Presenter{
	private static final String TAG = "DialogLeftMenuPresenterTAG";
	private Context mContext;
	private GameStateType mType;
	LocalGameSetStateListener mListener;

	public DialogLeftMenuPresenter(Context context, GameStateType type, LocalGameSetStateListener listener) {
		mContext = context;
		mListener = listener;
		mType = type;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		// Inflated with a null parent, so the row gets no parent layout params here; the cast
		// requires the layout's root to be a RelativeLayout.
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_left_menu_item_view, null, false);
		DialogLeftMenuViewHolder holder = new DialogLeftMenuViewHolder(view, mContext, mListener, mType);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, Object item) {
		// An item that is not a SaveStateBean leaves the holder showing whatever it was last bound
		// to.
		if(item instanceof SaveStateBean) {
			SaveStateBean bean = (SaveStateBean) item;
			((DialogLeftMenuViewHolder) viewHolder).setMenuBean(bean);
		}
	}

	/**
	 * Nothing is cleared on unbind, so the holder keeps its previous bean until it is bound again.
	 */
	@Override
	public void onUnbindViewHolder(ViewHolder viewHolder) {
        
    }

}
