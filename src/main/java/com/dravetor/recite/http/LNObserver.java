/*
 * Routes one backend reply to the caller's callbacks and, if one is given, to an IBase view for
 * loading, session-loss and error-message calls. onSubscribe shows the loading indicator, and
 * either onNext or onError hides it again; onComplete does nothing. onNext splits replies three
 * ways by isSuccess and status, and hands ordinary failures to onFail before sending them to the
 * server's error log. onError maps the throwable to an ExceptionReason, reports it through
 * onException, and then calls onFail with null.
 */
package com.dravetor.recite.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.dravetor.recite.Impl.IBase;
import com.dravetor.recite.R;
import com.dravetor.recite.base.LNApplication;
import com.dravetor.recite.bean.request.ErrorInfo;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * T is bounded by LNBaseRes so that onNext can call isSuccess and getStatus on every reply without
 * a cast.
 */
public abstract class LNObserver<T extends LNBaseRes> implements Observer<T> {

    /**
     * May be null; every use is guarded, so with no view the observer only runs the subclass
     * callbacks, which the error-report observer relies on.
     */
    private IBase iBaseView;
    /**
     * Gates both showLoading and dismissLoading, so the two calls stay paired for one observer.
     */
    private boolean isShowLoading;

    /**
     * Defaults to showing the loading indicator.
     */
    public LNObserver(IBase baseView) {
        this.iBaseView = baseView;
        this.isShowLoading = true;
    }

    public LNObserver(IBase baseView, boolean showLoading) {
        this.iBaseView = baseView;
        this.isShowLoading = showLoading;
    }


    @Override
    public void onSubscribe(Disposable d) {
        if (null != iBaseView && isShowLoading) {
            iBaseView.showLoading();
        }
    }

    @Override
    public void onNext(T res) {

        // A successful reply goes only to onSuccess; onFail and the error report are skipped.
        if (res.isSuccess()) {
            onSuccess(res);
        } else {
            // Status 104 or 401 counts as a lost login. The view gets loginAbnormal(false), and
            // neither onFail nor the error report runs, so the subclass gets no callback for these
            // replies. With a null view such a reply triggers no call at all.
            if (res.getStatus() == 104 || res.getStatus() == 401) {
                if (null != iBaseView) {
                    iBaseView.loginAbnormal(false);
                }
            } else {
                // onFail runs before the report is queued, and the report's outcome never reaches
                // this observer.
                onFail(res);
                //开始上传LN后台错误数据
                errorReport(res);
            }
        }
        // Runs after every branch, the session-loss one included, so the indicator shown in
        // onSubscribe is hidden whatever the status.
        if (null != iBaseView && isShowLoading) {
            iBaseView.dismissLoading();
        }
    }

    /**
     * Sends the failed reply to the backend, using the application-wide ErrorInfo with its error
     * list set to just this reply. The report uses a LNObserver with no view and loading turned
     * off, so it shows no UI, and its callbacks do nothing. Its reply is not handled at all, so a
     * failed report is not reported again.
     */
    private void errorReport(LNBaseRes res) {
        // The application holds a single ErrorInfo, so each report overwrites its error list, and
        // reports in flight share the same object.
        ErrorInfo errorInfo = LNApplication.getInstance().getErrorInfo();
        List<LNBaseRes> resList = new ArrayList<>();
        resList.add(res);
        errorInfo.setErrorErr(resList);
        // The network work runs on the io scheduler, and the callbacks come back on the Android
        // main thread.
        RetrofitFactory.API().errorReport(errorInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<Object>>(null, false) {
                    // Overriding onNext, not only the callbacks, is what keeps the base routing
                    // from running on the report's own reply.
                    @Override
                    public void onNext(LNBaseRes<Object> res) {

                    }

                    @Override
                    public void onSuccess(LNBaseRes<Object> res) {

                    }

                    @Override
                    public void onFail(LNBaseRes<Object> res) {

                    }
                });
    }

    /**
     * 当操作成功时回调这个方法
     */
    public abstract void onSuccess(T res);

    /**
     * 当操作成功，但是代码响应异常时回调这个方法
     */
    public abstract void onFail(T res);

    /**
     * Transport and parse failures arrive here instead of onNext, so loading is dismissed here as
     * well.
     */
    @Override
    public void onError(Throwable e) {
        L.e(e.getMessage());
        // HttpException is Retrofit's error for a non-2xx reply. SocketTimeoutException is a
        // subclass of InterruptedIOException, so both give CONNECT_TIMEOUT.
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException
                || e instanceof SocketTimeoutException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }

        // onFail gets null here, so every onFail implementation must handle a null reply; it is
        // called even when no view is attached.
        onFail(null);
        if (null != iBaseView && isShowLoading) {
            iBaseView.dismissLoading();
        }

    }

    /**
     * Loading is already dismissed in onNext or onError, so nothing is left to do on completion.
     */
    @Override
    public void onComplete() {
    }

    /**
     * 请求异常
     */
    public void onException(ExceptionReason reason) {
        // Each reason is passed to the view with its own string resource, and nothing happens
        // without a view. Subclasses can override this method to handle errors themselves.
        switch (reason) {
            case CONNECT_ERROR:
                if (null != iBaseView) {
                    iBaseView.onException(R.string.connect_error, ExceptionReason.CONNECT_ERROR);
                }
                break;

            case CONNECT_TIMEOUT:
                if (null != iBaseView) {
                    iBaseView.onException(R.string.connect_timeout, ExceptionReason.CONNECT_TIMEOUT);
                }
                break;

            case BAD_NETWORK:
                if (null != iBaseView) {
                    iBaseView.onException(R.string.bad_network, ExceptionReason.BAD_NETWORK);
                }
                break;

            case PARSE_ERROR:
                if (null != iBaseView) {
                    iBaseView.onException(R.string.parse_error, ExceptionReason.PARSE_ERROR);
                }
                break;

            case UNKNOWN_ERROR:
                if (null != iBaseView) {
                    iBaseView.onException(R.string.unknown_error, ExceptionReason.UNKNOWN_ERROR);
                }
                break;

            // Every constant has its own case, so this branch is reached only by a constant that
            // lacks one, and it then shows the unknown-error text.
            default:
                if (null != iBaseView) {
                    iBaseView.onException(R.string.unknown_error, ExceptionReason.UNKNOWN_ERROR);
                }
        }
    }

    /**
     * 请求网络失败的原因
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

}
