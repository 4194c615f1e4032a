// Stand-in for the business platform (not the real one): the scheduler keeps each schedule plan's
// state as a record of entity sch_schedule.
package kd.bos.servicehelper.schedule;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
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

    private static void setEnable(List<String> scheduleIds, boolean enable) {
        for (String scheduleId : scheduleIds) {
            DynamicObject plan = new DynamicObject();
            plan.set("id", scheduleId);
            plan.set("enable", enable);
            PLAN_HELPER.save(new DynamicObject[]{plan});
            LOG.info("schedule plan {} enable: {}", scheduleId, enable);
        }
    }
}
