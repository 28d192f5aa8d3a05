// Stand-in for the Kotlin runtime's lambda renderer; written from its callers here.
package lambda;

import java.io.Serializable;
import java.lang.reflect.Type;

public final class LambdaRenderer {
    private LambdaRenderer() {
    }

    /** The functional interface the lambda's class implements, with its type arguments. */
    public static String renderLambdaToString(ItemSelectListener lambda) {
        for (Class<?> c = lambda.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type != ItemSelectListener.class && type != Serializable.class) {
                    return type.getTypeName();
                }
            }
        }
        return ItemSelectListener.class.getName();
    }
}
