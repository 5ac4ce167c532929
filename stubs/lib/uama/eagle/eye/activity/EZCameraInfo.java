/*
 * Replacement for the maker's library uama.eagle.eye (activity.EZCameraInfo): one camera of the
 * community's video service, as the server lists it.
 */
package uama.eagle.eye.activity;

import java.io.Serializable;

public class EZCameraInfo implements Serializable {

    private String cameraId;
    private String cameraName;
    private String cameraNo;
    private String deviceSerial;
    private String picUrl;
    private String hls;
    private String status;
    private String isEncrypt;
    private int manufacturer;

    public String getCameraId() {
        return cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public String getCameraNo() {
        return cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getHls() {
        return hls;
    }

    public String getStatus() {
        return status;
    }

    public String getIsEncrypt() {
        return isEncrypt;
    }

    public int getManufacturer() {
        return manufacturer;
    }
}
