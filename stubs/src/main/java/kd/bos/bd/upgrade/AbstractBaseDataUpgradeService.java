// Stand-in for the business platform (not the real one): the org use-range upgrade of preset base data.
package kd.bos.bd.upgrade;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.hr.hbp.common.util.HRDBUtil;

public abstract class AbstractBaseDataUpgradeService implements IUpgradeService {

    public abstract String getEntityName(String ver, String iteration, String dbKey, String sqlFileName);

    public abstract String getBaseDataTableName(String ver, String iteration, String dbKey, String sqlFileName);

    public abstract Map<Long, Long> getPresetOrgUseRangData();

    public abstract boolean isTreeType();

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        return afterExecuteSqlWithResult(dbKey, getEntityName(ver, iteration, dbKey, sqlFileName),
                getBaseDataTableName(ver, iteration, dbKey, sqlFileName), getPresetOrgUseRangData(), isTreeType());
    }

    /** Sets the creating and the using org of each listed record (fid) of the table to its org. */
    public UpgradeResult afterExecuteSqlWithResult(String dbKey, String entity, String tableName,
                                                   Map<Long, Long> dataOrgMap, boolean isTreeType) {
        List<Object[]> params = dataOrgMap.entrySet().stream()
                .map(data -> new Object[]{data.getValue(), data.getValue(), data.getKey()})
                .collect(Collectors.toList());
        UpgradeResult result = new UpgradeResult();
        try {
            int count = Arrays.stream(HRDBUtil.executeBatch(DBRoute.of(dbKey),
                    "UPDATE " + tableName + " SET fcreateorgid = ?, fuseorgid = ? WHERE fid = ?", params)).sum();
            result.setSuccess(true);
            result.setLog("org set on " + count + " of " + params.size() + " preset records of " + tableName);
        } catch (RuntimeException e) {
            result.setErrorInfo(e.getMessage());
        }
        return result;
    }
}
