/*
 * Drives a small counter store through AbstractStore to check the dispatch path. Middleware turns
 * one action into several state actions, and the reducer registered for an action class builds the
 * next state. Subscribed listeners hear only about the action types they list, and only when the
 * state instance changes. A second test checks that request fails until a Processor for the
 * request's class is registered, and then returns that processor's answer.
 */
package com.yy.mobile.model.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.model.Action;
import com.yy.mobile.model.Middleware;
import com.yy.mobile.model.Processor;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.ReqAction;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.StateChangedEventArgs;
import com.yy.mobile.model.StateChangedListener2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import org.junit.Test;

public class AbstractStoreTest {

    /**
     * Holds one counter; a fresh builder leaves count at 0, which becomes the store's starting
     * value.
     */
    static final class CountState extends State {
        final int count;

        CountState(Builder builder) {
            super(builder);
            this.count = builder.count;
        }

        static final class Builder extends State.Builder {
            int count;

            @Override
            public State build() {
                return new CountState(this);
            }
        }
    }

    static final class AddAction implements StateAction {
        final int delta;

        AddAction(int delta) {
            this.delta = delta;
        }

        @Override
        public String getActionTypeName() {
            return "AddAction";
        }
    }

    static final class OtherAction implements StateAction {
        @Override
        public String getActionTypeName() {
            return "OtherAction";
        }
    }

    /** Asks the middleware to add twice. */
    static final class DoubleAddAction implements Action {
        @Override
        public String getActionTypeName() {
            return "DoubleAddAction";
        }
    }

    /**
     * A request action typed to answer with a String, sent through request rather than dispatch.
     */
    static final class QueryAction implements ReqAction<String> {
        @Override
        public String getActionTypeName() {
            return "QueryAction";
        }
    }

    /**
     * Handles only AddAction, as getActionClass says. A zero delta returns the given state
     * instance itself, which the store treats as no change. For count 2 and delta 1 it builds a
     * new state with count 3.
     */
    static final class AddReducer implements Reducer<CountState, AddAction> {
        @Override
        public CountState reduce(AddAction action, CountState state) {
            if (action.delta == 0) {
                return state;
            }
            CountState.Builder builder = new CountState.Builder();
            builder.count = state.count + action.delta;
            return (CountState) builder.build();
        }

        @Override
        public Class<AddAction> getActionClass() {
            return AddAction.class;
        }
    }

    static final class CountStore extends AbstractStore<CountState> {
        @Override
        public void init(List<Middleware> middlewares) {
            // The reducer list holds only AddReducer, so OtherAction has no reducer and leaves the
            // count alone.
            initState((CountState) new CountState.Builder().build(), middlewares,
                    Collections.singletonList(new AddReducer()));
        }
    }

    private static CountStore newStore() {
        // Catches DoubleAddAction and replaces it with two AddAction(1) values, each passed
        // through the reducer in turn.
        Middleware doubler = new Middleware() {
            @Override
            public boolean canHandle(Action action) {
                return action instanceof DoubleAddAction;
            }

            @Override
            public Observable<? extends StateAction> process(Action action) {
                return Observable.just(new AddAction(1), new AddAction(1));
            }
        };
        CountStore store = new CountStore();
        store.init(Collections.singletonList(doubler));
        return store;
    }

    @Test
    public void reducersChangeStateAndListenersSeeOnlyTheirActionTypes() {
        CountStore store = newStore();
        final List<Integer> seen = new ArrayList<>();
        store.subscribe(new StateChangedListener2<CountState>() {
            @Override
            public List<Class<? extends StateAction>> getActionTypes() {
                return Arrays.<Class<? extends StateAction>>asList(AddAction.class);
            }

            @Override
            public void onStateChanged(StateChangedEventArgs<CountState> eventArgs) {
                seen.add(eventArgs.state.count);
            }
        });

        // Adding 2 gives a count of 2 and one event, and OtherAction is not among the listener's
        // types. Adding 0 keeps the same instance, then the middleware's two +1 steps give 3 and
        // then 4. So the listener hears 2, 3 and 4 only, and the assertions read the result
        // straight after dispatch with no waiting.
        store.dispatch(new AddAction(2));
        store.dispatch(new OtherAction());
        CountState before = store.getState();
        store.dispatch(new AddAction(0)); // unchanged state: no event
        assertSame(before, store.getState());
        store.dispatch(new DoubleAddAction());

        assertEquals(4, store.getState().count);
        assertEquals(Arrays.asList(2, 3, 4), seen);
    }

    @Test
    public void requestIsAnsweredByTheRegisteredProcessor() {
        CountStore store = newStore();
        // With no processor registered, the request observable ends in an error instead of a
        // value.
        assertTrue(store.request(new QueryAction()).test().errorCount() == 1);

        store.registerProcessor(new Processor<QueryAction, String>() {
            @Override
            public String process(QueryAction action) {
                return "answer";
            }

            @Override
            public Class<QueryAction> getActionClass() {
                return QueryAction.class;
            }
        });
        store.request(new QueryAction()).test().assertValue("answer");
    }
}
