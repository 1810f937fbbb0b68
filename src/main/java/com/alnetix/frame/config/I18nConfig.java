/*
 * Lazily loads a locale properties file whose name depends on the language key in AppConfig.
 */
package com.alnetix.frame.config;

public class I18nConfig extends BaseConfig {
    private static I18nConfig i18nConfig;
    private static String FILE_PATH = "i18n_zh_CN.properties";

    private I18nConfig() {
        super(FILE_PATH);
    }

    public static I18nConfig getInstance() {
        if (i18nConfig == null) {
            // 语言设置
            String language = AppConfig.getInstance().getConfig("language");
            // A language of en_US selects i18n_en_US.properties, while null or empty keeps
            // i18n_zh_CN.properties; FILE_PATH must be set before the constructor passes it on.
            if (language != null && !language.equals("")) {
                FILE_PATH = "i18n_" + language + ".properties";
            }
            i18nConfig = new I18nConfig();
        }
        return i18nConfig;
    }
}
