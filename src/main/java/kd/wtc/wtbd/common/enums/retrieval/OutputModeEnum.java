/*
 * Output modes of a retrieval, each with a stored code; the single mode's code is "one".
 */
package kd.wtc.wtbd.common.enums.retrieval;

/**
 * <h>输出方式</h>
 *
 */
public enum OutputModeEnum {
  ONE("one");

  private final String code;

  OutputModeEnum(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }
}
