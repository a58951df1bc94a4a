/*
 * Holds the permission name used for cloud-to-device push messages.
 */
package com.welrilin.drudge;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.welrilin.drudge.permission.C2D_MESSAGE";
  }
}
