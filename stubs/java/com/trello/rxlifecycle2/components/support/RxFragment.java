// Stand-in for rxlifecycle-components' RxFragment (the served 2.2.2 component extends the support
// library's Fragment, so this one is written on androidx). Its lifecycle steps are
// published as FragmentEvents by FragmentLifecycleEvents, so a bound stream ends when the fragment
// reaches its end event.
package com.trello.rxlifecycle2.components.support;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

public abstract class RxFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    private final FragmentLifecycleEvents events = new FragmentLifecycleEvents(this);

    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        return events.lifecycle();
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return events.bindUntilEvent(event);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return events.bindToLifecycle();
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        events.publish(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onDetach() {
        events.publish(FragmentEvent.DETACH);
        super.onDetach();
    }
}
