/*
 * Wraps a kit response, which BaseResponseHolder stores; only the class type sets it apart from
 * the other response holders.
 */
package driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

public class KitAckEvent extends BaseResponseHolder {
    public KitAckEvent(BaseKitResponse kitResponse) {
        super(kitResponse);
    }
}
