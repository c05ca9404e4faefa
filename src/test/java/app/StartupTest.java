/*
 * Starts the MIDlet through Host, which records every screen shown in Host.started. The first test
 * expects a WelcomeCanvas, then an ImagePromptCanvas as the last screen, followed by the main
 * menu's items read through Host.field. The second test answers the image prompt and captures the
 * text the host reports through the emulator's Message listeners.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.app.ui.Message;

public class StartupTest {

    @Test
    public void welcomeThenPromptThenNoShowsTheMainMenu() {
        Host.start();
        int welcome = -1;
        // The loop keeps the index of the last WelcomeCanvas, because other screens may also be
        // recorded.
        for (int i = 0; i < Host.started.size(); i++) {
            if (Host.started.get(i) instanceof WelcomeCanvas) {
                welcome = i;
            }
        }
        assertTrue("welcome shown", welcome >= 0);
        // The prompt must be the screen shown last, and it must come after the welcome.
        assertTrue("prompt after it", Host.started.lastElement() instanceof ImagePromptCanvas
                && Host.started.size() > welcome + 1);

        MainCanvas menu = Host.menu();
        assertArrayEquals(new String[] {"Start", "Winners", "Free Apps", "Buy App", "About", "Help", "Exit"},
                (String[]) Host.field(menu, "menuItems"));
    }

    @Test
    public void yesHandsTheAppWallUrlToTheHost() {
        Host.start();
        final Vector<String> messages = new Vector<String>();
        // The listener is registered before the key press so that the host's message is captured.
        Message.addListener((level, title, text, error) -> messages.add(text));
        Host.midlet.showScreen(Host.midlet.mainMenu.imagePrompt);
        Host.waitForScreen(ImagePromptCanvas.class);

        // The test treats -6 as the yes answer on the prompt.
        Host.midlet.mainMenu.imagePrompt.keyPressed(-6);

        Host.waitFor("the host's message", () -> !messages.isEmpty());
        assertTrue(messages.get(0), messages.get(0).endsWith("/AppWall.aspx?id=125"));
        // The link is meant to reach the host, not an Alert.
        assertFalse(Host.current() instanceof Alert);
    }
}
