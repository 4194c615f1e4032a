/*
 * Backfills the in-shift overtime fields of wtbd_shift records as a scheduled upgrade task.
 * process() loads every shift not yet flagged isinot that has a period of the overtime out-work
 * type. For each such shift, it copies the first overtime period's reference days and start and
 * end times onto the shift header and sets the flag. All loaded shifts are then saved together.
 * getJobId and getScheduleId supply fixed job and schedule ids to the inherited task.
 */
package kd.wtc.wtbd.mservice.upgrade;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.task.upgrade.AbstractWtcTaskUpgrade;
import kd.wtc.wtbs.wtte.common.enums.OutWorkType;

/**
 * 班次字段数据升级:班次.是否段内加班、排班日开始日期、排班日结束日期、时段开始时间、时段结束时间
 *
 */
public class ShiftInOverTimeDataUpgrade extends AbstractWtcTaskUpgrade {

    private static final Log LOG = LogFactory.getLog(ShiftInOverTimeDataUpgrade.class);

    @Override
    protected String getJobId() {
        return "3TV9OWM0TTUP";
    }

    @Override
    protected String getScheduleId() {
        return "3TVA2NTQBV1Z";
    }

    @Override
    protected boolean process() {
        // Always reports success; exceptions from loading or saving propagate out of process().
        upgradeShiftInOtData();
        return true;
    }

    private void upgradeShiftInOtData() {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("wtbd_shift");
        // Both conditions must hold, so shifts already flagged by an earlier run are not loaded
        // again.
        QFilter[] qFilters = new QFilter[]{
                new QFilter("isinot", "=", Boolean.FALSE),
                new QFilter("entryentity.outworktype", "=", OutWorkType.OT.code)
        };
        DynamicObject[] shiftDys = helper.loadDynamicObjectArray(qFilters);
        // The guard avoids building the id array when info logging is off.
        if (LOG.isInfoEnabled()) {
            LOG.info("upgradeShiftInOtData.shiftids:{}", Arrays.stream(shiftDys).map(dy -> dy.getLong("id")).toArray());
        }
        for (DynamicObject shiftDy : shiftDys) {
            DynamicObjectCollection shiftPeriodColl = shiftDy.getDynamicObjectCollection("entryentity");
            // The query selects whole shifts, so each period is rechecked here. A shift with
            // periods [non-OT, OT, OT] takes its values from the second period only.
            for (DynamicObject shiftPeriodDy : shiftPeriodColl) {
                // 加班信息只记录第一次匹配到加班的班次时段信息
                if (!OutWorkType.OT.code.equals(shiftPeriodDy.getString("outworktype"))) {
                    continue;
                }
                shiftDy.set("isinot", Boolean.TRUE);
                shiftDy.set("refinotstartday", shiftPeriodDy.getString("refstartday"));
                shiftDy.set("refinotendday", shiftPeriodDy.getString("refendday"));
                shiftDy.set("inotstart", shiftPeriodDy.getInt("shiftstartdate"));
                shiftDy.set("inotend", shiftPeriodDy.getInt("shiftenddate"));
                break;
            }
        }
        // Every loaded shift is saved in one call, including any left unchanged because no period
        // matched.
        helper.save(shiftDys);
    }
}
