// Stand-in for the business platform (not the real one): a logger, handing on to SLF4J.
package kd.bos.logging;

import org.slf4j.Logger;

public final class Log {

    private final Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void warn(String format, Object... args) {
        logger.warn(format, args);
    }
}
