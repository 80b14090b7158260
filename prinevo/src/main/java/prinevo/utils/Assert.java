/*
 * Assertion helpers that return quietly when the check holds and otherwise throw a checked
 * Exception whose message starts with the caller's current stack trace.
 */
package prinevo.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public final class Assert {
    public static void isNotNull(Object insurgent) throws Exception {
        if (insurgent != null) return;
        throw new Exception(Assert.getStackTrace() + "\nAssert::isNotNull() - Assertion failure, object is null.");
    }

    public static void condition(boolean condition) throws Exception {
        if (condition) return;
        throw new Exception(Assert.getStackTrace() + "\nAssert::condition() - Assertion failed, condition false.");
    }

    public static void condition(boolean condition, String message) throws Exception {
        if (condition) return;
        throw new Exception(Assert.getStackTrace() + "\nAssert::condition() - Assertion failed, condition false.\n" + message);
    }

    /**
     * Creates a Throwable here and prints it into an in-memory stream, so the text begins at this
     * method and includes its callers.
     */
    public static String getStackTrace() {
        Throwable throwable = new Throwable();
        ByteArrayOutputStream stack = new ByteArrayOutputStream();
        throwable.printStackTrace(new PrintStream(stack));
        return stack.toString();
    }
}
