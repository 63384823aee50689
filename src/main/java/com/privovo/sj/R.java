package com.privovo.sj;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int bg_jkgg=0x7f010000;

    public static final int icon=0x7f010002;

    public static final int xdw_sdk_update=0x7f010004;
  }

  public static final class id {
    private id() {}

    public static final int x5webView=0x7f020003;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main=0x7f030000;

    public static final int splash_activity=0x7f030002;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f040000;
  }

  public static final class style {
    private style() {}

    public static final int RationaleDialogTheme=0x7f050000;

    public static final int progress_dialog=0x7f050001;
  }

  public static final class xml {
    private xml() {}

    public static final int file_paths_screencapture=0x7f060000;

    public static final int network_security_config=0x7f060001;
  }
}
