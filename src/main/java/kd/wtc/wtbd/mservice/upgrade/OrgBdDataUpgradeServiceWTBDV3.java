/*
 * Sets the organization use range of two preset wtbd_datetypeper records to a single org id during
 * an upgrade. afterExecuteSqlWithResult builds one OrgBdUpgradeParam for the t_wtbd_datetypeper
 * table. OrgUpgradeHelper then produces the result from that list and from a handler that feeds
 * each param's fields to the inherited five-argument afterExecuteSqlWithResult.
 */
package kd.wtc.wtbd.mservice.upgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kd.bos.bd.upgrade.AbstractBaseDataUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.wtc.wtbs.business.upgrade.OrgBdUpgradeParam;
import kd.wtc.wtbs.business.upgrade.OrgUpgradeHelper;
import kd.wtc.wtbs.common.util.third.collect.Maps;

/**
 * 日期类型预置数据的组织使用范围升级
 *
 */
public class OrgBdDataUpgradeServiceWTBDV3 extends AbstractBaseDataUpgradeService {
    /**
     * Returns null; the entity and table names for this upgrade are supplied through
     * OrgBdUpgradeParam.
     */
    @Override
    public String getEntityName(String ver, String iteration, String dbKey, String sqlFileName) {
        return null;
    }

    @Override
    public String getBaseDataTableName(String ver, String iteration, String dbKey, String sqlFileName) {
        return null;
    }

    @Override
    public Map<Long, Long> getPresetOrgUseRangData() {
        return null;
    }

    @Override
    public boolean isTreeType() {
        return false;
    }

    /**
     * Org id assigned to both records below.
     */
    private static final Long root_org = 100000L;

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey,
                                                   String sqlFileName) {

        List<OrgBdUpgradeParam> orgBdUpgradeParamList = new ArrayList<>(10);

        Map<Long, Long> dataMap_datetypeper = Maps.newHashMapWithExpectedSize(4);
        dataMap_datetypeper.put(1860107953697314817L, root_org);
        dataMap_datetypeper.put(1860105095824398336L, root_org);
        // false goes in as the param's tree-type flag, matching isTreeType().
        orgBdUpgradeParamList.add(new OrgBdUpgradeParam(dbKey, "wtbd_datetypeper", "t_wtbd_datetypeper", dataMap_datetypeper, false));
        Function<OrgBdUpgradeParam, UpgradeResult> handler = param ->
                afterExecuteSqlWithResult(param.getDbKey(), param.getEntity(),
                        param.getTableName(), param.getDataOrgMap(), param.isTreeType());

        return OrgUpgradeHelper.getUpgradeResult(dbKey, orgBdUpgradeParamList, handler);
    }
}
