/*
 * Renders leaderboard rows holding TopUserLeaderBoardInfo as a delegate of an adapterdelegates4
 * adapter. isForViewType claims positions whose item is that type, onCreateViewHolder inflates the
 * top-user row, and onBindViewHolder styles the row by rating and by whether it is the current
 * user. Each view holder fills its fields through ButterKnife.
 */
package com.pelbelia.plinkit.utils.adapterdelegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.local.TopUserLeaderBoardInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import app.ui.dimension.CommonUtils;

import java.util.List;

public class TopUserLeaderBoardAdapterDelegate extends AdapterDelegate {

    /**
     * Taken from the activity given to the constructor and reused for every row inflated.
     */
    public LayoutInflater inflater;

    public TopUserLeaderBoardAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        // items must be a List; any position holding another type is left to the other delegates.
        return ((List) items).get(position) instanceof TopUserLeaderBoardInfo;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        TopUserInfoViewHolder topUserInfoViewHolder = (TopUserInfoViewHolder) holder;
        // The cast relies on isForViewType(Object, int) having matched this position.
        TopUserLeaderBoardInfo topUserLeaderBoardInfo = ((List<TopUserLeaderBoardInfo>) items).get(position);

        // backgroundRes and medalIcon hold drawable resource ids, and textColor holds a color
        // resource id.
        int backgroundRes;
        int medalIcon;
        int textColor;
        // Rating 1 gets the gold medal and top_1 styling, and rating 2 gets silver with top_2.
        // Every other rating, such as 3, 7 or 0, falls to the default and gets bronze with top_3
        // styling.
        switch (topUserLeaderBoardInfo.getRating()) {
            case 1:
                backgroundRes = R.drawable.background_item_list_leader_board_top_1;
                medalIcon = R.drawable.ic_medal_gold;
                textColor = R.color.background_leader_board_top_1_text;
                break;
            case 2:
                backgroundRes = R.drawable.background_item_list_leader_board_top_2;
                medalIcon = R.drawable.ic_medal_silver;
                textColor = R.color.background_leader_board_top_2_text;
                break;
            default:
                backgroundRes = R.drawable.background_item_list_leader_board_top_3;
                medalIcon = R.drawable.ic_medal_bronze;
                textColor = R.color.background_leader_board_top_3_text;
                break;
        }

        // The current user's row takes the own background whatever its rating, but the medal and
        // rating colour still follow the rating. For example, a current user rated 2 gets the own
        // background with the silver medal.
        topUserInfoViewHolder.root.setBackgroundResource(topUserLeaderBoardInfo.isYou() ? R.drawable.background_item_list_leader_board_own : backgroundRes);
        topUserInfoViewHolder.border.setBackgroundResource(topUserLeaderBoardInfo.isYou() ? R.drawable.background_item_list_leader_board_own_stroke : R.drawable.background_item_list_leader_board_user_stroke);
        topUserInfoViewHolder.tvRating.setText(String.valueOf(topUserLeaderBoardInfo.getRating()));
        // The colour resource id is resolved through the row's context, because setTextColor needs
        // a colour value and not an id.
        topUserInfoViewHolder.tvRating.setTextColor(ContextCompat.getColor(topUserInfoViewHolder.root.getContext(), textColor));
        topUserInfoViewHolder.ivMedal.setImageResource(medalIcon);
        // CommonUtils.loadImage receives the avatar view and the picture url.
        CommonUtils.loadImage(topUserInfoViewHolder.ivAvatar, topUserLeaderBoardInfo.getPictureUrl());
        topUserInfoViewHolder.tvUsername.setText(topUserLeaderBoardInfo.getUserName());
        topUserInfoViewHolder.tvScore.setText(String.valueOf(topUserLeaderBoardInfo.getPlinks()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // leaving attachment to RecyclerView.
        return new TopUserInfoViewHolder(inflater.inflate(R.layout.item_list_leader_board_top_user, parent, false));
    }

    public static class TopUserInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.border)
        public FrameLayout border;

        @BindView(R.id.root)
        public RelativeLayout root;

        @BindView(R.id.tv_rating)
        public AppCompatTextView tvRating;

        @BindView(R.id.iv_medal)
        public AppCompatImageView ivMedal;

        @BindView(R.id.iv_avatar)
        public CircleImageView ivAvatar;

        @BindView(R.id.tv_username)
        public AppCompatTextView tvUsername;

        @BindView(R.id.tv_plinks)
        public AppCompatTextView tvScore;

        public TopUserInfoViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView, so every id listed must
            // exist in item_list_leader_board_top_user.
            ButterKnife.bind(this, itemView);
        }
    }
}
