/*
 * Runs one target-shooting game against a Bluetooth kit and a REST backend. Once the service is
 * bound and ready, the activity asks the kit for its status, and the reply picks a target fragment
 * and fetches game parameters through the presenter. The integer gameState gates which kit events
 * matter, and setGameState carries out each state's side effects: status request, fragment
 * callbacks, timer pause and resume, and start, pause and resume requests. Hit events only record
 * a channel and delta; the next status event supplies the DAC levels and scores that hit against
 * the presenter's aims. Connection loss and target changes open dialogs that pause, end or close
 * the game.
 */
package com.pelbelia.plinkit.ui.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import driver.gatt.GattConnectEvent;
import driver.gatt.GattDisconnectEvent;
import driver.response.KitHitEvent;
import driver.response.KitTargetChangeEvent;
import driver.response.KitStatusEvent;
import driver.response.KitDebugEvent;
import app.prefs.PreferenceStore;
import app.di.AppComponentImpl;
import app.ui.base.BluetoothActivity;
import app.dialog.BluetoothErrorDialog;
import app.dialog.ConfirmDialog;
import app.dialog.DeviceDisconnectedDialog;
import app.dialog.PromptDialog;
import app.dialog.game.GamePauseDialog;
import app.dialog.blur.DialogListenerAdapter;
import app.game.presenter.GamePauseConsumer;
import app.game.presenter.GamePauseErrorConsumer;
import app.game.presenter.GamePresenterImpl;
import app.game.presenter.GameResumeConsumer;
import app.game.presenter.GameResumeErrorConsumer;
import app.game.presenter.GameShotErrorConsumer;
import app.game.presenter.GameStartErrorConsumer;
import app.game.presenter.GameStatusListener;
import app.game.presenter.GameView;
import app.util.DebugLogWriter;
import app.media.AudioPlaybackManager;
import app.util.DebugLogWriter.DebugLogWriterFactory;
import app.timer.main.RxCountDownTimer;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.local.GameScore;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.model.KitRestParam;
import com.pelbelia.plinkit.data.network.model.RestAim;
import com.pelbelia.plinkit.data.network.request.game.GameHitRequest;
import com.pelbelia.plinkit.data.network.request.game.GamePauseRequest;
import com.pelbelia.plinkit.data.network.request.game.GameResumeRequest;
import com.pelbelia.plinkit.data.network.request.game.GameStartRequest;
import com.pelbelia.plinkit.data.network.response.game.GameHitResponse;
import com.pelbelia.plinkit.data.network.response.game.GameParams;
import com.pelbelia.plinkit.data.network.response.game.StartGameResponse;
import com.pelbelia.plinkit.driver.base.KitTargetId;
import com.pelbelia.plinkit.driver.request.SetKitParamsRequest;
import com.pelbelia.plinkit.driver.response.KitDebugResponse;
import com.pelbelia.plinkit.driver.response.KitEventResponse;
import com.pelbelia.plinkit.driver.response.KitStatusResponse;
import com.pelbelia.plinkit.service.BluetoothService;
import com.pelbelia.plinkit.ui.dialog.BleLostConnectionDialog;
import com.pelbelia.plinkit.ui.dialog.BrokenTargetDialog;
import com.pelbelia.plinkit.ui.dialog.EarphonesDialog;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;
import com.pelbelia.plinkit.ui.dialog.game.GameCountDownDialog;
import com.pelbelia.plinkit.ui.dialog.game.GameSummaryDialog;
import com.pelbelia.plinkit.ui.game.balloons.TargetBalloonsFragment;
import com.pelbelia.plinkit.ui.game.paytable.PaytableFragment;
import com.pelbelia.plinkit.ui.game.terrorist.TargetTerroristFragment;
import com.pelbelia.plinkit.ui.game.virus.TargetVirusFragment;
import com.pelbelia.plinkit.ui.game.zombie.TargetZombieFragment;
import com.pelbelia.plinkit.ui.profile.ProfileActivity;

import androidx.fragment.app.FragmentManager;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Notification;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the root {@link android.app.Activity} for all of the Game modes. On creation, an instance
 * of {@link GamePresenterImpl} will be instated. As a {@link GameView}, it will instruct the
 * Activity to start the Game, display aims' score, evaluate the game results and handle Game Over
 * event. An {@link AppDialog} will be opened anchored to the root Activity.
 */
