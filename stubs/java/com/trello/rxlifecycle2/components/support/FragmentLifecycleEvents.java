// Stand-in helper shared by the RxFragment and RxAppCompatDialogFragment stand-ins: it publishes a
// fragment's lifecycle steps as FragmentEvents (from the androidx lifecycles of the fragment and of
// its view) and binds streams to them through the served rxlifecycle.
package com.trello.rxlifecycle2.components.support;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Unlike rxlifecycle's RxFragment, which emits each FragmentEvent from its own callbacks
 * (CREATE_VIEW in onViewCreated, DESTROY_VIEW in onDestroyView), these events come from androidx
 * lifecycle observers on the fragment and its view; only ATTACH and DETACH arrive through publish.
 */
final class FragmentLifecycleEvents implements LifecycleProvider<FragmentEvent> {

    private final BehaviorSubject<FragmentEvent> subject = BehaviorSubject.create();

    FragmentLifecycleEvents(Fragment fragment) {
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                subject.onNext(FragmentEvent.CREATE);
            } else if (event == Lifecycle.Event.ON_START) {
                subject.onNext(FragmentEvent.START);
            } else if (event == Lifecycle.Event.ON_RESUME) {
                subject.onNext(FragmentEvent.RESUME);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                subject.onNext(FragmentEvent.PAUSE);
            } else if (event == Lifecycle.Event.ON_STOP) {
                subject.onNext(FragmentEvent.STOP);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                subject.onNext(FragmentEvent.DESTROY);
            }
        });
        fragment.getViewLifecycleOwnerLiveData().observeForever(viewOwner -> {
            if (viewOwner != null) {
                viewOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_CREATE) {
                        subject.onNext(FragmentEvent.CREATE_VIEW);
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        subject.onNext(FragmentEvent.DESTROY_VIEW);
                    }
                });
            }
        });
    }

    void publish(FragmentEvent event) {
        subject.onNext(event);
    }

    @Override
    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        return subject.hide();
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(subject, event);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(subject);
    }
}
