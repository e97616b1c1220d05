/*
 * Exercises the launch scheduler. TaskWrapper groups are parsed into LaunchTasks with
 * dependencies, sorted topologically, run one at a time, and finally run end to end by
 * TaskScheduler. Every task records its simple class name in RUN_ORDER and runs on the calling
 * thread, so the order can be asserted as soon as launch returns.
 */
package com.solvario.schedulerkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solvario.schedulerkit.parser.Parse2;
import com.solvario.schedulerkit.sort.TopologicalSort;
import com.solvario.schedulerkit.task.LaunchCallbackAdapter;
import com.solvario.schedulerkit.task.LaunchTask;
import com.solvario.schedulerkit.task.TaskDependWrapper;
import com.solvario.schedulerkit.task.TaskLogWrapper;
import com.solvario.schedulerkit.task.TaskRun;
import com.solvario.schedulerkit.task.TaskScheduler;
import com.solvario.schedulerkit.task.TaskWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

    /**
     * All Recording tasks share this list, and the case that checks it clears it first.
     */
    static final List<String> RUN_ORDER = Collections.synchronizedList(new ArrayList<>());

    abstract static class Recording extends LaunchTask {
        @Override
        public void run() {
            RUN_ORDER.add(getClass().getSimpleName());
        }

        @Override
        public Executor getExecutor() {
            // Running each task inline on the caller keeps launch synchronous, so the asserts need
            // no waiting.
            return Runnable::run;
        }
    }

    static class TaskA extends Recording {
    }

    static class TaskB extends Recording {
    }

    static class TaskC extends Recording {
    }

    static class TaskD extends Recording {
    }

    /**
     * Adds each class in deps as an explicit dependency; these cases never read the description
     * "d".
     */
    private static TaskWrapper wrap(LaunchTask task, Class<?>... deps) {
        TaskWrapper w = new TaskWrapper().withTask(task).withDesc("d");
        for (Class<?> d : deps) {
            w.addClassName(d);
        }
        return w;
    }

    @Test
    public void tailDependsOnHeaderAndBodyAndSortKeepsOrder() {
        TaskDependWrapper groups = new TaskDependWrapper(
                Collections.singletonList(wrap(new TaskA())),
                Collections.singletonList(wrap(new TaskB())),
                Collections.singletonList(wrap(new TaskC())));
        List<LaunchTask> parsed = Parse2.INSTANCE.parseTasks(groups);
        LaunchTask tail = parsed.get(2);
        // With one task per group, the tail task C depends on both header task A and body task B,
        // so two conditions are left before it may start.
        assertTrue(tail.dependOn.containsAll(Arrays.asList("TaskA", "TaskB")));
        assertEquals(2, tail.getLeftConditionCount());

        List<LaunchTask> sorted = TopologicalSort.sort(parsed);
        assertEquals("TaskA", sorted.get(0).getTaskName());
        assertEquals("TaskB", sorted.get(1).getTaskName());
        assertEquals("TaskC", sorted.get(2).getTaskName());
    }

    @Test
    public void unknownDependencyIsRejected() {
        TaskDependWrapper groups = new TaskDependWrapper(
                Collections.singletonList(wrap(new TaskA(), TaskD.class)),
                new ArrayList<>(), new ArrayList<>());
        try {
            // TaskD is named as a dependency but sits in no group, so sorting fails with an
            // IllegalStateException whose message names it.
            TopologicalSort.sort(Parse2.INSTANCE.parseTasks(groups));
            fail("expected IllegalStateException");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("TaskD"));
        }
    }

    @Test
    public void runTaskFinishesAndLogs() {
        TaskA task = new TaskA();
        // runTask is called directly, so dependOn and onStart are set up by hand instead of by
        // parsing and scheduling. One onLog call is expected for the single run.
        task.dependOn = new ArrayList<>();
        task.onStart();
        final List<TaskLogWrapper> logs = new ArrayList<>();
        TaskRun.INSTANCE.runTask(task, new LaunchCallbackAdapter() {
            @Override
            public void onLog(TaskLogWrapper taskWrapper) {
                logs.add(taskWrapper);
            }
        }, null);
        assertEquals(3, task.getState());
        assertEquals(1, logs.size());
    }

    @Test
    public void schedulerRunsAllTasksInDependencyOrder() {
        RUN_ORDER.clear();
        final boolean[] completed = {false};
        // B is listed before A in the header group but depends on it. The scheduler must still run
        // A, then B, then the tail C, and only then call onComplete.
        TaskDependWrapper groups = new TaskDependWrapper(
                Arrays.asList(wrap(new TaskB(), TaskA.class), wrap(new TaskA())),
                new ArrayList<>(),
                Collections.singletonList(wrap(new TaskC())));
        new TaskScheduler(groups, new LaunchCallbackAdapter() {
            @Override
            public void onComplete() {
                completed[0] = true;
            }
        }).launch();
        assertEquals(Arrays.asList("TaskA", "TaskB", "TaskC"), RUN_ORDER);
        assertTrue(completed[0]);
    }
}
