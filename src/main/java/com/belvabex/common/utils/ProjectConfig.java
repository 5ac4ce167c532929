/*
 * Holds project-wide settings such as the community code, base URLs and app identifiers in one
 * shared, mutable instance. getInstance always returns the object created when PConfigFactory is
 * initialised, and other code reads and writes its public fields directly.
 */
package com.belvabex.common.utils;

/**
 * 项目配置文件
 */

public class ProjectConfig {
    private static PConfigFactory pConfigFactory = new PConfigFactory();
    /**
     * The first three fields start as empty strings; the others stay null until something assigns
     * them.
     */
    public String communityCode = "";
    public String versionType = "";
    public String requestComm = "";
    public String baseUrl;
    public String h5BaseUrl;
    public String v36BaseUrl;
    public String h5PayUrl;
    public String h5PublicUrl;
    public String aplicationId;
    public String wxAppId;
    public String sha_key;

    /**
     * The private constructor leaves PConfigFactory as the only place an instance is created.
     */
    private ProjectConfig() {
    }

    public static ProjectConfig getInstance() {
        return PConfigFactory.getSingleConfig();
    }

    static class PConfigFactory {
        private static ProjectConfig pConfig = new ProjectConfig();

        public static ProjectConfig getSingleConfig() {
            return pConfig;
        }
    }
}
