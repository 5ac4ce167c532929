/*
 * Holds a parsed call status whose value is nested as {"CallStatus":{"status":"0"}}, along with
 * int codes for idle, ringing and on call.
 */
package com.braberel.activity.server.ez;

public class CallStatus {

    public static final int IDLE = 0; //空闲
    public static final int RING = 1; //振铃
    public static final int ON_CALL = 2; //通话

    /**
     * CallStatus : {"status":"0"}
     */

    private CallStatusBean CallStatus;

    public CallStatusBean getCallStatus() {
        return CallStatus;
    }

    public void setCallStatus(CallStatusBean CallStatus) {
        this.CallStatus = CallStatus;
    }

    /**
     * status is kept as a String, so comparing it with the int constants needs a conversion first.
     */
    public static class CallStatusBean {
        /**
         * status : 0
         */

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
