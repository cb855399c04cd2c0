/*
 * Runs the task on the calling thread: doInBackground and then onPostExecute, without
 * onPreExecute.
 */
package com.solretra.util;

import android.os.AsyncTask;

public abstract class SynchronizableAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>{

	public void executeSynchronously(Params... params) {
		Result result = doInBackground(params);
		onPostExecute(result);
	}
}
