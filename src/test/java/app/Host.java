package app;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet once per test JVM in MicroEmulator's headless host, and drives it. */
final class Host {

    static StartMidlet midlet;

    /** The screens shown while the MIDlet started, in order. */
    static final Vector<Displayable> started = new Vector<Displayable>();

    static synchronized StartMidlet start() {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "app.StartMidlet"});
            midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
            long end = System.currentTimeMillis() + 20000;
            while (!(current() instanceof ImagePromptCanvas)) {
                if (current() != null && !started.contains(current())) {
                    started.add(current());
                }
                if (System.currentTimeMillis() > end) {
                    fail("the image prompt never showed");
                }
                sleep(5);
            }
            started.add(current());
        }
        return midlet;
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    static <T> T waitForScreen(final Class<T> type) {
        waitFor(type.getName(), () -> type.isInstance(current()));
        return type.cast(current());
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(2);
        }
    }

    /** The main menu on show: the prompt's No if the prompt is up, else the menu is shown. */
    static MainCanvas menu() {
        start();
        if (current() instanceof ImagePromptCanvas) {
            ((ImagePromptCanvas) current()).keyPressed(-7);
        } else if (!(current() instanceof MainCanvas)) {
            midlet.showScreen(midlet.mainMenu);
        }
        waitForScreen(MainCanvas.class);
        return midlet.mainMenu;
    }

    /** Picks a main menu item by its label. */
    static void select(String item) {
        MainCanvas menu = menu();
        String[] items = (String[]) field(menu, "menuItems");
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                ((ListMenu) field(menu, "menu")).selectedItem = i;
            }
        }
        menu.keyPressed(-5);
    }

    /** Starts a new game from the menu, on its own timer. */
    static GameState newGame() {
        menu().progress.save(1, 0, 0);
        select("Start");
        return waitForScreen(GameState.class);
    }

    /** A game at level one that the test steps itself: its timer is never started, no clear pending. */
    static GameState steppedGame() {
        start();
        GameState game = new GameState(gameMenu());
        GameState.timerRunning = true;
        GameState.repaintNeeded = false;
        game.prepareLevel();
        return game;
    }

    static MenuCanvas gameMenu() {
        return (MenuCanvas) field(midlet.mainMenu, "gameMenu");
    }

    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The colour at (x, y) when the screen paints itself into an image. */
    static int pixel(Canvas canvas, int x, int y) {
        Image image = Image.createImage(240, 320);
        try {
            canvas.getClass().getMethod("paint", Graphics.class).invoke(canvas, image.getGraphics());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
