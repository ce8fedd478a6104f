package com.example;

public final class R {

  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;
    public static int purple_200 = 0x7f050057;
    public static int purple_500 = 0x7f050058;
    public static int purple_700 = 0x7f050059;
    public static int teal_200 = 0x7f050066;
    public static int teal_700 = 0x7f050067;
    public static int white = 0x7f05006c;
  }

  public static final class drawable {
    private drawable() {}

    public static int app_logo = 0x7f08004f;
    public static int ic_autocraft_logo = 0x7f08006d;
    public static int ic_launcher_background = 0x7f080074;
    public static int ic_launcher_foreground = 0x7f080075;
    public static int ic_launcher_logo_1790668114437 = 0x7f080076;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0b0000;
    public static int ic_launcher_round = 0x7f0b0001;
  }

  public static final class string {
    private string() {}

    public static int accessibility_service_description = 0x7f0f001b;
    public static int accessibility_service_label = 0x7f0f001c;
    public static int app_name = 0x7f0f001e;
    public static int service_notification_channel = 0x7f0f007e;
    public static int service_notification_title = 0x7f0f007f;
  }

  public static final class style {
    private style() {}

    public static int Theme_AutoCraft = 0x7f10010f;
    public static int Theme_MyApplication = 0x7f100110;
  }

  public static final class xml {
    private xml() {}

    public static int accessibility_service_config = 0x7f110000;
    public static int backup_rules = 0x7f110001;
    public static int data_extraction_rules = 0x7f110002;
  }
}
