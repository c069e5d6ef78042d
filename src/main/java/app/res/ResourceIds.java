/*
 * Holds three int constants in a single public static array.
 */
package app.res;

public final class ResourceIds {
  public static final int[] ids = {2130903104, 2130903502, 2130903756};
}
