/*
 * Keeps Bluetooth door screen state in a ViewModel so it outlives configuration changes; screens
 * observe the default door and the matched list through LiveData.
 */
package com.belvabex.applet.door;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.belvabex.common.entity.BleDoorInfo;

import java.util.List;

/**
 * 蓝牙开门页面的数据：默认开启的门，以及扫描到且与门禁列表匹配的门。
 */
public class BleDoorModel extends ViewModel {
    private final MutableLiveData<BleDoorInfo> defaultBleDoor = new MutableLiveData<>();
    /**
     * Handed out as mutable, so observers and writers share this one instance; this class has no
     * setter for it.
     */
    private final MutableLiveData<List<BleDoorInfo>> matchDoorList = new MutableLiveData<>();
    private boolean isHandCheck;

    public MutableLiveData<BleDoorInfo> getDefaultBleDoor() {
        return defaultBleDoor;
    }

    public void setDefaultBleDoor(BleDoorInfo bleDoorInfo) {
        // LiveData.setValue must be called on the main thread.
        defaultBleDoor.setValue(bleDoorInfo);
    }

    public MutableLiveData<List<BleDoorInfo>> getMatchDoorList() {
        return matchDoorList;
    }

    /** 用户是否手动选过要开的门（手动选过后，扫描结果不再改变默认的门） */
    public void setIsHandCheck(boolean isHandCheck) {
        this.isHandCheck = isHandCheck;
    }
}
