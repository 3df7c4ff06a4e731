/*
 * Exposes the app's custom permission name as a string constant.
 */
package com.lanvezo.xjcautotasker;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN="com.lanvezo.xjcautotasker.openadsdk.permission.TT_PANGOLIN";
  }
}
