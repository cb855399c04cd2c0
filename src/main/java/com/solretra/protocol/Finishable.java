package com.solretra.protocol;

/**
 * Work (e.g. an HTTP request) that tells one callback when it has finished or was cancelled.
 */
public interface Finishable {

	interface Callback {
		void onFinish(Finishable obj);
	}

	void setFinishCallback(Callback callback);
}
