/*
 * Replacement for the maker's library uama.eagle.eye (activity.EZCameraGroupInfo): a named group
 * of cameras, as the server lists it.
 */
package uama.eagle.eye.activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EZCameraGroupInfo implements Serializable {

    private String groupId;
    private String groupName;
    private List<EZCameraInfo> cameraInfos = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<EZCameraInfo> getCameraInfos() {
        return cameraInfos;
    }
}
