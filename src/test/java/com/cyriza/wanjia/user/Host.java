package com.cyriza.wanjia.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * The start command: the host (Robolectric) runs the app from its launcher activity against the
 * API stand-in, prints each screen, saves target/screen.png, and takes actions from standard input,
 * one a line: "tap ID_OR_TEXT", "type ID TEXT", "back", "wait MS".
 */
public class Host {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Session.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            AppDriver app = new AppDriver().startServer();
            System.out.println("API stand-in on " + app.server.baseUrl());
            app.launch();
            show(app);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                String[] w = line.trim().split(" ", 3);
                try {
                    switch (w[0]) {
                        case "tap":
                            int id = app.top().getResources().getIdentifier(w[1], "id", app.top().getPackageName());
                            if (id != 0) app.tap(id); else app.tap(line.trim().substring(4));
                            break;
                        case "type":
                            app.type(app.top().getResources().getIdentifier(w[1], "id", app.top().getPackageName()),
                                    w.length > 2 ? w[2] : "");
                            break;
                        case "back":
                            app.back();
                            break;
                        case "wait":
                            app.waitMs(Long.parseLong(w[1]));
                            break;
                        default:
                            System.out.println("actions: tap ID_OR_TEXT | type ID TEXT | back | wait MS");
                            continue;
                    }
                } catch (Throwable e) {
                    System.out.println("! " + e);
                }
                if (app.top() == null) break;
                show(app);
            }
            app.stop();
        }

        private static void show(AppDriver app) throws Exception {
            System.out.print(app.screen());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            View root = app.root();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }
}
