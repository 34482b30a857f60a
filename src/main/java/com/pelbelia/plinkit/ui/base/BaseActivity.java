/*
 * Base screen for the app's activities. onCreate makes the window title-less and full-screen,
 * inflates the subclass layout, binds views, creates the dialog stack and then lets the subclass
 * wire its dependencies in initComponent. It answers the MvpView callbacks a presenter makes: a
 * progress overlay for loading, toasts for messages, a network-error dialog that can trigger a
 * retry, and an error dialog that logs out when dismissed. The fragment helpers add or replace a
 * fragment only when no fragment with the same tag exists. Subclasses must assign soundPlayer in
 * initComponent, because onBackPressed plays a sound through it.
 */
package com.pelbelia.plinkit.ui.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.di.AppComponent;
import app.ui.base.BasePresenter;
import app.ui.base.MvpView;
import app.ui.base.PresenterContract;
import app.dialog.HintDialog;
import app.dialog.WarningDialog;
import app.dialog.blur.DialogListenerAdapter;
import app.util.DialogStack;
import app.media.AudioPlaybackManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;
import com.pelbelia.plinkit.ui.login.LoginActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * Can be null when the layout has no R.id.progress view, so the loading methods check it
     * before use.
     */
    @BindView(R.id.progress) public FrameLayout progress;

    public Unbinder unbinder;
    /**
     * Kept so a second network error, arriving while the first dialog is still added, does not
     * stack another dialog.
     */
    public AppDialog networkErrorDialog;

    public AppDialog errorDialog;
    public AudioPlaybackManager soundPlayer;
    public DialogStack dialogStack;

    public abstract int getLayoutId();

    public abstract void initComponent();

    /**
     * Requires the Application to be a PlinkitApp, otherwise the cast throws.
     */
    public AppComponent getAppComponent() {
        return ((PlinkitApp) getApplication()).appComponent;
    }

    /**
     * Does nothing if a fragment with this tag is already present. Adds the fragment to the back
     * stack under the same tag, so Back pops it with the pop animations.
     */
    public void addFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                    .add(containerId, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    /**
     * Not added to the back stack, so Back does not bring the replaced fragment back.
     */
    public void replaceFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
            transaction.replace(containerId, fragment, tag);
            transaction.commit();
        }
    }

    /**
     * commitAllowingStateLoss lets this run even after the activity state has been saved, at the
     * cost that the change may be lost if the activity is restored.
     */
    public void replaceFragmentWithoutAnimation(Fragment fragment, int containerId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerId, fragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Wrapping the base context makes view inflation in this activity pass through ViewPump.
     */
    @Override public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which may already have popped a fragment or finished the activity.
        soundPlayer.play(R.raw.swoosh_swipe_effect);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // ButterKnife looks up the binding class for the runtime class, so a subclass binding such
        // as ConnectionActivity_ViewBinding also binds progress through its super constructor.
        unbinder = ButterKnife.bind(this);
        dialogStack = new DialogStack();
        // Runs after views are bound and dialogStack exists, so subclasses can use both here.
        initComponent();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Unbinding again on the same binder would throw, so this must run only once per onCreate.
        dialogStack.entries.clear();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggedOut() {
        startActivity(LoginActivity.createIntent(this));
    }

    @Override
    public void showMessageRes(int messageRes) {
        showMessage(getString(messageRes));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the application context, not this activity. BaseFragment returns its host context
     * instead.
     */
    @Override
    public Context getViewContext() {
        return getApplicationContext();
    }

    @Override
    public void showNetworkError(PresenterContract presenter) {
        // isAdded covers a dialog that has been shown but is not yet visible, so rapid repeated
        // errors open only one dialog.
        if (networkErrorDialog != null && networkErrorDialog.isAdded()) {
            return;
        }
        networkErrorDialog = new WarningDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("ARG_IMAGE", R.drawable.ic_no_connection);
        arguments.putInt("ARG_TITLE", R.string.error_network_title);
        arguments.putInt("ARG_DESCRIPTION", R.string.error_network_description);
        arguments.putInt("ARG_POSITIVE_TEXT", R.string.error_network_positive_action);
        arguments.putBoolean("ARG_ERROR_SOUND", true);
        networkErrorDialog.setArguments(arguments);
        // The presenter must be a BasePresenter, or the cast throws when the button is clicked.
        // The click pushes a value to retrySubject so the presenter can repeat its request.
        networkErrorDialog.listener = new DialogListenerAdapter() {
            @Override
            public void onPositiveClick() {
                ((BasePresenter)presenter).retrySubject.onNext(new Object());
            }
        };
        networkErrorDialog.show(getSupportFragmentManager(), WarningDialog.class.getSimpleName());
    }

    @Override
    public void showUnauthorizedError(final PresenterContract presenter) {
        // This guard checks isDialogShowing, unlike the isAdded check used for the network dialog.
        if (errorDialog != null && errorDialog.isDialogShowing()) {
            return;
        }
        errorDialog = new HintDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("ARG_IMAGE", R.drawable.ic_dialog_error);
        arguments.putInt("ARG_TITLE", R.string.error_something_title);
        arguments.putInt("ARG_DESCRIPTION", R.string.error_something_description);
        arguments.putBoolean("ARG_ERROR_SOUND", true);
        errorDialog.setArguments(arguments);
        // Logout happens on dismiss, so the user is logged out however the dialog is closed.
        errorDialog.listener = new DialogListenerAdapter() {
            @Override
            public void onDismiss() {
                ((BasePresenter)presenter).logout();
            }
        };
        errorDialog.show(getSupportFragmentManager(), errorDialog.getClass().getCanonicalName());
    }

    /**
     * Returns true only when every listed permission is already granted; null or empty input also
     * returns true. With CAMERA granted and location denied, the loop stops at location and the
     * request then asks for both permissions.
     */
    public boolean checkPermissions(String[] permissions, int requestCode) {
        boolean allGranted = true;
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (!allGranted) {
            // The outcome arrives later in onRequestPermissionsResult with the same requestCode,
            // and this call returns false straight away.
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
        return allGranted;
    }
}
