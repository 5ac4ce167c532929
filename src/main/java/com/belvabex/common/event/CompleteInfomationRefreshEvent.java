/*
 * An event object that carries which kind of profile data to refresh: family, car or warehouse.
 * The codes are public static but not final, so any code can reassign them.
 */
package com.belvabex.common.event;

/**
 * 资料完善
 */

public class CompleteInfomationRefreshEvent {
    public static int refresh_type_family = 1;//家庭成员
    public static int refresh_type_car = 2;//车辆
    public static int refresh_type_ware_house = 3;//仓库
    /**
     * Package-private, so it is set only through the constructor or setRefreshType.
     */
    int refreshType;

    public CompleteInfomationRefreshEvent(int refreshType)
    {
        this.refreshType = refreshType;
    }

    public int getRefreshType()
    {
        return refreshType;
    }

    public void setRefreshType(int refreshType)
    {
        this.refreshType = refreshType;

    }
}
