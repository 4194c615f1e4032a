// Stand-in for the product's shared base library (not the real one): registers the use of tables.
package kd.wtc.wtbs.business.upgrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.db.DBRoute;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRDBUtil;

public abstract class AbstractCreateUseRegUpgradeTask extends WTCUpgradeService {

    private static final Log LOG = LogFactory.getLog(AbstractCreateUseRegUpgradeTask.class);

    protected abstract String[] originalTableNames();

    protected abstract String dbRouteKey();

    /** One row per table in t_wtbs_usereg, which is created when missing; a table is registered once. */
    @Override
    public void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {
        DBRoute route = DBRoute.of(dbRouteKey());
        HRDBUtil.executeBatch(route, "CREATE TABLE IF NOT EXISTS t_wtbs_usereg (ftablename VARCHAR(64) PRIMARY KEY)",
                Collections.singletonList(new Object[0]));
        List<String> registered = HRDBUtil.query(route, "SELECT ftablename FROM t_wtbs_usereg", new Object[0], resultSet -> {
            List<String> names = new ArrayList<>();
            while (resultSet.next()) {
                names.add(resultSet.getString(1));
            }
            return names;
        });
        List<Object[]> rows = Arrays.stream(originalTableNames()).filter(name -> !registered.contains(name))
                .map(name -> new Object[]{name}).collect(Collectors.toList());
        HRDBUtil.executeBatch(route, "INSERT INTO t_wtbs_usereg (ftablename) VALUES (?)", rows);
        LOG.info("use registered for {} table(s) on route {}", rows.size(), dbRouteKey());
    }
}
