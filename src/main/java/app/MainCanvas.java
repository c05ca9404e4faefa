/*
 * MainCanvas is the main menu screen. It builds a list of menu items from the AdManager flags for
 * an extra entry and a buy entry, and saves that choice in buyEnabled and extraMenuEnabled.
 * keyPressed reads those same two fields to map the selected index back to an action, so
 * createMainMenu must run before the first selection. The actions are starting or resuming a game,
 * the winners screen, help, the AdManager pages and exit. The constructor scales the shared menu
 * bar images and creates the child canvases, each of which is handed this canvas. paint draws the
 * menu first and then the ads.
 */
package app;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;
import unnamed.AdPainter;

public final class MainCanvas extends Canvas {

	private int focus = 0;
	private ListMenu menu;
	private int screenWidth;
	private int screenHeight;
	public static Font smallFont;
	public static Font boldFont;
	public WelcomeCanvas host;
	/**
	 * Fixed 240 by 320 size used only by drawSplash, independent of the real screen size.
	 */
	private int canvasWidth = 240;
	private int canvasHeight = 320;
	private HelpCanvas helpCanvas;

	/**
	 * Holds the saved level, life and score that startGame reads; the same object is also the
	 * screen shown for Winners.
	 */
	public Progress progress;

	/**
	 * Replaced on every createMainMenu call by the item layout chosen there.
	 */
	private String[] menuItems;

	private MenuCanvas gameMenu;

	public ImagePromptCanvas imagePrompt;

	/**
	 * Set in the constructor to 90% of the screen width and 11% of its height; a 240 by 320 screen
	 * gives 216 by 35.
	 */
	private static int imageWidth;
	private static int imageHeight;

	/**
	 * Created on the first startTimer call and reused after that.
	 */
	private Timer timer;

	/**
	 * Builds one of four layouts: Start and Winners, then the extra label at index 2 when hasExtra
	 * is true, then Buy App when hasBuy is true, then About, Help and Exit. Both isAvailable
	 * branches build the same four layouts, so the result depends only on hasExtra and hasBuy.
	 */
	public final void createMainMenu() {

		System.out
				.println("....................Create Main Menu get Called.......................");
		try {

			if (AdManager.isAvailable() == true) {
				if (AdManager.hasExtra() == false) {
					if (AdManager.hasBuy()) {
						// These two flags must match the items written below, because keyPressed
						// uses them to decode menu.selectedItem.
						extraMenuEnabled = false;
						buyEnabled = true;
						System.out.println("111111111111111111111");
						String[] strItems = { "Start", "Winners", "Buy App",
								"About", "Help", "Exit" };
						System.out.println("OK---- 1--------------");
						menuItems = strItems;

						// The width is read live, but the height is the value saved in the
						// constructor after full screen mode was set.
						menu.setup("", menuItems, getWidth(), screenHeight);
					} else if (!AdManager.hasBuy()) {
						extraMenuEnabled = false;
						buyEnabled = false;
						System.out.println("2222222222222222222222");
						
						String[] strItems = { "Start", "Winners", "About",
								"Help", "Exit" };
						System.out.println("OK--- 2--------------");
						menuItems = strItems;

						menu.setup("", menuItems, getWidth(), screenHeight);
					}

				} else if (AdManager.hasExtra() == true) {
					if (AdManager.hasBuy()) {
						extraMenuEnabled = true;
						buyEnabled = true;
						System.out.println("3333333333333333333333333333333");
						String[] strItems = { "Start", "Winners",
								AdManager.extraLabel(), "Buy App", "About",
								"Help", "Exit" };
						System.out.println("OK--- 3--------------");
						menuItems = strItems;

						menu.setup("", menuItems, getWidth(), screenHeight);
					} else if (!AdManager.hasBuy()) {
						extraMenuEnabled = true;
						buyEnabled = false;
						System.out.println("444444444444444444444444");
						String[] strItems = { "Start", "Winners",
								AdManager.extraLabel(), "About", "Help", "Exit" };
						System.out.println("OK--- 4--------------");
						menuItems = strItems;

						menu.setup("", menuItems, getWidth(), screenHeight);
					}
				}

			} else if (AdManager.isAvailable() == false) {

				if (AdManager.hasExtra() == false) {
					if (AdManager.hasBuy()) {
						extraMenuEnabled = false;
						buyEnabled = true;
						System.out.println("555555555555555555555555");
						String[] strItems = { "Start", "Winners",
								"Buy App", "About", "Help", "Exit" };
						System.out.println("OK---- 1--------------");
						menuItems = strItems;

						menu.setup("", menuItems, getWidth(), screenHeight);
					} else if (!AdManager.hasBuy()) {
						extraMenuEnabled = false;
						buyEnabled = false;
						System.out.println("666666666666666666666666");
						String[] strItems = { "Start", "Winners", "About",
								"Help", "Exit" };
						System.out.println("OK--- 2--------------");
						menuItems = strItems;

						menu.setup("", menuItems, getWidth(), screenHeight);
					}

				} else if (AdManager.hasExtra() == true) {
					if (AdManager.hasBuy()) {
						extraMenuEnabled = true;
						buyEnabled = true;
						System.out.println("77777777777777777777");
						String[] strItems = { "Start", "Winners",
								AdManager.extraLabel(), "Buy App", "About",
								"Help", "Exit" };
						System.out.println("OK--- 3--------------");
						menuItems = strItems;

						menu.setup("", menuItems, getWidth(), screenHeight);
					} else if (!AdManager.hasBuy()) {
						extraMenuEnabled = true;
						buyEnabled = false;
						System.out.println("888888888888888888888");
						String[] strItems = { "Start", "Winners",
								AdManager.extraLabel(), "About", "Help",
								"Exit" };
						menuItems = strItems;

						menu.setup("", menuItems, getWidth(), screenHeight);
					}
				}
			}
		} catch (Exception ex) {
			// The exception is only logged and not rethrown, so the caller continues with whatever
			// the menu already held.
			ex.printStackTrace();
			System.out
					.println("..............Error in CreateMenu....................");
		}
	}

