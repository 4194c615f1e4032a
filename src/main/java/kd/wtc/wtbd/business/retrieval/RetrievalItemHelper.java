package kd.wtc.wtbd.business.retrieval;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * <h>取数项目Helper</h>
 *
 */
public class RetrievalItemHelper {
  private static final HRBaseServiceHelper ITEM_HELPER = new HRBaseServiceHelper("wtbd_scenefieldcfg");

  /**
   * Records of any category whose numberx is one of the codes, keyed by numberx.
   */
  public static Map<String, DynamicObject> checkCodeUnique(Set<String> codes) {
    return toMap(ITEM_HELPER.loadDynamicObjectArray(new QFilter[]{new QFilter("numberx", "in", codes)}), "numberx");
  }

  /**
   * Records of the categories whose name is one of the names, keyed by name.
   */
  public static Map<String, DynamicObject> checkNameUnique(List<String> names, List<String> categories) {
    QFilter qFilter = new QFilter("name", "in", names).and(new QFilter("category", "in", categories));
    return toMap(ITEM_HELPER.loadDynamicObjectArray(qFilter.toArray()), "name");
  }

  private static Map<String, DynamicObject> toMap(DynamicObject[] items, String key) {
    return Arrays.stream(items)
      .collect(Collectors.toMap(item -> item.getString(key), item -> item, (oldValue, newValue) -> newValue));
  }
}
