package com.braberel.activity.health;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zbar.lib.CaptureActivity;

/**
 * 健康页面的扫码界面：扫到的内容以 "code" 交回健康页面。
 * 扫码由 zbar 扫码界面完成；没有摄像头时它提示后关闭，不交回内容。
 */
@Route(path = "/uama_lift/LanxiCaptureActivity")
public class LanxiCaptureActivity extends CaptureActivity {
}
