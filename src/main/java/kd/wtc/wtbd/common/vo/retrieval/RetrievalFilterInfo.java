/*
 * One filter condition of a retrieval: the field, its data type, the comparison, the kind of value
 * and the value itself, all unchecked strings.
 */
package kd.wtc.wtbd.common.vo.retrieval;

/**
 * <h>取数过滤条件</h>
 *
 */
public class RetrievalFilterInfo {
  private String fieldId;
  private String dataType;
  private String condition;
  private String valueType;
  /**
   * Held as text whatever the data type; in the test a const value "A" is compared against the
   * status field.
   */
  private String value;

  public String getFieldId() {
    return fieldId;
  }

  public void setFieldId(String fieldId) {
    this.fieldId = fieldId;
  }

  public String getDataType() {
    return dataType;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public String getValueType() {
    return valueType;
  }

  public void setValueType(String valueType) {
    this.valueType = valueType;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
