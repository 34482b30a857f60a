package com.pelbelia.plinkit.data.network.model;

/**
 * One kit parameter from GameParams.parameters, sent to the kit as an id/value pair.
 */
public class KitRestParam {
    public static final int ID_DEBUG_LEVEL = 13;

    public int id;
    public int value;

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
