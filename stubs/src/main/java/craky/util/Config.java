// Stands in for the craky Swing component library (not served by Maven Central).
package craky.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * A properties file: read when created (a missing file gives an empty config), changed with
 * setPropertie and written back with saveConfig, or both at once with savePropertie.
 */
public class Config {

    private final File file;
    private final Properties properties = new Properties();

    public Config(String path) {
        this.file = new File(path);
        if (file.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close(in);
            }
        }
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public void setPropertie(String key, String value) {
        properties.setProperty(key, value);
    }

    public void savePropertie(String key, String value) {
        setPropertie(key, value);
        saveConfig();
    }

    public void saveConfig() {
        OutputStream out = null;
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // written beside it and then moved over it, so that a config read meanwhile (the client makes new ones of
            // the same file on other threads) finds the old file or the new one, never a half-written one
            File part = File.createTempFile(file.getName(), ".part", file.getAbsoluteFile().getParentFile());
            out = new FileOutputStream(part);
            properties.store(out, null);
            out.close();
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }
}
