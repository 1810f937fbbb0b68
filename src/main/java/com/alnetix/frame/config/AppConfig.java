/*
 * Lazily created single reader of properties/appConfig.properties through BaseConfig, whose
 * getters each return the value of one fixed key such as cpId or requestUrl.
 */
package com.alnetix.frame.config;

public class AppConfig extends BaseConfig {
    private static final String FILE_PATH = "properties/appConfig.properties";
    private static AppConfig coreConfig;

    private AppConfig() {
        super(FILE_PATH);
    }

    public static AppConfig getInstance() {
        if (coreConfig == null) {
            coreConfig = new AppConfig();
        }
        return coreConfig;
    }

    public String getCpId() {
        return getConfig("cpId");
    }


    public String getProductId() {
        return getConfig("productId");
    }


    public String getSecretKey() {
        return getConfig("secretKey");
    }

    /**
     * requestUrl, requestUrlTest and requestUrlZhuang are separate keys, so each address is
     * configured on its own.
     */
    public String getRequestUrl() {

        return getConfig("requestUrl");
    }


    public String getRequestUrlTest() {
        return getConfig("requestUrlTest");
    }


    public String getRequestUrlZhuang() {
        return getConfig("requestUrlZhuang");
    }
}
