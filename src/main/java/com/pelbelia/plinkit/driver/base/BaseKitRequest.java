/*
 * Builds outgoing frames. Each constructed request either takes the next shared uid or keeps uid
 * 0. The write methods parse decimal strings into the data payload, and convertToMessage
 * serializes sync, uid, command, data length, data and checksum. Length starts at five, which is
 * the size of a frame with no data.
 */
package com.pelbelia.plinkit.driver.base;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class BaseKitRequest extends KitMessage {
    public BaseKitRequest() {
        setUid(UIDGenerator.getNextUID());
    }

    public BaseKitRequest(boolean setUid) {
        if (setUid) {
            setUid(UIDGenerator.getNextUID());
        }
    }

    public byte[] convertToMessage() {
        if (getData() != null) {
            // Length is grown in place by the payload size, so 3 data bytes turn the default 5
            // into 8.
            setLength((byte)(getLength() + getData().length));
        }

        // The length covers sync, uid, command, data length, data and checksum.
        ByteBuffer buffer = ByteBuffer.allocate(getLength());
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.put(getSync());
        buffer.put(getUid());
        buffer.put(getCommand());

        if (getData() == null) {
            // A frame without data still carries a zero length byte, giving the 5 bytes sync, uid,
            // command, 0, checksum.
            buffer.put((byte)0);
        } else {
            buffer.put((byte) getData().length);
            buffer.put(getData());
        }

        // The last slot is still zero here, but calculateCheckSum sums only uid through the final
        // data byte, so that slot does not affect the sum.
        byte checkSum = calculateCheckSum(buffer.array());

        setCheckSum(checkSum);
        buffer.put(getCheckSum());

        return buffer.array();
    }

    public void writeData(String value) {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        // One signed byte, so the value must lie between -128 and 127, or Byte.parseByte throws
        // NumberFormatException.
        buffer.put(Byte.parseByte(value));
        setData(buffer.array());
    }

    /**
     * The payload is 3 bytes: the parameter id, then the value as a little-endian short, so ("2",
     * "300") gives 02 2C 01.
     */
    public void writeParam(Pair<String, String> param) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(3);
        ByteBuffer shortBuffer = ByteBuffer.allocate(2);

        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        shortBuffer.order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.put(Byte.parseByte(param.first));
        byteBuffer.put(shortBuffer.putShort(Short.parseShort(param.second)).array());
        shortBuffer.clear();

        setData(byteBuffer.array());
    }

    public void writeParams(List<Pair<String, String>> params) {
        // Three bytes per pair; an empty list gives an empty but non-null payload, which is
        // encoded with data length 0.
        ByteBuffer byteBuffer = ByteBuffer.allocate(3 * params.size());
        ByteBuffer shortBuffer = ByteBuffer.allocate(2);

        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        shortBuffer.order(ByteOrder.LITTLE_ENDIAN);

        for (Pair<String, String> param : params) {
            byteBuffer.put(Byte.parseByte(param.first));
            byteBuffer.put(shortBuffer.putShort(Short.parseShort(param.second)).array());
            // Rewinds the two-byte buffer so the next putShort fits; without the rewind the second
            // pair would overflow it.
            shortBuffer.clear();
        }

        setData(byteBuffer.array());
    }
}
