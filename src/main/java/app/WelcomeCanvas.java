package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class WelcomeCanvas extends Canvas
{
public  StartMidlet midlet;
private Image backImage;
private Timer timer;
private int paintCount=0;

public WelcomeCanvas(StartMidlet midlet)
{
this.setFullScreenMode(true);
this.midlet=midlet;


try
  {
  backImage=Image.createImage("/BACK-GROUND.png");
  }
catch (Exception e)
  {
  System.out.println("Prob in Welcome Image Load="+e);
  }
timer=new Timer();
// First repaint after 700 ms, then every 500 ms. Each paint advances paintCount.
timer.schedule(new RepaintTask(this),700, 500);
// Fills ImageLoader's static image fields; the instance itself is not kept.
new ImageLoader();
}

public final void paint(Graphics g)
{
 g.setColor(0,0,0);
 g.fillRect(0,0,getWidth(),getHeight());
 // Paints with paintCount from 0 to 3 show the logo. The paint with paintCount = 4 builds the main
 // menu once, and later paints show the background.
 if(paintCount<=3)
 g.drawImage(midlet.logo,getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
 else if(paintCount>3)
 {
 if(paintCount==4)
 midlet.mainMenu.createMainMenu();
 g.drawImage(backImage,getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
 }
 paintCount++;
 if(midlet.mainMenu!=null)
 {
 // After the eighth paint the splash timer stops, ads start and the image prompt is shown. The menu timer runs only when
 // AdManager is active.
 if(paintCount>7)
   {
   if(timer!=null)
          timer.cancel();
   AdManager.initialize();
   if(AdManager.isActive())
      midlet.mainMenu.startTimer();
   midlet.showScreen(midlet.mainMenu.imagePrompt);
   }
 }
}
}
