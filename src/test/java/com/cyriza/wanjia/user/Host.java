/*
 * Runs the app interactively under Robolectric for a person at a terminal. main runs the single
 * Session test through JUnitCore and exits with 0 or 1 depending on the outcome. Session starts an
 * AppDriver with its API server, launches the app, then reads one action per line from standard
 * input and hands each to the driver. After each action it prints the screen and writes a PNG of
 * the root view, and any error is printed as a line starting with "!". The loop ends at end of
 * input or once no activity is on top, and the driver is then stopped.
 */
package com.cyriza.wanjia.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command: the host (Robolectric) runs the app from its launcher activity against the
 * API stand-in, prints each screen, saves target/screen.png, and takes actions from standard input,
 * one a line (see README): tap, type, enter, drag, pick, js, back, wait.
 */
public class Host {
    public static void main(String[] args) {
        // runClasses returns instead of exiting, so failures are printed here as stack traces
        // before the exit code is chosen.
        Result r = JUnitCore.runClasses(Session.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode lets show draw the view tree into a real bitmap, and the qualifiers fix
     * the screen at 360 by 640 dp.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public static class Session {
        @Test
        public void run() throws Exception {
            AppDriver app = new AppDriver().startServer();
            System.out.println("API stand-in on " + app.server.baseUrl());
            app.launch();
            show(app);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                // The line is split into at most three parts so that type keeps the spaces in its
                // text as w[2]. tap, drag, pick and js re-slice the trimmed line instead, because
                // their target may itself contain spaces.
                String[] w = line.trim().split(" ", 3);
                try {
                    switch (w[0]) {
                        case "tap":
                            // substring(4) drops "tap " so that a text target containing spaces is
                            // kept whole.
                            app.tap(app.view(line.trim().substring(4)));
                            break;
                        case "enter":
                            app.enter((EditText) app.view(w[1]));
                            break;
                        case "drag":
                            // The regex splits only at the last two spaces, so the target may
                            // contain spaces: "Save all 0 -300" gives ["Save all", "0", "-300"].
                            String[] d = line.trim().substring(5).split(" (?=\\S+ \\S+$)| (?=\\S+$)");
                            app.drag(app.view(d[0]), Float.parseFloat(d[1]), Float.parseFloat(d[2]));
                            break;
                        case "pick":
                            app.pick(new File(line.trim().substring(5)));
                            break;
                        case "js":
                            // The pattern must cover the whole remainder as NAME.method(...);
                            // group 3 is the raw argument text passed to arguments.
                            Matcher m = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(line.trim().substring(3));
                            if (!m.matches()) throw new IllegalArgumentException("js NAME.method(ARGS)");
                            app.js(m.group(1), m.group(2), arguments(m.group(3)));
                            break;
                        case "type":
                            // A type line with no text leaves w with length 2, so an empty string
                            // is typed.
                            app.type((EditText) app.view(w[1]), w.length > 2 ? w[2] : "");
                            break;
                        case "back":
                            app.back();
                            break;
                        case "wait":
                            app.waitMs(Long.parseLong(w[1]));
                            break;
                        default:
                            System.out.println("actions: tap ID_OR_TEXT[#N] | type ID[#N] TEXT | enter ID | drag ID_OR_TEXT[#N] DX DY"
                                    + " | pick FILE | js NAME.method(ARGS) | back | wait MS");
                            // continue skips the screen reprint after an unrecognised word, since
                            // nothing changed.
                            continue;
                    }
                } catch (Throwable e) {
                    // Catching Throwable keeps the session alive after a bad line, a failed cast
                    // or a failed driver action, and the screen is still shown afterwards.
                    System.out.println("! " + e);
                }
                // Once the last activity has finished there is nothing left to show, so the
                // session ends without printing.
                if (app.top() == null) break;
                show(app);
            }
            app.stop();
        }

        /** A script call's arguments, comma-separated: strings quoted as in a script ("a" or 'a', with \ escapes) and numbers. */
        static List<String> arguments(String s) {
            // Scans left to right. Spaces and commas between arguments are skipped. A quoted
            // argument runs to the matching quote, where a backslash takes the next character
            // literally and \n becomes a newline. Anything else runs to the next comma and is
            // trimmed. Example: 'a\'b', 42 gives [a'b, 42]. A quote with no closing partner runs
            // off the end and throws, and run prints that error.
            List<String> args = new ArrayList<>();
            for (int i = 0; i < s.length(); ) {
                char c = s.charAt(i);
                if (c == ' ' || c == ',') {
                    i++;
                    continue;
                }
                StringBuilder a = new StringBuilder();
                if (c == '"' || c == '\'') {
                    for (i++; s.charAt(i) != c; i++) {
                        char ch = s.charAt(i);
                        if (ch == '\\') {
                            ch = s.charAt(++i) == 'n' ? '\n' : s.charAt(i);
                        }
                        a.append(ch);
                    }
                    // Steps past the closing quote so the next pass starts at the separator.
                    i++;
                    args.add(a.toString());
                } else {
                    while (i < s.length() && s.charAt(i) != ',') a.append(s.charAt(i++));
                    // Numbers stay as their text, so " 3 " becomes "3"; the spaces before it were
                    // already skipped.
                    args.add(a.toString().trim());
                }
            }
            return args;
        }

        private static void show(AppDriver app) throws Exception {
            System.out.print(app.screen());
            // The latest toast is printed once and then reset, so the same toast is not shown
            // again after the next action.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            View root = app.root();
            // A view that has not been laid out has zero size and createBitmap would reject it, so
            // no image is written in that case.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                // The file is overwritten after every action, relative to the working directory.
                try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }
}
