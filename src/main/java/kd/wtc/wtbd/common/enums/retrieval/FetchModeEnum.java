/*
 * Fetch modes of a retrieval, each with a stored code; database is the only one.
 */
package kd.wtc.wtbd.common.enums.retrieval;

/**
 * <h>取数方式</h>
 *
 */
public enum FetchModeEnum {
  DATABASE("database");

  private final String code;

  FetchModeEnum(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }
}
