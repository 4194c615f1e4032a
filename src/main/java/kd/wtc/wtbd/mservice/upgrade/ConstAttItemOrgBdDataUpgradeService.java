/*
 * Registers organization use ranges for four preset wtbd_attitem records during an upgrade. After
 * the upgrade SQL runs, afterExecuteSqlWithResult maps each record id to one shared org id and
 * wraps that map, the entity name and the table name in a single OrgBdUpgradeParam. It then passes
 * the list and a handler to OrgUpgradeHelper, which produces the returned result. The handler
 * calls the inherited five-argument afterExecuteSqlWithResult with the param's fields.
 */
package kd.wtc.wtbd.mservice.upgrade;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kd.bos.bd.upgrade.AbstractBaseDataUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.wtc.wtbs.business.upgrade.OrgBdUpgradeParam;
import kd.wtc.wtbs.business.upgrade.OrgUpgradeHelper;

public class ConstAttItemOrgBdDataUpgradeService extends AbstractBaseDataUpgradeService {

    /**
     * Returns null; the entity name for this upgrade travels in the OrgBdUpgradeParam built in
     * afterExecuteSqlWithResult.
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
     * Org id given to every record in the map below.
     */
    private static final Long root_org = 100000L;

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey,
                                                   String sqlFileName) {

        List<OrgBdUpgradeParam> orgBdUpgradeParamList = new ArrayList<>(10);

        Map<Long, Long> constParamMap = Maps.newHashMapWithExpectedSize(4);
        constParamMap.put(2011734486974215168L, root_org);
        constParamMap.put(2011734528917255169L, root_org);
        constParamMap.put(2011735134952226816L, root_org);
        constParamMap.put(2011735155596604417L, root_org);

        orgBdUpgradeParamList.add(new OrgBdUpgradeParam(dbKey, "wtbd_attitem",
                "t_wtbd_attitem", constParamMap, false));

        // Unpacks one param into the inherited five-argument overload, so the param's db key,
        // entity, table, id-to-org map and tree flag reach that overload unchanged.
        Function<OrgBdUpgradeParam, UpgradeResult> handler = param ->
                afterExecuteSqlWithResult(param.getDbKey(), param.getEntity(),
                        param.getTableName(), param.getDataOrgMap(), param.isTreeType());

        return OrgUpgradeHelper.getUpgradeResult(dbKey, orgBdUpgradeParamList, handler);
    }
}
