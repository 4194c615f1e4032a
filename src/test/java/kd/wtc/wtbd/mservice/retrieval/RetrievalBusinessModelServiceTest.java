/*
 * Drives RetrievalBusinessModelService against the platform started by PlatformTest and checks
 * what it stores: items in wtbd_scenefieldcfg, fetch configs in wtbd_retrievalconfig and entries
 * under the scene rules in wtbd_scenerulecfg. Each request entry is built from one valid JSON item
 * with a few fields overridden, so a test states only what it changes. A refused request must
 * answer status 0 with a message and save nothing. The rules, groups 3001 and 3002, config 5001
 * and the taken code OLD and name 旧项目 all come from the test data loaded before each test.
 */
package kd.wtc.wtbd.mservice.retrieval;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.wtc.wtbd.mservice.PlatformTest;
import platform.RecordStore;

class RetrievalBusinessModelServiceTest extends PlatformTest {
  /**
   * Ids of two scene rules in the test data; the valid requests pair RULE_1 with group 3001 and
   * RULE_2 with group 3002.
   */
  private static final long RULE_1 = 1924809696967929856L;
  private static final long RULE_2 = 1945650358516723712L;
  /**
   * JUnit creates a new test instance per method by default, so each test gets its own service.
   */
  private final RetrievalBusinessModelService service = new RetrievalBusinessModelService();

  /** A valid request entry, with the given fields replaced. */
  @SuppressWarnings("unchecked")
  private static Map<String, Object> item(String fields) {
    // Valid as it stands, because the field hours belongs to the fetch source wtbd_demoattrecord,
    // so each failing case needs only one override.
    JSONObject item = JSON.parseObject("{\"itemCode\": \"NEW1\", \"itemName\": {\"zh_CN\": \"新项目\"}, \"fetchSource\": \"wtbd_demoattrecord\","
        + " \"sceneRuleId\": " + RULE_1 + ", \"itemParentId\": 3001, \"fieldId\": \"hours\"}");
    // putAll replaces top-level keys only, so overriding a list or the name replaces it whole;
    // item("{}") is the base entry unchanged.
    item.putAll(JSON.parseObject(fields));
    return item;
  }

  /**
   * Sends all entries in one call, so checks across entries, such as duplicate codes, see them
   * together.
   */
  private Map<String, Object> add(Map<String, Object>... items) {
    return service.addRetrievalBusinessModel(Arrays.asList(items));
  }

  private static DynamicObject savedItem(String number) {
    return record("wtbd_scenefieldcfg", "numberx", number);
  }

  @Test
  void addRetrievalBusinessModel_savesItemsConfigsAndSceneEntries() {
    Map<String, Object> result = add(
        item("{\"itemCode\": \"OT\", \"fieldId\": \"entryentity.duration\", \"retrievalBusinessModelFilterInfoList\":"
            + " [{\"fieldId\": \"status\", \"condition\": \"=\", \"valueType\": \"const\", \"value\": \"A\"}]}"),
        item("{\"itemCode\": \"ORG\", \"itemName\": {\"zh_CN\": \"组织\"}, \"fetchSource\": \"wtbd_demoattquery\","
            + " \"sceneRuleId\": " + RULE_2 + ", \"itemParentId\": 3002, \"fieldId\": \"org.id\"}"),
        item("{\"itemCode\": \"ORG_ST\", \"itemName\": {\"zh_CN\": \"组织状态\"}, \"fetchSource\": \"wtbd_demoattquery\","
            + " \"sceneRuleId\": " + RULE_2 + ", \"itemParentId\": 3002, \"fieldId\": \"status\"}"));

    // The whole answer must equal {status: 1}, with no msg key.
    assertEquals(Map.of("status", 1), result);
    // OT merges into the existing config of the same fetch source, group type and filters
    DynamicObject ot = savedItem("OT");
    assertEquals(5001L, ot.getLong("config"));
    assertEquals("number", ot.getString("type"));
    assertEquals("2", ot.getString("scale"));
    // Index 1 because config 5001 already fetches one field, so OT's field is appended after it.
    DynamicObject merged = record("wtbd_retrievalconfig", "id", 5001).getDynamicObjectCollection("fetchfieldentry").get(1);
    // Entry fields keep their entry.field path, and the row points back to the saved item by its
    // id.
    assertEquals(List.of("entryentity.duration", "number", ot.getLong("id")),
        List.of(merged.getString("field"), merged.getString("datatype"), merged.getLong("fetchitem")));
    // ORG creates a DT_ config with the base-data field "org.id" rewritten to "org"; ORG_ST merges
    // into it, its enum field fetched as text
    DynamicObject created = record("wtbd_retrievalconfig", "number", "DT_ORG");
    // Order matters: ORG's field comes first because ORG created the config, and ORG_ST's is
    // appended after it.
    assertEquals(List.of("org", "id", "status", "text"), created.getDynamicObjectCollection("fetchfieldentry").stream()
        .flatMap(field -> Stream.of(field.getString("field"), field.getString("datatype"))).collect(Collectors.toList()));
    // The item type can differ from the fetch type: the base-data item is typed dynamicObject
    // though fetched as id, and the enum item stays enum though fetched as text.
    assertEquals("dynamicObject", savedItem("ORG").getString("type"));
    assertEquals("enum", savedItem("ORG_ST").getString("type"));
    assertEquals(created.getLong("id"), savedItem("ORG").getLong("config"));
    assertEquals(created.getLong("id"), savedItem("ORG_ST").getLong("config"));
    assertNull(record("wtbd_retrievalconfig", "number", "DT_ORG_ST"));
    // Exactly one saved record with the created config's id shows that merging ORG_ST did not save
    // the config a second time.
    assertEquals(1, RecordStore.saved().get("wtbd_retrievalconfig").stream().filter(c -> c.getLong("id") == created.getLong("id")).count());
    // the items hang in the scene rules under their groups, and the groups are no longer leaves
    DynamicObjectCollection rule1Items = record("wtbd_scenerulecfg", "id", RULE_1).getDynamicObjectCollection("entryentity").get(0)
        .getDynamicObjectCollection("subentryentity");
    // Index 1 because group 3001's row in RULE_1 already lists an item, and OT is appended after
    // it.
    assertEquals(ot.getLong("id"), rule1Items.get(1).getLong("fieldid"));
    DynamicObjectCollection rule2Groups = record("wtbd_scenerulecfg", "id", RULE_2).getDynamicObjectCollection("entryentity");
    // Both items of group 3002 go under a single group row rather than one row each.
    assertEquals(1, rule2Groups.size());
    assertEquals("G2", rule2Groups.get(0).getString("inputnumber"));
    assertEquals(List.of(savedItem("ORG").getLong("id"), savedItem("ORG_ST").getLong("id")),
        rule2Groups.get(0).getDynamicObjectCollection("subentryentity").stream().map(row -> row.getLong("fieldid")).collect(Collectors.toList()));
    assertFalse(record("wtbd_scenefieldcfg", "id", 3001).getBoolean("isleaf"));
    assertFalse(record("wtbd_scenefieldcfg", "id", 3002).getBoolean("isleaf"));
  }

