package kd.wtc.wtbd.mservice.retrieval;

import java.util.List;
import java.util.Map;

/**
 * <h>取数业务模型接口服务</h>
 *
 */
public interface IRetrievalBusinessModelService {

  /**
   * Adds retrieval items. Answers {status:1}, or {status:0,msg} when a check fails.
   */
  Map<String, Object> addRetrievalBusinessModel(List<Map<String, Object>> maps);

  /**
   * Tells whether a group or item already uses the code.
   */
  boolean validateItemExist(String numberx);
}
