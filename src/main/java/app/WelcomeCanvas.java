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
private int t=0;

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
// First repaint after 700 ms, then every 500 ms. Each paint advances t.
timer.schedule(new RepaintTask(this),700, 500);
// Fills ImageLoader's static image fields; the instance itself is not kept.
new ImageLoader();
}

public final void paint(Graphics n)
{
 n.setColor(0,0,0);
 n.fillRect(0,0,getWidth(),getHeight());
 // Paints with t from 0 to 3 show the logo. The paint with t = 4 builds the main menu once, and
 // later paints show the background.
 if(t<=3)
 n.drawImage(midlet.logo,getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
 else if(t>3)
 {
 if(t==4)
 midlet.mainMenu.createMainMenu();
 n.drawImage(backImage,getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
 }
 t++;
 if(midlet.mainMenu!=null)
 {
 // After the eighth paint the splash timer stops, ads start and the image prompt is shown. The menu timer runs only when
 // AdManager is active.
 if(t>7)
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
