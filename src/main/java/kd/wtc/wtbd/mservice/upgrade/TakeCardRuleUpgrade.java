/*
 * Enables one fixed scheduling plan during the upgrade and logs a warning instead of failing if
 * that call throws.
 */
package kd.wtc.wtbd.mservice.upgrade;

import java.util.ArrayList;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.wtc.wtbs.business.upgrade.WTCUpgradeService;

/**
 * 取卡规则升级
 */
public class TakeCardRuleUpgrade extends WTCUpgradeService {
    private static final Log LOG = LogFactory.getLog(TakeCardRuleUpgrade.class);

    @Override
    public void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {
        List<String> scheduleIds = new ArrayList<>();
        scheduleIds.add("3TZDWC16J6TF");
        // Any exception from enableSchedule stops here, so the upgrade is not aborted; the warning
        // omits the exception itself.
        try {
            ScheduleServiceHelper.enableSchedule(scheduleIds);
        } catch (Exception e) {
            LOG.warn("WtbdTakeCardRuleUpgrade enable task schedule fail");
        }
    }
}
