package kd.wtc.wtbd.common.vo.retrieval;

/**
 * <h>取数业务模型过滤条件</h>
 * Bound from the request: fieldId, condition, valueType and value; the data type is set by the
 * service.
 */
public class RetrievalBusinessModelFilterInfo extends RetrievalFilterInfo {
}
