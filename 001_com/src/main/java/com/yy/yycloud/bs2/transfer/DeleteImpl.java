/*
 * Gives the caller a handle on an asynchronous delete. It combines the executor's Future, which
 * reports completion and yields the blocking result, with the DeleteCallable, which holds the live
 * state and any recorded exception.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.transfer.model.DeleteResult;
import com.yy.yycloud.bs2.utility.Logger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class DeleteImpl implements Delete {

    private Future<DeleteResult> future;
    private DeleteCallable callable;
    private static Logger logger = Logger.getLogger(DeleteImpl.class);

    /**
     * 删除的异步结果，在execuotr中排队、执行都会使这个对象的state变化
     * @param future 既可以判断删除是否结束也可以获得删除的阻塞结果（会抛出异常）
     * @param callable 记录删除操作的state和最终的result
     */
    public DeleteImpl(Future<DeleteResult> future, DeleteCallable callable) {
        this.future = future;
        this.callable = callable;
    }

    // 删除没有进度信息
    @Override
    public TransferProgress getProgress() {
        return null;
    }

    @Override
    public DeleteResult waitForDeleteResult() throws BS2ServiceException, BS2ClientException, InterruptedException {
        try {
            // Blocks until the task ends. The ExecutionException is unwrapped so the caller sees
            // the task's own BS2ClientException or InterruptedException, and any other cause is
            // wrapped.
            return future.get();
        } catch (ExecutionException e) {
            logger.warn("get future result exception , ee:%s ", e.toString());
            e.printStackTrace();
            Throwable cause = e.getCause();
            // 重新抛出内层异常
            if (cause instanceof BS2ClientException) throw (BS2ClientException) cause;
            if (cause instanceof InterruptedException) throw (InterruptedException) cause;
            throw new BS2ClientException(cause.toString(), cause);
        }
    }

    @Override
    public boolean isDone() {
        // Becomes true once the task has finished by success, failure or cancellation.
        return future.isDone();
    }

    @Override
    public Transfer.TransferState getState() {
        // Reads the callable's volatile state, so it returns Waiting while the task is still
        // queued.
        return callable.getState();
    }

    @Override
    public BS2ClientException getException() {
        return callable.getException();
    }
}
