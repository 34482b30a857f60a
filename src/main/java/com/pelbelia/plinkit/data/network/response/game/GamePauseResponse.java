/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.pelbelia.plinkit.data.network.response.game;

public class GamePauseResponse {
}
