/*
 * Timer task that asks the welcome canvas to repaint each time the timer fires.
 */
package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask
{
private WelcomeCanvas canvas;

public RepaintTask(WelcomeCanvas canvas)
  {
  this.canvas = canvas;
  }

public final void run()
  {
  canvas.repaint();
  }
}
