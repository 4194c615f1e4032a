/*
 * Mutable holder for one retrieval item to be added, in two parts: what the request supplies
 * (code, name, fetch source entity, field, scene rule, parent group, scale, tail processing,
 * filter and sort lists) and what is filled in while saving (config code and id, data type, type,
 * item id). Both lists start empty, so a request that omits them gives empty lists rather than
 * null, unless a setter is handed null.
 */
package kd.wtc.wtbd.common.vo.retrieval;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.entity.LocaleString;

/**
 * <h>取数业务模型</h>
 * One entry of the addRetrievalBusinessModel request. The item name binds as a multi-language
 * text; the ids, types and config code are set by the service.
 */
public class RetrievalBusinessModelVo {
  private String itemCode;
  /**
   * Typed as the ILocaleString interface while the setter only takes a LocaleString, so anything
   * set here is a LocaleString; in the test requests it comes as a language-to-text map such as
   * {"zh_CN": "新项目"}.
   */
  private ILocaleString itemName;
  private String fetchSource;
  /**
   * A path within the fetch source: a main-entity field by name or an entry field as entry.field,
   * the same keys DataReaderHelper puts in its codeMap; the test also sends a base-data field as
   * org.id.
   */
  private String fieldId;
  /**
   * A primitive, so an absent value reads as 0, not null; the same holds for the other long ids.
   */
  private long sceneRuleId;
  private long itemParentId;
  private String scale;
  private String tailProcessing;
  /**
   * Starts empty so callers can iterate without a null check.
   */
  private List<RetrievalBusinessModelFilterInfo> retrievalBusinessModelFilterInfoList = new ArrayList<>();
  private List<RetrievalBusinessModelSortedInfo> retrievalBusinessModelSortedInfoList = new ArrayList<>();
  private String configCode;
  private String dataType;
  /**
   * The test expects saved items with type number, dynamicObject and enum while their configs
   * fetch the fields as number, id and text, so type and dataType need not agree.
   */
  private String type;
  private long itemId;
  private long configId;

  public ILocaleString getItemName() {
    return itemName;
  }

  /**
   * Takes the concrete LocaleString, unlike the getter, which returns the interface.
   */
  public void setItemName(LocaleString itemName) {
    this.itemName = itemName;
  }

  public String getItemCode() {
    return itemCode;
  }

  public void setItemCode(String itemCode) {
    this.itemCode = itemCode;
  }

  public String getFetchSource() {
    return fetchSource;
  }

  public void setFetchSource(String fetchSource) {
    this.fetchSource = fetchSource;
  }

  public String getFieldId() {
    return fieldId;
  }

  public void setFieldId(String fieldId) {
    this.fieldId = fieldId;
  }

  public long getSceneRuleId() {
    return sceneRuleId;
  }

  public void setSceneRuleId(long sceneRuleId) {
    this.sceneRuleId = sceneRuleId;
  }

  public long getItemParentId() {
    return itemParentId;
  }

  public void setItemParentId(long itemParentId) {
    this.itemParentId = itemParentId;
  }

  public String getScale() {
    return scale;
  }

  public void setScale(String scale) {
    this.scale = scale;
  }

  public String getTailProcessing() {
    return tailProcessing;
  }

  public void setTailProcessing(String tailProcessing) {
    this.tailProcessing = tailProcessing;
  }

  /**
   * Returns the live list, so callers who add to it change this object.
   */
  public List<RetrievalBusinessModelFilterInfo> getRetrievalBusinessModelFilterInfoList() {
    return retrievalBusinessModelFilterInfoList;
  }

  /**
   * Stores the given list itself rather than a copy, so a null argument makes the getter return
   * null.
   */
  public void setRetrievalBusinessModelFilterInfoList(List<RetrievalBusinessModelFilterInfo> retrievalBusinessModelFilterInfoList) {
    this.retrievalBusinessModelFilterInfoList = retrievalBusinessModelFilterInfoList;
  }

  public List<RetrievalBusinessModelSortedInfo> getRetrievalBusinessModelSortedInfoList() {
    return retrievalBusinessModelSortedInfoList;
  }

  public void setRetrievalBusinessModelSortedInfoList(List<RetrievalBusinessModelSortedInfo> retrievalBusinessModelSortedInfoList) {
    this.retrievalBusinessModelSortedInfoList = retrievalBusinessModelSortedInfoList;
  }

  public String getConfigCode() {
    return configCode;
  }

  public void setConfigCode(String configCode) {
    this.configCode = configCode;
  }

  public String getDataType() {
    return dataType;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public long getItemId() {
    return itemId;
  }

  public void setItemId(long itemId) {
    this.itemId = itemId;
  }

  public long getConfigId() {
    return configId;
  }

  public void setConfigId(long configId) {
    this.configId = configId;
  }
}
