package lambda;

import java.io.Serializable;

public abstract class SerializableLambda implements ItemSelectListener, Serializable {

    @Override
    public final String toString() {
        return LambdaRenderer.renderLambdaToString(this);
    }

    /**
     * The arity argument is accepted but not stored.
     */
    public SerializableLambda(int arity) {}
}
