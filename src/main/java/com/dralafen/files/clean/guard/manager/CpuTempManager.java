package com.dralafen.files.clean.guard.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.model.BatteryStatus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Battery state and CPU temperature (℃) from the platform's battery broadcast, or from the
 * thermal zones when the broadcast gives no temperature.
 */
public final class CpuTempManager {
    private static final CpuTempManager instance = new CpuTempManager();
    public BatteryStatus batteryStatus;
    public int temperature;
    public final ChargingCalculator chargingCalculator = new ChargingCalculator();

    public static CpuTempManager getInstance() {
        return instance;
    }

    public int getCpuTemp() {
        if (temperature <= 0) {
            updateBattery(stickyBatteryIntent());
        }
        if (temperature <= 0) {
            temperature = readThermalZone();
        }
        return temperature;
    }

    public int getBatteryLevel() {
        if (batteryStatus == null) {
            updateBattery(stickyBatteryIntent());
        }
        return batteryStatus == null ? 0 : batteryStatus.level;
    }

    /**
     * Takes the state from an ACTION_BATTERY_CHANGED intent.
     */
    public void updateBattery(Intent intent) {
        if (intent == null) {
            return;
        }
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        BatteryStatus battery = new BatteryStatus();
        battery.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
        battery.isBatteryFull = status == BatteryManager.BATTERY_STATUS_FULL;
        battery.isCharging = battery.isBatteryFull || status == BatteryManager.BATTERY_STATUS_CHARGING
                || intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        batteryStatus = battery;
        chargingCalculator.onLevel(battery);
        // The extra is in tenths of a degree.
        int tenths = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        if (tenths > 0) {
            temperature = tenths / 10;
        }
    }

    private static Intent stickyBatteryIntent() {
        return CleanApp.getInstance().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    // The first thermal zone with a plausible reading; values are in millidegrees on most kernels.
    private static int readThermalZone() {
        for (int i = 0; i < 10; i++) {
            File file = new File("/sys/class/thermal/thermal_zone" + i + "/temp");
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                int value = Integer.parseInt(reader.readLine().trim());
                int celsius = value > 1000 ? value / 1000 : value;
                if (celsius > 0 && celsius < 150) {
                    return celsius;
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * Estimates the minutes left to a full charge: the platform's own estimate where it has one,
     * otherwise the charging speed measured between level changes.
     */
    public static final class ChargingCalculator {
        private static final long DEFAULT_MS_PER_LEVEL = 90 * 1000L;
        private int lastLevel = -1;
        private long lastLevelTime;
        private long msPerLevel = DEFAULT_MS_PER_LEVEL;

        void onLevel(BatteryStatus battery) {
            long now = System.currentTimeMillis();
            if (!battery.isCharging) {
                lastLevel = -1;
                return;
            }
            if (lastLevel >= 0 && lastLevelTime > 0 && battery.level > lastLevel) {
                msPerLevel = (now - lastLevelTime) / (battery.level - lastLevel);
            }
            if (battery.level != lastLevel) {
                // The first level seen did not come at a change, so no timed step starts there.
                lastLevelTime = lastLevel < 0 ? 0 : now;
                lastLevel = battery.level;
            }
        }

        public int getChargingRemainTime(BatteryStatus battery) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                BatteryManager manager = (BatteryManager) CleanApp.getInstance().getSystemService(Context.BATTERY_SERVICE);
                long remain = manager == null ? -1 : manager.computeChargeTimeRemaining();
                if (remain > 0) {
                    return (int) (remain / 60000);
                }
            }
            return (int) ((100 - battery.level) * msPerLevel / 60000);
        }
    }
}
