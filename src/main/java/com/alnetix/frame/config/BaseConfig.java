/*
 * Keeps one Properties table per instance, filled when the object is built, and answers each
 * getConfig call from it with no further file access.
 */
package com.alnetix.frame.config;

import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the .properties file filePath from the class path when constructed.
 */
public class BaseConfig implements Configurable {
    private Properties properties = new Properties();

    public BaseConfig(String filePath) {
        // If the resource is missing, the stream is null and load throws; the exception is
        // printed, and every key then returns null.
        try (InputStream input = BaseConfig.class.getClassLoader().getResourceAsStream(filePath)) {
            properties.load(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getConfig(String key) {
        return properties.getProperty(key);
    }
}
