/*
 * Static helpers for logging, byte and stream handling, text cleanup, file download, date-format
 * conversion and TextView updates. They share no state; the only class constant is the download
 * buffer size. Several helpers report failure by returning a fallback value instead of throwing:
 * "" for a bad date and an unchanged TextView for null text. downloadFile only prints its errors.
 * Network helpers wrap their connections with Firebase Performance instrumentation.
 */
package com.ralvezo.biyuyo.utils;

import android.util.Log;
import android.widget.TextView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;

public class Helpers {

    /**
     * 1,048,576 bytes, used as the read buffer for each chunk in downloadFile.
     */
    private static final int MEGABYTE = 1024 * 1024;

    /**
     * Writes at warning level, and only when the build's environment constant equals DEVELOPMENT,
     * so production builds log nothing through here.
     */
    public static void Log(String tag, String msg) {
        if (Constants.ENVIRONMENT.equals(Environments.DEVELOPMENT)) {
            try {
                Log.w(tag, msg);
            } catch (Exception error) {
                //Ignore
            }
        }
    }

    /**
     * Returns a new array holding src1 followed by src2, for example {1,2} and {3} give {1,2,3}.
     * Either argument being null throws instead of being treated as empty, and if the two lengths
     * together pass Integer.MAX_VALUE the sum wraps negative and the allocation throws.
     */
    public static byte[] concatBytes(byte[] src1, byte[] src2) {
        if (src1 == null) {
            throw new IllegalArgumentException("src1 is required.");
        }

        if (src2 == null) {
            throw new IllegalArgumentException("src2 is required.");
        }

        byte[] result = new byte[src1.length + src2.length];
        System.arraycopy(src1, 0, result, 0, src1.length);
        System.arraycopy(src2, 0, result, src1.length, src2.length);

        return result;
    }

