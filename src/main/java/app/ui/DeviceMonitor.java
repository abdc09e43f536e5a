/*
 * Polls the audio output's device state in an endless loop. When the current device is
 * disconnected, it falls back to the default device and checks again at once, without sleeping.
 * Otherwise it switches to the preferred device when that device is listed and not active, leaves
 * it when it vanishes, or reopens the default when the device list changes. Then it waits a
 * second. An interrupt stops the loop only during that wait.
 */
package app.ui;

import java.util.Arrays;

import org.lwjgl.openal.ALC10;

public final class DeviceMonitor implements Runnable {

    public String[] lastDevices;
    public final AudioOutput manager;

    public DeviceMonitor(AudioOutput manager) {
        this.manager = manager;

        // Starts empty, so the first non-empty device list differs from it and triggers a switch.
        lastDevices = new String[0];
    }

    @Override
    public final void run() {
        while (true) {
            // 787 is ALC_CONNECTED, 4115 is ALC_ALL_DEVICES_SPECIFIER
            if (ALC10.alcGetInteger(manager.deviceHandle, 787) == 0) {
                manager.switchDevice(null, false);
            } else {
                if(manager.preferredDevice != null){
                    if (Arrays.asList(manager.listDevices()).contains(manager.preferredDevice)) {
                        if (!manager.preferredDevice.equals(ALC10.alcGetString(manager.deviceHandle, 4115)))
                            manager.switchDevice(manager.preferredDevice, true);
                    } else {
                        if (manager.preferredDevice.equals(ALC10.alcGetString(manager.deviceHandle, 4115)))
                            manager.switchDevice(null, false);
                    }
                } else {
                    String[] devices = manager.listDevices();

                    // Arrays.equals compares order too, so a reordered list also counts as a
                    // change.
                    if(!Arrays.equals(devices, lastDevices))
                        manager.switchDevice(null, true);
                    lastDevices = devices;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }
}
