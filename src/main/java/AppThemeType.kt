/**
 * Runtime-retained annotation whose companion holds four integer theme constants, 0 through 3.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AppThemeType {
    companion object {
        const val THEME_0: Int = 0
        const val THEME_1: Int = 1
        const val THEME_2: Int = 2
        const val THEME_3: Int = 3
    }
}
