// Stand-in for the game launcher library's thread pool: a fixed pool that prints what its tasks throw.
package net.minecraft.launcher.updater;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool whose threads end after 30 idle seconds; afterExecute unwraps a finished Future's
 * failure and prints it.
 */
public class ExceptionalThreadPoolExecutor extends ThreadPoolExecutor {

    public ExceptionalThreadPoolExecutor(int threads) {
        super(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }

    @Override
    protected void afterExecute(Runnable task, Throwable thrown) {
        super.afterExecute(task, thrown);
        if (thrown == null && task instanceof Future<?> && ((Future<?>) task).isDone()) {
            try {
                ((Future<?>) task).get();
            } catch (ExecutionException ex) {
                thrown = ex.getCause();
            } catch (Exception ex) {
                thrown = ex;
            }
        }
        if (thrown != null) {
            thrown.printStackTrace();
        }
    }
}
