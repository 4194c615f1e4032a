/*
 * Runs BaseDataOriStatusUpgradeService for the given db key after the upgrade SQL has executed and
 * reports that service's text output in an UpgradeResult. upgradeAction is left empty, so all work
 * happens in afterExecuteSqlWithResult.
 */
package kd.wtc.wtbd.mservice.upgrade;

import java.util.Locale;

import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.UpgradeResult;
import kd.hr.hbp.business.service.basedata.BaseDataOriStatusUpgradeService;
import kd.wtc.wtbs.business.upgrade.WTCUpgradeService;

public class PresetDataUpgrade extends WTCUpgradeService {

    private static final Log logger = LogFactory.getLog(PresetDataUpgrade.class);

    @Override
    public void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {
        //执行升级方法不用实现
    }

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration,
                                                   String dbKey, String sqlFileName) {
        UpgradeResult upgradeResult = new UpgradeResult();
        try {
            BaseDataOriStatusUpgradeService bodService = new BaseDataOriStatusUpgradeService();
            // The string the service returns is appended to the log text, so the upgrade record
            // carries its details.
            String result = bodService.upgrade(dbKey, 1771867463785427968L);
            upgradeResult.setLog("wtbd basedata oristatus upgrade success: \n" + result);
            upgradeResult.setSuccess(true);
            // A successful run is still recorded with the el value "warning".
            upgradeResult.setEl("warning");
            logger.info("wtbd basedata oristatus upgrade success");
            return upgradeResult;
        } catch (Exception e) {
            upgradeResult.setErrorInfo(e.getMessage());
            upgradeResult.setSuccess(false);
            logger.info("wtbd basedata oristatus upgrade error,{}", e);
            throw new KDException(e, BosErrorCode.sQL, String.format(Locale.ROOT, "Error:%s", e.getMessage()));
        }
    }
}
