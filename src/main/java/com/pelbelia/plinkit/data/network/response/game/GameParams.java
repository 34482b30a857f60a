/*
 * Bundles the settings for one game: a paytable, the list of aims, timing values and a list of
 * extra parameters. Values are kept as received, with getters only.
 */
package com.pelbelia.plinkit.data.network.response.game;

import com.pelbelia.plinkit.data.network.model.KitRestParam;
import com.pelbelia.plinkit.data.network.model.Paytable;
import com.pelbelia.plinkit.data.network.model.RestAim;
import com.pelbelia.plinkit.data.network.response.BaseResponse;

import java.util.ArrayList;

public class GameParams extends BaseResponse {
    public Paytable paytable;
    /**
     * Kept in the order received; RestAim.compareTo sorts them by index, and hit counters absent
     * from the data start at 0.
     */
    public ArrayList<RestAim> aims;
    public int bombTimerDuration;
    public int countdown;
    public int aimSwitchDelay;
    public int maxDuration;
    public ArrayList<KitRestParam> parameters;

    public int getAimSwitchDelay() {
        return aimSwitchDelay;
    }

    public ArrayList<RestAim> getAims() {
        return aims;
    }

    public int getBombTimerDuration() {
        return bombTimerDuration;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public ArrayList<KitRestParam> getParameters() {
        return parameters;
    }

    public Paytable getPaytable() {
        return paytable;
    }
}
