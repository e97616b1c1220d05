// Stand-in for the statistics SDK's task executor type (package "executor").
package executor;

public interface TaskExecutor {

    void execute(Runnable task, long delayMillis);

    QueueTaskExecutor createAQueueExcuter();
}
