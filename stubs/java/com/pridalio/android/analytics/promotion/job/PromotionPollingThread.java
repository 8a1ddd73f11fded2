package com.pridalio.android.analytics.promotion.job;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pridalio.android.analytics.common.interfaces.IScheduledJobListener;
import com.pridalio.android.analytics.common.utils.Tracer;
import com.pridalio.android.analytics.promotion.view.PromotionUIBuilder;

/**
 * Stand-in for the analytics SDK's promotion polling job. With no promotion server there is
 * nothing to fetch: a daemon thread wakes every POLL_INTERVAL_MS, or on wakeup, and logs a poll;
 * stop ends the job, which then reports completeScheduledJob to its listener.
 */
public class PromotionPollingThread implements Runnable {
	private static final String TAG = "PromotionPollingThread";
	public static final String JOB_NAME = "PromotionPolling";
	public static final long POLL_INTERVAL_MS = 60000;

	private final Object lock = new Object();
	private volatile IScheduledJobListener listener;
	private volatile boolean running;
	private boolean woken;

	public void setScheduledJobListener(IScheduledJobListener listener) {
		this.listener = listener;
	}

	public synchronized void start() {
		if (!running) {
			running = true;
			Thread thread = new Thread(this, JOB_NAME);
			thread.setDaemon(true);
			thread.start();
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void wakeup() {
		synchronized (lock) {
			woken = true;
			lock.notifyAll();
		}
	}

	public void stop() {
		running = false;
		wakeup();
	}

	public boolean isNetworkStable() {
		ConnectivityManager cm = (ConnectivityManager) PromotionUIBuilder.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	@Override
	public void run() {
		while (running) {
			Tracer.debug(TAG, "poll");
			synchronized (lock) {
				try {
					if (!woken && running) {
						lock.wait(POLL_INTERVAL_MS);
					}
				} catch (InterruptedException e) {
					running = false;
				}
				woken = false;
			}
		}
		IScheduledJobListener jobListener = listener;
		if (jobListener != null) {
			jobListener.completeScheduledJob(JOB_NAME);
		}
	}
}
