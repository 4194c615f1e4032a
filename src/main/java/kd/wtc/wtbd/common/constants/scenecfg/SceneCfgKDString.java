/*
 * Localized message texts for scene configuration, each loaded by ResManager under its own
 * resource key.
 */
package kd.wtc.wtbd.common.constants.scenecfg;

import kd.bos.dataentity.resource.ResManager;

/**
 * <h>场景配置多语文本</h>
 *
 */
public class SceneCfgKDString {

  public static String grayscaleStatusIsClosed() {
    return ResManager.loadKDString("取数灰度开关未开启，不能新增取数项目。","SceneCfgKDString_0","wtc-wtbd-common",new Object[0]);
  }
}
