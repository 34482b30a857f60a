/*
 * Connects ProfileStatisticsFragment's fields to its layout. The constructor first lets the base
 * binding run, then looks up each required view in source and loads the four statistics drawables
 * from source's context. unbind clears the view fields and then calls the base unbind.
 */
package com.pelbelia.plinkit.ui.profile.statistics;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

public class ProfileStatisticsFragment_ViewBinding extends BaseFragment_ViewBinding {
    public ProfileStatisticsFragment target;

    public ProfileStatisticsFragment_ViewBinding(ProfileStatisticsFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from source or the view is not of the given class.
        target.ivFavouriteGame = Utils.findRequiredViewAsType(source, R.id.iv_favourite_game, "field 'ivFavouriteGame'", AppCompatImageView.class);
        target.ivRedPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_red_placeholder, "field 'ivRedPlaceholder'", AppCompatImageView.class);
        target.ivGreyPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_grey_placeholder, "field 'ivGreyPlaceholder'", AppCompatImageView.class);
        target.tvFavouriteGame = Utils.findRequiredViewAsType(source, R.id.tv_favourite_game, "field 'tvFavouriteGame'", AppCompatTextView.class);
        target.tvPlinks = Utils.findRequiredViewAsType(source, R.id.tv_plinks, "field 'tvPlinks'", AppCompatTextView.class);
        target.tvHpm = Utils.findRequiredViewAsType(source, R.id.tv_hpm, "field 'tvHpm'", AppCompatTextView.class);
        target.tvHits = Utils.findRequiredViewAsType(source, R.id.tv_hits, "field 'tvHits'", AppCompatTextView.class);
        target.tvGames = Utils.findRequiredViewAsType(source, R.id.tv_games, "field 'tvGames'", AppCompatTextView.class);

        // The drawables are resolved through the inflated view's context, so they follow that
        // context's theme and configuration.
        Context context = source.getContext();

        target.zombieDrawable = ContextCompat.getDrawable(context, R.drawable.img_statistics_zombie);
        target.balloonsDrawable = context.getDrawable(R.drawable.img_statistics_balloons);
        target.terroristDrawable = context.getDrawable(R.drawable.img_statistics_terrorist);
        target.virusDrawable = context.getDrawable(R.drawable.img_statistics_virus);
    }

    @Override
    public void unbind() {
        ProfileStatisticsFragment target = this.target;
        // A binding can be cleared once; a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are nulled here; the four drawables stay set on the fragment.
        target.ivFavouriteGame = null;
        target.ivRedPlaceholder = null;
        target.ivGreyPlaceholder = null;
        target.tvFavouriteGame = null;
        target.tvPlinks = null;
        target.tvHpm = null;
        target.tvHits = null;
        target.tvGames = null;

        super.unbind();
    }
}
