/*
 * Maps each XML resource name in this package to its integer resource ID, forming the same
 * name-to-value table as the R$xml class in com.lorvaria.cleaner.cleanbox, whose values match this
 * one entry for entry.
 */
package com.lorvaria.cleaner.cleanupexpert;

public final class R$xml {
  public static final int bd_file_paths = 0x7f130001;

  public static final int clean_widget_1x1_yewu = 0x7f130002;

  /**
   * Values skip from 0x7f130002 to 0x7f130004, so 0x7f130003 belongs to no field here and IDs
   * cannot be assumed consecutive.
   */
  public static final int file_manage_paths = 0x7f130004;

  public static final int file_paths = 0x7f130005;

  public static final int filepath = 0x7f130006;

  public static final int gdt_file_path = 0x7f130007;

  public static final int ksad_file_paths = 0x7f130008;

  public static final int network_security_config = 0x7f130009;

  public static final int new_widget_clear_boost_battery_4x1 = 0x7f13000a;

  public static final int sceneadsdk_path = 0x7f13000b;

  public static final int standalone_badge = 0x7f13000c;

  public static final int standalone_badge_gravity_bottom_end = 0x7f13000d;

  public static final int standalone_badge_gravity_bottom_start = 0x7f13000e;

  public static final int standalone_badge_gravity_top_start = 0x7f13000f;

  public static final int standalone_badge_offset = 0x7f130010;

  public static final int util_code_provider_paths = 0x7f130011;

  public static final int wallpaper = 0x7f130012;

  public static final int widget_five_4x1 = 0x7f130013;

  public static final int widget_four_4x1 = 0x7f130014;

  public static final int widget_one_4x1 = 0x7f130015;

  public static final int widget_provider_clear_boost_battery_4x1 = 0x7f130016;

  public static final int widget_provider_wechat_clear_4x1 = 0x7f130017;

  public static final int widget_three_4x1 = 0x7f130018;

  public static final int widget_two_4x1 = 0x7f130019;

  /**
   * The private constructor plus the final class mean the type exists only to hold these
   * constants.
   */
  private R$xml() {
  }
}
