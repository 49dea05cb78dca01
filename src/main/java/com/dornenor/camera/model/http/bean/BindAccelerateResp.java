package com.dornenor.camera.model.http.bean;

/**
 * Reply of bindaccelerate; only the common result fields are read.
 */
public class BindAccelerateResp extends BaseResp {
}
