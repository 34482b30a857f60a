/*
 * Wires the game screen's views into GameActivity's fields and attaches click handlers that act
 * directly on the activity, its presenter, its audio manager and its Bluetooth service. The
 * constructor looks up each required view in the source hierarchy and stores it on the target. For
 * each clickable view, it keeps a reference here and attaches a debouncing listener. The info,
 * start, pause and collect handlers read presenter and service state at click time, so those
 * objects must be set on the activity before the buttons are pressed. unbind() undoes all of this
 * once and must be the last call.
 */
package com.pelbelia.plinkit.ui.game;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.pelbelia.plinkit.R;
import app.dialog.DeviceDisconnectedDialog;
import app.dialog.game.GamePauseDialog;
import app.game.presenter.ExitDialogListener;
import app.game.presenter.GamePresenterImpl;
import app.game.presenter.GameView;
import app.game.presenter.PauseDialogListener;
import app.media.AudioPlaybackManager;
import com.pelbelia.plinkit.data.network.model.Paytable;
import com.pelbelia.plinkit.data.network.response.game.GameFinishResponse;
import com.pelbelia.plinkit.service.BluetoothService;
import com.pelbelia.plinkit.ui.base.BaseActivity_ViewBinding;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;
import com.pelbelia.plinkit.ui.dialog.game.GameCountDownDialog;
import com.pelbelia.plinkit.ui.game.paytable.PaytableFragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the target and the five clicked views so that unbind() can detach their listeners. target
 * is null once the binding has been unbound.
 */
