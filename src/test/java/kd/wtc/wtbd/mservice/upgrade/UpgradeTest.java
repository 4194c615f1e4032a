/*
 * Runs the module's upgrade services on the database that PlatformTest creates for each test, and
 * checks their effect through SQL rows and stored records. Most run through upgrade(), which calls
 * afterExecuteSqlWithResult with version 1.0, iteration 1, the wtc route and the launcher's
 * schema; the shift upgrade runs through execute(). Each test starts from fresh data, so an
 * upgrade runs alone unless a test repeats it on purpose.
 */
package kd.wtc.wtbd.mservice.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DBRoute;
import kd.bos.exception.KDException;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.wtc.wtbd.mservice.PlatformTest;
import platform.Launcher;
import platform.RecordStore;

class UpgradeTest extends PlatformTest {

  private static UpgradeResult upgrade(IUpgradeService service) {
    return service.afterExecuteSqlWithResult("1.0", "1", "wtc", Launcher.SCHEMA);
  }

  @Test
  void sceneRuleDynPropMulLangUpgrade_writesFieldsOfUnprocessedEntriesAndZhCnDisplayNames() {
    assertTrue(upgrade(new SceneRuleDynPropMulLangUpgrade()).isSuccess());

    // Rows are ordered by fseq so the list index matches the field's position in entry 101.
    List<List<String>> fields = rows("SELECT fentryid, fseq, ffieldnumber, fdisplayname, ffieldtype, ffieldname, fdetailid"
        + " FROM t_wtbd_scenerulefield WHERE fentryid = 101 ORDER BY fseq");
    // The first field has a display name, so it gets 甲 and a detail id.
    assertEquals(List.of("101", "0", "a", "甲", "string", "fa"), fields.get(0).subList(0, 6));
    // The second field has no display name or field name, and both come back as empty strings, not
    // null.
    assertEquals(List.of("101", "1", "b", "", "int", ""), fields.get(1).subList(0, 6));
    // Entry 102 keeps a single row, so the upgrade adds none to it.
    assertEquals(1, rows("SELECT * FROM t_wtbd_scenerulefield WHERE fentryid = 102").size());
    // Only the first field gets a row in the language table: its zh_CN display name, tied to its
    // detail id.
    assertEquals(List.of(List.of(fields.get(0).get(6), "zh_CN", "甲")),
        rows("SELECT fdetailid, flocaleid, fdisplayname FROM t_wtbd_scenerulefield_l"));
  }

  @Test
  void orgBdDataUpgrades_setTheOrgOfListedPresetRecords() {
    for (IUpgradeService service : List.of(new OrgBdDataUpgradeServiceWTBD(), new OrgBdDataUpgradeServiceWTBDV2(),
        new OrgBdDataUpgradeServiceWTBDV3(), new ConstAttItemOrgBdDataUpgradeService())) {
      // Each service must succeed on its own before the tables are compared.
      assertTrue(upgrade(service).isSuccess(), service.getClass().getSimpleName());
    }

    // Only the listed preset records change, and both org columns of each are set to 100000.
    assertEquals(List.of(List.of("1818255788653685761", "100000", "100000"), List.of("2011734486974215168", "100000", "100000")),
        rows("SELECT fid, fcreateorgid, fuseorgid FROM t_wtbd_attitem ORDER BY fid"));
    assertEquals(List.of(List.of("100000", "100000")), rows("SELECT fcreateorgid, fuseorgid FROM t_wtbd_datetypeper"));
    assertEquals(List.of(List.of("100000", "100000")), rows("SELECT fcreateorgid, fuseorgid FROM t_wtbd_otcompenmode"));
  }

