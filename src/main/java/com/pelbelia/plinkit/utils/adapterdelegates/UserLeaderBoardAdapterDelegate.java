/*
 * Renders leaderboard rows holding UserLeaderBoardInfo as a delegate of an adapterdelegates4
 * adapter. isForViewType claims positions whose item is that type, onCreateViewHolder inflates the
 * plain user row, and onBindViewHolder fills in the rating, avatar, name and plinks. Rows differ
 * only by whether they belong to the current user; there is no medal and no rating colour.
 */
package com.pelbelia.plinkit.utils.adapterdelegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.local.UserLeaderBoardInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import app.ui.dimension.CommonUtils;

import java.util.List;

public class UserLeaderBoardAdapterDelegate extends AdapterDelegate {

    /**
     * Taken from the activity given to the constructor and reused for every row inflated.
     */
    public LayoutInflater inflater;

    public UserLeaderBoardAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        // items must be a List; any position holding another type is left to the other delegates.
        return ((List) items).get(position) instanceof UserLeaderBoardInfo;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        UserInfoViewHolder userInfoViewHolder = (UserInfoViewHolder) holder;
        // The cast relies on isForViewType having matched this position.
        UserLeaderBoardInfo userLeaderBoardInfo = ((List<UserLeaderBoardInfo>) items).get(position);

        // Only the current user's row gets the own background and own stroke; every other row gets
        // the user pair.
        userInfoViewHolder.root.setBackgroundResource(userLeaderBoardInfo.isYou() ? R.drawable.background_item_list_leader_board_own : R.drawable.background_item_list_leader_board_user);
        userInfoViewHolder.border.setBackgroundResource(userLeaderBoardInfo.isYou() ? R.drawable.background_item_list_leader_board_own_stroke : R.drawable.background_item_list_leader_board_user_stroke);
        userInfoViewHolder.tvRating.setText(String.valueOf(userLeaderBoardInfo.getRating()));
        CommonUtils.loadImage(userInfoViewHolder.ivAvatar, userLeaderBoardInfo.getPictureUrl());
        userInfoViewHolder.tvUsername.setText(userLeaderBoardInfo.getUserName());
        userInfoViewHolder.tvScore.setText(String.valueOf(userLeaderBoardInfo.getPlinks()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // leaving attachment to RecyclerView.
        return new UserInfoViewHolder(inflater.inflate(R.layout.item_list_leader_board_user, parent, false));
    }

    public static class UserInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.border)
        public FrameLayout border;

        @BindView(R.id.root)
        public RelativeLayout root;

        @BindView(R.id.tv_rating)
        public AppCompatTextView tvRating;

        @BindView(R.id.iv_avatar)
        public CircleImageView ivAvatar;

        @BindView(R.id.tv_username)
        public AppCompatTextView tvUsername;

        @BindView(R.id.tv_plinks)
        public AppCompatTextView tvScore;

        public UserInfoViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView, so every id listed must
            // exist in item_list_leader_board_user.
            ButterKnife.bind(this, itemView);
        }
    }
}
