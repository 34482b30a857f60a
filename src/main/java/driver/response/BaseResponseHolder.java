/*
 * Base for event types that each wrap one kit response in a public mutable field set at
 * construction.
 */
package driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

public abstract class BaseResponseHolder {

    public BaseKitResponse response;
    public BaseResponseHolder(BaseKitResponse response){
        this.response = response;
    }
}
