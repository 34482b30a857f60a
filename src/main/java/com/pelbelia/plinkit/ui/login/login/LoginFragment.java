/*
 * Shows the login choices: a logo whose visibility comes from the fragment arguments, and social,
 * email and guest buttons that report the chosen path to a LoginFragmentListener.
 * LoginFragment_ViewBinding attaches the click handlers. It routes both social buttons to
 * onSocialLoginClick and handles the email and guest buttons itself. Every handler plays a swoosh
 * through soundPlayer, which initViews takes from the host activity's app component.
 */
package com.pelbelia.plinkit.ui.login.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.base.BaseFragment;

import app.di.AppComponentImpl;
import app.media.AudioPlaybackManager;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.logo) public RelativeLayout logo;

    /**
     * Set by the host. Every handler checks it for null, so with no listener a click only plays
     * the sound.
     */
    public LoginFragmentListener listener;
    public AudioPlaybackManager soundPlayer;

    @Override
    @LayoutRes
    public int getLayoutId() { return R.layout.fragment_login; }

    @Override
    public void initViews() {
        // soundPlayer is assigned only when getActivity() is non-null. The click handlers call
        // soundPlayer.play without a check.
        if(getActivity() != null){
            soundPlayer = ((AppComponentImpl) ((BaseActivity)getActivity()).getAppComponent()).audioPlaybackManagerProvider.get();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        // When getArguments() is null, the logo keeps the visibility set in the layout.
        if(getArguments() != null) {
            // A missing ARG_SHOW_LOGO key reads as false, so a bundle without it hides the logo
            // with GONE and frees its space.
            logo.setVisibility(getArguments().getBoolean("ARG_SHOW_LOGO")? View.VISIBLE : View.GONE);
        }
    }

    @OnClick
    public void onSocialLoginClick(final View view) {
        soundPlayer.play(R.raw.swoosh_swipe_effect);
        if(listener != null) {
            // Only the Facebook button id maps to "FACEBOOK". Any other view reaching here, such
            // as the Google button, is reported as "GOOGLE".
            listener.onSocialLoginSelected(view.getId() == R.id.btn_facebook_login?"FACEBOOK":"GOOGLE");
        }
    }

    /**
     * Callbacks the host implements to learn which login path was picked. The fragment itself
     * performs no sign-in.
     */
    public interface LoginFragmentListener {
        void onSocialLoginSelected(String providerName);
        void onEmailLoginSelected();
        void onGuestLoginSelected();
    }

}
