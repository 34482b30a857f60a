/*
 * Holds one event reported by the kit: event type, hit channel, hit delta and target id, all kept
 * as unparsed strings. The fields are filled through setters, and toString prints one name = value
 * line per field.
 */
package com.pelbelia.plinkit.driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

public class KitEventResponse extends BaseKitResponse {
    public String eventType;
    public String hitChannel;
    public String hitDelta;
    public String targetId;

    public String getEventType() {
        return eventType;
    }

    public String getHitChannel() {
        return hitChannel;
    }

    public String getHitDelta() {
        return hitDelta;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setHitChannel(String hitChannel) {
        this.hitChannel = hitChannel;
    }

    public void setHitDelta(String hitDelta) {
        this.hitDelta = hitDelta;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Event response:");
        // Any field left unset prints as "null", since appending a null String writes that text.
        builder.append(System.lineSeparator());
        builder.append("eventType = ");
        builder.append(eventType);
        builder.append(System.lineSeparator());
        builder.append("hitChannel = ");
        builder.append(hitChannel);
        builder.append(System.lineSeparator());
        builder.append("hitDelta = ");
        builder.append(hitDelta);
        builder.append(System.lineSeparator());
        builder.append("targetId = ");
        // No line separator follows targetId, so the text ends without a trailing newline, as in
        // the info and status dumps.
        builder.append(targetId);
        return builder.toString();
    }
}
