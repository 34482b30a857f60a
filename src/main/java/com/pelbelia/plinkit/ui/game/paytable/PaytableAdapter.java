/*
 * Shows paytable rules as a list. Each row shows a rule's value as plain text and its description
 * as HTML in which bold parts are also wrapped in a font color. Rows are inflated from the row
 * layout, and ButterKnife binds their text views in the holder's constructor. The row count
 * follows the size of the rules list passed in at construction.
 */
package com.pelbelia.plinkit.ui.game.paytable;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.model.PaytableRule;

import java.util.ArrayList;

public class PaytableAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<PaytableRule> rules;

    public PaytableAdapter(Context context, ArrayList<PaytableRule> rules) {
        this.context = context;
        this.rules = rules;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_paytable_score, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PaytableRule rule = rules.get(viewHolder.getAdapterPosition());

        viewHolder.tvScore.setText(String.valueOf(rule.getValue()));
        // For example "Hit <b>3</b>" becomes "Hit <font color=\"#F73B4C\"><b>3</b></font>", so
        // each bold span also gets that color; only exact lowercase tags are matched.
        String scoreDescription = rule.getDescription()
                .replace("<b>", "<font color=\"#F73B4C\"><b>")
                .replace("</b>", "</b></font>");
        viewHolder.tvScoreDescription.setText(Html.fromHtml(scoreDescription));

    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_score)
        public AppCompatTextView tvScore;

        @BindView(R.id.tv_score_description)
        public AppCompatTextView tvScoreDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
