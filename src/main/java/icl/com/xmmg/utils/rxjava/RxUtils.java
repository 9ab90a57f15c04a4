package icl.com.xmmg.utils.rxjava;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

/**
 * RxJava helpers for views.
 */
public class RxUtils {

    /**
     * Emits once per click on view (replacing its OnClickListener), so callers can throttle taps.
     */
    public static Observable<Void> clickView(final View view) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                        }
                    }
                });
            }
        });
    }
}
