// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The stand-in's log: stdout, and a file when --log is given. Lines starting "CODE " carry the
 * verification codes a real service would send by SMS, WhatsApp or e-mail:
 *   CODE <purpose> to=<phone or e-mail> code=<code>
 */
public final class Log {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");
    private static PrintStream file;

    private Log() {
    }

    static void toFile(Path path) throws IOException {
        if (path.getParent() != null)
            Files.createDirectories(path.getParent());
        file = new PrintStream(new FileOutputStream(path.toFile(), true), true, StandardCharsets.UTF_8);
    }

    public static synchronized void line(String text) {
        String line = TIME.format(LocalDateTime.now()) + " " + text;
        System.out.println(line);
        System.out.flush();
        if (file != null)
            file.println(line);
    }

    /** Logs a code sent to a phone or mailbox. */
    public static void code(String purpose, String destination, String code) {
        line("CODE " + purpose + " to=" + destination + " code=" + code);
    }

    public static synchronized void error(String text, Throwable e) {
        line("ERROR " + text + ": " + e);
        e.printStackTrace(System.out);
        if (file != null)
            e.printStackTrace(file);
    }

    static String shorten(String text) {
        return text.length() > 400 ? text.substring(0, 400) + "...(" + text.length() + " chars)" : text;
    }
}
