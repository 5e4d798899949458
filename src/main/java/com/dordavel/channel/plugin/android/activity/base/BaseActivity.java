/*
 * Base for the SDK's screens. onCreate makes an ActivityFrameView the content, hides its
 * navigation and sets it floating, then calls the subclass's onCreate(), which fills the frame
 * through init and may call initNavigation to show the bar and stop floating. The presenter passed
 * to bindPresenter and the binders in the collection are released in onDestroy, before the
 * superclass's teardown.
 */
package com.dordavel.channel.plugin.android.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener;
import com.dordavel.channel.plugin.android.bind.BinderCollection;
import com.dordavel.channel.plugin.android.bind.BinderController;
import com.dordavel.channel.plugin.android.contract.BaseView;
import com.dordavel.channel.plugin.android.extension.Views;

import io.channel.plugin.android.base.contract.BasePresenterContract;

/**
 * An SDK screen: its content sits in an ActivityFrameView under the navigation bar, which stays
 * hidden until initNavigation. The bound presenter and binders are released when it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements OnGlobalNavigationButtonClickListener, BinderController, BaseView {

    /**
     * Set in onCreate before the subclass hook runs, so init, the navigation and progress calls
     * work only from then on.
     */
    protected ActivityFrameView frameView;

    @Nullable
    private BasePresenterContract presenter;

    private final BinderCollection binderCollection = new BinderCollection();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameView = new ActivityFrameView(this);
        Views.setVisibility(frameView.getNavigation(), false);
        frameView.setFloating(true);
        setContentView(frameView);

        // Returning false finishes the activity at once; onDestroy still releases whatever had
        // been bound.
        if (!onCreate()) {
            finish();
        }
    }

    /**
     * Builds the screen; false closes it.
     */
    protected abstract boolean onCreate();

    protected void init(@LayoutRes int layoutRes) {
        // Inflated with the frame as parent so its layout params apply, but not attached; the
        // frame's setContentView adds it.
        frameView.setContentView(LayoutInflater.from(this).inflate(layoutRes, frameView, false));
    }

    public GlobalNavigation initNavigation() {
        Views.setVisibility(getNavigation(), true);
        frameView.setFloating(false);
        // Returns what setButtonClickListener returns, so calls can be chained on it.
        return getNavigation().setButtonClickListener(this);
    }

    public GlobalNavigation getNavigation() {
        return frameView.getNavigation();
    }

    protected void bindPresenter(BasePresenterContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Back and exit close the screen.
     */
    @Override
    public void onButtonClick(GlobalNavigation.Button button) {
        // Back goes through onBackPressed so that subclass overrides apply; any other button is
        // ignored here.
        if (button == GlobalNavigation.Button.BACK) {
            onBackPressed();
        } else if (button == GlobalNavigation.Button.EXIT) {
            finish();
        }
    }

    @Override
    public void showProgress() {
        showProgress(null);
    }

    @Override
    public void showProgress(@Nullable String content) {
        frameView.showProgress(content);
    }

    @Override
    public void hideProgress() {
        frameView.hideProgress();
    }

    @NonNull
    @Override
    public BinderCollection getBinderCollection() {
        return binderCollection;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the binders are unbound and before the superclass tears
        // down.
        if (presenter != null) {
            presenter.release();
        }
        unbindAll();
        super.onDestroy();
    }
}
