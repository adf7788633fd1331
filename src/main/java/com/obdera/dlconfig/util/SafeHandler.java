/*
 * Wraps a Handler so that everything queued on the Looper reaches posted Runnables and the message
 * callback only through weak references. The strong references live in this object instead: the
 * callback field, and a lock-guarded doubly linked list headed by queueHead whose nodes each hold
 * one posted Runnable. post wraps each Runnable in a TaskNode linked after the head and queues the
 * node's TaskRunnable. When that task runs, it unlinks its node and then runs the Runnable. Once
 * the SafeHandler itself is unreachable, its pending work can be collected and is then skipped.
 */
package com.obdera.dlconfig.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {
    private final WeakCallbackHandler handler;
    /**
     * This strong reference keeps the callback alive as long as this SafeHandler; the inner
     * handler holds it only weakly.
     */
    private final Handler.Callback callback;
    /**
     * One lock guards the whole list, including queueHead, because every node is built with it.
     */
    private Lock lock = new ReentrantLock();

    public SafeHandler() {
        this.callback = null;
        handler = new WeakCallbackHandler();
    }

    public SafeHandler(Handler.Callback callback) {
        this.callback = callback;
        handler = new WeakCallbackHandler(new WeakReference<>(callback));
    }

    public SafeHandler(Looper looper) {
        this.callback = null;
        handler = new WeakCallbackHandler(looper);
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        handler = new WeakCallbackHandler(looper, new WeakReference<>(callback));
    }

    public final boolean post(Runnable runnable) {
        return handler.post(wrapTask(runnable));
    }

    /**
     * Messages bypass the task list and reach the callback through
     * WeakCallbackHandler.handleMessage.
     */
    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /**
     * The token is passed to removeCallbacksAndMessages, where a null token clears every pending
     * callback and message.
     */
    public final void removeCallbacks(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public final Message obtainMessage() {
        return handler.obtainMessage();
    }

    /**
     * The new node goes directly after the head, so the newest task sits first. The returned
     * TaskRunnable is what the Handler actually queues.
     */
    private TaskRunnable wrapTask(Runnable runnable) {
        Objects.requireNonNull(runnable, "Runnable can't be null");
        final TaskNode node = new TaskNode(lock, runnable);
        // 加入队列
        queueHead.insertAfter(node);
        return node.task;
    }

    // 队列实现
    final TaskNode queueHead = new TaskNode(lock, null);

    static class TaskNode {
        final TaskRunnable task;
        final Runnable runnable;
        TaskNode prev;
        TaskNode next;

        Lock lock;

        public TaskNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The task reaches both the Runnable and this node weakly, while the node holds the
            // Runnable strongly.
            task = new TaskRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * 移除
         */
        public TaskRunnable unlink() {
            // Splices the neighbours together under the shared lock, then clears this node's own
            // links, so a second unlink changes nothing.
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return task;
        }

        /**
         * Example: with head <-> A, inserting B gives head <-> B <-> A.
         */
        public void insertAfter(TaskNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }
    }

    static class TaskRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        TaskRunnable(WeakReference<Runnable> ref, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = ref;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // The Runnable is read into a local before unlink, so it stays strongly reachable
            // while it runs even though its node leaves the list.
            Runnable runnable = this.runnableRef.get();
            TaskNode node = this.nodeRef.get();
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private static class WeakCallbackHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        WeakCallbackHandler() {
            this.callbackRef = null;
        }

        WeakCallbackHandler(WeakReference<Callback> ref) {
            this.callbackRef = ref;
        }

        WeakCallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        WeakCallbackHandler(Looper looper, WeakReference<Callback> ref) {
            super(looper);
            this.callbackRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            // The constructors without a callback leave callbackRef null, so their messages are
            // dropped.
            if (callbackRef == null) {
                return;
            }
            final Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }
}