	/**
	 * Saves progress before testing it, so both branches work from the stored values.
	 */
	private void startGame() {
		// resume the saved level while it still has lives and is past the
		// first level; otherwise start a fresh game

		progress.save();

		// A saved level 3 with 2 lives sets GameState.level to 2 and shows the menu canvas. A
		// saved level 1, or 0 lives, takes the fresh start path instead.
		if (progress.life > 0 && progress.level > 1) {
			GameState.level = progress.level - 1; // use the level
			Hud.life = progress.life; // use the life
			Hud.totalScore = progress.score;
			host.midlet.showScreen(gameMenu);
		} else {
			// The null checks let the first fresh start run before any game exists; clearing the
			// level images drops references to the old level's pictures before the game is
			// replaced.
			if (gameMenu != null && gameMenu.game != null
					&& gameMenu.game.levelManager != null) {
				gameMenu.game.levelManager.levelImage = null;
				if (gameMenu.game.hud != null)
					gameMenu.levelImage = null;
			}
			// gameMenu must be non-null here; only the constructor that takes a WelcomeCanvas
			// creates it.
			gameMenu.game = new GameState(gameMenu); // create a new level with
			// default life & bonus
			progress.save(1, 0, 0);
			// The level is prepared before the game is shown, so the first paint has a level to
			// draw.
			gameMenu.game.prepareLevel();
			host.midlet.showScreen(gameMenu.game); // instead show the game

		}
	}

	/**
	 * Resetting both static TextScroller offsets opens the help text at its top instead of where
	 * it was last scrolled.
	 */
	private void showHelp() {
		TextScroller.thumbOffset = 0;
		TextScroller.scrollOffset = 0;
		helpCanvas
				.setHelpText("Image Stripper is an Application / Game where you need to work your way to check out the Amazing Covered Image. "
						+ "It has a very simple rule: Clear the covered Picture to get the Image  "
						+ ">       > -   Avoid the Killer moving balls to save your life. "
						+ "  > -   To make the picture clear, you need to cut the covered image into sections with the help of 2, 4, 6, 8 or Up, Down, Left, & Right keys. "
						+ "  > -   Use Right soft key to Pause & to Continue the game.   > -   There are both Bonuses and Killer baits, so be careful while clearing the image.  "
						+ ">        > -   There are five levels & each level contains a different image.   > -   The Killer moving Balls get more intensive with each increasing level.  "
						+ ">      > -   The first two levels may be a cakewalk with a retreat, but the last three will force you to move strategically and to act very fast...");
		host.midlet.showScreen(helpCanvas);
	}

