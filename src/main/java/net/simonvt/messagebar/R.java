package net.simonvt.messagebar;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int messageBarButtonStyle = 0x7f04026a;

    public static final int messageBarContainerStyle = 0x7f04026b;

    public static final int messageBarTextStyle = 0x7f04026c;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int mb__item_background_holo_dark = 0x7f0803f1;

    public static final int mb__list_focused_holo = 0x7f0803f2;

    public static final int mb__list_longpressed_holo = 0x7f0803f3;

    public static final int mb__list_pressed_holo_dark = 0x7f0803f4;

    public static final int mb__list_selector_background_transition_holo_dark = 0x7f0803f5;

    public static final int mb__list_selector_disabled_holo_dark = 0x7f0803f6;

    public static final int mb__messagebar_background = 0x7f0803f7;

    public static final int mb__messagebar_divider = 0x7f0803f8;
  }

  public static final class id {
    private id() {
    }

    public static final int mbButton = 0x7f090767;

    public static final int mbContainer = 0x7f090768;

    public static final int mbMessage = 0x7f090769;
  }

  public static final class layout {
    private layout() {
    }

    public static final int mb__messagebar = 0x7f0c02af;
  }

  public static final class style {
    private style() {
    }

    public static final int MessageBar = 0x7f12011c;

    public static final int MessageBar_Button = 0x7f12011d;

    public static final int MessageBar_Container = 0x7f12011e;

    public static final int MessageBar_Message = 0x7f12011f;
  }
}
