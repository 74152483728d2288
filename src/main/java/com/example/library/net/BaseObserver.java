package com.example.library.net;

import android.content.Context;

import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.ErrorMessage;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each reply to onSuccess and each failure to onError. A reply with status 401 (session
 * invalid) also posts ErrorMessage "401". Whatever the two handlers throw is printed, not rethrown.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public BaseObserver(Context context) {
    }

    protected abstract void onSuccess(T t) throws Exception;

    protected abstract void onError(Exception e) throws Exception;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseEntry && ((BaseEntry) t).getStatus() == 401) {
            ErrorMessage message = new ErrorMessage();
            message.setErrorCode("401");
            EventBus.getDefault().post(message);
        }
        try {
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            onError(e instanceof Exception ? (Exception) e : new Exception(e));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }
}