	/**
	 * Progress is itself the displayable that shows the winners.
	 */
	private void showWinners() {
		host.midlet.showScreen(progress);

	}

	/**
	 * Builds a GameState from the still-null gameMenu and keeps no reference to it; menu, host,
	 * fonts and child canvases stay unset.
	 */
	public MainCanvas() {
		new GameState(gameMenu);
	}

	public MainCanvas(WelcomeCanvas host) {
		menu = new ListMenu(this);
		this.host = host;
		// Full screen mode is set before reading getWidth and getHeight, so the stored sizes and
		// image sizes cover the whole display.
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();

		// These fonts are public and static, so every canvas shares the most recently created
		// pair.
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		imageWidth = screenWidth - screenWidth / 10;
		imageHeight = (getHeight() * 11) / 100;
		// Any scaling failure is ignored, leaving the ImageLoader images as they were.
		try {

			// Overwrites the shared static images; a second construction on the same screen gets
			// them back unchanged, because scaleImage returns equal-sized images as they are.
			ImageLoader.menubarImage = scaleImage(ImageLoader.menubarImage,
					imageWidth, imageHeight);

			ImageLoader.menubar1Image = scaleImage(ImageLoader.menubar1Image,
					imageWidth, imageHeight);
			
		} catch (Exception E) {
		}

		// The child canvases are created last and each receives this canvas as its parent.
		gameMenu = new MenuCanvas(this);
		helpCanvas = new HelpCanvas(this);
		progress = new Progress(this);

		imagePrompt = new ImagePromptCanvas(this);

	}

	/**
	 * Returns a blank mutable image of the target size when src is null, the same instance when
	 * the size already matches, and otherwise a nearest-neighbour copy built from the ARGB pixels.
	 */
	private static Image scaleImage(Image src, int w2, int h2) {
		if (src == null) {
			return Image.createImage(w2, h2);
		}
		int h1 = src.getHeight();
		int w1 = src.getWidth();
		if (h1 == h2 && w1 == w2) {
			return src;
		}
		// Holds the whole source as one ARGB int per pixel, so memory grows with w1 times h1.
		int[] pix = new int[w1 * h1];
		src.getRGB(pix, 0, w1, 0, 0, w1, h1);

		int[] tmp = new int[w2 * h2];

		int count;
		// Nearest-neighbour sampling of the source pixels.
		for (int y = 0; y < h2; y++) {
			// count is the write position at the start of target row y and advances one pixel at a
			// time.
			count = y * w2;
			// Target row y reads source row y*h1/h2, so halving 100 rows to 50 reads source row 2y.
			// Integer division rounds down, which keeps every index inside the source.
			final int offset = (y * h1 / h2) * w1;
			// Column x reads source column x*w1/w2; with w1 300 and w2 216, x 215 reads column
			// 298, which is still below 300.
			for (int x = 0; x < w2; x++)
				tmp[count++] = pix[offset + (x * w1 / w2)];
		}
		// Passing true keeps the alpha channel, so transparent pixels in the menu bars stay
		// transparent.
		return Image.createRGBImage(tmp, w2, h2, true);
	}

	/**
	 * Draws the menu, then resets the clip to the full canvas so the ads are not cut by any clip
	 * the menu left, then lays out and draws the ads over the menu.
	 */
	public final void paint(Graphics g) {

		menu.paint(g);

		g
				.setClip(0, 0, super.getWidth(),
						super.getHeight());
		AdManager
				.layoutAds(
						getWidth(),
						getHeight(),
						3,
						getHeight()
								- 3);
		AdPainter
				.drawAds(
						g,
						getWidth(),
						getHeight());

	}

