/*
 * Runs one game session between the server API and a GameView. onParamsReceived checks the hit
 * values against the sorted aims, may warn about missing earphones, then passes aims and kit
 * parameters to the view and starts the game. startBombTimer keeps a countdown that posts an
 * explosion on each expiry and restarts. updateFinishedState ends play when no aim is playable.
 * finishGame, reached directly or via onHit, stops the timer, closes the debug log and posts the
 * finish request after a mode-dependent delay.
 */
package app.game.presenter;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.local.GameScore;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.model.KitRestParam;
import com.pelbelia.plinkit.data.network.model.Paytable;
import com.pelbelia.plinkit.data.network.model.RestAim;
import com.pelbelia.plinkit.data.network.request.game.GameExplosionRequest;
import com.pelbelia.plinkit.data.network.request.game.GameFinishRequest;
import com.pelbelia.plinkit.data.network.response.game.GameFinishResponse;
import com.pelbelia.plinkit.data.network.response.game.GameHitResponse;
import com.pelbelia.plinkit.data.network.response.game.GameParams;
import com.pelbelia.plinkit.data.network.response.game.StartGameResponse;
import com.pelbelia.plinkit.driver.base.KitTargetId;

import app.prefs.PreferenceStore;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import app.media.AudioPlaybackManager;
import app.ui.base.BasePresenter;
import app.util.DebugLogWriter;

