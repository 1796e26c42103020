/*
 * Keeps a status-to-color map in static state shared by the whole application. TwinklListener
 * calls loadConfig at startup with a file under WEB-INF, which replaces the map. getColorOfStatus
 * then looks statuses up and falls back to the default color on a null status or a missing key.
 * getConfiguration reads the same map but throws a checked Exception when the key is absent. Until
 * a load succeeds the map is empty, so every color lookup returns the default.
 */
package uk.co.quasarix.java.ea.web.listener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import uk.co.quasarix.java.ea.util.StatusMap;

public class ClassificationConfiguration {

    private static Map<String, String> statusMap = new HashMap<String, String>();
    private static String defaultColor = "#000066"; // dark blue
    static Logger log = Logger.getLogger(ClassificationConfiguration.class);

    public static String getColorOfStatus(String status) {
        log.debug("status for color: " + status);
        if (status == null) {
            return defaultColor;
        }
        String color = statusMap.get(status);
        log.debug(statusMap);
        log.debug("color for status: " + color);
        if (color != null) {
            return color;
        } else {
            return defaultColor;
        }
    }

    public static void loadConfig(String location) {
        FileInputStream is = null;
        try {
            is = new FileInputStream(location);
            // The map is replaced only when parsing returns; a missing file just prints a stack
            // trace and leaves the previous map in place.
            statusMap = StatusMap.loadStatusMap(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getConfiguration(String key) throws Exception {
        String result;
        if (statusMap.containsKey(key)) {
            result = statusMap.get(key);
        } else {
            throw new Exception("required configuration is not found.");
        }

        return result;
    }

}
