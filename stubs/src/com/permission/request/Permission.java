// Stand-in for the permission-request library's Permission: a name and whether it is granted.
package com.permission.request;

public class Permission {
    public final String name;
    public boolean granted;

    public Permission(String name) {
        this.name = name;
    }
}
