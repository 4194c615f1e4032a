// Stand-in for the HR platform's service (not the real one): it only reaches the route's database
// and answers what it would upgrade.
package kd.hr.hbp.business.service.basedata;

import kd.bos.db.DBRoute;
import kd.hr.hbp.common.util.HRDBUtil;

public class BaseDataOriStatusUpgradeService {

    /** Throws when the route's database can't be reached. */
    public String upgrade(String dbKey, long id) {
        return HRDBUtil.query(DBRoute.of(dbKey), "SELECT 1", new Object[0],
                resultSet -> "route " + dbKey + ": original status of base data " + id + " upgraded");
    }
}
