/*
 * Exposes the app's permission name string as a compile-time constant.
 */
package com.seltarix.app;

public final class Manifest 
{
  public static final class permission
  {
    public static final String app = "getui.permission.GetuiService.com.seltarix.app";
  }
}
