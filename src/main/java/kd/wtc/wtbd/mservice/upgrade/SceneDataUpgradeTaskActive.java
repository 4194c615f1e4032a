/*
 * Enables a single scheduling plan, identified by a fixed id, as an upgrade step.
 */
package kd.wtc.wtbd.mservice.upgrade;

import java.util.ArrayList;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.wtc.wtbs.business.upgrade.WTCUpgradeService;

/**
 * 启用场景数据升级的调度计划
 *
 */
public class SceneDataUpgradeTaskActive extends WTCUpgradeService {
    private static final Log LOG = LogFactory.getLog(SceneDataUpgradeTaskActive.class);




    @Override
    public void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {
        List<String> scheduleIds = new ArrayList<>();
        scheduleIds.add("3PLM0/X+R/JL");
        try {
            ScheduleServiceHelper.enableSchedule(scheduleIds);
        } catch (Exception e) {
            LOG.warn("SceneTaskEnableDataUpgrade.upgradeAction is error");
        }

    }
}
