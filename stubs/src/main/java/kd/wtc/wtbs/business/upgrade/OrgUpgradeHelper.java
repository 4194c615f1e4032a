// Stand-in for the product's shared base library (not the real one): runs an org upgrade per entity.
package kd.wtc.wtbs.business.upgrade;

import java.util.List;
import java.util.StringJoiner;
import java.util.function.Function;

import kd.bos.service.upgrade.UpgradeResult;

public final class OrgUpgradeHelper {

    private OrgUpgradeHelper() {
    }

    /**
     * Applies the handler to every param in order, a thrown exception counting as that param's
     * failure; succeeds only when all succeeded, with the logs and errors joined by entity.
     */
    public static UpgradeResult getUpgradeResult(String dbKey, List<OrgBdUpgradeParam> params,
                                                 Function<OrgBdUpgradeParam, UpgradeResult> handler) {
        boolean success = true;
        StringJoiner logs = new StringJoiner("\n");
        StringJoiner errors = new StringJoiner("\n");
        for (OrgBdUpgradeParam param : params) {
            UpgradeResult one;
            try {
                one = handler.apply(param);
            } catch (RuntimeException e) {
                one = new UpgradeResult();
                one.setErrorInfo(e.getMessage());
            }
            success &= one.isSuccess();
            if (one.getLog() != null) {
                logs.add(param.getEntity() + ": " + one.getLog());
            }
            if (one.getErrorInfo() != null) {
                errors.add(param.getEntity() + ": " + one.getErrorInfo());
            }
        }
        UpgradeResult result = new UpgradeResult();
        result.setSuccess(success);
        result.setLog(logs.toString());
        result.setErrorInfo(success ? null : errors.toString());
        return result;
    }
}