  @Test
  void orgBdDataUpgrade_failsOnAMissingTable() {
    // With the table dropped, the V3 service's update fails, and this must come back as an
    // unsuccessful result rather than an exception.
    HRDBUtil.executeBatch(DBRoute.of("wtc"), "DROP TABLE t_wtbd_datetypeper", Collections.singletonList(new Object[0]));

    UpgradeResult result = upgrade(new OrgBdDataUpgradeServiceWTBDV3());

    assertFalse(result.isSuccess());
    // The error starts with the entity name; the database message that follows spells the table in
    // upper case, as H2 folds unquoted names.
    assertTrue(result.getErrorInfo().startsWith("wtbd_datetypeper: "), result.getErrorInfo());
    assertTrue(result.getErrorInfo().contains("T_WTBD_DATETYPEPER"), result.getErrorInfo());
  }

  @Test
  void scheduleUpgrades_enableTheirSchedulePlans() {
    for (IUpgradeService service : List.of(new RetrievalItemUpgradeTaskActive(), new SceneDataUpgradeTaskActive(), new TakeCardRuleUpgrade())) {
      assertTrue(upgrade(service).isSuccess());
    }

    // All three plans must end enabled; only the first plan's name is checked as well.
    for (String plan : List.of("426TICG+NW7C", "3PLM0/X+R/JL", "3TZDWC16J6TF")) {
      assertTrue(record("sch_schedule", "id", plan).getBoolean("enable"), plan);
    }
    assertEquals("取数项升级", record("sch_schedule", "id", "426TICG+NW7C").getString("name"));
  }

  @Test
  void shiftInOverTimeDataUpgrade_copiesTheFirstOvertimePeriodAndDisablesItsPlan() {
    // Called directly, not through upgrade(), since this service runs by execute().
    new ShiftInOverTimeDataUpgrade().execute();

    DynamicObject shift = record("wtbd_shift", "id", 6001);
    assertTrue(shift.getBoolean("isinot"));
    // Shift 6001 takes the values of its first overtime period in the test data.
    assertEquals(List.of("0", "0", 64800, 72000),
        List.of(shift.getString("refinotstartday"), shift.getString("refinotendday"), shift.getInt("inotstart"), shift.getInt("inotend")));
    assertFalse(record("wtbd_shift", "id", 6002).getBoolean("isinot"));
    // Only shift 6001 is saved; 6002 is not written at all.
    assertEquals(List.of(6001L), RecordStore.saved().get("wtbd_shift").stream().map(s -> s.getLong("id")).collect(Collectors.toList()));
    // This plan ends disabled, unlike the plans of the schedule upgrades above.
    assertFalse(record("sch_schedule", "id", "3TVA2NTQBV1Z").getBoolean("enable"));
    assertEquals("班次升级", record("sch_schedule", "id", "3TVA2NTQBV1Z").getString("name"));
  }

  @Test
  void presetDataUpgrade_upgradesOnTheRouteAndThrowsWhenItCannotBeReached() {
    UpgradeResult result = upgrade(new PresetDataUpgrade());
    assertTrue(result.isSuccess());
    // The log names the route and a base data id from the test data.
    assertTrue(result.getLog().contains("route wtc: original status of base data 1771867463785427968"), result.getLog());

    // A route whose URL cannot be opened; the failure is thrown as KDException, not returned as a
    // failed result.
    System.setProperty("platform.db.down", "jdbc:none:down");
    assertThrows(KDException.class, () -> new PresetDataUpgrade().afterExecuteSqlWithResult("1.0", "1", "down", Launcher.SCHEMA));
  }

  @Test
  void attendattributeUseRegUpdateTask_registersTheTableOnce() {
    // Run twice so the check below can show that the second run adds no registration.
    assertTrue(upgrade(new AttendattributeUseRegUpdateTask()).isSuccess());
    assertTrue(upgrade(new AttendattributeUseRegUpdateTask()).isSuccess());

    // A single row: the table is registered once however often the task runs.
    assertEquals(List.of(List.of("T_WTBD_ATTENDATTRIBUTE")), rows("SELECT ftablename FROM t_wtbs_usereg"));
  }
}
