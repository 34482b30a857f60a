/*
 * Base type for profile history list entries; getType returns TYPE_HEADER or TYPE_ROW.
 */
package com.pelbelia.plinkit.data.local.profile;

public abstract class ProfileHistoryListItem {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ROW = 1;

    public abstract int getType();
}
