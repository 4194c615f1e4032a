/*
 * Data types a retrieval field can have, each with the code string that is stored and compared in
 * place of the constant.
 */
package kd.wtc.wtbd.common.enums.retrieval;

/**
 * <h>取数字段类型</h>
 *
 */
public enum ConditionFieldTypeEnum {
  TYPE_TEXT("text"),
  TYPE_ENUM("enum"),
  TYPE_BOOLEAN("boolean"),
  TYPE_DATE("date"),
  TYPE_NUM("number"),
  TYPE_ID("id");

  private final String code;

  ConditionFieldTypeEnum(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }
}
