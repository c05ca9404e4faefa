/*
 * Timer task that logs the ad state on each run, refreshes the ad manager when it is active, and
 * then repaints the main canvas view.
 */
package app;

import java.util.TimerTask;

import unnamed.AdManager;

final class SecondTimerTask extends TimerTask
{
private MainCanvas ui;

public SecondTimerTask(MainCanvas ui)
  {
  this.ui = ui;
  }

public final void run()
  {
  System.out.println("UserInterface.isbuyAppButtonEnable() in RUN..................."+
                     AdManager.isBuyAppButtonEnable());
  System.out.println(">>>>>>>>>>>>>>>START SECOND TIMER>>>>>>>>>>>>>>>>>>>>>>>>>");
  if (AdManager.isActive())
      AdManager.refresh();

  ui.repaintView();
  }
}
