/*
 * Wraps an interactive session in a single JUnit test so that Robolectric's runner sets up the
 * Android environment. main runs that test through JUnitCore and turns the result into the exit
 * code. console launches the app through AppDriver, then reads standard input line by line and
 * hands the first word to an AppDriver action, printing the screen after each. An action's
 * exception is printed and the loop goes on, so one bad command does not end the session.
 */
package com.welsafen.android.flying_lines;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in Robolectric (its host here) from the manifest's launcher activity and reads user actions
 * from standard input, one a line; after each it prints where the app is and the texts on screen.
 *   tap X          tap the view with id name X, or the one showing the text X (or the picture X: the main
 *                  screen's tabs are tab_btn_1_normal, tab_btn_2_normal and tab_btn_4_normal); a disabled
 *                  view is reported and not tapped
 *   type X TEXT    type TEXT into the field with id name, text or hint X
 *   back           the back button (an open dialog or pop-up takes it first)
 *   scroll X       scroll the list X (id name or a text in it) to its end
 *   wait MS        let MS milliseconds pass (timers, count-downs)
 *   shot FILE.png  save a picture of the screen
 *   quit           stop (the end of input does the same)
 * Not a test (surefire doesn't pick this name); run by run.sh with plain java on the test class path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class AppConsole {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppConsole.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.flush();
        System.exit(r.wasSuccessful() ? 0 : 1); // the SDKs leave threads that aren't daemons
    }

    @Test
    public void console() throws Exception {
        AppDriver app = new AppDriver().launch();
        show(app);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // The limit of 2 keeps spaces inside the argument. For example, "type search hello
            // world" gives the action "type" and the argument "search hello world", which type
            // splits again into "search" and "hello world".
            String[] w = line.trim().split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            // Echoes the trimmed command so the output reads as a transcript.
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "":
                        // A blank line is skipped without printing the screen.
                        continue;
                    case "quit":
                        // Returning ends the test successfully, so main exits with 0.
                        return;
                    case "tap":
                        app.tap(arg);
                        break;
                    case "type":
                        String[] t = arg.split("\\s+", 2);
                        app.type(t[0], t.length > 1 ? t[1] : "");
                        break;
                    case "back":
                        app.back();
                        break;
                    case "scroll":
                        app.scroll(arg);
                        break;
                    case "wait":
                        // A non-numeric argument throws NumberFormatException, which is caught
                        // below and printed.
                        app.waitFor(Long.parseLong(arg));
                        break;
                    case "shot":
                        System.out.println("saved " + app.shot(new File(arg)).getAbsolutePath());
                        // shot and unknown actions skip show, so the screen is printed only after
                        // actions that can change it.
                        continue;
                    default:
                        System.out.println("unknown action " + w[0]);
                        continue;
                }
            } catch (Exception e) {
                // The screen is still printed after an error, since the action may have changed
                // the state partway.
                System.out.println("error " + e);
            }
            show(app);
        }
    }

    /**
     * Prints where the app is and every visible text joined with " | ".
     */
    private static void show(AppDriver app) {
        System.out.println("screen: " + app.where());
        System.out.println("texts: " + String.join(" | ", app.texts()));
        System.out.flush();
    }
}
