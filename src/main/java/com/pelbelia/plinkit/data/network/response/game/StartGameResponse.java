/*
 * Carries only the id string of a started game, returned by getId.
 */
package com.pelbelia.plinkit.data.network.response.game;

public class StartGameResponse {
    public String id;

    public String getId() {
        return id;
    }
}
