// Stand-in for the store review library's finished-task view.
package task;

public interface TaskResult {
    boolean isSuccessful();

    Object getResult();
}
