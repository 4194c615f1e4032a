// Stand-in for the product's shared base library (not the real one): a one-time upgrade task.
package kd.wtc.wtbs.business.task.upgrade;

import java.util.Collections;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;

public abstract class AbstractWtcTaskUpgrade {

    private static final Log LOG = LogFactory.getLog(AbstractWtcTaskUpgrade.class);

    protected abstract String getJobId();

    protected abstract String getScheduleId();

    protected abstract boolean process();

    /** Run by the scheduler. When process() is done, the task disables its own schedule plan. */
    public void execute() {
        LOG.info("upgrade job {} runs", getJobId());
        if (process()) {
            ScheduleServiceHelper.disableSchedule(Collections.singletonList(getScheduleId()));
        }
    }
}
