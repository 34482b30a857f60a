/*
 * RecyclerView adapter that shows one row per RatingGameResult, with the game's date in UTC, its
 * name and its total plinks. Rows are inflated with the stored context, and each ViewHolder fills
 * its three text views through ButterKnife. A null results list shows no rows.
 */
package com.pelbelia.plinkit.ui.profile.rating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.model.RatingGameResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ProfileRatingAdapter extends RecyclerView.Adapter<ProfileRatingAdapter.ViewHolder> {

  public ArrayList<RatingGameResult> ratings;
  public Context context;

  public ProfileRatingAdapter(Context context, ArrayList<RatingGameResult> ratings) {
    super();
    this.context = context;
    this.ratings = ratings;
  }

  @Override
  public int getItemCount() {
    // A null list reports zero items, so onBindViewHolder is never called on a null list.
    return ratings != null ? ratings.size() : 0;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    // The item is read at the holder's adapter position rather than at the position argument.
    final RatingGameResult item = ratings.get(holder.getAdapterPosition());

    Date date = item.getDate();
    // A new formatter is built for each bind, with day, short month name, comma and four-digit
    // year. Month names follow the default locale.
    SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy");
    // Formatting in UTC keeps the shown day from shifting with the device's time zone.
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    holder.tvDate.setText(format.format(date));
    holder.tvName.setText(item.getName());
    holder.tvPlinks.setText(String.valueOf(item.getTotalPlinks()));
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
    // layout params.
    return new ViewHolder(inflater.inflate(
        R.layout.item_list_profile_rating_row, parent, false));
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_date)
    public AppCompatTextView tvDate;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_plinks)
    public AppCompatTextView tvPlinks;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills tvDate, tvName and tvPlinks through the generated ViewHolder binding.
      ButterKnife.bind(this, itemView);
    }
  }
}
