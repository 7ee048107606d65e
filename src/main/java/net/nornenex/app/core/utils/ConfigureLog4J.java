/*
 * Sets up log4j file logging from the raw conf properties, but only when external storage is
 * mounted; otherwise logging stays unconfigured.
 */
package net.nornenex.app.core.utils;

import android.content.Context;
import android.os.Environment;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Level;

/**
 * log4j 配置工具类
 * 
 */
public class ConfigureLog4J {

    public static void configure(Context context) {
        LogConfigurator logConfigurator = new LogConfigurator();
        Properties config = CommonUtils.loadProperties(context);
        // android没有SD卡是无法创建文件的
        if (CommonUtils.avaiableSDCard()) {
            // The path is external root + separator + LogPath + AppName + "/", e.g. LogPath
            // "logs/" and AppName "app" give <root>/logs/app/.
            String fileName = Environment.getExternalStorageDirectory()
                    + File.separator + config.getProperty("LogPath")
                    + config.getProperty("AppName") + "/";
            File file = new File(fileName);
            if (!file.exists()) {
                // mkdir creates only the last level, so the LogPath directory must already exist.
                file.mkdir();
            }
            logConfigurator.setFileName(fileName + config.getProperty("LogName"));
            // MaxFileSize must be a decimal integer string or Integer.valueOf throws
            // NumberFormatException; an unknown Level string makes log4j fall back to DEBUG.
            logConfigurator.setMaxFileSize(Integer.valueOf(config
                    .getProperty("MaxFileSize")));
            logConfigurator.setFilePattern(config.getProperty("FilePattern"));
            logConfigurator.setRootLevel(Level.toLevel(config
                    .getProperty("Level")));
            logConfigurator.configure();
        }
    }
}
