/*
 * Sets the organization use range of twelve preset wtbd_attitem records to one org id as an
 * upgrade step. Only afterExecuteSqlWithResult does work here. It fills an id-to-org map and wraps
 * it with the wtbd_attitem entity and the t_wtbd_attitem table in an OrgBdUpgradeParam. It then
 * passes a one-element list and a handler to OrgUpgradeHelper and returns that helper's result.
 * The four other overrides return fixed null or false values and are not called by that method.
 */
package kd.wtc.wtbd.mservice.upgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kd.bos.bd.upgrade.AbstractBaseDataUpgradeService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.UpgradeResult;
import kd.wtc.wtbs.business.upgrade.OrgBdUpgradeParam;
import kd.wtc.wtbs.business.upgrade.OrgUpgradeHelper;
import kd.wtc.wtbs.common.util.third.collect.Maps;

/**
 * 考勤项目预置数据的组织使用范围升级
 *
 */
public class OrgBdDataUpgradeServiceWTBDV2 extends AbstractBaseDataUpgradeService {

    private static final Log logger = LogFactory.getLog(OrgBdDataUpgradeServiceWTBD.class);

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
     * Org id assigned to every record in the map below.
     */
    private static final Long root_org = 100000L;

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey,
                                                   String sqlFileName) {

        // Holds one param per target entity; this upgrade adds only the wtbd_attitem entry.
        List<OrgBdUpgradeParam> orgBdUpgradeParamList = new ArrayList<>(10);

        // Twelve wtbd_attitem record ids, all mapped to root_org.
        Map<Long, Long> dataMap_attitem = Maps.newHashMapWithExpectedSize(4);
        dataMap_attitem.put(1818255788653685761L, root_org);
        dataMap_attitem.put(1818255772153293824L, root_org);
        dataMap_attitem.put(1818256276543516672L, root_org);
        dataMap_attitem.put(1818256288623112193L, root_org);
        dataMap_attitem.put(1830606115465972736L, root_org);
        dataMap_attitem.put(1829907713929387009L, root_org);
        dataMap_attitem.put(1829907695575112704L, root_org);
        dataMap_attitem.put(1830606147762113537L, root_org);
        dataMap_attitem.put(1830607078973097985L, root_org);
        dataMap_attitem.put(1830607058731386880L, root_org);
        dataMap_attitem.put(1830607355797163009L, root_org);
        dataMap_attitem.put(1830607342283115520L, root_org);

        // The last argument, false, is stored as the param's tree-type flag, matching
        // isTreeType(), and reaches the inherited overload through the handler.
        orgBdUpgradeParamList.add(new OrgBdUpgradeParam(dbKey, "wtbd_attitem",
                "t_wtbd_attitem", dataMap_attitem, false));

        // Routes a param to the inherited five-argument afterExecuteSqlWithResult, which receives
        // the db key, entity, table, id-to-org map and tree flag taken from that param.
        Function<OrgBdUpgradeParam, UpgradeResult> handler = param ->
                afterExecuteSqlWithResult(param.getDbKey(), param.getEntity(),
                        param.getTableName(), param.getDataOrgMap(), param.isTreeType());

        // The helper takes the db key, the list and the handler and builds the UpgradeResult that
        // this method returns.
        return OrgUpgradeHelper.getUpgradeResult(dbKey, orgBdUpgradeParamList, handler);
    }
}
