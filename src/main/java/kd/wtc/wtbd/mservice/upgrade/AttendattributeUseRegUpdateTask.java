/*
 * Configures the inherited use-registration upgrade task with one source table,
 * T_WTBD_ATTENDATTRIBUTE, and the "wtc" database route key.
 */
package kd.wtc.wtbd.mservice.upgrade;

import kd.wtc.wtbs.business.upgrade.AbstractCreateUseRegUpgradeTask;

/**
 * 出勤属性表的使用登记升级任务
 *
 */
public class AttendattributeUseRegUpdateTask extends AbstractCreateUseRegUpgradeTask {
    @Override
    protected String[] originalTableNames() {
        return new String[]{"T_WTBD_ATTENDATTRIBUTE"};
    }

    @Override
    protected String dbRouteKey() {
        return "wtc";
    }
}
