/*
 * An RxJava Subscriber base for server calls whose responses carry a code and a message. It sends
 * each response on by code and turns errors into toasts and state-layout views. onNext dismisses
 * the progress dialog and stops the refresh spinner, then routes by code: 200 calls the subclass
 * onSuccess, 401 asks the activity to check login, and anything else goes to showFailure. onError
 * picks a no-network or bad-server view from the connectivity at that moment. Both onError and
 * onCompleted end in onFinish, and the optional layouts are null-checked before each use.
 */
package com.pf.palmplanet.base2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.network.NetworkUtils;
import cn.rallera.cplibrary.util.ToastUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.util.EmptyStateHelper;

import rx.Subscriber;

/**
 * @param <T> 服务器返回的数据
 */
public abstract class BaseSubscriber<T extends BaseResponse> extends Subscriber<T> {
    private BaseActivity activity;
    private SwipeRefreshLayout refreshLayout;
    private StateLayout stateLayout;
    /**
     * Handed to the error view so its retry action can restart the request; it stays null unless
     * the four-argument constructor supplied it.
     */
    private EmptyStateHelper.RetryListener retryListener;

    public BaseSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Any of stateLayout, refreshLayout and retryListener may be null, because every use of the
     * two layouts is guarded and the listener is only passed on when a state layout exists.
     */
    public BaseSubscriber(BaseActivity activity, StateLayout stateLayout, SwipeRefreshLayout refreshLayout, EmptyStateHelper.RetryListener retryListener) {
        this.activity = activity;
        this.stateLayout = stateLayout;
        this.refreshLayout = refreshLayout;
        this.retryListener = retryListener;
    }

    public BaseSubscriber(BaseActivity activity, SwipeRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.errorObj("", BaseSubscriber.this, "onError=============e========================" + e.getMessage());
        LogUtils.errorObj("", BaseSubscriber.this, "swipeRefreshL=" + refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ProgressDialog2.dismiss();

        // Connectivity is checked when the error arrives, so a connection lost mid-request still
        // shows the no-network view; every other error, timeouts included, is shown as a
        // bad-server error.
        if (!NetworkUtils.isConnected(activity)) {
            ToastUtils.show(activity, activity.getResources().getString(R.string.no_network));
            showStateError(EmptyStateHelper.EmptyType.TYPE_NO_NET);
        } else {
            ToastUtils.show(activity, activity.getResources().getString(R.string.error_net));
            showStateError(EmptyStateHelper.EmptyType.TYPE_BAD_SERVER);
        }
        // onFinish is called here as well because RxJava does not call onCompleted after onError,
        // so without this line onFinish would never run for failed requests.
        onFinish();
    }

    /**
     * 成功隐藏状态
     */
    private void hideStateLayout() {
        if (stateLayout != null) {
            EmptyStateHelper.showContent(stateLayout);
        }
    }

    /**
     * 显示状态
     */
    private void showStateError(EmptyStateHelper.EmptyType type) {
        if (stateLayout != null) {
            EmptyStateHelper.showEmptyView(activity, stateLayout, type, retryListener);
        }
    }


    /**
     * 需要显示加载条
     */
    protected boolean shouldShowLoading() {
        // Only the dismiss in onNext depends on this; onError and showFailure dismiss the progress
        // dialog whatever it returns.
        return true;
    }

    /**
     * Reached for every code other than 200 and 401; the toast shows the server's own message
     * text, and the state layout switches to the bad-server view.
     */
    public void showFailure(T response) {
        LogUtils.errorObj("", BaseSubscriber.this, "===========fail=============" + response.getMessage());
        ProgressDialog2.dismiss();
        ToastUtils.show(activity, response.getMessage());
        showStateError(EmptyStateHelper.EmptyType.TYPE_BAD_SERVER);
    }

    @Override
    public void onCompleted() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        onFinish();
    }

    /**
     * 请求结束（成功或失败）后调用.
     */
    public void onFinish() {
    }

    @Override
    public void onNext(T response) {
        if (shouldShowLoading()) {
            ProgressDialog2.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        LogUtils.errorObj("", BaseSubscriber.this, "=============o=============" + response.toString());
        // Example: code 200 runs onSuccess and then shows the content, so content appears only
        // after the subclass has handled the data; code 401 neither toasts nor changes the state
        // layout.
        switch (response.getCode()) {
            case 200:

                onSuccess(response);
                hideStateLayout();
                break;
            case 401:
                activity.checkLogin();
                break;
            default:showFailure(response);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 实现自己的成功逻辑，loading 与返回码检查已在 onNext() 中处理.
     */
    protected abstract void onSuccess(T response);
}
