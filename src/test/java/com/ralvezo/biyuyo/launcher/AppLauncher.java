/*
 * Runs the app interactively. main starts the local Backend and runs this class through JUnit, so
 * that Robolectric sets up the Android environment for run. It then stops the backend and exits
 * with 0 only if run ended without failure. run launches the app, reads one command a line from
 * standard input and hands it to the matching AppDriver call, printing the screen and any outside
 * intents after each one. The loop ends on quit or at the end of input.
 */
package com.ralvezo.biyuyo.launcher;

import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.Backend;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its host does, under Robolectric, and takes a user's actions from standard input, one a
 * line, printing the screen after each. Not a test: scripts/start.sh runs it (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static final String HELP = "tap <id> | type <id> <text> | item <id> <n> | menu <id> | date <id> <yyyy-mm-dd> | "
            + "web <id> [address] | back | screen | shot <file.png> | push <key=value key=\"a value\" ...> | "
            + "open-notification | file <path> | lock on|off | finger ok|fail | launch | quit";

    public static void main(String[] args) throws Exception {
        Backend.start();
        // Going through JUnitCore lets the RunWith and GraphicsMode annotations set up Robolectric
        // before run starts.
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        Backend.stop();
        // Exits with 1 when run threw, for example on an IOException from standard input, which
        // the loop does not catch.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().launch();
        System.out.println(HELP);
        print(app);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                System.out.print("> ");
                System.out.flush();
                continue;
            }
            // Splitting into at most three parts lets the text of type, or a web address, keep its
            // spaces. The line is trimmed, so the first part is never empty.
            String[] p = line.split("\\s+", 3);
            // A missing argument, a bad number or date, or a failing AppDriver call throws a
            // RuntimeException, which is printed below without ending the session.
            try {
                switch (p[0]) {
                    case "tap": app.tap(p[1]); break;
                    case "type": app.type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "item": app.item(p[1], Integer.parseInt(p[2])); break;
                    case "menu": app.menu(p[1]); break;
                    case "date": LocalDate d = LocalDate.parse(p[2]); app.date(p[1], d.getYear(), d.getMonthValue(), d.getDayOfMonth()); break;
                    case "web": app.web(p[1], p.length > 2 ? p[2] : null); break;
                    // lock turns on only for on, and finger succeeds only for ok; any other word
                    // means off or a failed fingerprint.
                    case "lock": app.lock(p[1].equals("on")); break;
                    // the phone's launcher icon: opens the app again once it was closed
                    case "launch": if (app.activity().isFinishing()) app.launch(); else System.out.println("the app is open"); break;
                    case "finger": app.finger(p[1].equals("ok")); break;
                    case "back": app.back(); break;
                    case "rotate": app.rotate(); break;
                    case "screen": app.settle(); break;
                    // shot, push and file take the rest of the line after the command word, so a
                    // file path may contain spaces.
                    case "shot": app.shot(line.substring(5).trim()); System.out.println("saved " + line.substring(5).trim()); break;
                    case "push": app.push(pairs(line.substring(4))); break;
                    case "open-notification": app.openNotification(); break;
                    case "file": app.file(line.substring(5).trim()); break;
                    case "quit": return;
                    default: System.out.println("unknown: " + p[0] + "\n" + HELP); break;
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            print(app);
            System.out.print("> ");
            System.out.flush();
        }
    }

    /**
     * Turns key=value and key="a value" pairs into a map in the order typed. A quoted value may
     * hold spaces but no quote, a repeated key keeps its last value, and text that fits neither
     * form is skipped. Example: a=1 b="x y" gives {a=1, b=x y}.
     */
    private static Map<String, String> pairs(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        Matcher kv = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|(\\S+))").matcher(s);
        while (kv.find()) {
            m.put(kv.group(1), kv.group(2) != null ? kv.group(2) : kv.group(3));
        }
        return m;
    }

    private static void print(AppDriver app) {
        System.out.print(app.screen());
        // takeOutside empties the queue, so each intent is printed once.
        for (String o : app.takeOutside()) {
            System.out.println("asked to open: " + o);
        }
    }
}
