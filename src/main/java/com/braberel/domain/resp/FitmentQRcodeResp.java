/*
 * Pass-code details for one person: an int code status, plus name, staff id, pass code and the
 * date texts intime, endDate and scheduleEnd, all read-only.
 */
package com.braberel.domain.resp;

import java.io.Serializable;

public class FitmentQRcodeResp implements Serializable {
    /**
     * codeStatus is 0 when the answer leaves it out, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int codeStatus;
    private String endDate;
    private String intime;
    private String name;
    private String passCode;
    private String scheduleEnd;
    private String staffId;

    public int getCodeStatus() {
        return codeStatus;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIntime() {
        return intime;
    }

    public String getName() {
        return name;
    }

    public String getPassCode() {
        return passCode;
    }

    public String getScheduleEnd() {
        return scheduleEnd;
    }

    public String getStaffId() {
        return staffId;
    }
}
