/*
 * Holds the shared frame layout: request command codes, response codes with the high bit set,
 * fixed byte offsets and the checksum used both to build and to validate frames. A frame is sync,
 * uid, command, data length, data, checksum. Fields are public and also reached through plain
 * accessors.
 */
package com.pelbelia.plinkit.driver.base;

public abstract class KitMessage {
    public static final byte GetInfo = 0x01;
    public static final byte GetStatus = 0x02;
    public static final byte GetParams = 0x03;
    public static final byte SetParams = 0x04;

    public static final byte InfoResponse = (byte) 0x81;
    public static final byte StatusResponse = (byte) 0x82;
    public static final byte ParamsResponse = (byte) 0x83;
    public static final byte ACK = (byte) 0xFE;
    public static final byte NACK = (byte) 0xFF;
    public static final byte DebugResponse = (byte) 0x8F;
    public static final byte EventResponse = (byte) 0x84;

    public static final short SYNC_POSITION = 0;
    public static final short UID_POSITION = 1;
    public static final short COMMAND_POSITION = 2;
    public static final short LENGTH_POSITION = 3;
    public static final short DATA_POSITION = 4;

    public static final int SERIAL_NUMBER_LENGTH = 8;

    /**
     * Requests write this first; response parsing never reads it.
     */
    public byte sync = (byte) 0xAA;
    public byte uid;
    public byte command;
    /**
     * Four header bytes plus the checksum, which is the size of a frame with empty data.
     */
    public byte length = 5;
    public byte[] data;
    public byte checkSum;

    /**
     * Raw received bytes; only response parsing sets this.
     */
    public byte[] message;

    /**
     * Sums uid, command, the length byte and the data (indices 1 to length+3) into a byte that
     * wraps modulo 256, leaving out sync and checksum. Uid 1, command 0x01 and length 0 give 2.
     * The length is read from the buffer itself, not from the field.
     */
    public byte calculateCheckSum(byte[] buffer) {
        byte sum = 0;
        byte length = buffer[KitMessage.LENGTH_POSITION];

        for (int i = KitMessage.UID_POSITION; i <= (length + KitMessage.LENGTH_POSITION); i++) {
            sum += buffer[i];
        }

        return sum;
    }

    public byte getCheckSum() {
        return checkSum;
    }

    public byte getCommand() {
        return command;
    }

    public byte[] getData() {
        return data;
    }

    public byte getLength() {
        return length;
    }

    public byte[] getMessage() {
        return message;
    }

    public byte getSync() {
        return sync;
    }

    public byte getUid() {
        return uid;
    }

    public void setCheckSum(byte checkSum) {
        this.checkSum = checkSum;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setLength(byte length) {
        this.length = length;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }

    public void setUid(byte uid) {
        this.uid = uid;
    }
}
