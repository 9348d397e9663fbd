/*
 * Holds an app's name, version string, build date text and size in kilobytes, set once in the
 * constructor and exposed only through getters.
 */
package com.example.words;

public class Version {
    private String version;
    private int sizeInKb;
    private String dateBuild;
    private String appName;

    public Version(String appName,String version, String dateBuild, int sizeInKb) {
        this.appName=appName;
        this.version = version;
        this.dateBuild = dateBuild;
        this.sizeInKb = sizeInKb;
    }

    public String getAppName() {
        return appName;
    }

    public String getDateBuild() {
        return dateBuild;
    }

    public int getSizeInKb() {
        return sizeInKb;
    }

    public String getVersion() {
        return version;
    }

}
