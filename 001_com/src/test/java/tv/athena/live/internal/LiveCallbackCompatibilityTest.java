/*
 * Checks how LiveCallbackCompatibility forwards step events depending on the callback's type. A
 * plain LiveCallback receives errors and results but no start or rollback events. An
 * AbsLiveCallback subclass also gets step starts, and its errors go to the named hook. Both
 * callbacks write into one event list, so each test compares the exact sequence.
 */
package tv.athena.live.internal;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tv.athena.live.api.AbsLiveCallback;
import tv.athena.live.api.LiveCallback;
import tv.athena.live.api.entity.StepResult;

public class LiveCallbackCompatibilityTest {
    private final List<String> events = new ArrayList<>();

    private class Plain implements LiveCallback {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onStepError(int code, String msg, StepResult result) {
            events.add("error:" + code + ":" + msg);
        }

        @Override
        public void onStepResult(StepResult result) {
            events.add("result");
        }
    }

    private class Named extends AbsLiveCallback {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onStepError(int code, String msg, StepResult result) {
            events.add("plain-error");
        }

        @Override
        public void onStepResult(StepResult result) {
            events.add("plain-result");
        }

        @Override
        public void onStepStart(String stepName) {
            events.add("start:" + stepName);
        }

        @Override
        public void onNamedStepError(String stepName, int code, String msg, StepResult result) {
            events.add("named-error:" + stepName + ":" + code);
        }
    }

    @Test
    public void plainCallbackGetsErrorsButNoStepHooks() {
        LiveCallbackCompatibility compat = new LiveCallbackCompatibility(new Plain());
        // Start and rollback have no plain hook, so for this callback they leave no event.
        compat.notifyStepStart("s");
        compat.notifyStepRollback("s", "m");
        // The step name is dropped; only the code and message reach onStepError.
        compat.notifyStepError("s", 1, "m", null);
        compat.notifyStepResult("s", new StepResult());
        assertEquals(List.of("error:1:m", "result"), events);
    }

    @Test
    public void absCallbackGetsTheNamedHooks() {
        LiveCallbackCompatibility compat = new LiveCallbackCompatibility(new Named());
        compat.notifyStepStart("s");
        // For an AbsLiveCallback, the error goes to onNamedStepError with the step name, and the
        // plain onStepError is not called.
        compat.notifyStepError("s", 2, "m", null);
        // Results still arrive through the plain onStepResult.
        compat.notifyStepResult("s", new StepResult());
        compat.notifySuccess();
        assertEquals(List.of("start:s", "named-error:s:2", "plain-result", "success"), events);
    }
}
