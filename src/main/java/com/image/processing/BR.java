package com.image.processing;

/** The binding variable ids of this module's layouts: the app-level numbers they are compiled with. */
public class BR {
  public static final int _all = 0;

  public static final int onItemClickListener = 18;

  public static final int page = 20;

  public static final int viewModel = 27;
}
