/*
 * Empty abstract base that the request classes extend; it adds no fields or behaviour.
 */
package com.pelbelia.plinkit.data.network.request;

public abstract class BaseRequest {
}
