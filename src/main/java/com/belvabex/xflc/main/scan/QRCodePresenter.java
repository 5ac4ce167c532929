/*
 * Produces the pass QR code for the view and keeps it in step with the server. buildUpQRCode joins
 * the current time, stored door info, network state and an encrypted token and community part into
 * one string, encrypts it, and renders it as a bitmap for the view. A long connection opened in
 * the constructor carries server messages: refresh messages rebuild the code, and result messages
 * open a result page. Two Retrofit requests load the description text and the door info; the door
 * info can be saved and trigger a rebuild.
 */
package com.belvabex.xflc.main.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.longconnmanager.LMLongConnManager;
import cn.com.uama.longconnmanager.WSConnection;
import cn.com.uama.longconnmanager.WSMessage;
import cn.com.uama.longconnmanager.WSMessageCode;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.entity.QRCodeDoorInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.QRCodeUtils;
import com.belvabex.xflc.main.scan.bean.QRCodeRefresh;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;
import com.videogo.util.ConnectionDetector;
import com.zbar.lib.EncodingHandler;

import java.text.SimpleDateFormat;

import retrofit2.Call;

public class QRCodePresenter extends QRCodeContract.Presenter {

    private String token;
    private WSConnection wsConnection;
    /**
     * Status a long-connection message must carry before its body is read.
     */
    private final String SUCCESS_STATUS = "100";

    public QRCodePresenter(String token) {
        this.token = token;
        establishLongConnection();
    }

    @Override
    void buildUpQRCode() {
        String networkStatus = networkStatus();
        String otherStr = "token=" + PreferenceUtils.getToken() + "&communityId=" + PreferenceUtils.getCommunityId();
        // Fields in order: time, user code, network flag, four fixed values, device numbers,
        // floors, the encrypted extra part and a closing "$". Online with no door info stored,
        // this gives <time>&&0&2&0&1&1&&&<extra>&$.
        String s = getTime() + "&" + getUserCode() + "&" + networkStatus + "&2&0&1&1&" + getNumbers() + "&" + getFloors() + "&" + QRCodeUtils.encryptOtherStr(otherStr) + "&$";
        String encode = QRCodeUtils.encrypt(s);
        handlerCode(encode);
    }

    /**
     * Returns "1" when no network is available and "0" otherwise.
     */
    private String networkStatus() {
        if (!ConnectionDetector.isNetworkAvailable(mContext)) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Each door field yields an empty string when no door info is stored or the field itself is
     * empty.
     */
    private String getNumbers() {
        return PreferenceUtils.getQRCodeDoorInfo() != null && !TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceNumbers()) ? PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceNumbers() : "";
    }

    private String getFloors() {
        return PreferenceUtils.getQRCodeDoorInfo() != null && !TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceFloor()) ? PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceFloor() : "";
    }

    /**
     * Local time in the default time zone as yyyyMMddHHmmss, which is 14 digits; an empty string
     * if formatting fails.
     */
    private String getTime() {
        String time = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            time = sdf.format(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    private String getUserCode() {
        return PreferenceUtils.getQRCodeDoorInfo() != null && !TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getUserCode()) ? PreferenceUtils.getQRCodeDoorInfo().getUserCode() : "";
    }

    /**
     * Renders the code at the pass_code_size dimension without a margin. On a null bitmap or a
     * WriterException the view keeps its previous code and the timer is not restarted, because
     * only refreshQRCode restarts it.
     */
    private void handlerCode(String encodeOut) {
        try {
            Bitmap qrBitmap = EncodingHandler.createQRCodeNoMargin(encodeOut, mContext.getResources().getDimensionPixelSize(R.dimen.pass_code_size));
            if (qrBitmap != null) {
                getView().refreshQRCode(qrBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    void establishLongConnection() {
        // The long connection is at the path "socket" of the server's address (the system property
        // server_base_url, else the address MainApp gives from the setting).
        String socket = System.getProperty("server_base_url", AppUtils.getInstance().getBaseUrl()).replaceAll("/+$", "") + "/socket";
        wsConnection = LMLongConnManager.newConnection(socket, this.token, new WSConnection.SimpleWSListener() {
            @Override
            public void onMessage(WSConnection connection, WSMessage<String> wsMessage) {
                // Messages whose code can't be parsed are ignored. Business code 1 goes to
                // qRCodeResult, 2 goes to qRCodeRefresh, and any other code does nothing.
                WSMessageCode code = WSMessageCode.parse(wsMessage.getCode());

                if (code != null) {
                    code.getBusinessType();
                    int businessCode = code.getBusinessCode();
                    code.getMessageType();
                    if (businessCode == 1) {
                        qRCodeResult(connection, wsMessage);
                    } else if (businessCode == 2) {
                        qRCodeRefresh(connection, wsMessage);
                    }
                }
            }
        });
    }

    @Override
    void releaseConnection() {
        LMLongConnManager.releaseConnection(wsConnection);
    }

    /**
     * Shows the response data's toString; null data leaves the text unchanged.
     */
    @Override
    void loadContent() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).querySubDescribe("132"), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                if (response.getData() != null) {
                    getView().updateContent(response.getData().toString());
                }
            }
        });
    }

    /**
     * Saves the fetched door info and rebuilds the code only when the data is non-null and
     * PreferenceUtils.isQRCodeDoorInfo returns false for it.
     */
    @Override
    void loadQRCodeInfo() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getUserOpenDoorQRCodeKey(), new SimpleRetrofitCallback<SimpleResp<QRCodeDoorInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QRCodeDoorInfo>> call, SimpleResp<QRCodeDoorInfo> resp) {
                super.onSuccess(call, resp);
                if (resp.getData() != null && !PreferenceUtils.isQRCodeDoorInfo(resp.getData())) {
                    PreferenceUtils.setQRCodeDoorInfo(resp.getData());
                    buildUpQRCode();
                }
            }
        });
    }

    /**
     * Non-success messages are ignored. A body whose refresh value is 1 also beeps and vibrates;
     * any other body, or one that can't be parsed, just rebuilds the code.
     */
    private void qRCodeRefresh(WSConnection connection, WSMessage<String> wsMessage) {
        if (SUCCESS_STATUS.equals(wsMessage.getStatus())) {
            QRCodeRefresh result = connection.parseBody(wsMessage.getBody(), QRCodeRefresh.class);
            if (result != null && result.getRefresh() == 1) {
                getView().playBeepSoundAndVibrate();
                buildUpQRCode();
            } else {
                buildUpQRCode();
            }
        }
    }

    /**
     * A successful result opens QRCodeResultActivity, QRCodeResultExpressActivity or
     * QRCodeResultDepositActivity for type 1, 2 or 3, passing the result as the "data" parcelable;
     * other types do nothing. Unlike qRCodeRefresh, a non-success status rebuilds the code.
     */
    private void qRCodeResult(WSConnection connection, WSMessage<String> wsMessage) {
        if (SUCCESS_STATUS.equals(wsMessage.getStatus())) {
            QRCodeResult result = connection.parseBody(wsMessage.getBody(), QRCodeResult.class);
            if (result != null) {
                int type = result.getType();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", result);
                if (type == 1) {
                    ArouterUtils.startActivity("/uama_main/QRCodeResultActivity", bundle);
                } else if (type == 2) {
                    ArouterUtils.startActivity("/uama_main/QRCodeResultExpressActivity", bundle);
                } else if (type == 3) {
                    ArouterUtils.startActivity("/uama_main/QRCodeResultDepositActivity", bundle);
                }
            }
        } else {
            buildUpQRCode();
        }
    }
}
