// Stand-in for the business platform (not the real one): a business error shown to the user.
package kd.bos.exception;

public class KDBizException extends RuntimeException {

    public KDBizException(String message) {
        super(message);
    }
}
