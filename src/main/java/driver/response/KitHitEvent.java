/*
 * Kit response wrapper whose type alone separates it from the sibling holder events.
 */
package driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

public class KitHitEvent extends BaseResponseHolder {

    public KitHitEvent(BaseKitResponse kitResponse) {
        super(kitResponse);
    }
}