  @Test
  void addRetrievalBusinessModel_doesNotMergeIntoConfigThatFetchesTheField() {
    // Config 5001 matches this item's fetch source and filter, but it already fetches hours, the
    // same field, so the item must get its own DT_HRS config.
    add(item("{\"itemCode\": \"HRS\", \"retrievalBusinessModelFilterInfoList\":"
        + " [{\"fieldId\": \"status\", \"condition\": \"=\", \"valueType\": \"const\", \"value\": \"A\"}]}"));

    DynamicObject config = record("wtbd_retrievalconfig", "number", "DT_HRS");
    assertEquals(config.getLong("id"), savedItem("HRS").getLong("config"));
    // Config 5001 keeps its single fetch field.
    assertEquals(1, record("wtbd_retrievalconfig", "id", 5001).getDynamicObjectCollection("fetchfieldentry").size());
  }

  @Test
  void addRetrievalBusinessModel_namesConfigByItemAndFetchSourcePerLanguage() {
    // PlatformTest clears this property before the next test, so it affects only this one.
    System.setProperty("platform.lang", "en_US");
    add(item("{\"itemName\": {\"zh_CN\": \"加班\", \"en_US\": \"Overtime\", \"GLang\": \"OT\", \"zh_TW\": \"加班T\"}}"));

    // Each language joins its item name, an underscore and the fetch source's name: the Chinese
    // name for zh_CN, and for en_US, GLang and zh_TW the name in the current language en_US, so
    // "Overtime" gives "Overtime_Attendance record".
    assertEquals(Map.of("zh_CN", "加班_考勤记录", "en_US", "Overtime_Attendance record", "GLang", "OT_Attendance record",
        "zh_TW", "加班T_Attendance record"),
        record("wtbd_retrievalconfig", "number", "DT_NEW1").get("name"));
  }

