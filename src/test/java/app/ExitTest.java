package app;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** In a JVM of its own, as Exit ends the MIDlet. */
public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
        Host.select("Exit");
        Host.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Host.midlet);
    }
}
