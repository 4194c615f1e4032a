// Stand-in for the business platform (not the real one): error codes.
package kd.bos.exception;

public enum BosErrorCode {
    sQL("SQL error: {0}");

    private final String message;

    BosErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