    /**
     * Reads until read returns 0 or -1, then decodes all collected bytes as UTF-8 at once, so
     * multi-byte characters split across 4096-byte reads still decode correctly. The caller keeps
     * ownership of input, which is not closed here.
     */
    public static String readString(InputStream input) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int bytesRead;
        while ((bytesRead = input.read(buf)) > 0) {
            bos.write(buf, 0, bytesRead);
        }
        bos.close();
        return new String(bos.toByteArray(), "UTF-8");
    }

    public static String replacingUtf8(String htmlString) {
        htmlString = htmlString.replaceAll("Á", "\\\\u00c1");
        htmlString = htmlString.replaceAll("É", "\\\\u00c9");
        htmlString = htmlString.replaceAll("Í", "\\\\u00cd");
        htmlString = htmlString.replaceAll("Ó", "\\\\u00d3");
        htmlString = htmlString.replaceAll("Ú", "\\\\u00da");
        htmlString = htmlString.replaceAll("á", "\\\\u00e1");
        htmlString = htmlString.replaceAll("é", "\\\\u00e9");
        htmlString = htmlString.replaceAll("í", "\\\\u00ed");
        htmlString = htmlString.replaceAll("ó", "\\\\u00f3");
        htmlString = htmlString.replaceAll("ú", "\\\\u00fa");
        htmlString = htmlString.replaceAll("¡", "\\\\u00a1");
        htmlString = htmlString.replaceAll("ü", "\\\\u00fc");
        htmlString = htmlString.replaceAll("ñ", "\\\\u00f1");
        htmlString = htmlString.replaceAll("Ü", "\\\\u00dc");
        htmlString = htmlString.replaceAll("Ñ", "\\\\u00d1");
        htmlString = htmlString.replaceAll("¢", "");
        htmlString = htmlString.replaceAll("£", "");
        htmlString = htmlString.replaceAll("¤", "");
        htmlString = htmlString.replaceAll("¥", "");
        htmlString = htmlString.replaceAll("¦", "");
        htmlString = htmlString.replaceAll("§", "");
        htmlString = htmlString.replaceAll("¨", "");
        htmlString = htmlString.replaceAll("©", "");
        htmlString = htmlString.replaceAll("ª", "");
        htmlString = htmlString.replaceAll("«", "");
        htmlString = htmlString.replaceAll("¬", "");
        htmlString = htmlString.replaceAll("\u00ad", "");
        htmlString = htmlString.replaceAll("®", "");
        htmlString = htmlString.replaceAll("¯", "");
        htmlString = htmlString.replaceAll("°", "");
        htmlString = htmlString.replaceAll("±", "");
        htmlString = htmlString.replaceAll("²", "");
        htmlString = htmlString.replaceAll("³", "");
        htmlString = htmlString.replaceAll("´", "");
        htmlString = htmlString.replaceAll("µ", "");
        htmlString = htmlString.replaceAll("¶", "");
        htmlString = htmlString.replaceAll("·", "");
        htmlString = htmlString.replaceAll("¸", "");
        htmlString = htmlString.replaceAll("¹", "");
        htmlString = htmlString.replaceAll("º", "");
        htmlString = htmlString.replaceAll("»", "");
        htmlString = htmlString.replaceAll("¼", "");
        htmlString = htmlString.replaceAll("½", "");
        htmlString = htmlString.replaceAll("¾", "");
        htmlString = htmlString.replaceAll("¿", "");
        htmlString = htmlString.replaceAll("À", "");
        htmlString = htmlString.replaceAll("Â", "");
        htmlString = htmlString.replaceAll("Ã", "");
        htmlString = htmlString.replaceAll("Ä", "");
        htmlString = htmlString.replaceAll("Å", "");
        htmlString = htmlString.replaceAll("Æ", "");
        htmlString = htmlString.replaceAll("Ç", "");
        htmlString = htmlString.replaceAll("È", "");
        htmlString = htmlString.replaceAll("Ê", "");
        htmlString = htmlString.replaceAll("Ë", "");
        htmlString = htmlString.replaceAll("Ì", "");
        htmlString = htmlString.replaceAll("Î", "");
        htmlString = htmlString.replaceAll("Ï", "");
        htmlString = htmlString.replaceAll("Ð", "");
        htmlString = htmlString.replaceAll("Ò", "");
        htmlString = htmlString.replaceAll("Ô", "");
        htmlString = htmlString.replaceAll("Õ", "");
        htmlString = htmlString.replaceAll("Ö", "");
        htmlString = htmlString.replaceAll("×", "");
        htmlString = htmlString.replaceAll("Ø", "");
        htmlString = htmlString.replaceAll("Ù", "");
        htmlString = htmlString.replaceAll("Û", "");
        htmlString = htmlString.replaceAll("Ý", "");
        htmlString = htmlString.replaceAll("Þ", "");
        htmlString = htmlString.replaceAll("ß", "");
        htmlString = htmlString.replaceAll("à", "");
        htmlString = htmlString.replaceAll("â", "");
        htmlString = htmlString.replaceAll("ã", "");
        htmlString = htmlString.replaceAll("ä", "");
        htmlString = htmlString.replaceAll("å", "");
        htmlString = htmlString.replaceAll("æ", "");
        htmlString = htmlString.replaceAll("ç", "");
        htmlString = htmlString.replaceAll("è", "");
        htmlString = htmlString.replaceAll("ê", "");
        htmlString = htmlString.replaceAll("ë", "");
        htmlString = htmlString.replaceAll("ì", "");
        htmlString = htmlString.replaceAll("î", "");
        htmlString = htmlString.replaceAll("ï", "");
        htmlString = htmlString.replaceAll("ð", "");
        htmlString = htmlString.replaceAll("ò", "");
        htmlString = htmlString.replaceAll("ô", "");
        htmlString = htmlString.replaceAll("õ", "");
        htmlString = htmlString.replaceAll("ö", "");
        htmlString = htmlString.replaceAll("÷", "");
        htmlString = htmlString.replaceAll("ø", "");
        htmlString = htmlString.replaceAll("ù", "");
        htmlString = htmlString.replaceAll("û", "");
        htmlString = htmlString.replaceAll("ý", "");
        htmlString = htmlString.replaceAll("þ", "");
        htmlString = htmlString.replaceAll("ÿ", "");
        return htmlString;
    }

    /**
     * Streams the response body into file chunk by chunk and always disconnects in the finally
     * block. Errors are printed and not rethrown, so callers cannot tell success from failure, and
     * a transfer that breaks midway leaves a partial file.
     */
    public static void downloadFile(String path, File file) {
        int count;
        try {
            URL url = new URL(path);
            HttpURLConnection conexion = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conexion.connect();

            // Resources open in order, so if the server answers with an error status,
            // getInputStream throws before the FileOutputStream is created and an existing file is
            // not truncated.
            try (InputStream input = conexion.getInputStream();
                 FileOutputStream output = new FileOutputStream(file)) {

                byte data[] = new byte[MEGABYTE];

                conexion.getContentLength();

                while ((count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                }

                output.close();
            } finally {
                conexion.disconnect();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses dateText with fromPattern and formats it with toPattern, using the default locale and
     * time zone. For example, with "HH:mm" to "hh:mm a", "14:30" becomes "02:30 PM". Any failure,
     * including a null or unparseable text or a bad pattern, returns "".
     */
    public static String strToDateTime(String fromPattern, String toPattern, String dateText) {
        String result = "";
        try {
            SimpleDateFormat fromFormat = new SimpleDateFormat(fromPattern);
            SimpleDateFormat toFormat = new SimpleDateFormat(toPattern);

            java.util.Date date = fromFormat.parse(dateText);

            result = toFormat.format(date);

        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Upper-cases the first character and lower-cases the rest with the default locale, so "hELLO"
     * gives "Hello". Null or empty input gives "".
     */
    public static String ucFirst(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }

        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    /**
     * A null value leaves the view's current text unchanged instead of clearing it.
     */
    public static void setText (TextView txtView, String value) {
        if (value != null) {
            txtView.setText(value);
        }
    }

}
