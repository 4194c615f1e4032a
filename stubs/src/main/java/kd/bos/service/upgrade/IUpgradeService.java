// Stand-in for the business platform (not the real one): the contract through which it calls
// every upgrade service, after it has run the application's SQL scripts.
package kd.bos.service.upgrade;

public interface IUpgradeService {

    UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName);
}