public class GameActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GameActivity target;
    public View infoView;
    public View startView;
    public View pauseView;
    public View collectView;
    public View backView;

    /**
     * Each required lookup throws when the layout lacks that id or its view has another type, so
     * the activity's layout must contain all eight ids bound here.
     */
    public GameActivity_ViewBinding(final GameActivity target, View source) {
        super(target, source);
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        // iv_info is found once as a plain View, so the same instance becomes the cast field and
        // the click target kept in infoView.
        View view = Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onInfoClick'");
        target.ivInfo = Utils.castView(view, R.id.iv_info, "field 'ivInfo'", AppCompatImageView.class);
        this.infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                GameActivity gameActivity = target;
                Paytable table = gameActivity.gamePresenter.paytable;

                // Opens the paytable only when the presenter holds a paytable with at least one
                // rule. A null paytable, null rules or an empty rule list all lead to the message
                // instead.
                if (table != null && table.getRules() != null && !table.getRules().isEmpty()) {
                    Fragment fragment = new PaytableFragment();
                    Bundle args = new Bundle();
                    // The paytable reaches the fragment as a Parcelable in its arguments, under
                    // the key ARG_TABLE_INFO.
                    args.putParcelable("ARG_TABLE_INFO", table);
                    fragment.setArguments(args);
                    gameActivity.addFragment(fragment, R.id.paytable_container, PaytableFragment.class.getSimpleName());
                } else {
                    gameActivity.showMessage("There is no data to show");
                }
            }
        });
        target.globalBlood = Utils.findRequiredViewAsType(source, R.id.global_blood, "field 'globalBlood'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_start_game, "field 'btnStart' and method 'onStartGameClick'");
        target.btnStart = Utils.castView(view,
                R.id.btn_start_game, "field 'btnStart'", RelativeLayout.class);
        this.startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                GameActivity gameActivity = target;

                // The disconnected dialog appears only when an adapter exists, it is enabled and
                // connectionState is not STATE_READY. With no adapter, or Bluetooth off, the countdown
                // starts.
                if (BluetoothAdapter.getDefaultAdapter() != null
                        && BluetoothAdapter.getDefaultAdapter().isEnabled()
                        && gameActivity.service.connectionState != BluetoothService.STATE_READY) {
                    AppDialog deviceDisconnectedDialog = DeviceDisconnectedDialog.create();
                    deviceDisconnectedDialog.listener = new ExitDialogListener(gameActivity);
                    deviceDisconnectedDialog.show(gameActivity.getSupportFragmentManager(), DeviceDisconnectedDialog.class.getSimpleName());
                } else {
                    // The start button leaves the layout with GONE, while the header uses
                    // INVISIBLE so it keeps its space during the countdown.
                    gameActivity.setGameState(GameActivity.STATE_COUNT_DOWN);
                    gameActivity.btnStart.setVisibility(View.GONE);
                    gameActivity.header.setVisibility(View.INVISIBLE);
                    // The countdown length is read from the presenter at click time and reaches
                    // the dialog through its arguments under ARG_COUNT_DOWN.
                    int count = gameActivity.gamePresenter.countdownSeconds;
                    GameCountDownDialog countDownDialog = new GameCountDownDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("ARG_COUNT_DOWN", count);
                    countDownDialog.setArguments(bundle);
                    // The activity keeps this dialog and is its listener, so the
                    // countdown's outcome comes back to the activity.
                    gameActivity.countDownDialog = countDownDialog;
                    countDownDialog.listener = gameActivity;
                    countDownDialog.show(gameActivity.getSupportFragmentManager(), GameCountDownDialog.class.getSimpleName());
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pause_game, "field 'btnPause' and method 'onPauseGameClick'");
        target.btnPause = Utils.castView(view,
                R.id.btn_pause_game, "field 'btnPause'", RelativeLayout.class);
        this.pauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                GameActivity gameActivity = target;
                AudioPlaybackManager audioPlaybackManager = gameActivity.audioManager;
                io.reactivex.disposables.CompositeDisposable subscriptions = audioPlaybackManager.subscriptions;

                // dispose() is called only on a non-null subscriptions not yet disposed, and only then
                // is it dropped. The swoosh, state change and dialog follow either way.
                if (subscriptions != null && !subscriptions.isDisposed()) {
                    audioPlaybackManager.subscriptions.dispose();
                    audioPlaybackManager.subscriptions = null;
                }
                gameActivity.audioManager.play(R.raw.swoosh_swipe_effect);
                // The state switches to pause before the dialog is shown, so the activity is
                // already paused while the dialog is up.
                gameActivity.setGameState(GameActivity.STATE_PAUSE);
                AppDialog pauseDialog = GamePauseDialog.create();
                pauseDialog.listener = new PauseDialogListener(gameActivity);
                pauseDialog.show(gameActivity.getSupportFragmentManager(), GamePauseDialog.class.getSimpleName());
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_collect_result, "field 'btnCollect' and method 'onCollectResultClick'");
        target.btnCollect = Utils.castView(view,
                R.id.btn_collect_result, "field 'btnCollect'", RelativeLayout.class);
        this.collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                GameActivity gameActivity = target;
                GamePresenterImpl gamePresenter = gameActivity.gamePresenter;
                // With no finish response yet, a click does nothing. Once a response exists, every
                // click sends the same results to the presenter's view again.
                GameFinishResponse finishResponse = gamePresenter.finishResponse;

                if (finishResponse != null) {
                    ((GameView) gamePresenter.view).showResults(
                            finishResponse.getStartPlinks(),
                            gamePresenter.finishResponse.getYourScore(),
                            gamePresenter.finishResponse.getFullyPlinked(),
                            gamePresenter.finishResponse.getGameTime(),
                            gamePresenter.finishResponse.getActions(),
                            gamePresenter.gameMode,
                            gamePresenter.finishResponse.getTotalHits());
                }
            }
        });
        // iv_back has no field on the activity, only a click handler, so unbind() clears its
        // listener but nulls no target field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        GameActivity target = this.target;

        // A second unbind() throws here, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity's view fields are cleared first, then each listener is detached and its
        // view reference dropped. The base binding is released last.
        this.target = null;
        target.header = null;
        target.tvTitle = null;
        target.ivInfo = null;
        target.globalBlood = null;
        target.btnStart = null;
        target.btnPause = null;
        target.btnCollect = null;
        this.infoView.setOnClickListener(null);
        this.infoView = null;
        this.startView.setOnClickListener(null);
        this.startView = null;
        this.pauseView.setOnClickListener(null);
        this.pauseView = null;
        this.collectView.setOnClickListener(null);
        this.collectView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        super.unbind();
    }
}
