// Stand-in for the store review library's task: completed once with a result (setResult) or an
// error (h); each listener is told once, at once if the task is already complete.
package w;

import java.util.ArrayList;
import java.util.List;

import review.TaskCompleteListener;
import task.TaskResult;

public final class o implements TaskResult {
    private final List<TaskCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception error;

    /** The callers' number is not used. */
    public o(int unused) {
    }

    public void setResult(Object result) {
        this.result = result;
        finish();
    }

    public void h(Exception error) {
        this.error = error;
        finish();
    }

    private void finish() {
        List<TaskCompleteListener> waiting;
        synchronized (this) {
            if (complete)
                throw new IllegalStateException("Task is already complete");
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskCompleteListener listener : waiting)
            listener.onReviewTaskComplete(this);
    }

    public o addListener(TaskCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onReviewTaskComplete(this);
        return this;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    @Override
    public synchronized Object getResult() {
        return result;
    }
}
