/*
 * Serializable holder of four string values: a name, a picture, an id and a telephone. Each is
 * read through a getter, and the class offers no way to set them.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class BuildBean implements Serializable {
    private String buildingName;
    private String buildingPic;
    private String id;
    private String telephone;

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingPic() {
        return buildingPic;
    }

    public String getId() {
        return id;
    }

    public String getTelephone() {
        return telephone;
    }
}
