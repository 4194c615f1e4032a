package kd.wtc.wtbd.business.retrieval;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BooleanProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.DateProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.TextProp;
import kd.wtc.wtbd.common.enums.retrieval.ConditionFieldTypeEnum;

/**
 * <h>取数实体字段读取</h>
 *
 */
public class DataReaderHelper {
  /** The field type of each property class that can be selected; a multi-language text is a text. */
  private static final Map<Class<? extends FieldProp>, ConditionFieldTypeEnum> FIELD_TYPES = Map.of(
    TextProp.class, ConditionFieldTypeEnum.TYPE_TEXT,
    ComboProp.class, ConditionFieldTypeEnum.TYPE_ENUM,
    BooleanProp.class, ConditionFieldTypeEnum.TYPE_BOOLEAN,
    DateProp.class, ConditionFieldTypeEnum.TYPE_DATE,
    DecimalProp.class, ConditionFieldTypeEnum.TYPE_NUM,
    BasedataProp.class, ConditionFieldTypeEnum.TYPE_ID);

  /**
   * Under "codeMap", each selectable field mapped to its ConditionFieldTypeEnum code: main-entity
   * fields by name, entry fields as "entry.field". Fields of other classes are left out, and with
   * none left there is no "codeMap".
   */
  public static Map<String, Map<String, String>> getPropertyClassMap(Map<String, EntityType> allEntities) {
    Map<String, String> codeMap = new HashMap<>(16);
    allEntities.forEach((entityName, entity) -> {
      String prefix = entity instanceof MainEntityType ? "" : entityName + ".";
      entity.getProperties().forEach((name, property) -> {
        ConditionFieldTypeEnum fieldType = getFieldType(property);
        if (fieldType != null) {
          codeMap.put(prefix + name, fieldType.getCode());
        }
      });
    });
    Map<String, Map<String, String>> propertyMap = new HashMap<>(1);
    if (!codeMap.isEmpty()) {
      propertyMap.put("codeMap", codeMap);
    }
    return propertyMap;
  }

  private static ConditionFieldTypeEnum getFieldType(FieldProp property) {
    return FIELD_TYPES.entrySet().stream().filter(fieldType -> fieldType.getKey().isInstance(property))
      .map(Map.Entry::getValue).findFirst().orElse(null);
  }
}
