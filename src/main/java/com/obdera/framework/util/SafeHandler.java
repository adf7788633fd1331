/*
 * Wraps an Android Handler so that posted tasks and the message callback are held only weakly by
 * the Handler and its queued tasks, while this object keeps them reachable. Each posted Runnable
 * gets a QueueNode, linked into a lock-guarded doubly linked list rooted at queueHead. The Handler
 * receives that node's TaskRunnable, which unlinks the node and then runs the Runnable. Once the
 * SafeHandler is unreachable, its nodes and runnables can be collected, and a pending task may
 * then run nothing. Messages pass straight to CallbackHandler, which forwards them to the callback
 * while it is still referenced.
 */
package com.obdera.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {

	private Lock lock = new ReentrantLock();
	final QueueNode queueHead = new QueueNode(lock, null);

	private final Handler.Callback callback;
	private final CallbackHandler handler;

	public SafeHandler() {
		this.callback = null;
		handler = new CallbackHandler();
	}

	public SafeHandler(Handler.Callback callback) {
		// The strong field keeps the callback alive for as long as this SafeHandler lives; the
		// handler holds only a weak reference to it.
		this.callback = callback;
		handler = new CallbackHandler(new WeakReference<>(callback));
	}

	public SafeHandler(Looper looper) {
		this.callback = null;
		handler = new CallbackHandler(looper);
	}

	public SafeHandler(Looper looper, Handler.Callback callback) {
		this.callback = callback;
		handler = new CallbackHandler(looper, new WeakReference<>(callback));
	}

	public final boolean post(Runnable r) {
		return handler.post(wrapTask(r));
	}

	public final boolean postDelayed(Runnable r, long delayMillis) {
		return handler.postDelayed(wrapTask(r), delayMillis);
	}

	public final boolean sendMessage(Message msg) {
		return handler.sendMessage(msg);
	}

	public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
		return handler.sendEmptyMessageDelayed(what, delayMillis);
	}

	public final void removeMessages(int what) {
		handler.removeMessages(what);
	}

	public final void removeCallbacksAndMessages(Object token) {
		handler.removeCallbacksAndMessages(token);
	}

	public final Message obtainMessage() {
		return handler.obtainMessage();
	}

	private TaskRunnable wrapTask(Runnable r) {
		Objects.requireNonNull(r, "Runnable can't be null");

		QueueNode node = new QueueNode(lock, r);
		queueHead.insertAfter(node);
		return node.task;
	}

	static class QueueNode {
		/**
		 * A strong reference that, through the list from queueHead, keeps the Runnable alive until
		 * its task runs.
		 */
		final Runnable runnable;
		final TaskRunnable task;
		QueueNode prev, next;
		Lock lock;

		public QueueNode(Lock lock,  Runnable r) {
			runnable = r;
			this.lock = lock;
			task = new TaskRunnable(new WeakReference<>(r), new WeakReference<>(QueueNode.this));
		}

		public TaskRunnable remove() {
			lock.lock();
			try {
				if (next != null) {
					next.prev = prev;
				}

				if (prev != null) {
					prev.next = next;
				}

				next = prev = null;
			} finally {
				lock.unlock();
			}

			return task;
		}

		/**
		 * Links node between this node and its current prev. Called on queueHead, this makes the
		 * newest node queueHead.prev, with older nodes following along the prev chain.
		 */
		public void insertAfter(QueueNode node) {
			lock.lock();
			try {
				if (prev != null) {
					prev.next = node;
				}

				node.prev = prev;
				prev = node;

				node.next = QueueNode.this;
			} finally {
				lock.unlock();
			}
		}
	}

	static class TaskRunnable implements Runnable {
		private final WeakReference<Runnable> runnableRef;
		private final WeakReference<QueueNode> nodeRef;

		TaskRunnable(WeakReference<Runnable> runnableRef, WeakReference<QueueNode> nodeRef) {
			this.runnableRef = runnableRef;
			this.nodeRef = nodeRef;
		}

		@Override
		public void run() {
			Runnable r = runnableRef.get();
			QueueNode node = nodeRef.get();

			// Unlinking before running releases the node even if the Runnable throws.
			if (node != null) {
				node.remove();
			}

			if (r != null) {
				r.run();
			}
		}
	}

	private static class CallbackHandler extends Handler {
		private final WeakReference<Handler.Callback> callbackRef;

		/**
		 * Uses the calling thread's Looper. With no callback, handleMessage drops every message.
		 */
		CallbackHandler() {
			this.callbackRef = null;
		}

		CallbackHandler(WeakReference<Handler.Callback> callbackRef) {
			this.callbackRef = callbackRef;
		}

		CallbackHandler(Looper mainLooper) {
			super(mainLooper);
			this.callbackRef = null;
		}

		CallbackHandler(Looper mainLooper,  WeakReference<Handler.Callback> callback) {
			super(mainLooper);
			this.callbackRef = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			if (callbackRef == null) {
				return;
			}

			Handler.Callback callback = callbackRef.get();
			if (callback == null) {
				return;
			}

			callback.handleMessage(msg);
		}
	}

}
