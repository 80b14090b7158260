/*
 * Checked exception that Buffer throws for bad sizes, offsets or hold values.
 */
package prinevo.utils;

public class BufferException extends Exception {
    public BufferException() {
        super();
    }

    public BufferException(String error_code) {
        super(error_code);
    }
}