	/**
	 * Centres the background at (120, 160) from the fixed 240 by 320 size, whatever the real
	 * screen size is.
	 */
	public final void drawSplash(Graphics g) {
		g.drawImage(ImageLoader.backgroundImage, canvasWidth / 2,
				canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void keyPressed(int keyCode) {

		// Only keyCode -5 runs the selection and ad logic; every other key only reaches
		// menu.handleKey below.
		if (keyCode == -5) {
			int index = menu.selectedItem;
			int selectionIndex = 0;
			 
			System.out
			.println(".........................start ok key pressed   index............................"
					+ index);

			System.out
					.println(".........................start ok key pressed   selectionIndex............................"
							+ selectionIndex);

			// Both isAvailable branches dispatch the same way; only the two layout flags matter.
			// The extra entry takes index 2 and pushes later items down by one, and Buy App takes
			// the next index when present.
			if (AdManager.isAvailable() == true) {
				if (extraMenuEnabled == false) {

					if (buyEnabled == true) {
						System.out
								.println("...................Ok Keyy Pressed  1..........");
						if (menu.selectedItem == 0) {
							// ...........START GAME..............
							startGame();
						} else if (menu.selectedItem == 1) {
							// ..........WINNERS HALL-OF-FAME.........
							showWinners();
						} else if (menu.selectedItem == 2) {
							// ..........BUY APPLICATION..................
							AdManager.openBuy();
						} else if (menu.selectedItem == 3) {
							// ..........ABOUT......................
							AdManager.openAbout();
						} else if (menu.selectedItem == 4) {
							// .........HELP................
							showHelp();
						} else if (menu.selectedItem == 5) {// Exit........
							AdManager.exit();
						}
					} else if (buyEnabled == false) {
						System.out
								.println("...................Ok Keyy Pressed  2..........");
						if (menu.selectedItem == 0) {
							// ...........START GAME..............
							startGame();
						} else if (menu.selectedItem == 1) {
							// ..........WINNERS HALL-OF-FAME.........
							showWinners();
						} else if (menu.selectedItem == 2) {
							// ..........ABOUT......................
							AdManager.openAbout();
						} else if (menu.selectedItem == 3) {
							// .........HELP................
							showHelp();
						} else if (menu.selectedItem == 4) {// Exit........
							AdManager.exit();
						}
					}
				} else if (extraMenuEnabled == true) {

					// With both entries present, the indices run from 0 for Start to 6 for Exit.
					if (buyEnabled == true) {
						System.out
								.println("...................Ok Keyy Pressed  3..........");
						if (menu.selectedItem == 0) {
							// ...........START GAME..............
							startGame();
						} else if (menu.selectedItem == 1) {
							// ..........WINNERS HALL-OF-FAME.........
							showWinners();
						} else if (menu.selectedItem == 2) {
							// .........EXTRA MENU OPTION....................
							AdManager.openExtra();

						} else if (menu.selectedItem == 3) {
							// ..........BUY APPLICATION..................
							AdManager.openBuy();
						} else if (menu.selectedItem == 4) {
							// ..........ABOUT......................
							AdManager.openAbout();
						} else if (menu.selectedItem == 5) {
							// .........HELP................
							showHelp();
						} else if (menu.selectedItem == 6) {// Exit........
							AdManager.exit();
						}
					} else if (buyEnabled == false) {

						System.out
								.println("...................Ok Keyy Pressed  4..........");
						// With the extra entry and no Buy App, index 3 is About and 5 is Exit.
						if (menu.selectedItem == 0) {
							// ...........START GAME..............
							startGame();
						} else if (menu.selectedItem == 1) {
							// ..........WINNERS HALL-OF-FAME.........
							showWinners();
						} else if (menu.selectedItem == 2) {
							// .........EXTRA MENU OPTION....................
							AdManager.openExtra();

						} else if (menu.selectedItem == 3) {
							// ..........ABOUT......................
							AdManager.openAbout();
						} else if (menu.selectedItem == 4) {
							// .........HELP................
							showHelp();
						} else if (menu.selectedItem == 5) {// Exit........
							AdManager.exit();
						}
					}
				}
			} else if (AdManager.isAvailable() == false) {

				// The four layouts here repeat the ones handled above, with the same index
				// mapping.
				if (extraMenuEnabled == false) {

					if (buyEnabled == true) {
						System.out
								.println("...................Ok Keyy Pressed  5..........");
						if (menu.selectedItem == 0) {
							// ...........START GAME..............
							startGame();
						} else if (menu.selectedItem == 1) {
							// ..........WINNERS HALL-OF-FAME.........
							showWinners();
						} else if (menu.selectedItem == 2) {
							// ..........BUY APPLICATION..................
							AdManager.openBuy();
						} else if (menu.selectedItem == 3) {
							// ..........ABOUT......................
							AdManager.openAbout();
						} else if (menu.selectedItem == 4) {
							// .........HELP................
							showHelp();
						} else if (menu.selectedItem == 5) {// Exit........
							AdManager.exit();
						}
					} else if (buyEnabled == false) {
						System.out
								.println("...................Ok Keyy Pressed  6..........");
						if (menu.selectedItem == 0) {
							// ...........START GAME..............
							startGame();
						} else if (menu.selectedItem == 1) {
							// ..........WINNERS HALL-OF-FAME.........
							showWinners();
						} else if (menu.selectedItem == 2) {
							// ..........ABOUT......................
							AdManager.openAbout();
						} else if (menu.selectedItem == 3) {
							// .........HELP................
							showHelp();
						} else if (menu.selectedItem == 4) {// Exit........
							AdManager.exit();
						}
					}
				} else if (extraMenuEnabled == true) {

					if (buyEnabled == true) {
						System.out
								.println("...................Ok Keyy Pressed  7..........");
						if (menu.selectedItem == 0) {
							// ...........START GAME..............
							startGame();
						} else if (menu.selectedItem == 1) {
							// ..........WINNERS HALL-OF-FAME.........
							showWinners();
						} else if (menu.selectedItem == 2) {
							// .........EXTRA MENU OPTION....................
							AdManager.openExtra();

						} else if (menu.selectedItem == 3) {
							// ..........BUY APPLICATION..................
							AdManager.openBuy();
						} else if (menu.selectedItem == 4) {
							// ..........ABOUT......................
							AdManager.openAbout();
						} else if (menu.selectedItem == 5) {
							// .........HELP................
							showHelp();
						} else if (menu.selectedItem == 6) {// Exit........
							AdManager.exit();
						}
					} else if (buyEnabled == false) {

						System.out
								.println("...................Ok Keyy Pressed  8..........");
						if (menu.selectedItem == 0) {
							// ...........START GAME..............
							startGame();
						} else if (menu.selectedItem == 1) {
							// ..........WINNERS HALL-OF-FAME.........
							showWinners();
						} else if (menu.selectedItem == 2) {
							// .........EXTRA MENU OPTION....................
							AdManager.openExtra();

						} else if (menu.selectedItem == 3) {
							// ..........ABOUT......................
							AdManager.openAbout();
						} else if (menu.selectedItem == 4) {
							// .........HELP................
							showHelp();
						} else if (menu.selectedItem == 5) {// Exit........
							AdManager.exit();
						}
					}
				}
			}

			System.out
					.println("........................Check there...........................");
			// After the action, a top ad is preferred. A bottom ad is considered only when isTopAd
			// is false, and either is shown only when its ready check passes.
			if (AdManager.isAvailable() == true) {
				System.out
						.println("........................Check there...........................");
				if (AdManager.isTopAd() == true) {
					if (AdManager.topAdReady() == true) {
						System.out.println("----------TOP ADD HIT----------");
						AdManager.showTopAd();
					}
				} else if (AdManager.isBottomAd() == true) {
					if (AdManager.bottomAdReady() == true) {
						System.out
								.println("----------BOTTOM ADD HIT----------");
						AdManager.showBottomAd();
					}
				}
			}
		}

		// Runs for every key, including -5 after its action, and then the canvas is repainted.
		menu.handleKey(keyCode);
		this.repaint();

	}

	public final void repaintView() {
		this.repaint();
	}

	/**
	 * Written only by createMainMenu and false until then; keyPressed decodes indices with it.
	 */
	private boolean buyEnabled;

	/**
	 * Also false until createMainMenu runs, so selections made before that are decoded with the
	 * five-item layout.
	 */
	private boolean extraMenuEnabled;

	/**
	 * Each call schedules one more repeating task on the shared timer, so two calls leave two
	 * tasks running.
	 */
	public final void startTimer() {
		System.out
				.println("?????????????????TIMER ONCE STARTTIMER>>>>>>>>>>>>>>>>>>>>>>>>>");
		if (timer == null) {
			timer = new Timer();
		}
		// first run after 100 ms, then every 30 seconds
		TimerTask timertask = new SecondTimerTask(this);
		timer.schedule(timertask, 100, 30 * 1000);

	}
}
