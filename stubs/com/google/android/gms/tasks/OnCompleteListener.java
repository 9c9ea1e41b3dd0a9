// Stand-in for Play services' task completion listener: told once when a Task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
