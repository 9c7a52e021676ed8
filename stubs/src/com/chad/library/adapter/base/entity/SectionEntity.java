// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity: an item of a sectioned list.
package com.chad.library.adapter.base.entity;

public class SectionEntity<T> {
    public T t;

    public SectionEntity(T t) {
        this.t = t;
    }
}
