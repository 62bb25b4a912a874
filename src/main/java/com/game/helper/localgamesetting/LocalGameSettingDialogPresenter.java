/*
 * Leanback presenter for the settings list. Each row is inflated from the item layout into a view
 * holder that receives the context and the listener, so item events reach the listener passed to
 * this constructor.
 */
package com.game.helper.localgamesetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.leanback.widget.Presenter;

import com.game.helper.R;

public class LocalGameSettingDialogPresenter extends Presenter {

    private static final String TAG = "LocalGameSettingDialogPTAG";
    private Context mContext;
    LocalGameSettingDialogItemListener mListener;

    public LocalGameSettingDialogPresenter(Context mContext, LocalGameSettingDialogItemListener listener) {
        this.mContext = mContext;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.dialog_local_game_setting_item_view, parent, false);
        return new LocalGameSettingDialogViewHolder(layout, mContext, mListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items that are not LocalGameDialogSettingBean are left unbound. Unbinding does nothing.
        if (item instanceof LocalGameDialogSettingBean) {
            LocalGameDialogSettingBean bean = (LocalGameDialogSettingBean) item;
            LocalGameSettingDialogViewHolder holder = (LocalGameSettingDialogViewHolder) viewHolder;
            holder.setSettingBean(bean);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
