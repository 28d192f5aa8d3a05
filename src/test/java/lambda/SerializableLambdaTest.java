/*
 * Checks that a SerializableLambda subclass implementing Function<String, Integer> prints as that
 * interface, with its type arguments fully qualified.
 */
package lambda;

import static org.junit.Assert.assertEquals;

import java.util.function.Function;

import org.junit.Test;

public class SerializableLambdaTest {
    private static final class Length extends SerializableLambda implements Function<String, Integer> {
        /**
         * Arity 1 is given both to the superclass and by getArity, matching apply's one argument.
         */
        Length() {
            super(1);
        }

        @Override
        public int getArity() {
            return 1;
        }

        @Override
        public Integer apply(String s) {
            return s.length();
        }
    }

    @Test
    public void toStringRendersTheLambdasInterface() {
        assertEquals("java.util.function.Function<java.lang.String, java.lang.Integer>", new Length().toString());
    }
}
