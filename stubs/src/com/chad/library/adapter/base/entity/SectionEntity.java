// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity: a header or an item of a sectioned list.
package com.chad.library.adapter.base.entity;

public class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(T t) {
        this.t = t;
    }

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
