/*
 * Binds TopUserLeaderBoardAdapterDelegate.TopUserInfoViewHolder's seven view fields from the item
 * view and clears them on unbind. ButterKnife.bind in the holder's constructor locates this class
 * by the holder's binary name plus _ViewBinding and passes the item view as source.
 */
package com.pelbelia.plinkit.utils.adapterdelegates;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class TopUserLeaderBoardAdapterDelegate$TopUserInfoViewHolder_ViewBinding implements Unbinder {
    public TopUserLeaderBoardAdapterDelegate.TopUserInfoViewHolder target;

    public TopUserLeaderBoardAdapterDelegate$TopUserInfoViewHolder_ViewBinding(TopUserLeaderBoardAdapterDelegate.TopUserInfoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the item layout
        // lacks the id or the view has a different type.
        target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", FrameLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", AppCompatTextView.class);
        target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", AppCompatImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", AppCompatTextView.class);
        // The score field is bound to the tv_plinks id, so field and id names differ here.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_plinks, "field 'tvScore'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        TopUserLeaderBoardAdapterDelegate.TopUserInfoViewHolder target = this.target;
        // A binding can be cleared once; a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // There is no base binding here, so unbind ends after nulling these fields.
        target.border = null;
        target.root = null;
        target.tvRating = null;
        target.ivMedal = null;
        target.ivAvatar = null;
        target.tvUsername = null;
        target.tvScore = null;
    }
}
