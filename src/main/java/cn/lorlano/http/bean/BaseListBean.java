/*
 * Generic holder for a list response. It stores items of type T with a total count and a more
 * flag, all read and written through plain getters and setters.
 */
package cn.lorlano.http.bean;

import java.util.List;

public class BaseListBean<T> {

    public int total;
    public boolean more;
    /**
     * Null until set, and getList returns it as it is.
     */
    public List<T> list;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isMore() {
        return more;
    }


    public void setList(List<T> list) {
        this.list = list;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
