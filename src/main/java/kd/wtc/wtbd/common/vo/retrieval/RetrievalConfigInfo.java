/*
 * Builds a snapshot of a retrieval config record in the constructor. Each relationentry row is
 * copied into a RetrievalFilterInfo and each fetchsortentry row into a
 * RetrievalBusinessModelSortedInfo, keeping stored order, and then the group type and the fetch
 * source's id are read. The lists are filled only there, but the getters hand out the same lists,
 * so callers can still change them.
 */
package kd.wtc.wtbd.common.vo.retrieval;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * <h>取数配置信息</h>
 * Reads back from a retrieval config what the service writes into one: its filter rows, its sort
 * rows, its group type and its fetch source.
 */
public class RetrievalConfigInfo {
  private final List<RetrievalFilterInfo> filterInfoList = new ArrayList<>();
  private final List<RetrievalBusinessModelSortedInfo> sortedInfoList = new ArrayList<>();
  private final String groupType;
  private final String fetchSourceId;

  public RetrievalConfigInfo(DynamicObject config) {
    // Rows are read in collection order, so filters come out in entry sequence.
    for (DynamicObject filterEntry : config.getDynamicObjectCollection("relationentry")) {
      RetrievalFilterInfo filterInfo = new RetrievalFilterInfo();
      filterInfo.setFieldId(filterEntry.getString("filterfield"));
      filterInfo.setDataType(filterEntry.getString("filterdatatype"));
      filterInfo.setCondition(filterEntry.getString("condition"));
      filterInfo.setValueType(filterEntry.getString("valuetype"));
      filterInfo.setValue(filterEntry.getString("comparevalue"));
      filterInfoList.add(filterInfo);
    }
    for (DynamicObject sortEntry : config.getDynamicObjectCollection("fetchsortentry")) {
      RetrievalBusinessModelSortedInfo sortedInfo = new RetrievalBusinessModelSortedInfo();
      sortedInfo.setFieldId(sortEntry.getString("sortfield"));
      sortedInfo.setSortType(sortEntry.getString("sorttype"));
      sortedInfoList.add(sortedInfo);
    }
    groupType = config.getString("grouptype");
    // The dotted path reads the id of the referenced fetch source, returned as a string.
    fetchSourceId = config.getString("fetchsource.id");
  }

  public List<RetrievalFilterInfo> getFilterInfoList() {
    return filterInfoList;
  }

  public List<RetrievalBusinessModelSortedInfo> getSortedInfoList() {
    return sortedInfoList;
  }

  public String getGroupType() {
    return groupType;
  }

  public String getFetchSourceId() {
    return fetchSourceId;
  }
}
