/*
 * Turns on one scheduling plan, identified by a fixed id, when the upgrade runs.
 */
package kd.wtc.wtbd.mservice.upgrade;

import java.util.ArrayList;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.wtc.wtbs.business.upgrade.WTCUpgradeService;

/**
 * 启用取数项升级的调度计划
 *
 */
public class RetrievalItemUpgradeTaskActive extends WTCUpgradeService {
    private static final Log LOG = LogFactory.getLog(RetrievalItemUpgradeTaskActive.class);




    @Override
    public void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {
        List<String> scheduleIds = new ArrayList<>();
        scheduleIds.add("426TICG+NW7C");
        try {
            ScheduleServiceHelper.enableSchedule(scheduleIds);
        } catch (Exception e) {
            LOG.warn("RetrievalItemUpgradeTaskActive.upgradeAction is error");
        }

    }
}
