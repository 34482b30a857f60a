/*
 * Response holder that only passes its kit response up to BaseResponseHolder's stored field.
 */
package driver.gatt;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;
import driver.response.BaseResponseHolder;

public class GattResponse extends BaseResponseHolder {
    public GattResponse(BaseKitResponse kitResponse) {
        super(kitResponse);
    }
}
