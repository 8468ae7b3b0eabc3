// Stand-in for RxPermissions 0.10.x (not served here): asks the activity for the permissions it
// lacks and emits one Permission for each, those already granted at once, the others when the
// activity comes back from the system's question.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> asked = new ArrayList<>();
                // Permissions already granted are emitted at once and the asked ones later, so the
                // order can differ from the arguments; RxPermissions keeps the order given.
                for (String name : permissions) {
                    if (isGranted(name)) {
                        emitter.onNext(new Permission(name, true, false));
                    } else {
                        asked.add(name);
                    }
                }
                if (asked.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                // The answers come from checking each permission again on the activity's first
                // resume after a pause, where RxPermissions reads them in
                // onRequestPermissionsResult of a fragment it adds.
                mActivity.getApplication().registerActivityLifecycleCallbacks(new Answer(asked, emitter));
                mActivity.requestPermissions(asked.toArray(new String[0]), 42);
            }
        });
    }

    private boolean isGranted(String name) {
        return Build.VERSION.SDK_INT < 23 || mActivity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The system's question pauses the activity; the resume after that pause brings the answers.
     */
    private class Answer implements Application.ActivityLifecycleCallbacks {

        private final List<String> mAsked;
        private final ObservableEmitter<Permission> mEmitter;
        private boolean mPaused;

        Answer(List<String> asked, ObservableEmitter<Permission> emitter) {
            mAsked = asked;
            mEmitter = emitter;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            mPaused |= activity == mActivity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity != mActivity || !mPaused) {
                return;
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            for (String name : mAsked) {
                boolean granted = isGranted(name);
                mEmitter.onNext(new Permission(name, granted, !granted && activity.shouldShowRequestPermissionRationale(name)));
            }
            mEmitter.onComplete();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == mActivity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
