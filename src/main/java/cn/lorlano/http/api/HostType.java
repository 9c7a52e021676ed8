/*
 * Lists backend services and pairs each with a base host from HostUrls and an integer index.
 */
package cn.lorlano.http.api;

import unnamed.HostUrls;

public enum HostType {
    /**
     * The indices skip 4, so code must not treat them as ordinal positions.
     */
    UserCenter(HostUrls.USER_CENTER, 1), TODO(HostUrls.TODO, 2), KnowledgeBase(HostUrls.KNOWLEDGE_BASE, 3), Msg(HostUrls.MSG, 5),
    Enterprise(HostUrls.ENTERPRISE, 6), Projects(HostUrls.PROJECTS, 7), Tools(HostUrls.TOOLS, 8);

    public String mHost;
    public int mIndex;

    HostType(String host, int index) {
        mHost = host;
        mIndex = index;
    }

}
