package kd.wtc.wtbd.business.retrieval;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbd.common.enums.retrieval.ConditionFieldTypeEnum;

/**
 * <h>取数配置Helper</h>
 *
 */
public class RetrievalConfigHelper {
  private static final HRBaseServiceHelper ITEM_HELPER = new HRBaseServiceHelper("wtbd_scenefieldcfg");

  /**
   * The retrieval items and groups with these ids, loaded whole.
   */
  public static DynamicObject[] selectRetrievalItemList(List<Long> ids) {
    return ITEM_HELPER.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", ids)});
  }

  /**
   * The data type the entry stores for a field of this type: in "fetchfieldentry" an enum field is
   * fetched as text; otherwise the code is kept.
   */
  public static String getSwitchDataType(String fieldType, String entryType) {
    if ("fetchfieldentry".equals(entryType) && ConditionFieldTypeEnum.TYPE_ENUM.getCode().equals(fieldType)) {
      return ConditionFieldTypeEnum.TYPE_TEXT.getCode();
    }
    return fieldType;
  }
}
