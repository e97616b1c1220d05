// Stand-in for the statistics SDK's serial task executor type (package "executor").
package executor;

public interface QueueTaskExecutor {

    void execute(Runnable task, long delayMillis);
}
