/*
 * Holds one kit response via the base constructor; no extra state or behavior.
 */
package driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

public class KitInfoEvent extends BaseResponseHolder{
    public KitInfoEvent(BaseKitResponse kitResponse) {
        super(kitResponse);
    }
}
