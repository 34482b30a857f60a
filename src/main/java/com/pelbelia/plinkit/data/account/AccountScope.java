/*
 * Holds the scope strings "default" and "nickname" as constants, kept only in source.
 */
package com.pelbelia.plinkit.data.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountScope {
    String DEFAULT = "default";
    String NICKNAME = "nickname";
}
