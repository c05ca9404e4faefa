/*
 * Stand-in for the ad SDK's AdManager. The real SDK serves ads, offers and billing; this one
 * serves no ad, answers every purchase as not made and only shows what it would have opened.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AdManager
{
	private static MIDlet midlet;
	private static Canvas canvas;
	private static boolean active;
	private static boolean topSelected;
	private static boolean bottomSelected;
	private static boolean firstAdFocused;
	private static boolean secondAdFocused;

	public AdManager(MIDlet midlet, Canvas canvas)
	{
		AdManager.midlet = midlet;
		AdManager.canvas = canvas;
	}

	public static boolean isEnabled() { return true; }
	public static boolean isAdEnabled() { return true; }
	public static boolean isAppButtonEnabled() { return true; }
	public static boolean isBuyAppButtonEnable() { return true; }
	public static boolean hasBuy() { return true; }
	public static boolean hasExtra() { return true; }
	public static String extraLabel() { return "Free Apps"; }

	public static void initialize() { active = true; }
	public static boolean isActive() { return active; }

	// No ad is ever served.
	public static boolean isAvailable() { return false; }
	public static boolean isTopAd() { return false; }
	public static boolean isBottomAd() { return false; }
	public static boolean topAdReady() { return false; }
	public static boolean bottomAdReady() { return false; }
	public static boolean hasTopAd() { return false; }
	public static boolean hasBottomAd() { return false; }
	public static boolean hasFirstAd() { return false; }
	public static boolean hasSecondAd() { return false; }

	public static void setBounds(int width, int height, int top, int bottom) { }
	public static void layoutAds(int width, int height, int top, int bottom) { }
	public static void startAds() { }
	public static void refresh() { }
	public static void drawTopAd(Graphics g) { }
	public static void drawBottomAd(Graphics g) { }
	public static void showTopAd() { }
	public static void showBottomAd() { }
	public static void openTopAd() { }
	public static void openBottomAd() { }

	public static void setTopSelected(boolean b) { topSelected = b; }
	public static boolean isTopSelected() { return topSelected; }
	public static void setBottomSelected(boolean b) { bottomSelected = b; }
	public static boolean isBottomSelected() { return bottomSelected; }
	public static void setFirstAdFocused(boolean b) { firstAdFocused = b; }
	public static boolean isFirstAdFocused() { return firstAdFocused; }
	public static void setSecondAdFocused(boolean b) { secondAdFocused = b; }
	public static boolean isSecondAdFocused() { return secondAdFocused; }

	/** Billing stand-in: the purchase is never made. */
	public static void openBuy() { show("Buy App", "The purchase was not made."); }

	public static void openExtra() { show("Free Apps", "The offers page is not served here."); }

	public static void openAbout() { show("About", "A picture-clearing game in five levels."); }

	public static void exit() { midlet.notifyDestroyed(); }

	private static void show(String title, String text)
	{
		Alert alert = new Alert(title, text, null, null);
		alert.setTimeout(2000);
		Display.getDisplay(midlet).setCurrent(alert, canvas);
	}
}
