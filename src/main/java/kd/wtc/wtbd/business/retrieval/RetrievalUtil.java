/*
 * Looks up an entity's main metadata through MetadataService and turns a missing entity into a
 * KDBizException whose localized message names the requested entity number.
 */
package kd.wtc.wtbd.business.retrieval;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.MetadataService;
import kd.bos.exception.KDBizException;

/**
 * <h>取数工具类</h>
 *
 */
public class RetrievalUtil {

  /**
   * The entity's metadata. An entity without metadata throws KDBizException naming it.
   */
  public static MainEntityType getDataEntityType(String number) {
    MainEntityType entityType = MetadataService.getDataEntityType(number);
    if (entityType == null) {
      // The entity number fills the {0} placeholder of the message.
      throw new KDBizException(ResManager.loadKDString("元数据[{0}]不存在。","RetrievalUtil_0","wtc-wtbd-business",new Object[]{number}));
    }
    return entityType;
  }
}
