/*
 * A serializable Kotlin function base whose toString is rendered by Kotlin's Reflection helper;
 * the arity argument is not stored.
 */
package lambda;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SerializableLambda implements FunctionBase, Serializable {

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }

    public SerializableLambda(int arity) {}
}
