/*
 * Stands in for RxPermissions' Permission (com.tbruyelle.rxpermissions2), which no registry serves: one
 * permission's answer as emitted by RxPermissions.requestEach.
 */
package com.tbruyelle.rxpermissions2;

/**
 * This stub has only granted; the library's Permission also carries name and
 * shouldShowRequestPermissionRationale.
 */
public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
