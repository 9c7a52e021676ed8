package cn.lorlano.http.api;

import unnamed.kj;

/**
 * Each constant pairs a host string with an index. The indices skip 4, so they do not match
 * ordinal positions.
 */
public enum HostType {
    UserCenter(kj.a, 1), TODO(kj.b, 2), KnowledgeBase(kj.c, 3), Msg(kj.d, 5), Enterprise(kj.e, 6), Projects(kj.f, 7),
    Tools(kj.g, 8);

    public String mHost;
    public int mIndex;

    HostType(String host, int index) {
        mHost = host;
        mIndex = index;
    }

}
