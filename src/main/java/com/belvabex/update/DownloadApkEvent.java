package com.belvabex.update;

/**
 * description：安装包下载进度，由 DownApkService 发给 UpdateActivity
 */
public class DownloadApkEvent {
    public int type;
    public int progress;
    public String apkPath;
}
