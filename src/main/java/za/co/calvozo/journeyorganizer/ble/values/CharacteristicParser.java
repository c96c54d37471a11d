/*
 * Decodes one characteristic value into a float weight, a flag bit and two optional fields,
 * samples and rate, whose presence is set by the low three bits of the first byte. Instances are
 * built only through Factory, which plugs the parser into ValueReader. Fields absent for the given
 * type are left null.
 */
package za.co.calvozo.journeyorganizer.ble.values;

import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicParser {
    public final float weight;
    public final boolean flag;
    public final int[] samples;
    public final Integer rate;

    /**
     * Reads six values from seven bytes: a little-endian 16-bit value at offset, then five single
     * bytes after it; offset 5 covers bytes 5 to 11.
     */
    private int[] readSamples(BluetoothGattCharacteristic characteristic, int offset){
        return new int[]{
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset),
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset+2),
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset+3),
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset+4),
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset+5),
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset+6)
        };
    }

    private CharacteristicParser(BluetoothGattCharacteristic characteristic){
        // lowest three bits of the first byte select which optional fields follow
        int type = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 0x07;

        // FORMAT_FLOAT is a 4-byte IEEE-11073 value, so weight fills bytes 1 to 4 and optional
        // fields start at byte 5.
        this.weight = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_FLOAT, 1);
        // Bit 0 sets only flag and leaves the layout unchanged, which is why each case pairs an
        // even type with the next odd one.
        this.flag = (type & 0x01) != 0;

        switch (type){

            case 0x02:
            case 0x03:
                this.samples = readSamples(characteristic, 5);
                this.rate = null;
                break;

            case 0x06:
            case 0x07:
                this.samples = readSamples(characteristic, 5);
                // With samples in bytes 5 to 11, rate follows at byte 12; e.g. type 0x07 gives
                // flag true plus samples and rate.
                this.rate = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12);
                break;

            case 0x04:
            case 0x05:
                this.samples = null;
                // Without samples, rate moves up to byte 5.
                this.rate = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5);
                break;

            // Types 0 and 1 carry only weight and flag.
            default:
                this.samples = null;
                this.rate = null;
                break;
        }
    }

    public static class Factory implements ValueReader<CharacteristicParser> {

        @Override
        public CharacteristicParser read(BluetoothGattCharacteristic characteristic) {
            return new CharacteristicParser(characteristic);
        }
    }
}