import app.timer.main.RxCountDownTimer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GamePresenterImpl<V extends GameView> extends BasePresenter<V> implements GamePresenter<V> {
    public int aimSwitchDelay;
    /**
     * Sorted in place by onParamsReceived; the aim checks read it, so calling them before
     * parameters arrive throws NullPointerException.
     */
    public List<RestAim> aims;
    /**
     * Length of every countdown started after an explosion; only the first countdown takes its
     * length from the startBombTimer argument.
     */
    public int bombTimerDuration;
    public AudioPlaybackManager audioPlaybackManager;
    public int countdownSeconds;
    public boolean debugLogEnabled = false;
    public int bombSecondsLeft;
    /**
     * Set only after a successful finish, with a zero actions score filled in when the server sent
     * none.
     */
    public GameFinishResponse finishResponse;
    public String gameId;
    public int gameMode;
    public int previousAimIndex = 999;
    public int runningScore = 0;
    public Paytable paytable;
    /**
     * Set by updateFinishedState once no playable aim is left and cleared again when one is; onHit
     * finishes the game only while it is true.
     */
    public boolean allAimsDone;
    /**
     * Set before onHit calls finishGame, so later shot responses do not send another finish.
     */
    public boolean finishSent;
    public DebugLogWriter debugLogWriter;
    public PreferenceStore settingsStore;
    /**
     * Newest bomb countdown; stopped by updateFinishedState, finishGame and each restart of the
     * countdown.
     */
    public RxCountDownTimer timer;
    public DebugLogWriter.DebugLogWriterFactory debugLogWriterFactory;
    public boolean sameAimHit = false;


    public GamePresenterImpl(ApiService apiService, AudioPlaybackManager audioPlaybackManager, PreferenceStore settingsStore, DebugLogWriter.DebugLogWriterFactory debugLogWriterFactory) {
        this.apiService = apiService;
        this.audioPlaybackManager = audioPlaybackManager;
        this.settingsStore = settingsStore;
        this.debugLogWriterFactory = debugLogWriterFactory;
    }

    public void onRequestEvent(Notification notification) {
        getMvpView().hideLoading();
    }

    public void onRequestError(Throwable throwable) {
        getMvpView().showMessageRes(R.string.error_server);
    }


    public void onSubscribed(Disposable disposable) {
        getMvpView().showLoading();
    }

    /**
     * An empty aim list also counts as all plinked, since the count is then 0.
     */
    public boolean allAimsPlinked() {
        return countUnplinkedAims() == 0;
    }

    /**
     * Unlike updateFinishedState, disabled and broken aims still count here if they are not fully
     * plinked.
     */
    public final int countUnplinkedAims() {
        int unplinkedCount = 0;
        for (RestAim aim : this.aims) {
            if (!aim.isFullyPlinked()) {
                unplinkedCount++;
            }
        }
        return unplinkedCount;
    }

    /**
     * A null or empty hitStrings shows the load error before any state is set. Otherwise every
     * string must parse as an integer, and there must be at least as many values as aims, or get
     * throws IndexOutOfBoundsException. The i-th value is checked against the i-th sorted aim, and
     * extra values are ignored.
     */
    public void onParamsReceived(List<String> hitStrings, int gameMode, GameParams gameParams) {
        if (hitStrings == null || hitStrings.isEmpty()) {
            getMvpView().showLoadError();
            return;
        }

        List<Integer> hitValues = new ArrayList<>();
        for (String str : hitStrings) {
            // A non-numeric string throws NumberFormatException here, before any load error can be
            // shown.
            hitValues.add(Integer.parseInt(str));
        }

        this.aims = gameParams.getAims();
        // Sorting in place decides which hit value pairs with which aim, and the view later
        // receives this same sorted list.
        Collections.sort(this.aims);

        boolean hasInvalidHitValue = false;
        for (int i = 0; i < this.aims.size(); i++) {
            int hitValue = hitValues.get(i);
            int initialDac = this.aims.get(i).getInitialDAC();
            int tolerance = this.aims.get(i).getTolerance();
            // A value may equal but not exceed initialDAC plus tolerance: with 100 and 10, 110
            // passes and 111 fails.
            if (hitValue > initialDac + tolerance) {
                getMvpView().showLoadError();
                hasInvalidHitValue = true;
                break;
            }
        }
        // The first out-of-range value ends setup, so paytable and timings are not stored and the
        // game does not start.
        if (hasInvalidHitValue) {
            return;
        }

        if (gameMode == KitTargetId.TARGET_BALLOONS || gameMode == KitTargetId.TARGET_BALLOONS_SIMULATOR) {
            // Check if earphones are connected
            Context context = getMvpView().getViewContext();
            // A missing audio playback manager ends the call with a NullPointerException.
            if (this.audioPlaybackManager == null) {
                throw null;
            }

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            boolean isEarphoneConnected = false;
            if (audioManager != null) {
                // From API 23 the output devices are scanned. The first wired headset, wired
                // headphones, or Bluetooth A2DP or SCO device ends the scan.
                if (Build.VERSION.SDK_INT >= 23) {
                    AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                    int length = devices.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        }
                        AudioDeviceInfo device = devices[index];
                        if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            isEarphoneConnected = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                } else if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) {
                    // Before API 23 the wired headset and Bluetooth routing flags of AudioManager
                    // decide instead.
                    isEarphoneConnected = true;
                }
            }

            if (!isEarphoneConnected) {
                if (settingsStore == null) {
                    throw null;
                }
                // An absent key counts as true, so the warning shows until the preference is
                // stored as false.
                boolean showEarphonesDialog = PreferencesProvider.getPreferences().getBoolean("should_show_earphones_dialog", true);
                if (showEarphonesDialog) {
                    getMvpView().showEarphoneWarning();
                }
            }
        }

        this.paytable = gameParams.getPaytable();
        this.countdownSeconds = gameParams.getCountdown();
        this.bombTimerDuration = gameParams.getBombTimerDuration();
        this.aimSwitchDelay = gameParams.getAimSwitchDelay();
        ArrayList<KitRestParam> parameters = gameParams.getParameters();
        // The debug log stays off for this game; the kit's debug level is forced to 0 below.
        this.debugLogEnabled = false;

        // The loop does not stop at a match, so every parameter with the debug-level id is changed
        // in the same list that goes to the view.
        Iterator<KitRestParam> it = parameters.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            KitRestParam param = it.next();
            if (param.getId() == KitRestParam.ID_DEBUG_LEVEL) {
                param.setValue(0);
            }
        }

        // startGame comes last, after the view has the sorted aims, the switch delay and the
        // edited parameters.
        getMvpView().showAimList(this.aims);
        getMvpView().showAimSwitchDelay(this.aimSwitchDelay);
        getMvpView().showParameters(parameters);
        getMvpView().startGame();
    }

    /**
     * Returns true while some aim is not disabled, not fully plinked and not broken. Otherwise it
     * stops the timer and returns false. Game over shows only on the call that turns allAimsDone
     * to true.
     */
    public final boolean updateFinishedState() {
        boolean playableAimFound = false;
        Iterator<RestAim> it = this.aims.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            RestAim aim = it.next();
            if (!aim.isDisabled()) {
                if (!aim.isFullyPlinked()) {
                    if (!aim.isBroken()) {
                        playableAimFound = true;
                        break;
                    }
                }
            }
        }
        if (playableAimFound) {
            this.allAimsDone = false;
            return true;
        }
        if (!this.allAimsDone) getMvpView().showGameOver();
        this.allAimsDone = true;
        RxCountDownTimer timer = this.timer;
        if (timer != null) {
            timer.stop();
        }
        return false;
    }

    /**
     * finishGame and the explosion request both send the id stored here, so it must run before
     * either.
     */
    public void storeGameId(StartGameResponse response) {
        this.gameId = response.getId();
    }

    /**
     * The response is not read; only allAimsDone and finishSent decide whether the game is
     * finished.
     */
    public void onHit(GameHitResponse response) {
        // Shot responses can come back after the last hit; only the first one finishes the game.
        if (this.allAimsDone && !this.finishSent) {
            this.finishSent = true;
            finishGame(false);
        }
    }

    /**
     * The negation of completed is sent in the finish request, so finishGame(true) sends false and
     * later shows results, while false sends true and shows nothing.
     */
    public void finishGame(boolean completed) {
        // The timer stop, the log close and the choice of delay all happen at call time;
        // allAimsPlinked is read now, not when the delay ends.
        RxCountDownTimer timer = this.timer;
        if (timer != null) {
            timer.stop();
        }
        // The writer is cleared only after a successful close. If close throws, the writer stays
        // referenced.
        DebugLogWriter debugLogWriter = this.debugLogWriter;
        if (debugLogWriter != null) {
            try {
                // A failing close is swallowed and the finish request is still scheduled.
                debugLogWriter.writer.close();
                this.debugLogWriter = null;
            } catch (IOException ignored) {
            }
        }
        // Delay: the zombie modes wait 8000 ms if every aim is plinked, otherwise 5000 ms. All
        // other modes wait 2000 ms.
        addDisposable(
                Observable.just(1)
                        .delay(this.gameMode == KitTargetId.TARGET_ZOMBIE || this.gameMode == KitTargetId.TARGET_ZOMBIE_SIMULATOR ? (allAimsPlinked() ? 8000 : 5000) : 2000, TimeUnit.MILLISECONDS)
                        .flatMap(tick -> this.apiService.gameFinish(new GameFinishRequest(this.gameId, !completed)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this::handleNetworkError)
                        .subscribe(response -> {
                            // Runs on the main thread after the delay and the request. Missing
                            // actions become a zero GameScore, so finishResponse and showResults
                            // never get null actions. Errors reaching the subscriber leave
                            // finishResponse unchanged.
                            if (response.getActions() == null) {
                                response.setActions(new GameScore(0,0));
                            }

                            this.finishResponse = response;
                            if (completed) {
                                getMvpView().showResults(
                                        response.getStartPlinks(),
                                        response.getYourScore(),
                                        response.getFullyPlinked(),
                                        response.getGameTime(),
                                        response.getActions(),
                                        this.gameMode,
                                        response.getTotalHits()
                                );
                            }
                        }, GameFinishErrorConsumer.INSTANCE)
        );
    }

    /**
     * Any earlier timer gets stop() and is dropped, so this.timer refers only to the newest one.
     */
    public final void startBombTimer(int timeoutSec){
        // Existing timer ?
        if (this.timer != null) {
            this.timer.stop();
            this.timer = null;
        }
        // Start a new timer
        RxCountDownTimer.Builder builder = new RxCountDownTimer.Builder();
        builder.period = 1;
        builder.count = timeoutSec;
        builder.timeUnit = TimeUnit.SECONDS;
        // Set callbacks
        builder.onTick = (Long secondsLeft) -> {
            // A value beyond the int range throws ArithmeticException.
            this.bombSecondsLeft = Math.toIntExact(secondsLeft);
            getMvpView().showBombTime(secondsLeft);
        };
        // Each expiry restarts the newest timer, sends one explosion request, then replaces the
        // timer through startBombTimer with bombTimerDuration. With a first call of 10 and
        // bombTimerDuration 20, only the first countdown uses 10.
        builder.onComplete = () -> {
            RxCountDownTimer timer = this.timer;
            if (timer != null) {
                timer.stop();
                timer.start();
            }

            // The response goes to GameHitConsumer, which only casts it, so this explosion result
            // is not passed to onHit or the view.
            addDisposable(
                    this.apiService.gameExplosion(new GameExplosionRequest(this.gameId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this::handleNetworkError)
                            .subscribe(
                                    GameHitConsumer.INSTANCE,
                                    GameExplosionErrorConsumer.INSTANCE
                            )
            );


            startBombTimer(this.bombTimerDuration);

        };
        // The field is set before start() runs, so the callbacks see this timer.
        this.timer = new RxCountDownTimer(builder);
        this.timer.start();
    }
}
