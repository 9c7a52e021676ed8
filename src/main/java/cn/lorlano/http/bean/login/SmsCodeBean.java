/*
 * Response data for an SMS code request: a message, the remaining milliseconds and a request id,
 * with plain accessors.
 */
package cn.lorlano.http.bean.login;

public class SmsCodeBean {
    public String message;

    /**
     * An int of milliseconds tops out near 2,147,483,647 ms, about 24.8 days.
     */
    public int remainingMsec;
    public String requestId;

    public String getMessage() {
        return message;
    }

    public int getRemainingMsec() {
        return remainingMsec;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemainingMsec(int remainingMsec) {
        this.remainingMsec = remainingMsec;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
