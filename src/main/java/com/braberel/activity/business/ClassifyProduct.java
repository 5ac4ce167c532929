package com.braberel.activity.business;

import java.io.Serializable;
import java.util.List;

/**
 * One goods category of the shop's category browser: level 1 on the left, level 2 on the right,
 * each level-2 entry holding its level-3 children.
 */
public class ClassifyProduct implements Serializable {
    private String id;
    private String categoryName;
    private String categoryPic;
    private boolean hasCheck;
    private List<ClassifyProduct> goodsCategoryList;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryPic() {
        return categoryPic;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }

    public List<ClassifyProduct> getGoodsCategoryList() {
        return goodsCategoryList;
    }
}
