/*
 * Integer result codes: 1 means success and -1 means failure.
 */
package com.dornenor.camera.model.http.bean;

public class PayErrorCode {

  public static final int SUCCESS = 1;
  public static final int FAILED = -1;
}
