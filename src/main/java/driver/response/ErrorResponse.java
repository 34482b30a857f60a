package driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

public class ErrorResponse extends BaseResponseHolder {
    public ErrorResponse(BaseKitResponse kitResponse) {
        super(kitResponse);
    }
}
