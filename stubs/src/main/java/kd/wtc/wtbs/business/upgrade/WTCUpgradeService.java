// Stand-in for the product's shared base library (not the real one): the base of upgrade services.
package kd.wtc.wtbs.business.upgrade;

import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;

public abstract class WTCUpgradeService implements IUpgradeService {

    public abstract void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName);

    /** Runs upgradeAction; answers success, or failure with the exception's message. */
    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        UpgradeResult result = new UpgradeResult();
        try {
            upgradeAction(ver, iteration, dbKey, sqlFileName);
            result.setSuccess(true);
        } catch (RuntimeException e) {
            result.setErrorInfo(e.getMessage());
        }
        return result;
    }
}
