/*
 * One sort condition of a retrieval: the field to sort on and its sort type, both plain strings
 * with no checks.
 */
package kd.wtc.wtbd.common.vo.retrieval;

/**
 * <h>取数业务模型排序条件</h>
 *
 */
public class RetrievalBusinessModelSortedInfo {
  private String fieldId;
  private String sortType;

  public String getFieldId() {
    return fieldId;
  }

  public void setFieldId(String fieldId) {
    this.fieldId = fieldId;
  }

  public String getSortType() {
    return sortType;
  }

  public void setSortType(String sortType) {
    this.sortType = sortType;
  }
}
