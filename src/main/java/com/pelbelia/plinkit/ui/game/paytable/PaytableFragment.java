/*
 * Paytable screen: reads a Paytable parcelable from the fragment arguments, shows its sum in the
 * score view and lists its rules through PaytableAdapter, with 10 dp spacing between rows.
 */
package com.pelbelia.plinkit.ui.game.paytable;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.model.Paytable;
import com.pelbelia.plinkit.ui.base.BaseFragment;

import app.ui.dimension.CommonUtils;

import app.util.SpacingItemDecoration;

public class PaytableFragment extends BaseFragment {
    @BindView(R.id.tv_score)
    public AppCompatTextView tvScore;

    @BindView(R.id.paytable_recycler)
    public RecyclerView recycler;

    @Override
    public void initViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the views keep their layout defaults and the list gets no adapter, so
        // it stays empty.
        if (arguments != null) {
            // The table must be stored under "ARG_TABLE_INFO"; its sum and rules are read from it
            // directly.
            Paytable paytable = arguments.getParcelable("ARG_TABLE_INFO");

            tvScore.setText(String.valueOf(paytable.getSum()));

            PaytableAdapter adapter = new PaytableAdapter(hostContext, paytable.getRules());
            recycler.addItemDecoration(new SpacingItemDecoration(CommonUtils.dpToPx(10)));
            recycler.setAdapter(adapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paytable;
    }
}
