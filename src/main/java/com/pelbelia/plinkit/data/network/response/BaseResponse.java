/*
 * Empty abstract base that several response classes extend; it declares nothing.
 */
package com.pelbelia.plinkit.data.network.response;

public abstract class BaseResponse {}
