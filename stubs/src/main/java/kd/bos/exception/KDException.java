// Stand-in for the business platform (not the real one): an exception with an error code.
package kd.bos.exception;

import kd.bos.dataentity.resource.ResManager;

public class KDException extends RuntimeException {

    public KDException(Throwable cause, BosErrorCode errorCode, Object... args) {
        super(ResManager.loadKDString(errorCode.getMessage(), errorCode.name(), "bos", args), cause);
    }
}
