package com.pelbelia.plinkit.kit;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Pair;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;
import com.pelbelia.plinkit.driver.request.GetKitStatusRequest;
import com.pelbelia.plinkit.driver.request.SetKitParamsRequest;
import com.pelbelia.plinkit.driver.response.KitStatusResponse;
import com.pelbelia.plinkit.driver.response.NackKitResponse;
import com.pelbelia.plinkit.service.BluetoothService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import driver.gatt.GattResponse;
import driver.response.BaseResponseHolder;
import driver.response.KitHitEvent;
import driver.response.KitNackEvent;
import stub.kit.KitDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The kit protocol, through the app's driver and service. */
public class ProtocolTest extends KitTest {

    /**
     * Synchronized because subscribers with the default thread mode run on whichever thread posts,
     * which need not be the test thread.
     */
    private final List<BaseResponseHolder> posted = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onResponse(BaseResponseHolder event) {
        posted.add(event);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /** A connected kit; from here on the test sees what the service posts. */
    private BluetoothService connected(KitDevice kit) throws InterruptedException {
        BluetoothService service = connect(kit);
        EventBus.getDefault().register(this);
        return service;
    }

    /** The kit's radio delivers this notification to the app. */
    private static void fromKit(BluetoothService service, int... bytes) {
        // Narrowing lets tests write frames as hex ints, e.g. 0xAA becomes the byte -86.
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        BluetoothGattCharacteristic notify = service.bluetoothGatt.getService(BluetoothService.SERVICE_UUID)
                .getCharacteristic(BluetoothService.NOTIFY_CHARACTERISTIC_UUID);
        notify.setValue(frame);
        // Delivered synchronously on the test thread, so results can be checked on the next line
        // without waiting for the main looper.
        service.gattCallback.onCharacteristicChanged(service.bluetoothGatt, notify);
    }

    private List<Class<?>> postedTypes() {
        List<Class<?>> types = new ArrayList<>();
        for (BaseResponseHolder event : posted) {
            types.add(event.getClass());
        }
        return types;
    }

    @Test
    public void framesCarrySyncUidCommandLengthDataAndChecksum() {
        SetKitParamsRequest params = new SetKitParamsRequest();
        // Parameter 2 = 300 is 0x012C, sent little-endian as 02 2C 01; parameter 13 = 0 gives 0D
        // 00 00; the data length is 6.
        params.setParams(new ArrayList<>(Arrays.asList(Pair.create("2", "300"), Pair.create("13", "0"))));
        // The uid comes from the request, so the expected bytes and checksum are built around it;
        // the checksum is summed as a byte and wraps.
        byte uid = params.getUid();
        assertArrayEquals(new byte[]{(byte) 0xAA, uid, 0x04, 0x06, 0x02, 0x2C, 0x01, 0x0D, 0x00, 0x00,
                (byte) (uid + 0x04 + 0x06 + 0x02 + 0x2C + 0x01 + 0x0D)}, params.convertToMessage());

        GetKitStatusRequest status = new GetKitStatusRequest();
        status.setRefresh(true);
        byte statusUid = status.getUid();
        // Refresh adds the single data byte 01, so the checksum is uid + 0x02 + 0x01 + 0x01 = uid
        // + 4.
        assertArrayEquals(new byte[]{(byte) 0xAA, statusUid, 0x02, 0x01, 0x01, (byte) (statusUid + 4)},
                status.convertToMessage());

        // Eight DAC bytes 10..80, target id 0x0001, battery 0x0E74 = 3700 mV and tracking 0. The
        // sum 0x01 + 0x82 + 0x0D + 360 + 0x01 + 0x74 + 0x0E is 0x27B, so the checksum is 0x7B.
        KitStatusResponse reply = (KitStatusResponse) new BaseKitResponse(new byte[]{(byte) 0xAA, 0x01, (byte) 0x82,
                0x0D, 0x0A, 0x14, 0x1E, 0x28, 0x32, 0x3C, 0x46, 0x50, 0x01, 0x00, 0x74, 0x0E, 0x00, 0x7B}).convert();
        assertEquals(Arrays.asList("10", "20", "30", "40", "50", "60", "70", "80"), reply.getDacValues());
        assertEquals("1", reply.getTargetId());
        assertEquals("3700", reply.getBatteryVoltage());
        assertEquals("0", reply.getIsTracking());
    }

    @Test
    public void repeatedHitUidIsAckedAgainButPostedOnce() throws Exception {
        KitDevice kit = new KitDevice("0031");
        BluetoothService service = connected(kit);
        // Frames written while connecting are left out of the ack count.
        int before = kit.received.size();
        // Hit event with uid 0x21: type 1, channel 3, delta 0x0096 = 150, target 1; the checksum
        // wraps from 0x146 to 0x46.
        fromKit(service, 0xAA, 0x21, 0x84, 0x06, 0x01, 0x03, 0x96, 0x00, 0x01, 0x00, 0x46);
        fromKit(service, 0xAA, 0x21, 0x84, 0x06, 0x01, 0x03, 0x96, 0x00, 0x01, 0x00, 0x46);
        assertEquals(1, Collections.frequency(postedTypes(), KitHitEvent.class));
        List<byte[]> written = kit.received.subList(before, kit.received.size());
        int acks = 0;
        for (byte[] frame : written) {
            // An ack echoes the uid with command 0xFE and no data; 0x21 + 0xFE = 0x11F, giving a
            // checksum of 0x1F.
            if (Arrays.equals(frame, new byte[]{(byte) 0xAA, 0x21, (byte) 0xFE, 0x00, 0x1F})) {
                acks++;
            }
        }
        assertEquals(2, acks);
    }

    @Test
    public void nackGoesBothWays() throws Exception {
        KitDevice kit = new KitDevice("0032");
        BluetoothService service = connected(kit);
        // A NACK from the kit for uid 0x10; the checksum is 0x10 + 0xFF wrapped to 0x0F.
        fromKit(service, 0xAA, 0x10, 0xFF, 0x00, 0x0F);
        assertEquals(Arrays.asList(KitNackEvent.class, GattResponse.class), postedTypes());
        assertEquals(0x10, ((NackKitResponse) posted.get(0).response).getUid());

        service.sendNackRequest();
        // The NACK written back carries the same uid 0x10 the kit sent.
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x10, (byte) 0xFF, 0x00, 0x0F},
                kit.received.get(kit.received.size() - 1));
    }

    @Test
    public void frameWithBadChecksumIsNotRead() throws Exception {
        KitDevice kit = new KitDevice("0033");
        BluetoothService service = connected(kit);
        // The same status frame as in the first test, with the last byte 0x7C instead of the
        // correct 0x7B.
        fromKit(service, 0xAA, 0x01, 0x82, 0x0D, 0x0A, 0x14, 0x1E, 0x28, 0x32, 0x3C, 0x46, 0x50, 0x01, 0x00, 0x74,
                0x0E, 0x00, 0x7C);
        assertEquals(Collections.singletonList(GattResponse.class), postedTypes());
        assertTrue(posted.get(0).response.getClass() == BaseKitResponse.class);
        // The bad frame posts only a raw BaseKitResponse and does not record its uid.
        assertEquals(0, service.lastUid);
    }
}
