/*
 * Exposes one permission name string, scoped under the application's package.
 */
package com.telvafen.ihuanxiao;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.telvafen.ihuanxiao.permission.JPUSH_MESSAGE";
  }
}
