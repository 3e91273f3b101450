package androidx.test.espresso.core;

public final class R {
  private R() {}

  public static final class style {
    private style() {}

    public static final int WhiteBackgroundDialogTheme = 0x7f15034b;

    public static final int WhiteBackgroundTheme = 0x7f15034c;
  }
}
