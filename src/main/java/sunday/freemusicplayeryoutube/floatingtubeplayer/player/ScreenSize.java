/*
 * Global pixel sizes for the screen and status bar, zero until assigned.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

public class ScreenSize {
  public static int STATUS_BAR_HEIGHT = 0;
  public static int SCREEN_HEIGHT = 0;
  public static int SCREEN_WIDTH = 0;
}