  @Test
  void addRetrievalBusinessModel_answersEachCheckWithItsMessage() {
    // Each case breaks one rule of the otherwise valid entry, and the answer must contain the
    // expected message fragment.
    assertRefused("接口请求参数为空", List.of());
    // Turning the switch off through this property makes adding refused with the text of
    // SceneCfgKDString.grayscaleStatusIsClosed.
    System.setProperty("wtc.retrieval.grayscale", "off");
    assertRefused("取数灰度开关未开启", List.of(item("{}")));
    // Cleared again so the later cases reach their own checks.
    System.clearProperty("wtc.retrieval.grayscale");
    // The hyphen makes the code break the code format.
    assertRefused("编码A-B不符合规范", List.of(item("{\"itemCode\": \"A-B\"}")));
    // Two entries with code NEW1 in one request clash although their names differ; the next case
    // clashes on name with codes NEW1 and NEW2.
    assertRefused("存在取数项目编码重复", List.of(item("{}"), item("{\"itemName\": {\"zh_CN\": \"另一个\"}}")));
    assertRefused("存在取数项目名称重复", List.of(item("{}"), item("{\"itemCode\": \"NEW2\"}")));
    assertRefused("编码[OLD]在项目分组或取数项目中已存在", List.of(item("{\"itemCode\": \"OLD\"}")));
    assertRefused("名称[旧项目]在取数项目中已存在", List.of(item("{\"itemName\": {\"zh_CN\": \"旧项目\"}}")));
    assertRefused("取数实体[nope]不存在", List.of(item("{\"fetchSource\": \"nope\"}")));
    // 42 is an id the test data lacks, here for the scene rule and below for the group.
    assertRefused("取数应用场景[42]不存在", List.of(item("{\"sceneRuleId\": 42}")));
    // 场景一 is how RULE_1 is named in the message.
    assertRefused("取数应用场景[场景一]下的取数项目名称重复", List.of(item("{\"itemName\": {\"zh_CN\": \"场景显示名\"}}")));
    assertRefused("项目分组[42]不存在", List.of(item("{\"itemParentId\": 42}")));
    // Group 3002's category differs from RULE_1's, so 3002 is valid only with RULE_2, as in the
    // first test.
    assertRefused("项目分组[分组二]的类别和取数应用场景[场景一]的取数类别不一致", List.of(item("{\"itemParentId\": 3002}")));
    // The message is the one RetrievalUtil.getDataEntityType throws for an entity without
    // metadata.
    assertRefused("元数据[wtbd_nometa]不存在", List.of(item("{\"fetchSource\": \"wtbd_nometa\"}")));
    assertRefused("元数据[wtbd_demonofield]没有可选字段", List.of(item("{\"fetchSource\": \"wtbd_demonofield\"}")));
    // The item field, a filter field and a sort field are each checked against the fetch source's
    // fields.
    assertRefused("字段[nofield]不存在", List.of(item("{\"fieldId\": \"nofield\"}")));
    assertRefused("字段[nofilter]不存在", List.of(item("{\"retrievalBusinessModelFilterInfoList\": [{\"fieldId\": \"nofilter\"}]}")));
    assertRefused("字段[nosort]不存在", List.of(item("{\"retrievalBusinessModelSortedInfoList\": [{\"fieldId\": \"nosort\"}]}")));
    // The config code is DT_ plus the item code, so TAKEN clashes with the existing config
    // DT_TAKEN.
    assertRefused("生成的取数配置编码[DT_TAKEN]已存在", List.of(item("{\"itemCode\": \"TAKEN\"}")));
    // The config name is the item name, an underscore and the fetch source's name, and 重名_考勤记录 is
    // already used.
    assertRefused("生成的取数配置名称[重名_考勤记录]已存在", List.of(item("{\"itemName\": {\"zh_CN\": \"重名\"}}")));
    // The limit falls on the generated config code: DT_ plus 48 letters gives 51 characters, one
    // over 50.
    assertRefused("长度超过50", List.of(item("{\"itemCode\": \"" + "A".repeat(48) + "\"}")));
    // 96 characters plus _考勤记录 (5 characters) give a config name of 101 characters, one over 100.
    assertRefused("长度超过100", List.of(item("{\"itemName\": {\"zh_CN\": \"" + "名".repeat(96) + "\"}}")));
  }

  /**
   * Besides the answer, nothing may have been saved, so a refused request leaves no partial
   * records.
   */
  private void assertRefused(String message, List<Map<String, Object>> maps) {
    Map<String, Object> result = service.addRetrievalBusinessModel(maps);
    assertEquals(0, result.get("status"), message);
    // The supplier builds the failure text only if the assertion fails.
    assertTrue(((String) result.get("msg")).contains(message), () -> result.get("msg") + " should say " + message);
    assertTrue(RecordStore.saved().isEmpty(), message);
  }

  @Test
  void queryRetrievalGroup_listsEnabledNonPresetGroups() {
    List<Map<String, Object>> groups = service.queryRetrievalGroup();

    // Only enabled, non-preset groups come back, in this order, each reduced to id, number and
    // name.
    assertEquals(List.of(Map.of("id", 3001L, "number", "G1", "name", "分组一"), Map.of("id", 3002L, "number", "G2", "name", "分组二")), groups);
  }

  @Test
  void validateItemExist_tellsWhetherTheCodeIsTaken() {
    assertTrue(service.validateItemExist("OLD"));
    assertFalse(service.validateItemExist("NONE"));
    // An empty code counts as not taken.
    assertFalse(service.validateItemExist(""));
  }

  @Test
  void queryRetrievalRule_listsEnabledPresetRules() {
    // Both preset rules come back in this order, compared by id only.
    assertEquals(List.of(RULE_1, RULE_2), service.queryRetrievalRule().stream().map(rule -> rule.get("id")).collect(Collectors.toList()));
  }

  @Test
  void queryRetrievalGrayscaleStatus_reportsTheSwitch() {
    // The switch reads as on while the property is unset, as PlatformTest leaves it.
    assertEquals(Map.of("grayscaleStatus", true), service.queryRetrievalGrayscaleStatus());
    System.setProperty("wtc.retrieval.grayscale", "off");
    assertEquals(Map.of("grayscaleStatus", false), service.queryRetrievalGrayscaleStatus());
  }
}
