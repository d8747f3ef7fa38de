/*
 * Stand-in for the Android 16 (SDK 36) class android.app.wallpaper.WallpaperDescription, test host only.
 * Robolectric 4.18.1's ShadowWallpaperManager names it in its signatures; the SDK 35 android-all jar
 * lacks it (a Gradle build finds it in the compile SDK's android.jar), so WallpaperManager failed to
 * load. Nothing calls it on SDK 35.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
