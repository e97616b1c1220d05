/*
 * Keeps one current state and runs actions through it. dispatch folds a StateAction through the
 * reducers registered for its exact class under the store lock and publishes a change event when
 * the result is a different object. It then hands the action to every middleware that accepts it
 * and dispatches whatever they emit. Listeners observe the change subject, optionally filtered by
 * action class, and request answers a ReqAction with the result of the Processor registered for
 * its class.
 */
package com.yy.mobile.model.store;

import androidx.annotation.NonNull;

import com.yy.mobile.model.Action;
import com.yy.mobile.model.Middleware;
import com.yy.mobile.model.Processor;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.ReqAction;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.StateChangedEventArgs;
import com.yy.mobile.model.StateChangedListener;
import com.yy.mobile.model.StateChangedListener2;
import com.yy.mobile.model.Store;
import com.yy.mobile.util.log.MLog;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Store base: a StateAction is reduced by the reducers registered for its class and every change
 * of state is published to listeners; an action a Middleware can handle is processed by it and
 * the StateActions it emits are dispatched in turn; a ReqAction is answered by the Processor
 * registered for its class.
 */
public abstract class AbstractStore<TState extends State> implements Store<TState> {

    private static final String TAG = "AbstractStore";

    /**
     * Volatile, so getState sees the latest state from any thread without taking the lock dispatch
     * holds while reducing.
     */
    private volatile TState mState;
    private final List<Middleware> mMiddlewares = new CopyOnWriteArrayList<>();
    /**
     * Keyed by exact action class; dispatch looks up action.getClass(), so a reducer registered
     * for a supertype is not run for its subclasses.
     */
    private final Map<Class<?>, List<Reducer>> mReducers = new ConcurrentHashMap<>();
    private final Map<Class<?>, Processor> mProcessors = new ConcurrentHashMap<>();
    /**
     * Serialized, so onNext calls from different threads are not interleaved; as a PublishSubject
     * it gives subscribers only later changes, not the current state.
     */
    private final Subject<StateChangedEventArgs<TState>> mStateChanges =
            PublishSubject.<StateChangedEventArgs<TState>>create().toSerialized();

    /**
     * Sets up the store with its initial state; subclasses override this or initDefaultState.
     */
    public void init(List<Middleware> middlewares) {
        initDefaultState(middlewares);
    }

    public void initDefaultState(List<Middleware> middlewares) {
    }

    protected void initState(TState initialState, List<Middleware> middlewares,
                             List<? extends Reducer<TState, ? extends StateAction>> reducers) {
        initStore(initialState, middlewares, reducers);
    }

    protected void initStore(TState initialState, List<Middleware> middlewares,
                             List<? extends Reducer<TState, ? extends StateAction>> reducers) {
        mState = initialState;
        // Clearing first makes a second initStore call replace, not append to, the earlier
        // middlewares and reducers.
        mMiddlewares.clear();
        if (middlewares != null) {
            mMiddlewares.addAll(middlewares);
        }
        mReducers.clear();
        if (reducers != null) {
            for (Reducer reducer : reducers) {
                // Groups reducers by action class in list order; when two reducers share a class,
                // both run and the second receives the first one's result.
                List<Reducer> list = mReducers.get(reducer.getActionClass());
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    mReducers.put(reducer.getActionClass(), list);
                }
                list.add(reducer);
            }
        }
    }

    public void registerProcessor(Processor<?, ?> processor) {
        // One processor per action class: registering another for the same class replaces the
        // first.
        mProcessors.put(processor.getActionClass(), processor);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <TAction extends Action> void dispatch(@NotNull TAction action) {
        if (action instanceof StateAction) {
            List<Reducer> reducers = mReducers.get(action.getClass());
            if (reducers != null) {
                // Locked so two dispatches cannot both read the same old state and lose one
                // reducer's result.
                synchronized (this) {
                    TState oldState = mState;
                    TState newState = oldState;
                    for (Reducer reducer : reducers) {
                        newState = (TState) reducer.reduce((StateAction) action, newState);
                    }
                    mState = newState;
                    // Compared by identity: a reducer returning the state it was given counts as
                    // no change and emits nothing, while an equal but new object still emits.
                    if (newState != oldState) {
                        mStateChanges.onNext(new StateChangedEventArgs<>(action, newState));
                    }
                }
            }
        }
        for (Middleware middleware : mMiddlewares) {
            if (middleware.canHandle(action)) {
                // Each emitted action is dispatched recursively and can reach the middlewares
                // again; errors from the stream are only logged.
                middleware.process(action).subscribe(
                        stateAction -> dispatch(stateAction),
                        t -> MLog.error(TAG, "middleware process " + action.getActionTypeName(), t));
            }
        }
    }

    @Override
    public Observable<StateChangedEventArgs<TState>> stateChanges() {
        return mStateChanges;
    }

    @Override
    public Disposable subscribe(@NonNull StateChangedListener<TState> listener) {
        final List<Class<? extends StateAction>> types = listener instanceof StateChangedListener2
                ? ((StateChangedListener2<TState>) listener).getActionTypes()
                : Collections.<Class<? extends StateAction>>emptyList();
        Observable<StateChangedEventArgs<TState>> changes = mStateChanges;
        if (listener instanceof StateChangedListener2) {
            // A StateChangedListener2 whose type list is null or empty receives no events at all.
            changes = changes.filter(args -> types != null && types.contains(args.action.getClass()));
        }
        return changes.subscribe(listener::onStateChanged,
                t -> MLog.error(TAG, "state listener", t));
    }

    @Override
    public TState getState() {
        return mState;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <TAction extends ReqAction<T>, T> Single<T> request(@NonNull TAction action) {
        Processor processor = mProcessors.get(action.getClass());
        if (processor == null) {
            return Single.error(new IllegalStateException(
                    "no processor for " + action.getActionTypeName()));
        }
        // The processor runs at once on the caller's thread; a null result becomes an error Single
        // rather than a Single of null.
        T result = (T) processor.process(action);
        return result == null ? Single.error(new NullPointerException(
                action.getActionTypeName() + " returned null")) : Single.just(result);
    }

    @Override
    public <TAction extends ReqAction<T>, T> Single<T> requestDeferred(@NonNull TAction action) {
        // Postpones the processor lookup and call until subscription, and repeats them for each
        // subscriber.
        return Single.defer(() -> request(action));
    }
}
