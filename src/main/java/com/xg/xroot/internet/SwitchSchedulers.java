package com.xg.xroot.internet;

import com.xg.xroot.internet.bean.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler; BaseObserver callbacks arrive on the main thread.
 */
public class SwitchSchedulers {

    public static <T> ObservableTransformer<BaseEntity<T>, BaseEntity<T>> applySchedulers() {
        return new ObservableTransformer<BaseEntity<T>, BaseEntity<T>>() {
            @Override
            public ObservableSource<BaseEntity<T>> apply(Observable<BaseEntity<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
