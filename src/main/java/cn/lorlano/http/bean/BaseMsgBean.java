/*
 * Holds one message string, read and written through getMessgae and setMessgae.
 */
package cn.lorlano.http.bean;

public class BaseMsgBean {

    public String message;

    public String getMessgae() {
        return message;
    }

    public void setMessgae(String messgae) {
        this.message = messgae;
    }
}
