/*
 * Loads the game's PNG images from the application's resources into public static fields when an
 * instance is constructed, so other classes read them through the class name once one ImageLoader
 * has been created. Each construction replaces the fields with newly created images.
 */
package app;

import javax.microedition.lcdui.Image;

public final class ImageLoader
{
public static Image missileImage;
public static Image bulletImage;
public static Image line2Image;
public static Image lineImage;
public static Image loseImage;
public static Image pauseImage;
public static Image ninetyPercentImage;
public static Image digit1Image;
public static Image digit2Image;
public static Image menubarImage;
public static Image menubar1Image;
public static Image redCornerImage;
public static Image buttonBgImage;
public static Image backgroundImage;
public static Image oneUpImage;
public static Image menubarTwoImage;
public static Image menubar1TwoImage;

public ImageLoader()
{
// All loads share one try block, so the first createImage that throws skips every load after it
// and leaves those fields as they were, which is null on a first run.
try
  {
	  buttonBgImage=Image.createImage("/button-bg.png");
	  Image.createImage("/more-free-apps.png");
  missileImage=Image.createImage("/missile.png");
  bulletImage=Image.createImage("/Ebulet.png");
  line2Image=Image.createImage("/line2.png");
  lineImage=Image.createImage("/line.png");
    ninetyPercentImage=Image.createImage("/90%.png");  
    oneUpImage=Image.createImage("/1up.png");
    digit1Image=Image.createImage("/1.png");
    digit2Image=Image.createImage("/2.png");
    redCornerImage=Image.createImage("/RedCorner.png");
    menubarImage=Image.createImage("/menubar.png");
    menubar1Image=Image.createImage("/menubar1.png");
    backgroundImage=Image.createImage("/BACK-GROUND.png");
    loseImage=Image.createImage("/lose.png");
    pauseImage=Image.createImage("/Pause.png");
    // Read from the same resource paths as menubarImage and menubar1Image, giving separate Image
    // objects for the same pictures.
    menubarTwoImage=Image.createImage("/menubar.png");
    menubar1TwoImage=Image.createImage("/menubar1.png");
    Image.createImage("/Smallmenubar.png");
    Image.createImage("/Smallmenubar1.png");
  }
catch (Exception e)
  {
  System.out.println("Problem in Image Loader="+e);
  }
}
}
