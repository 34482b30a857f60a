/*
 * BaseResponseHolder subclass adding only a constructor that forwards the kit response.
 */
package driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

public class KitTargetChangeEvent extends BaseResponseHolder {

    public KitTargetChangeEvent(BaseKitResponse kitResponse) {
        super(kitResponse);
    }
}