public class GameActivity extends BluetoothActivity implements GameView,
        GameCountDownDialog.GameCountDownListener,
        GameSummaryDialog.GameSummaryListener, FragmentManager.OnBackStackChangedListener {

    /**
     * The handlers rely on the numeric order of these states. Values below STATE_GAME mean play
     * has not started, STATE_GAME up to STATE_RESUME are running or paused play, and STATE_OVER is
     * terminal. For example, gameState < STATE_GAME holds for STATE_AIM_LIST, STATE_MENU and
     * STATE_COUNT_DOWN.
     */
    public static final int STATE_AIM_LIST = -1;
    public static final int STATE_MENU = 0;
    public static final int STATE_COUNT_DOWN = 1;
    public static final int STATE_GAME = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_RESUME = 4;
    public static final int STATE_OVER = 5;

    @BindView(R.id.btn_start_game) public RelativeLayout btnStart;
    @BindView(R.id.btn_pause_game) public RelativeLayout btnPause;
    @BindView(R.id.btn_collect_result) public RelativeLayout btnCollect;
    @BindView(R.id.iv_info) public AppCompatImageView ivInfo;
    @BindView(R.id.tv_title) public AppCompatTextView tvTitle;
    @BindView(R.id.header) public RelativeLayout header;

    /**
     * Overlay whose alpha is animated from 0 to 1 and back by showAimHit and showBombTime to flash
     * the screen.
     */
    @BindView(R.id.global_blood) public FrameLayout globalBlood;

    public AudioPlaybackManager audioManager;

    /**
     * Created in initComponent. Its view field points back to this activity until onDestroy, so
     * presenter callbacks reach the GameView methods below.
     */
    public GamePresenterImpl<GameActivity> gamePresenter;
    /**
     * Set only in onKitStatusEvent while in STATE_AIM_LIST. Every setGameState branch except
     * STATE_AIM_LIST, and most view callbacks, call it directly, so those states must not be
     * entered before the status reply has picked a fragment.
     */
    public GameStatusListener gameFragment;
    public GameCountDownDialog countDownDialog;
    /**
     * Assigned in showResults. While set, its shareDialog receives the forwarded permission and
     * activity results, and onKitTargetChangeEvent ignores target changes while it is added.
     */
    public GameSummaryDialog summaryDialog;

    /**
     * Each dialog is kept in a field so the handlers can check isAdded or isDialogShowing and
     * avoid stacking a second copy of the same dialog.
     */
    public BrokenTargetDialog brokenTargetDialog;
    public BleLostConnectionDialog bleLostDialog;
    public AppDialog targetDisconnectDialog;

    /**
     * A pending hit recorded by onKitHitEvent and consumed by the next status event during play. A
     * second hit arriving before that status overwrites the channel and delta of the first.
     */
    public boolean hasHit;
    public int hitChannel;
    public int hitDelta;
    /**
     * Starts at STATE_MENU; onServiceBound moves it to STATE_AIM_LIST once the service is ready.
     */
    public int gameState = STATE_MENU;

    /**
     * Pulls the dependencies from the app component and builds the presenter. It then fills the
     * presenter's apiService, accountManager and leaderBoardRepository fields directly and links
     * presenter.view to this activity, so presenter callbacks reach the GameView methods.
     */
    @Override
    public void initComponent() {
        AppComponentImpl component = (AppComponentImpl) getAppComponent();
        soundPlayer = component.audioPlaybackManagerProvider.get();
        audioManager = component.audioPlaybackManagerProvider.get();
        ApiService apiService = component.apiServiceProvider.get();
        AudioPlaybackManager audioPlaybackManager = component.audioPlaybackManagerProvider.get();
        PreferenceStore preferenceStore = component.preferenceStoreProvider.get();
        DebugLogWriterFactory debugLogWriterFactory = component.debugLogWriterFactoryProvider.get();
        GamePresenterImpl<GameActivity> presenter = new GamePresenterImpl<>(apiService,
                audioPlaybackManager, preferenceStore, debugLogWriterFactory);
        presenter.apiService = component.apiServiceProvider.get();
        presenter.accountManager = component.userAccountManagerProvider.get();
        presenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
        gamePresenter = presenter;
        presenter.view = this;
    }

    /**
     * Returns false; this activity reacts to connection loss with its own dialogs in the GATT
     * event handlers below.
     */
    @Override
    public boolean shouldShowBluetoothError() {
        return false;
    }

    @Override
    public void onServiceBound() {
        // Any connection state other than STATE_READY closes the screen. Otherwise, entering STATE_AIM_LIST
        // requests a status reading, and the reply picks the target fragment.
        if (service.connectionState != BluetoothService.STATE_READY) {
            finish();
            return;
        }
        setGameState(STATE_AIM_LIST);
    }

    //region BLE Events
    @SuppressWarnings("unused")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGattConnectEvent(final GattConnectEvent event) {
        // Reconnection only matters in STATE_GAME, STATE_PAUSE or STATE_RESUME.
        if (gameState < STATE_GAME || gameState == STATE_OVER) {
            // Game is not running. Do not show the dialog.
            return;
        }
        // The connection is back, so any lost-connection countdown dialog still shown is closed
        // before the pause dialog opens.
        if (bleLostDialog != null && bleLostDialog.isAdded()) {
            bleLostDialog.dismiss();
        }
        // The player chooses between continuing and ending. Continuing resumes the game and shows
        // the pause button again; ending moves to STATE_OVER.
        AppDialog dialog = GamePauseDialog.create();
        dialog.listener = new DialogListenerAdapter()
        {
            @Override
            public void onPositiveClick() {
                goToState(GameActivity.this, STATE_RESUME);
                btnPause.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNegativeClick() {
                goToState(GameActivity.this, STATE_OVER);
            }
        };
        dialog.show(getSupportFragmentManager(), GamePauseDialog.class.getSimpleName());
    }

    @SuppressWarnings("unused")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGattDisconnectEvent(final GattDisconnectEvent event) {
        // Before play starts, a lost connection ends the activity once the dialog is dismissed.
        // Any count-down dialog is dismissed first.
        if (gameState < STATE_GAME) {
            if (countDownDialog != null && countDownDialog.isAdded()) {
                countDownDialog.dismiss();
            }
            AppDialog dialog = DeviceDisconnectedDialog.create();
            dialog.listener = new DialogListenerAdapter()
            {
                @Override
                public void onDismiss() {
                    finish();
                }
            };
            dialog.show(getSupportFragmentManager(), DeviceDisconnectedDialog.class.getSimpleName());
            return;
        }
        // From STATE_GAME to STATE_RESUME, play is paused. A rescan starts only when the service
        // reports STATE_DISCONNECTED, and a lost-connection dialog is shown with a count-down
        // argument of 10. In STATE_OVER nothing happens.
        if (gameState < STATE_OVER) {
            setGameState(STATE_PAUSE);
            if (service.connectionState == BluetoothService.STATE_DISCONNECTED) {
                service.startRepeatingScan(1, 10 * 1000, 1 * 1000);
            }
            // Any earlier lost-connection dialog is dismissed before a new one
            // takes the bleLostDialog field. This keeps the listener below pointing at the dialog
            // currently shown.
            if (bleLostDialog != null && bleLostDialog.isAdded()) {
                bleLostDialog.dismiss();
            }
            BleLostConnectionDialog dialog = new BleLostConnectionDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_COUNT_DOWN", 10);
            dialog.setArguments(bundle);
            bleLostDialog = dialog;
            // The lambda reads the bleLostDialog field, not the local variable. When the dialog's
            // listener fires, the dialog closes and the game moves to STATE_OVER.
            dialog.listener = () ->
            {
                bleLostDialog.dismiss();
                setGameState(STATE_OVER);
            };
            bleLostDialog.show(getSupportFragmentManager(), BleLostConnectionDialog.class.getSimpleName());

            return;
        }
    }

    @Override
    public void onBluetoothAvailabilityChanged() {
    }

    @Override
    public void showKitNotFound() {
    }

    /**
     * Hits count only in STATE_GAME and STATE_RESUME, so a hit that arrives while paused is
     * dropped. The channel and delta arrive as strings and are parsed to ints; a non-numeric value
     * throws NumberFormatException here. Scoring waits for the next status event, which carries
     * the DAC values the hit needs.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitHitEvent(final KitHitEvent event) {
        if (gameState != STATE_GAME && gameState != STATE_RESUME) {
            // The game is not being played (not started, paused or over). Don't do anything
            return;
        }
        KitEventResponse kitEventResponse = (KitEventResponse) event.response;
        hasHit = true;
        hitChannel = Integer.parseInt(kitEventResponse.getHitChannel());
        hitDelta = Integer.parseInt(kitEventResponse.getHitDelta());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitStatusEvent(final KitStatusEvent event) {
        // A status reply plays two roles. Before play, and only in STATE_AIM_LIST, it chooses the
        // target and starts the parameter fetch. From STATE_GAME on, it scores the pending hit, if
        // any.
        KitStatusResponse statusResponse = (KitStatusResponse) event.response;
        if (gameState < STATE_GAME) {
            if (gameState != STATE_AIM_LIST) {
                return;
            }

            // Each target and its simulator id share one fragment class, and each fragment gets an
            // empty arguments bundle.
            int target = Integer.parseInt(statusResponse.getTargetId());
            Fragment targetFragment;
            switch (target) {
                // Zombies
                case KitTargetId.TARGET_ZOMBIE:
                case KitTargetId.TARGET_ZOMBIE_SIMULATOR:
                    targetFragment = new TargetZombieFragment();
                    targetFragment.setArguments(new Bundle());
                    break;
                case KitTargetId.TARGET_TERRORIST:
                case KitTargetId.TARGET_TERRORIST_SIMULATOR:
                    targetFragment = new TargetTerroristFragment();
                    targetFragment.setArguments(new Bundle());
                    break;
                case KitTargetId.TARGET_BALLOONS:
                case KitTargetId.TARGET_BALLOONS_SIMULATOR:
                    targetFragment = new TargetBalloonsFragment();
                    targetFragment.setArguments(new Bundle());
                    break;
                case KitTargetId.TARGET_VIRUS:
                case KitTargetId.TARGET_VIRUS_SIMULATOR:
                    targetFragment = new TargetVirusFragment();
                    targetFragment.setArguments(new Bundle());
                    break;

                // A target id of 0 is handled as a missed target: the activity finishes and a
                // short toast is shown. Any other unknown id shows an error message and finishes.
                case 0:
                    finish();
                    Toast.makeText(this, "Target is missed", Toast.LENGTH_SHORT).show();
                    return;
                default:
                    showMessage("Incorrect target!");
                    finish();
                    return;
            }

            // The chosen fragment replaces the container without animation and is cast to
            // GameStatusListener. Each of the four fragment classes must implement that interface,
            // or the cast throws ClassCastException.
            replaceFragmentWithoutAnimation(targetFragment, R.id.container,
                    targetFragment.getClass().getSimpleName());
            gameFragment = (GameStatusListener) targetFragment;
            GamePresenterImpl<GameActivity> presenter = gamePresenter;
            List<String> dacValues = statusResponse.getDacValues();
            // gameMode is stored before the request, so later states (game start request, debug
            // log file, zombie checks) see the chosen target.
            presenter.gameMode = target;
            // Game parameters for the target are fetched on the io scheduler and delivered on the
            // main thread, passing through the presenter's handleNetworkError transformer and its
            // subscribe and per-notification hooks. On success, the DAC values captured from this
            // same status reply go to onParamsReceived together with the target id.
            presenter.addDisposable(presenter.apiService.getGameParams(target)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose((ObservableTransformer<Object, Object>) upstream -> presenter.handleNetworkError(upstream))
                    .doOnSubscribe(disposable -> presenter.onSubscribed(disposable))
                    .doOnEach((Consumer<Notification<Object>>) notification -> {
                        presenter.onRequestEvent(notification);
                    })
                    .subscribe(params -> presenter.onParamsReceived(dacValues, target, (GameParams) params),
                            error -> presenter.onRequestError(error)));
            return;
        }
        // The flag is cleared first, so each recorded hit is scored once. A status event during
        // play with no pending hit does nothing.
        if (hasHit) {
            hasHit = false;
            boolean isShotOnCorrectAim = gameFragment.isShotOnCorrectAim(hitChannel);

            GamePresenterImpl<GameActivity> presenter = gamePresenter;
            int channel = hitChannel;
            int delta = hitDelta;
            List<String> dacValues = statusResponse.getDacValues();
            // The aim is looked up by the hit channel. The same channel later indexes the DAC
            // levels and is passed to the fragment callbacks, so aims and DAC values must line up
            // by channel.
            RestAim aim = presenter.aims.get(channel);
            int targetId = presenter.gameMode;
            // Zombie targets report when the player switches to another aim
            if ((targetId == KitTargetId.TARGET_ZOMBIE_SIMULATOR || targetId == KitTargetId.TARGET_ZOMBIE) && isShotOnCorrectAim
                    && (aim.isFullyPlinked() || aim.isBroken())) {
                boolean sameAim;
                // A previousAimIndex of 999 never counts as the same aim. For example, with a
                // previous index of 2, a hit on aim 2 sets sameAimHit true and shows no delay. A
                // hit on aim 3 sets it false, calls showAimSwitchDelay with the channel and stores
                // 3 as the previous index.
                if (presenter.previousAimIndex == aim.getIndex() && presenter.previousAimIndex != 999) {
                    sameAim = true;
                } else {
                    sameAim = false;
                }
                presenter.sameAimHit = sameAim;
                if (!sameAim) {
                    presenter.view.showAimSwitchDelay(channel);
                    presenter.previousAimIndex = aim.getIndex();
                }
                Log.i("INDEX_OF_AIM", "processHit: " + aim.getIndex() + " previous aim index: "
                        + presenter.previousAimIndex);
            }
            // Only aims that are not disabled, fully plinked or broken are scored. Each DAC string
            // is parsed to an int, so a non-numeric value throws NumberFormatException.
            if (!aim.isDisabled() && !aim.isFullyPlinked() && !aim.isBroken()) {
                List<Integer> dacLevels = new ArrayList<>();
                for (String value : dacValues) {
                    dacLevels.add(Integer.parseInt(value));
                }
                int dacLevel = dacLevels.get(channel);
                int maxDac = aim.getMaxDAC();
                // A hit at or above the leg threshold only counts towards breaking the aim
                if (delta >= aim.getLegThreshold()) {
                    // The aim breaks once its channel's DAC level reaches its maximum. For
                    // example, with maxDAC 200 and a DAC level of 210, the aim is marked broken
                    // and shown broken. If updateFinishedState then returns false, the game ends
                    // at once with finishGame(false).
                    if (dacLevel >= maxDac && !aim.isBroken()) {
                        aim.setBroken(true);
                        presenter.view.showAimBroken(channel);
                        if (!presenter.updateFinishedState()) {
                            presenter.finishGame(false);
                        }
                    }
                } else {
                    // Below the leg threshold, the shot always counts as a hit. Breaking is
                    // checked the same way, but here the result of updateFinishedState is ignored,
                    // so ending the game is left to the checks that follow.
                    aim.increaseTotalHits();
                    if (dacLevel >= maxDac && !aim.isBroken()) {
                        aim.setBroken(true);
                        presenter.view.showAimBroken(channel);
                        presenter.updateFinishedState();
                    }
                    // Only a shot on the correct aim adds a correct hit and earns points. The
                    // feedback is chosen in priority order: fully plinked, then disabled (handled
                    // further down), then a plain hit.
                    if (isShotOnCorrectAim) {
                        aim.increaseCorrectHits();
                        if (aim.isFullyPlinked()) {
                            presenter.view.showAimFullyPlinked(channel, presenter.countUnplinkedAims());
                        } else if (aim.isDisabled()) {
                            // The disabled feedback is shown below, once for every kind of shot.
                        } else {
                            presenter.view.showAimHit(channel);
                        }
                        // When the presenter still reports the game as unfinished and a timer
                        // exists, the bomb timer restarts with the aim's offset added to the
                        // seconds left. For example, an offset of 5 with 20 seconds left restarts
                        // it at 25.
                        if (presenter.updateFinishedState() && presenter.timer != null) {
                            presenter.startBombTimer(aim.getBombTimerOffset() + presenter.bombSecondsLeft);
                        }
                        // The running score grows by the aim's value before the server is told;
                        // for example, 150 plus an aim worth 50 shows 200. The shot request sends
                        // the game id and aim id; its response goes to presenter.onHit, and errors
                        // go to GameShotErrorConsumer.
                        int newScore = presenter.runningScore = aim.getValue() + presenter.runningScore;
                        presenter.view.showScore(newScore);
                        presenter.addDisposable(presenter.apiService
                                .gameShot(new GameHitRequest(presenter.gameId, aim.getId()))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose((ObservableTransformer<Object, Object>) upstream -> presenter.handleNetworkError(upstream))
                                .subscribe(hitResponse -> presenter.onHit((GameHitResponse) hitResponse),
                                        GameShotErrorConsumer.INSTANCE));
                    }
                    // A hit that leaves the aim disabled without being fully plinked shows the
                    // disabled feedback. A shot off the correct aim ends the game here when no
                    // active aims remain; a correct shot ends it from its shot response (onHit).
                    if (aim.isDisabled() && !aim.isFullyPlinked()) {
                        presenter.view.showAimDisabled(channel);
                    }
                    if (!isShotOnCorrectAim && !presenter.updateFinishedState()) {
                        presenter.finishGame(false);
                    }
                }
            }
            Log.d("Game", "Shot on " + (isShotOnCorrectAim ? "" : "not ") + "correct aim");
        }
    }

    /**
     * EventBus delivers this on a background thread. Debug responses are written only when the
     * presenter holds a log writer, which STATE_GAME creates when debug logging is enabled. An
     * IOException from a write is swallowed and the handler returns.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDebugEvent(final KitDebugEvent event) {
        DebugLogWriter stream = this.gamePresenter.debugLogWriter;
        if (stream != null) {
            try {
                stream.write((KitDebugResponse) event.response);
            } catch (IOException ignored) {

            }

        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitTargetChangeEvent(final KitTargetChangeEvent event) {
        // Any count-down dialog is dismissed before the other checks, so this
        // happens even when the handler returns early below.
        if (countDownDialog != null && countDownDialog.isAdded()) {
            countDownDialog.dismiss();
        }
        if (summaryDialog != null && summaryDialog.isAdded()) {
            // On Game Results.
            return;
        }
        if (brokenTargetDialog != null && brokenTargetDialog.isAdded()) {
            // On "Broken Target" dialog. It will handle the "OK" button
            return;
        }
        // Before play, a target change shows an error prompt with an error sound, and dismissing
        // it closes the activity. During play (STATE_GAME to STATE_RESUME), the game ends instead.
        // In STATE_OVER nothing further happens.
        if (gameState < STATE_GAME) {
            if (targetDisconnectDialog != null && targetDisconnectDialog.isDialogShowing()) {
                // Already notified user. Don't do anything again.
                return;
            }
            PromptDialog promptDialog = new PromptDialog();
            Bundle args = new Bundle();
            args.putInt("ARG_IMAGE", R.drawable.ic_target_disconnect);
            args.putInt("ARG_TITLE", R.string.error_target_title);
            args.putInt("ARG_DESCRIPTION", R.string.error_target_description);
            args.putBoolean("ARG_ERROR_SOUND", true);
            promptDialog.setArguments(args);
            targetDisconnectDialog = promptDialog;
            promptDialog.listener = new DialogListenerAdapter()
            {
                @Override
                public void onDismiss() {
                    finish();
                }
            };
            targetDisconnectDialog.show(getSupportFragmentManager(), PromptDialog.class.getSimpleName());
            return;
        }
        if (gameState < STATE_OVER) {
            setGameState(STATE_OVER);
        }
    }

    /**
     * The new state is stored before its side effects run, so callbacks fired from them, such as
     * dialog or timer events, already see the new state. The STATE_AIM_LIST branch only asks the
     * service for a status reply; onKitStatusEvent continues from there.
     */
    public final void setGameState(final int gameState) {
        this.gameState = gameState;
        switch (gameState) {
            case STATE_AIM_LIST:
                service.requestStatus(true);
                break;
            case STATE_MENU:
                gameFragment.onMenuShown();
                break;
            case STATE_COUNT_DOWN:
                gameFragment.hideOverlay();
                break;
            case STATE_GAME:
            {
                // Tracking is turned on here and off again in showResults.
                service.setTracking(true);
                GamePresenterImpl<GameActivity> presenter = gamePresenter;
                // When debug logging is on, a writer for the current game mode is created and its
                // file opened. If opening fails, the IOException is ignored and the game still
                // starts.
                if (presenter.debugLogEnabled) {
                    try {
                        DebugLogWriter logWriter = presenter.debugLogWriterFactory.create(presenter.gameMode);
                        presenter.debugLogWriter = logWriter;
                        logWriter.writer = new FileWriter(logWriter.file);
                    } catch (IOException ignored) {
                    }
                }
                // A bomb duration of 0 or less means no bomb timer. For example, a duration of 60
                // shows 60 and starts a 60-second timer.
                int initialBombTime = presenter.bombTimerDuration;
                if (initialBombTime > 0) {
                    presenter.view.showBombTime(initialBombTime);
                    presenter.startBombTimer(presenter.bombTimerDuration);
                }
                // The start request carries the game mode. The returned game id is stored by the
                // presenter and is used later by the pause, resume and shot requests.
                presenter.addDisposable(presenter.apiService
                        .gameStart(new GameStartRequest(presenter.gameMode))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .compose((ObservableTransformer<Object, Object>) upstream -> presenter.handleNetworkError(upstream))
                        .subscribe(startResponse -> presenter.storeGameId((StartGameResponse) startResponse),
                                GameStartErrorConsumer.INSTANCE));
                gameFragment.onGameStarted();
                break;
            }
            case STATE_PAUSE:
            {
                GamePresenterImpl<GameActivity> presenter = gamePresenter;
                // The timer is stopped only while it is running and not already paused. It is then
                // marked paused, and its current ticks are added to elapsed, so a second pause
                // does not count the same ticks twice.
                RxCountDownTimer timer = presenter.timer;
                if (timer != null && !timer.paused && timer.running) {
                    timer.cancel();
                    timer.paused = true;
                    timer.elapsed += timer.ticks;
                }
                presenter.addDisposable(presenter.apiService
                        .gamePause(new GamePauseRequest(presenter.gameId))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .compose((ObservableTransformer<Object, Object>) upstream -> presenter.handleNetworkError(upstream))
                        .subscribe(GamePauseConsumer.INSTANCE, GamePauseErrorConsumer.INSTANCE));
                gameFragment.onGamePaused();
                break;
            }
            case STATE_RESUME:
            {
                // Resuming clears the paused flag, but it re-subscribes the timer only when it has
                // no live subscription, so two countdowns never run at once.
                GamePresenterImpl<GameActivity> presenter = gamePresenter;
                RxCountDownTimer timer = presenter.timer;
                if (timer != null && timer.paused) {
                    timer.paused = false;
                    Disposable disposable = timer.disposable;
                    // Restart the countdown for the ticks that are still left
                    if (disposable == null || disposable.isDisposed()) {
                        timer.subscribe();
                    }
                }
                presenter.addDisposable(presenter.apiService
                        .gameResume(new GameResumeRequest(presenter.gameId))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .compose((ObservableTransformer<Object, Object>) upstream -> presenter.handleNetworkError(upstream))
                        .subscribe(GameResumeConsumer.INSTANCE, GameResumeErrorConsumer.INSTANCE));
                gameFragment.onGameResumed();
                break;
            }
            // The fragment is told whether all aims were plinked before the presenter finishes the
            // game with true, unlike the finishGame(false) calls made from hit scoring.
            case STATE_OVER:
                gameFragment.onGameOver(gamePresenter.allAimsPlinked());
                gamePresenter.finishGame(true);
                break;
        }
    }


    //endregion

    public static void goToState(final GameActivity activity, final int state) {
        activity.setGameState(state);
    }

    /**
     * Builds an intent with an empty extras bundle; onNewGameClick uses it to restart the game.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtras(new Bundle());
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game;
    }

    // *** Game View Callbacks

    @Override
    public void startGame() {
        setGameState(STATE_MENU);
    }

    /**
     * Only one broken-target dialog is shown at a time, and its listener closes the activity.
     * While it is added, onKitTargetChangeEvent also leaves target changes to it.
     */
    @Override
    public void showLoadError() {
        if (brokenTargetDialog != null && brokenTargetDialog.isAdded()) {
            return;
        }
        BrokenTargetDialog dialog = new BrokenTargetDialog();
        dialog.setArguments(new Bundle());
        this.brokenTargetDialog = dialog;
        dialog.listener = this::finish;
        brokenTargetDialog.show(getSupportFragmentManager(), BrokenTargetDialog.class.getSimpleName());
    }

    /**
     * Swaps the start and pause buttons for the collect-result button after the fragment is told
     * the outcome.
     */
    @Override
    public void showGameOver() {
        gameFragment.onGameOver(gamePresenter.allAimsPlinked());
        btnStart.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        btnCollect.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEarphoneWarning() {
        EarphonesDialog dialog = new EarphonesDialog();
        dialog.setArguments(new Bundle());
        dialog.show(getSupportFragmentManager(), EarphonesDialog.class.getSimpleName());
    }

    /**
     * Each parameter's id and value are turned into a pair of strings and sent to the kit in one
     * SetKitParamsRequest. An empty list still sends a request, just with no pairs.
     */
    @Override
    public void showParameters(List<KitRestParam> params) {
        ArrayList<Pair<String, String>> paramPairs = new ArrayList<>();
        for (KitRestParam param : params) {
            String key = String.valueOf(param.getId());
            String value = String.valueOf(param.getValue());
            paramPairs.add(new Pair(key, value));
        }
        SetKitParamsRequest request = new SetKitParamsRequest();
        request.setParams(paramPairs);
        Log.d(BluetoothService.TAG, "Generated request " + request.toString());
        service.sendRequest(request.convertToMessage());
    }

    @Override
    public void showAimList(List<RestAim> aims) {
        gameFragment.showAims(aims);
        btnStart.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBombTime(long seconds) {
        // On the terrorist target, the screen flashes once, exactly when the countdown reaches 10
        // seconds. Math.toIntExact throws ArithmeticException for values outside the int range.
        if (gameFragment instanceof TargetTerroristFragment) {
            if (seconds == 10) {
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(globalBlood, "alpha", 0f, 1f)
                        .setDuration(300);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(globalBlood, "alpha", 1f, 0f)
                        .setDuration(150);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(fadeOut).after(fadeIn);
                animatorSet.start();
            }
        }
        gameFragment.showBombTime(Math.toIntExact(seconds));
    }

    @Override
    public void showAimFullyPlinked(int aimIndex, int aimsLeft) {
        gameFragment.onAimFullyPlinked(aimIndex, aimsLeft);
    }

    @Override
    public void showAimBroken(int aimIndex) {
        gameFragment.onAimBroken(aimIndex);
    }

    @Override
    public void showAimSwitchDelay(int delay) {
        gameFragment.showAimSwitchDelay(delay);
    }

    @Override
    public void disableAim(int aimIndex) {
        gameFragment.onAimDisabled(aimIndex);
    }

    @Override
    public void showScore(int score) {
        gameFragment.showScore(score);
    }

    @Override
    public void showAimHit(int aimIndex) {
        // Zombie and terrorist targets flash the overlay: it fades in over 300 ms and then fades
        // out over 150 ms.
        if (gameFragment instanceof TargetZombieFragment || gameFragment instanceof TargetTerroristFragment) {
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(globalBlood, "alpha", 0f, 1f)
                    .setDuration(300);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(globalBlood, "alpha", 1f, 0f)
                    .setDuration(150);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(fadeOut).after(fadeIn);
            animatorSet.start();
        }
        gameFragment.onAimHit(aimIndex);
    }

    /**
     * Calls both onAimFailed and onAimDisabled, whereas disableAim calls only onAimDisabled.
     */
    @Override
    public void showAimDisabled(int aimIndex) {
        gameFragment.onAimFailed(aimIndex);
        gameFragment.onAimDisabled(aimIndex);
    }

    /**
     * Tracking stops and the fragment shows victory before the summary opens. Each score is passed
     * as a value and reward pair in the dialog's arguments, and this activity listens for the
     * leaderboard, statistics and new-game choices.
     */
    @Override
    public void showResults(int startPlinks, GameScore finalScore, GameScore plinkScore,
                            GameScore timeScore, GameScore actionsScore, int targetId, int totalHits) {
        service.setTracking(false);
        gameFragment.onVictory();
        GameSummaryDialog dialog = new GameSummaryDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("ARG_BASIC_ACHIEVE", startPlinks);
        arguments.putInt("ARG_SCORE_VALUE", finalScore.getValue());
        arguments.putInt("ARG_SCORE_ACHIEVE", finalScore.getReward());
        arguments.putInt("ARG_PLINK_VALUE", plinkScore.getValue());
        arguments.putInt("ARG_PLINK_ACHIEVE", plinkScore.getReward());
        arguments.putInt("ARG_TIME_VALUE", timeScore.getValue());
        arguments.putInt("ARG_TIME_ACHIEVE", timeScore.getReward());
        arguments.putInt("ARG_ACTION_VALUE", actionsScore.getValue());
        arguments.putInt("ARG_ACTION_ACHIEVE", actionsScore.getReward());
        arguments.putInt("ARG_TARGET_ID", targetId);
        arguments.putInt("ARG_TOTAL_SHOTS", totalHits);
        dialog.setArguments(arguments);
        summaryDialog = dialog;
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), GameSummaryDialog.class.getSimpleName());
    }

    //region Life Cycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding starts here, and onServiceBound continues the flow once the service is
        // connected.
        super.onCreate(savedInstanceState);

        bindBluetoothService();
        // This activity is added to the manager's back stack listener list, which is created first when null. This
        // lets onBackStackChanged() run as the back stack changes.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's view is cleared after its disposables are disposed, so the
        // presenter no longer holds this activity.
        gamePresenter.disposables.dispose();
        gamePresenter.view = null;
    }

    /**
     * Permission results are forwarded to the share dialog inside the summary only while both
     * dialogs exist.
     */
    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions,
            final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.summaryDialog != null && this.summaryDialog.shareDialog != null) {
            this.summaryDialog.shareDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //endregion

    // *** User Input Actions

    @Override
    public void onLeaderBoardClick() {
        // Leaving for the leaderboard simply closes the game screen.
        finish();
    }

    /**
     * The on-screen back button calls the base implementation directly, so it skips the
     * confirmation that onBackPressed shows during play.
     */
    @OnClick(R.id.iv_back)
    public void onBackClick() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // From STATE_COUNT_DOWN to STATE_RESUME, back asks for confirmation instead of leaving.
        // The game is paused right after the dialog is shown, so "yes" ends it and "no" resumes
        // it. In STATE_MENU, STATE_AIM_LIST and STATE_OVER, back behaves normally.
        if (gameState > STATE_MENU
                && gameState < STATE_OVER) {
            // Ask if user is about to break game
            ConfirmDialog dialog = new ConfirmDialog();
            Bundle args = new Bundle();
            args.putInt("ARG_IMAGE", R.drawable.ic_question);
            args.putInt("ARG_TITLE", R.string.error_are_you_sure_title);
            args.putInt("ARG_POSITIVE_TEXT", R.string.error_are_you_sure_positive_action);
            args.putInt("ARG_NEGATIVE_TEXT", R.string.error_are_you_sure_negative_action);
            dialog.setArguments(args);
            dialog.listener = new AppDialog.AppDialogListener()
            {
                @Override
                public void onDismiss() {
                    // A dismiss resumes play only while still paused, so it adds nothing after
                    // "yes" (game over) or "no" (resumed).
                    if (gameState == STATE_PAUSE) {
                        setGameState(STATE_RESUME);
                    }
                }

                @Override
                public void onPositiveClick() {
                    goToState(GameActivity.this, STATE_OVER);
                }

                @Override
                public void onNegativeClick() {
                    // Resumes unless already resumed, so a repeated click does not send a second
                    // resume request.
                    if (gameState != STATE_RESUME) {
                        setGameState(STATE_RESUME);
                    }
                }
            };
            dialog.show(getSupportFragmentManager(), BluetoothErrorDialog.class.getSimpleName());
            setGameState(STATE_PAUSE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the summary's share dialog only while both exist.
        if (this.summaryDialog != null && this.summaryDialog.shareDialog != null) {
            this.summaryDialog.shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns to STATE_MENU and restores the start button and header so the player can start
     * again.
     */
    @Override
    public void onCountDownCancelled() {
        setGameState(STATE_MENU);
        btnStart.setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
    }

    /**
     * Play begins when the countdown ends, and the pause button becomes available.
     */
    @Override
    public void onCountDownFinished() {
        setGameState(STATE_GAME);
        btnPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStatisticsClick() {
        startActivity(ProfileActivity.createIntent(this));
    }

    /**
     * The current activity finishes and a fresh one starts, so the next game gets a new presenter
     * and state.
     */
    @Override
    public void onNewGameClick() {
        finish();
        startActivity(GameActivity.createIntent(this));
    }

    /**
     * Only the last fragment in the manager's list decides the header. With the paytable on top,
     * the info icon hides and the title shows; otherwise the reverse. An empty fragment list would
     * throw IndexOutOfBoundsException.
     */
    @Override
    public void onBackStackChanged() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment lastFragment = fragments.get(fragments.size() - 1);
        if (lastFragment instanceof PaytableFragment) {
            ivInfo.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            ivInfo.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
        }
    }
}
