// Stand-in for the permission-request library's Permissions factory.
package com.permission.request;

/**
 * Wraps each name in a new Permission, keeping order.
 */
public class Permissions {
    public static Permission[] of(String... names) {
        Permission[] permissions = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            permissions[i] = new Permission(names[i]);
        }
        return permissions;
    }
}
