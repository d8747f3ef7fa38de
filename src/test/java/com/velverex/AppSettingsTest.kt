/*
 * Checks under Robolectric that the chosen temperature unit is written to the APP_SETTING_PREF
 * preferences under KEY_TEMP_UNIT, and that AppSettings.settingInit() reads the same unit back.
 */
package com.velverex

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    @Test
    fun unitChoiceIsKeptAcrossNewReadOfPreferences() {
        // Switching from C to F means the F that is read below comes from the second write.
        AppSettings.tempUnitType = TempUnitType.C
        AppSettings.tempUnitType = TempUnitType.F
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE)
        assertEquals(TempUnitType.F, prefs.getInt("KEY_TEMP_UNIT", -1))
        AppSettings.settingInit()
        assertEquals(TempUnitType.F, AppSettings.tempUnitType)
    }
}
