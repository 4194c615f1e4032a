package kd.wtc.wtbd.mservice;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DBRoute;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDBUtil;
import platform.Launcher;

/**
 * Starts the stand-in platform with the test data before each test, on a database of its own.
 */
public abstract class PlatformTest {

  @BeforeEach
  void startPlatform() throws IOException {
    System.setProperty("platform.db.wtc", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
    System.clearProperty("platform.lang");
    System.clearProperty("wtc.retrieval.grayscale");
    Launcher.start(Path.of("src/test/resources/data.json"));
  }

  /** The stored record whose property has the value, or null. */
  protected static DynamicObject record(String entity, String property, Object value) {
    DynamicObject[] records = new HRBaseServiceHelper(entity).loadDynamicObjectArray(new QFilter(property, "=", value).toArray());
    return records.length == 0 ? null : records[0];
  }

  /** The rows of the query on route wtc, each as its columns' texts. */
  protected static List<List<String>> rows(String sql) {
    return HRDBUtil.query(DBRoute.of("wtc"), sql, new Object[0], resultSet -> {
      List<List<String>> rows = new ArrayList<>();
      while (resultSet.next()) {
        List<String> row = new ArrayList<>();
        for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
          row.add(resultSet.getString(i));
        }
        rows.add(row);
      }
      return rows;
    });
  }
}
