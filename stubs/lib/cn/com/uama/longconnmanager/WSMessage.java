/*
 * Replacement for the maker's library cn.com.uama.longconnmanager: one message on a long
 * connection: its code (see WSMessageCode), its status ("100" for success) and its body.
 * A text frame reads {"code": "1.2.3", "status": "100", "body": ...}.
 */
package cn.com.uama.longconnmanager;

public class WSMessage<T> {
    private final String code;
    private final String status;
    private final T body;

    public WSMessage(String code, String status, T body) {
        this.code = code;
        this.status = status;
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public T getBody() {
        return body;
    }
}
