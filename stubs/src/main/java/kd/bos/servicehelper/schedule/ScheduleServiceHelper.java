// Stand-in for the business platform (not the real one): the scheduler keeps each schedule plan's
// state as a record of entity sch_schedule.
package kd.bos.servicehelper.schedule;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public final class ScheduleServiceHelper {

    private static final Log LOG = LogFactory.getLog(ScheduleServiceHelper.class);
    private static final HRBaseServiceHelper PLAN_HELPER = new HRBaseServiceHelper("sch_schedule");

    private ScheduleServiceHelper() {
    }

    public static void enableSchedule(List<String> scheduleIds) {
        setEnable(scheduleIds, true);
    }

    public static void disableSchedule(List<String> scheduleIds) {
        setEnable(scheduleIds, false);
    }

    /** Sets the enable flag of each stored plan with one of the ids; the rest of the plan stays. */
    private static void setEnable(List<String> scheduleIds, boolean enable) {
        for (DynamicObject plan : PLAN_HELPER.loadDynamicObjectArray(new QFilter("id", "in", scheduleIds).toArray())) {
            plan.set("enable", enable);
            PLAN_HELPER.save(new DynamicObject[]{plan});
            LOG.info("schedule plan {} enable: {}", plan.getString("id"), enable);
        }
    }
}
