/*
 * A runtime-retained annotation whose companion holds the integer codes for groups of life
 * indices, running from 1 for all groups to 13 for home. The constants are plain Int values, so
 * SPORTSMAN (8) and SPORTING (12) stay distinct codes even though both are sports groups.
 */
package com.service.weather.api.indices

/**
 * 目前支持的生活指数类型
 *
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class IndeiceGroupID {
    companion object {
        /**全部 */
        const val ALL = 1
        /**
         * 风湿指数
         */
        const val ACHES_AND_PAINS = 2
        /**
         * 呼吸道
         */
        const val RESPIRATORY = 3
        /**
         * 园艺指数
         */
        const val GARDENING = 4
        /**
         * 环境指数
         */
        const val ENVIRONMENTAL = 5
        /**户外生活指数 */
        const val OUTDOOR_LIVING = 6
        /**海滩和海上 */
        const val BEACH_AND_MARINE = 7
        /**运动指数 */
        const val SPORTSMAN = 8
        /**自然农业指数 */
        const val FARMING = 9
        /**健康指数 */
        const val HEALTH = 10
        /**户外指数 */
        const val OUTDOOR = 11
        /**运动指数 */
        const val SPORTING = 12
        /**居家指数 */
        const val HOME = 13
    }
}
