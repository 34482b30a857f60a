/*
 * Parses an incoming frame into a typed response. The constructor reads the header bytes at fixed
 * offsets and takes the checksum from the byte just after the declared data. convert checks that
 * the declared length fits the message and that the checksum matches, then decodes the payload by
 * command byte into a response subclass whose fields are strings. A frame that fails the check
 * becomes a bare BaseKitResponse, and an unknown command becomes a NACK response carrying the uid.
 */
package com.pelbelia.plinkit.driver.base;

import android.util.Pair;

import com.pelbelia.plinkit.driver.DriverUtils;
import com.pelbelia.plinkit.driver.response.AckKitResponse;
import com.pelbelia.plinkit.driver.response.KitDebugResponse;
import com.pelbelia.plinkit.driver.response.KitEventResponse;
import com.pelbelia.plinkit.driver.response.KitInfoResponse;
import com.pelbelia.plinkit.driver.response.KitParamsResponse;
import com.pelbelia.plinkit.driver.response.KitStatusResponse;
import com.pelbelia.plinkit.driver.response.NackKitResponse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public class BaseKitResponse extends KitMessage {
    public BaseKitResponse() {
    }

    public BaseKitResponse(byte[] message) {
        // At least four bytes are needed before the length byte exists; shorter messages keep the
        // defaults (length 5, checksum 0) but are still stored.
        if (message.length > KitMessage.LENGTH_POSITION) {
            setUid(message[KitMessage.UID_POSITION]);
            setCommand(message[KitMessage.COMMAND_POSITION]);
            setLength(message[KitMessage.LENGTH_POSITION]);

            // With length 2 the checksum sits at index 6 of a 7-byte frame. A length byte above
            // 127 reads as negative, and then no checksum is taken.
            int checkSumPosition = KitMessage.DATA_POSITION + getLength();
            if (getLength() >= 0 && checkSumPosition < message.length) {
                setCheckSum(message[checkSumPosition]);
            }
        }
        setMessage(message);
    }

    /**
     * Repeats the constructor's bounds, so longer messages pass and only truncated frames or
     * negative lengths fail.
     */
    private boolean hasValidLength() {
        byte[] message = getMessage();
        return message != null
                && message.length > KitMessage.LENGTH_POSITION
                && getLength() >= 0
                && KitMessage.DATA_POSITION + getLength() < message.length;
    }

    public BaseKitResponse convert() {
        BaseKitResponse response;

        // Dropping the last byte leaves the sum unchanged, because only indices 1 through length+3
        // are summed, and hasValidLength guarantees that these indices exist.
        if (hasValidLength()
                && calculateCheckSum(Arrays.copyOfRange(getMessage(), 0, getMessage().length - 1))
                == getCheckSum()) {

            ByteBuffer data = ByteBuffer.allocate(getMessage().length);
            data.order(ByteOrder.LITTLE_ENDIAN);
            data.put(getMessage());
            // Decoding starts at the first data byte, and multi-byte fields are read
            // little-endian.
            data.position(KitMessage.DATA_POSITION);

            switch (getCommand()) {
                case KitMessage.ACK:
                    response = new AckKitResponse();
                    response.setUid(getUid());
                    break;

                case KitMessage.NACK:
                    response = new NackKitResponse();
                    response.setUid(getUid());
                    break;

                // Layout: a 4-byte timestamp, then eight raw and eight filtered unsigned 16-bit
                // samples, 36 bytes in all.
                case KitMessage.DebugResponse:
                    KitDebugResponse debugResponse = new KitDebugResponse();
                    // Read as unsigned, so the bytes FF FF FF FF give "4294967295" instead of
                    // "-1".
                    debugResponse.setTimestamp(String.valueOf(
                            Integer.toUnsignedLong(data.getInt())));

                    ArrayList<String> rawValues = new ArrayList<>();

                    for (int i = 0; i < 8; i++) {
                        int rawData = Short.toUnsignedInt(data.getShort());
                        rawValues.add(String.valueOf(rawData));
                    }

                    ArrayList<String> filteredValues = new ArrayList<>();
                    for (int i = 0; i < 8; i++) {
                        int filteredData = Short.toUnsignedInt(data.getShort());
                        filteredValues.add(String.valueOf(filteredData));
                    }

                    debugResponse.setRawValues(rawValues);
                    debugResponse.setFilteredValues(filteredValues);

                    response = debugResponse;
                    break;

                // Layout: major and minor version bytes, then an 8-byte serial number rendered as
                // 16 hex characters.
                case KitMessage.InfoResponse:
                    KitInfoResponse infoResponse = new KitInfoResponse();
                    infoResponse.setUid(getUid());
                    infoResponse.setVersionMajor(data.get());
                    infoResponse.setVersionMinor(data.get());

                    byte[] serialNumberByte = new byte[KitMessage.SERIAL_NUMBER_LENGTH];
                    data.get(serialNumberByte);
                    String serialNumber = DriverUtils.bytesToHexString(serialNumberByte);

                    infoResponse.setSerialNumber(serialNumber);

                    response = infoResponse;
                    break;

                // Layout: eight DAC bytes read unsigned (0 to 255), then target id and battery
                // voltage as signed shorts, then a tracking byte, 13 bytes in all.
                case KitMessage.StatusResponse:
                    ArrayList<String> dacValues = new ArrayList<>();

                    for (int i = 0; i < 8; i++) {
                        dacValues.add(String.valueOf(data.get() & 0xFF));
                    }

                    KitStatusResponse statusResponse = new KitStatusResponse();

                    statusResponse.setUid(getUid());
                    statusResponse.setDacValues(dacValues);
                    statusResponse.setTargetId(String.valueOf(data.getShort()));
                    statusResponse.setBatteryVoltage(String.valueOf(data.getShort()));
                    statusResponse.setIsTracking(String.valueOf(data.get()));

                    response = statusResponse;
                    break;

                case KitMessage.ParamsResponse:
                    ArrayList<Pair<String, String>> params = new ArrayList<>();

                    // Remaining bytes run to the end of the message, including the checksum. Six
                    // data bytes plus the checksum leave 7, which yields two triples with one byte
                    // left over.
                    while (data.remaining() >= 3) {
                        params.add(Pair.create(String.valueOf(data.get()),
                                String.valueOf(data.getShort())));
                    }

                    KitParamsResponse paramsResponse = new KitParamsResponse();
                    paramsResponse.setUid(getUid());
                    paramsResponse.setParams(params);

                    response = paramsResponse;
                    break;

                // Layout: event type byte, hit channel byte, then hit delta and target id as
                // signed shorts.
                case KitMessage.EventResponse:
                    KitEventResponse eventResponse = new KitEventResponse();
                    eventResponse.setUid(getUid());
                    eventResponse.setEventType(String.valueOf(data.get()));
                    eventResponse.setHitChannel(String.valueOf(data.get()));
                    eventResponse.setHitDelta(String.valueOf(data.getShort()));
                    eventResponse.setTargetId(String.valueOf(data.getShort()));

                    response = eventResponse;
                    break;

                default:
                    response = new NackKitResponse();
                    response.setUid(getUid());
                    break;
            }
        } else {
            // This result keeps the field defaults, so its uid and command are 0 and callers
            // cannot match it to a request.
            response = new BaseKitResponse();
        }

        return response;
    }
}
