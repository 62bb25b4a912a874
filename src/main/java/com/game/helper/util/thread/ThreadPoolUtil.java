/*
 * A process-wide thread pool reached through getInstance, which builds the shared executor on its
 * first call. Each execute method passes its task straight to that executor. Pool size follows the
 * CPU count, and the factory below gives each new thread a numbered name.
 */
package com.game.helper.util.thread;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池简单封装
 */
public class ThreadPoolUtil {
    private static String TAG = "ThreadPoolUtil";
    /**
     * With 4 processors there are 4 core threads, up to 8 threads in all, and a queue of 8, so at
     * most 16 tasks are held at once; idle threads above the core 4 end after 60 seconds.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT;
    private static final int MAXIMUM_POOL_SIZE = CORE_POOL_SIZE * 2;
    private static final int KEEP_ALIVE_SECONDS = 60;

    private static ExecutorService THREAD_POOL_EXECUTOR;

    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(CORE_POOL_SIZE * 2);

    private Handler mUIHandler = null;
    private static ThreadPoolUtil instance;

    private ThreadPoolUtil() {
        initThreadPool();
    }

    private void initThreadPool() {
        // The executor is built in the constructor, not a static initializer, so it runs only
        // after every static field, including sThreadFactory declared further down, has been set.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,MAXIMUM_POOL_SIZE,KEEP_ALIVE_SECONDS,TimeUnit.SECONDS,
                sPoolWorkQueue,sThreadFactory,new RejectedHandler()){
            @Override
            public void execute(Runnable command) {
                super.execute(command);
            }
        };
    }

    public static ThreadPoolUtil getInstance() {
        if (instance == null) {
            instance = new ThreadPoolUtil();
        }
        return instance;
    }

    public void execute(GameRunnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

    public void execute(Runnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

    public void executeUI(GameRunnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

    public void getRunnable() {

    }

    private static ThreadPoolCallBack mCallBack;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "MangoTask #" + mCount.getAndIncrement());
        }
    };

    private static class RejectedHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

        }
    }
}
