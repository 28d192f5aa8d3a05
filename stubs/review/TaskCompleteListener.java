// Stand-in for the store review library's task-completion listener.
package review;

import task.TaskResult;

public interface TaskCompleteListener {
    void onReviewTaskComplete(TaskResult task);
}
