/*
 * Sets the owner's progress bar: doInBackground returns its first argument unchanged, and
 * onPostExecute, which AsyncTask runs on the UI thread, applies it.
 */
package com.jalderen.myback.exercise;

import android.os.AsyncTask;

class ProgressUpdateTask extends AsyncTask<Integer, Void, Integer> {
    final Execise owner;

    ProgressUpdateTask(Execise execise) {
        owner = execise;
    }

    @Override
    protected Integer doInBackground(Integer... done) {
        return done[0];
    }

    @Override
    protected void onPostExecute(Integer result) {
        owner.progressBar.setProgress(result);
    }
}
