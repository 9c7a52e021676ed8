// Stand-in for the permission-request library's Permission: a permission's name.
package com.permission.request;

public class Permission {
    public final String name;

    public Permission(String name) {
        this.name = name;
    }
}
