package com.dornenor.camera;

/**
 * Ids of the bindable variables, as LayoutDataBinderMapper.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int idSize = 1;

  public static final int onClick = 2;

  public static final int orderInfo = 3;

  public static final int startEnable = 4;

  public static final int viewModel = 5;
}
