package driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

/**
 * Holds the kit response; the subclass type tells which kind it is.
 */
public class WriteResponse extends BaseResponseHolder {

    public WriteResponse(BaseKitResponse kitResponse) {
        super(kitResponse);
    }
}
