/*
 * Two CMS kinds a project can use, bound by enum name.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

public enum CmsType {
    DUDA_1AND1,
    WORDPRESS
}
