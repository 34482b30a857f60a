/*
 * Ties one leaderboard row holder to its views: the constructor looks each view up by id in the
 * row and casts it to the field's type, and unbind releases them again.
 */
package com.pelbelia.plinkit.utils.adapterdelegates;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

/**
 * Fills this holder's six views from the row view, with no medal view bound.
 */
public class UserLeaderBoardAdapterDelegate$UserInfoViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind knows which holder to clear; it is null once unbind has run.
     */
    public UserLeaderBoardAdapterDelegate.UserInfoViewHolder target;

    /**
     * findRequiredViewAsType throws when an id is absent or its view has another type, naming the
     * field in the message; fields bound before the failure stay set on the holder.
     */
    public UserLeaderBoardAdapterDelegate$UserInfoViewHolder_ViewBinding(UserLeaderBoardAdapterDelegate.UserInfoViewHolder target, View source) {
        this.target = target;

        target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", FrameLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", AppCompatTextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", AppCompatTextView.class);
        // tvScore uses the tv_plinks id, the same id as the top-user row.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_plinks, "field 'tvScore'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws IllegalStateException, because target is cleared first.
        UserLeaderBoardAdapterDelegate.UserInfoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping each reference lets the row's views be collected even while the holder object
        // lives on.
        target.border = null;
        target.root = null;
        target.tvRating = null;
        target.ivAvatar = null;
        target.tvUsername = null;
        target.tvScore = null;
    }
}
