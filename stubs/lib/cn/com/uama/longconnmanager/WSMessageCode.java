/*
 * Replacement for the maker's library cn.com.uama.longconnmanager: a message code read as
 * "messageType.businessType.businessCode", three whole numbers.
 */
package cn.com.uama.longconnmanager;

public class WSMessageCode {
    private final int messageType;
    private final int businessType;
    private final int businessCode;

    private WSMessageCode(int messageType, int businessType, int businessCode) {
        this.messageType = messageType;
        this.businessType = businessType;
        this.businessCode = businessCode;
    }

    /** The code's parts, or null when the code is not three dot-separated numbers. */
    public static WSMessageCode parse(String code) {
        if (code == null) {
            return null;
        }
        String[] parts = code.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new WSMessageCode(Integer.parseInt(parts[0].trim()),
                    Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getMessageType() {
        return messageType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getBusinessCode() {
        return businessCode;
    }
}
