// Stand-in for Play Core (com.google.android.play:core) tasks, which no registry serves here.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
