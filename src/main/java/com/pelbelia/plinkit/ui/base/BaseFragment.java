/*
 * Base screen for fragments that sit inside a BaseActivity. onCreateView inflates the subclass
 * layout, binds views and then calls initViews, and onDestroyView unbinds them. Loading calls use
 * the fragment's own progress overlay when the layout has one and otherwise fall back to the
 * host's overlay. Messages, logout and error dialogs are always passed on to the host, which must
 * be a BaseActivity or the casts throw.
 */
package com.pelbelia.plinkit.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

public abstract class BaseFragment extends Fragment implements MvpView {

    @BindView(R.id.progress) public FrameLayout progress;

    public Unbinder unbinder;
    /**
     * Null before onAttach, so getViewContext returns null until the fragment is attached.
     */
    public Context hostContext;

    public abstract int getLayoutId();
    public abstract void initViews();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initViews so subclasses can use bound views there. A new binder
        // is made on every view creation, matching the unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void showLoading() {
        if (progress != null) {
            // progress is null when the fragment layout lacks the view, and then the host's
            // overlay is used.
            progress.setVisibility(View.VISIBLE);
        } else if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        } else if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onLoggedOut() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).onLoggedOut();
        }
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showMessage(message);
        }
    }

    @Override
    public void showMessageRes(int messageRes) {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            // Resolves the string through the host activity, so it works even when the fragment
            // has no context of its own.
            activity.showMessage(activity.getString(messageRes));
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for getViewContext, which returns the attached host rather than the application
        // context.
        hostContext = context;
    }

    @Override public void showNetworkError(PresenterContract presenter) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showNetworkError(presenter);
        }
    }

    @Override
    public void showUnauthorizedError(PresenterContract presenter) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showUnauthorizedError(presenter);
        }
    }

    @Override
    public Context getViewContext() {
        return hostContext;
    }
}
