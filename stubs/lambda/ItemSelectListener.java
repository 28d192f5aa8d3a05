// Stand-in for the Kotlin runtime's lambda function type; written from its callers here.
package lambda;

public interface ItemSelectListener {
}
