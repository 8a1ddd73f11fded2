package com.pridalio.android.analytics.common.interfaces;

/**
 * Stand-in for the analytics SDK's listener of finished scheduled jobs.
 */
public interface IScheduledJobListener {
	void completeScheduledJob(String jobName);
}
